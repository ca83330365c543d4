/*
 * Checks every document stored in a list of document attributes and reports each result both into
 * an HTML summary attribute and into a status form field. The attsDoc and lblResult parameters are
 * semicolon-separated lists paired by position, so the documents of the i-th attribute report into
 * the i-th field. Each document gets an extension check, then either a signature-presence check
 * or, when validation is on, a signature-validation check, and exceptions thrown during checking
 * count as an invalid PDF. On any error the attribute's documents are cleared, and outside the
 * monitor the entity is persisted; if any document failed, the summary is shown as a message.
 */
package st.pdf;

import com.st.util.StringUtil;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Parameter;

import java.util.Collection;

import st.constants.Labels;
import st.constants.Values;

public class ValidarFirmasEnDocs extends ApiaAbstractClass{
	
	protected void executeClass() throws BusClassException{
		
		/*
		 * Obtener parametros de ejecucion
		 */
		boolean signed = getBooleanParamValue(Labels.PAR_PDF_CHECK_SIGNED);
		boolean valid = getBooleanParamValue(Labels.PAR_PDF_CHECK_VALID);
		boolean revoked = getBooleanParamValue(Labels.PAR_PDF_CHECK_REVOKED);
		// result gathers outcomes across all documents, while lError is reset for each document.
		boolean result = true;
		boolean lError = false;
		// The attsDoc, lblResult and attResult parameters must exist, since their values are read
		// without a null check.
		String parDocs = getParameter("attsDoc").getValueAsString();
		String parResults = getParameter("lblResult").getValueAsString();
		// For example, "docA;docB" and "lblA;lblB" pair docA with field lblA and docB with lblB.
		String[] docs = parDocs.split(";");
		String[] results = parResults.split(";");
		Attribute attResult = getCurrentEntity().getAttribute(getParameter("attResult").getValuesAsString());
		// Cleared first because each message is appended to the attribute's current value with a
		// leading "<br>".
		attResult.clear();
		
		if (docs.length != results.length){
			throw new BusClassException("La cantidad de atributos y labels debe ser la misma.");
		}
		
		/*
		 * Obtener documento a evaluar
		 */
		for (int i=0; i < docs.length; i++){
			
			lError = false;
			
			Attribute attDoc = getCurrentEntity().getAttribute(docs[i]);
			Collection<Document> docums = attDoc.getDocumentValues();
			
			// Documents are taken by index from a fresh array of the collection on each pass.
			for (int j = 0; j < docums.size(); j++) {
			   		
				lError = false;
				
				Document doc = (Document) docums.toArray()[j];
	
				if (doc != null) {
				
					String name = doc.getName();
		    		String imgResult = "images/";
		    		String txtResult = "";
		    		
					// A non-PDF document is never downloaded, and this branch does not write the
					// field label.
					if (!name.substring(name.length() - 4).equalsIgnoreCase(Values.PDF_EXTENSION)) {
						attResult.setValueLargeStr(attResult.getValueAsString() + "<br>El documento " + StringUtil.escapeHTML(name) + " debe estar en formato PDF.");
						txtResult = "debe estar en formato PDF";
						result = false;
						imgResult += "invalid.png";
						lError = true;
					} else {
						
						String URL = doc.download();
		
						try {
							
							// Presence is checked only when validation is off; with both flags
							// set, only validateSignatures runs, and its result covers the
							// document.
							boolean resultSigned = true;
	
							boolean resultValid = true;
							/*
							 * Comprobar si se encuentra firmado
							 */
							if (signed && !valid) {
								resultSigned = SignatureChecker.isDigitallySigned(URL);
								if(!resultSigned) {
									attResult.setValueLargeStr(attResult.getValueAsString() + "<br>El documento " + StringUtil.escapeHTML(name) + " no está firmado digitalmente.");
									txtResult += "no está firmado digitalmente. ";
									lError = true;
								}
							}
	
							if (valid) {
								resultValid = SignatureChecker.validateSignatures(URL, revoked);
								if (!resultValid){
									attResult.setValueLargeStr(attResult.getValueAsString() + "<br>El documento " + StringUtil.escapeHTML(name) + " no posee una firma digital válida.");
									txtResult += "no posee una firma digital válida. ";
									lError = true;
								}
							}
							
							// One failed document makes result false for the rest of the run.
							result = result && resultSigned && resultValid; 
							
							if (resultSigned && resultValid) {
								imgResult += "check.png";
							} else {
								
								imgResult += "invalid.png";
							}
						
						} catch (Exception e) {
							
							// The text replaces any message gathered before it, instead of adding
							// to it.
							attResult.setValueLargeStr(attResult.getValueAsString() + "<br>El documento " + StringUtil.escapeHTML(name) + " no es un PDF válido.");
							txtResult = "No es un PDF válido";
							result = false;
							imgResult += "invalid.png";							
							lError = true;
							
						}
						
						// Propiedad 6: etiqueta del campo
						getCurrentForm().getField(results[i]).setProperty(6 , "<img src='" + imgResult + "' id='resultado_firma' name='resultado_firma'>  " + txtResult);
						
					}
					
					/*
					 * Si el campo tiene etiqueta, se habilita (propiedad 31).
					 */
					 if (!getCurrentForm().getField(results[i]).getProperty(6).isEmpty()) {
							// For a non-PDF document this reads whatever label the field already
							// had.
							getCurrentForm().getField(results[i]).setProperty(31 , false);
					 }

					// On error, the label and property 31 just set are overwritten: the label
					// becomes a single space and property 31 is set to true.
					if(lError){
						
						getCurrentForm().getField(results[i]).setProperty(6 , " ");
						getCurrentForm().getField(results[i]).setProperty(31 , true);
					
						attDoc.setValue(null);
						attDoc.clear();
											
						if(!isFromMonitor()){
							// Persisting is skipped from the monitor, so the cleared attribute is
							// then saved only by whatever runs afterwards.
							getCurrentEntity().persist();
						}
					}
					
				} else { // doc == null
					// A null entry just blanks the paired field's label, and it does not count as
					// a failure.
					getCurrentForm().getField(results[i]).setProperty(6 , " ");
				}
				
			} // for (int j = 0;...
			
		} //for (int i=0 ...

		if(!result){
			// The message shows the accumulated "<br>"-separated HTML summary.
			addMessage(attResult.getValuesAsString());
		}

	}

	/**
	 * Returns true only for a value equal to "true" ignoring case; a missing parameter, an empty
	 * attribute, or any other text gives false.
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
