/*
 * Validates a TCA socios process on the current entity. Parameters name the two output attributes
 * and switch three checks on or off: electronic address, BPS certificate and DGI certificate. Each
 * check runs a helper business class that fills an entity attribute, and that attribute is then
 * read back. Next, signed PDFs are required for natural-person cessionaries marked "2", for every
 * legal-person cessionary and for the request note, all tested through chkDocument. Document
 * faults go to the result attribute; missing address or certificates either abort the run or go to
 * the required attribute, depending on bloqueaRequerido.
 */
package st.pdf;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.DAOException;

import st.constants.Values;

public class ValidarTramiteTCASocios  extends ApiaAbstractClass {

	/**
	 * @see com.talvalor.busClass.ApiaAbstractClass#executeClass()
	 */
	protected void executeClass() throws BusClassException {    
		Entity ent = getCurrentEntity();
		// The parameters hold attribute names, not values; attResult and attRequeridos are the
		// entity attributes those names select.
		Attribute attResult = ent.getAttribute(getParameter("attResult").getValuesAsString());
		Attribute attRequeridos = ent.getAttribute(getParameter("attRequerido").getValuesAsString());
		// A switch is on only for the exact string "true"; "TRUE" or any other text leaves that
		// check off.
		boolean chkDgi = getParameter("chkDgi").getValuesAsString().equals("true");
		boolean chkBps = getParameter("chkBps").getValuesAsString().equals("true");
		boolean chkDomEl = getParameter("chkDomEl").getValuesAsString().equals("true");
		// Defaults to blocking, so an empty parameter still blocks; only a non-empty value other
		// than "true", such as "false", turns blocking off.
		boolean bloqueaRequerido=true;

		if (getParameter("bloqueaRequerido").getValuesAsString()!=null && !getParameter("bloqueaRequerido").getValuesAsString().isEmpty()) {
			bloqueaRequerido =getParameter("bloqueaRequerido").getValuesAsString().equals("true");
		}

		// Both attributes are cleared first so messages from an earlier run never remain when
		// every document now passes.
		attResult.clear(); 
		attRequeridos.clear();

		String result = "";
		String requeridos="";
		//domicilio electrónico
		if (chkDomEl){					
			String tipoDoc = ent.getAttribute("GENERIC_TRM_TIPO_DOC_STR").getValueAsString();
			// The helper class writes its outcome into TRM_DOM_ELECTRONICO_STR, so that attribute
			// must be read only after this call.
			ChequearDomicilioElectronico("TRM_REPRESENTANDO_NUM_STR","TRM_DOM_ELECTRONICO_STR",tipoDoc);
			if (!ent.getAttribute("TRM_DOM_ELECTRONICO_STR").getValueAsString().equals("true")){
				requeridos += "* Falta domicilio electronico de "	+ ent.getAttribute("TRM_REPRESENTANDO_RAZON_SOCIAL_STR").getValueAsString()+"<br/>";
			}
		}
		//certificado BPS
		if (chkBps){					
			// Same order as above: the certificate flag attribute is read only after the helper
			// has set it; "0" is the row index.
			ChequearCertificadoBps("TRM_REPRESENTANDO_NUM_STR","0","TRM_REPRESENTANDO_CERTIFICADO_BPS_STR","TRM_REPRESENTANDO_CERTIFICADO_BPS_FECHA_DTE","TRM_REPRESENTANDO_CERTIFICADO_BPS_NRO_STR");
			if (!ent.getAttribute("TRM_REPRESENTANDO_CERTIFICADO_BPS_STR").getValueAsString().equals("true")){
				requeridos += "* Falta certificado BPS de " + ent.getAttribute("TRM_REPRESENTANDO_RAZON_SOCIAL_STR").getValueAsString()+"<br/>";						}
		}
		//certificado DGI
		if (chkDgi){					
			ChequearCertificadoDgi("TRM_REPRESENTANDO_NUM_STR","0","TRM_REPRESENTANDO_CERTIFICADO_DGI_STR","TRM_REPRESENTANDO_CERTIFICADO_DGI_FECHA_DTE","TRM_REPRESENTANDO_CERTIFICADO_DGI_NRO_STR");
			if (!ent.getAttribute("TRM_REPRESENTANDO_CERTIFICADO_DGI_STR").getValueAsString().equals("true")){
				requeridos += "* Falta certificado DGI de " + ent.getAttribute("TRM_REPRESENTANDO_RAZON_SOCIAL_STR").getValueAsString()+"<br/>";
			}
		}
		//varias personas fisicas
		int personasFisicas = ent.getAttribute("URSEC_TCA_CESIONARIO_PF_NOMBRE_PRIMER_STR").getValues().size();		
		//varias personas juridicas
		int personasJuridicas = ent.getAttribute("URSEC_TCA_CESIONARIO_PJ_RAZON_SOCIAL_STR").getValues().size();
		//personas individuales
		for (int i = 0; i < personasFisicas; i++){
			String nombrePF =ent.getAttribute("URSEC_TCA_CESIONARIO_PF_NOMBRE_PRIMER_STR").getValueAsString(i);
			String apellidoPF =ent.getAttribute("URSEC_TCA_CESIONARIO_PF_APELLIDO_PRIMER_STR").getValueAsString(i);
			// Only rows whose flag is "2" need a sworn declaration; calling equals on the constant
			// gives false for a null value instead of throwing.
			boolean anterioresLey = "2".equals(ent.getAttribute("URSEC_TCA_CESIONARIO_ANTERIORES_LEY_STR").getValueAsString(i));		
			if (anterioresLey){
				if (!chkDocument("URSEC_TCA_CESIONARIO_PF_DECLARACION_JURADA_STR",i,true)){
					result+="* Declaración jurada art. 105 ley 19307 con certificación de firma por Escribano Público de "+nombrePF+" "+apellidoPF+"<br/>"; 
				}
			} 
		}
		//Personas juridicas
		for (int i = 0; i < personasJuridicas; i++){
			String razonSocialPJ = ent.getAttribute("URSEC_TCA_CESIONARIO_PJ_RAZON_SOCIAL_STR").getValueAsString(i);
			// Every legal-person row needs its declaration, with no flag filter.
			if (!chkDocument("URSEC_TCA_CESIONARIO_PJ_DECLARACION_JURADA_STR",i,true)){
				result +="* Declaración jurada lit. E y F art.106 y art 105 ley 19307 con certificación de firma por Escribano Público de "+razonSocialPJ+"<br/>";
			}
		}

		//nota de solicitud
		if (!chkDocument("URSEC_TCA_SOCIOS_NOTA_SOLICITUD_STR",0,true)){
			result += "* Nota de Solicitud firmada por los titulares <br/>";
		}
		//carga resultado
		if (!result.isEmpty()){	
			// The stored text starts with a line break and each entry ends with one, e.g. only a
			// missing note gives "<br/>* Nota de Solicitud firmada por los titulares <br/>".
			attResult.setValueLargeStr( "<br/>" + result);
		}
		if (!requeridos.isEmpty()){
			if(bloqueaRequerido){
				// The result attribute has already been written by this point; when blocking, the
				// missing items become the exception message and attRequeridos stays empty.
				throw new BusClassException(requeridos);
			}else{
				attRequeridos.setValueLargeStr( "<br/>" + requeridos);
			}
		}
	}

