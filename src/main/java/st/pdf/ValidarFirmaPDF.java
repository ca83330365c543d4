/*
 * Checks that a PDF document held in an entity attribute is digitally signed and, if requested,
 * that its signatures validate, failing the step with a BusClassException when a check does not
 * pass. executeClass gets the document from getDocument and three flags from getBooleanParamValue,
 * downloads the file once, and hands the downloaded location to SignatureChecker for each check
 * that is turned on. Validation runs only when presence passed or was not requested, and the
 * revocation flag only affects validation.
 */
package st.pdf;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Parameter;

import st.constants.Labels;
import st.constants.Values;

public class ValidarFirmaPDF extends ApiaAbstractClass{
	
	
	protected void executeClass() throws BusClassException{
		// Nothing is checked when run from the monitor, or when form property 2 is exactly "true";
		// a null property counts as editable.
		if( !isFromMonitor() ) {
			// Propiedad 2: formulario de solo lectura
			String readOnly = getCurrentForm().getFormProperty(2);
			if (readOnly == null || !readOnly.equals("true")){			
				/*
				 * Obtener documento a evaluar
				 */
				Document doc = getDocument();
				if(doc == null){
					throw new BusClassException("El documento no puede ser nulo");
				}
				String name = doc.getName();
				// Takes the last four characters, so "contrato.PDF" gives ".PDF", and compares
				// them with Values.PDF_EXTENSION ignoring case.
				if(!name.substring(name.length() - 4).equalsIgnoreCase(Values.PDF_EXTENSION)){
					throw new BusClassException("El documento debe estar en formato PDF");
				}
				String URL = doc.download();
				// Starts true so that, with no flags set, the document passes without any check.
				boolean result = true;
				/*
				 * Obtener parametros de ejecucion
				 */
				boolean signed = getBooleanParamValue(Labels.PAR_PDF_CHECK_SIGNED);
				boolean valid = getBooleanParamValue(Labels.PAR_PDF_CHECK_VALID);
				boolean revoked = getBooleanParamValue(Labels.PAR_PDF_CHECK_REVOKED);
				/*
				 * Comprobar si se encuentra firmado
				 */
				if(signed){
					result = SignatureChecker.isDigitallySigned(URL);
				}
				// With signed=false and valid=true, only validateSignatures runs.
				if(result && valid){
					result = SignatureChecker.validateSignatures(URL, revoked);
				}
				if(!result){
					throw new BusClassException("El documento " + name + " no está firmado digitalmente.");
				}
			}
		}
	}


	/**
	 * The parameter holds either the attribute itself or the attribute's name; a missing
	 * parameter, empty name, unknown attribute or empty attribute yields null.
	 */
	private Document getDocument() throws BusClassException{
		Document doc = null;
		Parameter parDoc = getParameter(Labels.PAR_PDF_DOCUMENT);
		if(parDoc != null){
			Attribute attDoc = null;
			if(parDoc.hasAttribute()){
				attDoc = parDoc.getAttribute();
			}
			else{
				String attDocName = parDoc.getValueAsString();
				if(attDocName != null && attDocName.length() > 0){
					attDoc = getCurrentEntity().getAttribute(attDocName);
				}
			}
			if(attDoc != null && !attDoc.isEmpty()){
				doc = attDoc.getDocumentValue();
			}
		}
		return doc;
	}

	/**
	 * Gives true only when the value equals "true" ignoring case, so "TRUE" is true while "yes",
	 * empty, or a missing parameter are false.
	 */
	private boolean getBooleanParamValue(final String parName) throws BusClassException{
		boolean result = false;
		Parameter par = getParameter(parName);
		if(par != null){
			String value = null;
			if(par.hasAttribute()){
				Attribute att = par.getAttribute();
				if(att != null && !att.isEmpty()){
					value = att.getValueAsString();
				}
			}
			else{
				value = par.getValueAsString();
			}
			if(value != null && value.length() > 0){
				if(value.equalsIgnoreCase(String.valueOf(true))){
					result = true;
				}
			}
		}
		return result;
	}


	private Attribute getAttResult() throws BusClassException{
		Attribute att = null;
		Parameter par = getParameter(Labels.PAR_PDF_RESULT);
		if(par != null){
			if(par.hasAttribute()){
				att = par.getAttribute();
			}
			else{
				String attName = par.getValueAsString();
				if(attName != null && attName.length() > 0){
					att = getCurrentEntity().getAttribute(attName);
				}
			}
		}
		return att;
	}
	
}