	/**
	 * Runs the CHEQUEAR_CERTIFICADO_DGI business class, passing the name of the attribute holding
	 * the number, the row index and the names of the flag, date and number attributes it should
	 * fill.
	 */
	private void ChequearCertificadoDgi(String nomAtt, String index,String attCert,String attFecha,String attNro) throws BusClassException{
		try {
			ApiaAbstractClass aac = createBusClass("CHEQUEAR_CERTIFICADO_DGI");
			aac.setParamValue("nomAtt", nomAtt);
			aac.setParamValue("index", index);
			aac.setParamValue("attCert", attCert);
			aac.setParamValue("attFecha", attFecha);
			aac.setParamValue("attNro", attNro);
			aac.execute();
		//TODO comunicar bien el error
		} catch (DAOException e) {
		} catch (DogmaException e) {
		}	
	}

	/**
	 * Runs the CHEQUEAR_CERTIFICADO_BPS business class, passing the number attribute and the names
	 * of the flag, date and number attributes it should fill.
	 */
	private void ChequearCertificadoBps(String nomAtt, String index,String attCert,String attFecha,String attNro) throws BusClassException{
		try {
			ApiaAbstractClass aac = createBusClass("CHEQUEAR_CERTIFICADO_BPS");
			aac.setParamValue("nomAtt", nomAtt);
			aac.setParamValue("attCert", attCert);
			aac.setParamValue("attFecha", attFecha);
			aac.setParamValue("attNro", attNro);
			aac.execute();
		//TODO comunicar bien el error
		} catch (DAOException e) {
		} catch (DogmaException e) {
		}	
	}
	/*Metodo para ChequearDomicilioElectronico*/
	private void ChequearDomicilioElectronico(String attRut, String attCheck, String tipoDoc) throws BusClassException{
		try {
			// Failures are rethrown as BusClassException with the same message, so they stop
			// executeClass before any further check.
			ApiaAbstractClass aac = createBusClass("SETEAR_CHECKBOX_DOM_ELECTRONICO");
			aac.setParamValue("attRut", attRut);
			aac.setParamValue("attCheck", attCheck);
			aac.setParamValue("tipoDoc", tipoDoc);
			aac.setParamValue("verMensaje", "false" );
			aac.execute();
		} catch (DAOException e) {
			throw new BusClassException(e.getMessage());
		} catch (DogmaException e) {
			throw new BusClassException(e.getMessage());
		}	
	}
	
	/**
	 * Returns true only when a document exists at index, its name ends with the PDF extension and,
	 * with chkSign set, the downloaded file is both digitally signed and has valid signatures.
	 */
	private boolean chkDocument(String attrib, int index, boolean chkSign) throws BusClassException{
		boolean lError = false;
		Attribute attDoc= getCurrentEntity().getAttribute(attrib);				
		Document doc = attDoc.getDocumentValue(index);
		if(doc!=null){
			String name = doc.getName();
			// Takes the last four characters of the name, e.g. "nota.PDF" gives ".PDF", and
			// matches them against Values.PDF_EXTENSION regardless of case.
			if(!name.substring(name.length()-4).equalsIgnoreCase(Values.PDF_EXTENSION)){
				lError = true;
			}else{
				if(chkSign){
					String URL =  doc.download();
					try {
						boolean resultSigned = true;
						boolean resultValid = true;					
						// Both signature checks run even when the first one fails; a false result
						// from either, or any exception, marks the document as failing.
						resultSigned = SignatureChecker.isDigitallySigned(URL);
						if(!resultSigned) lError = true;
						resultValid = SignatureChecker.validateSignatures(URL,true);	
						if(!resultValid) lError = true;
					} catch (Exception e) {						
						lError = true;
					}
				}
			}
		}else{
			lError = true;
		}
		return !lError;
	}
}
