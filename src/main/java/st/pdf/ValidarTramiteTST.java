/*
 * Validates a form entity before it moves on. It can run three other business classes that fill
 * the electronic-address and certificate attributes, then checks that the required attached
 * documents exist, are PDFs and carry valid signatures. Document problems collect in result, which
 * is written to the attResult attribute. Failed optional checks collect in requeridos, which
 * either aborts with a BusClassException or is written to attRequerido, depending on
 * bloqueaRequerido. All data is read from and written to the current entity and form, so each
 * helper class must run before its output attribute is read.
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

public class ValidarTramiteTST extends ApiaAbstractClass{

	/**
	 * Each chk flag is true only when its parameter is exactly "true". bloqueaRequerido defaults
	 * to true and is replaced only when its parameter is non-null and non-empty, so an empty value
	 * keeps the blocking behaviour.
	 */
	protected void executeClass() throws BusClassException {

		Entity ent = this.getCurrentEntity();
		Attribute attResult = this.getCurrentEntity().getAttribute(this.getParameter("attResult").getValuesAsString());
		Attribute attRequeridos = this.getCurrentEntity().getAttribute(this.getParameter("attRequerido").getValuesAsString());
		boolean chkDgi = this.getParameter("chkDgi").getValuesAsString().equals("true");
		boolean chkBps = this.getParameter("chkBps").getValuesAsString().equals("true");
		boolean chkDomEl = this.getParameter("chkDomEl").getValuesAsString().equals("true");
		boolean bloqueaRequerido = true;
		if (this.getParameter("bloqueaRequerido").getValuesAsString()!=null && !this.getParameter("bloqueaRequerido").getValuesAsString().isEmpty())
			bloqueaRequerido = this.getParameter("bloqueaRequerido").getValuesAsString().equals("true");
		
		// Clearing both outputs first means a run with no findings leaves them empty instead of
		// keeping messages from an earlier run.
		attResult.clear();
		attRequeridos.clear();

		String result = "";
		String requeridos = "";

		if (chkDomEl) {
			String tipoDoc = this.getCurrentEntity().getAttribute("GENERIC_TRM_TIPO_DOC_STR").getValueAsString();
			// The helper writes TRM_DOM_ELECTRONICO_STR, so this call must come before the check
			// below. Only the exact value "true" counts as present.
			this.ChequearDomicilioElectronico("TRM_REPRESENTANDO_NUM_STR", "TRM_DOM_ELECTRONICO_STR",tipoDoc);
			if (!ent.getAttribute("TRM_DOM_ELECTRONICO_STR").getValueAsString().equals("true"))
				requeridos += "* Falta domicilio electronico de " + ent.getAttribute("TRM_REPRESENTANDO_RAZON_SOCIAL_STR").getValueAsString() + "<br/>";
		}
		
		if (chkBps) {
			// CHEQUEAR_CERTIFICADO_BPS fills TRM_REPRESENTANDO_CERTIFICADO_BPS_STR, which is read
			// right after. As with the other checks, any value other than "true" adds a message.
			this.ChequearCertificadoBps("TRM_REPRESENTANDO_NUM_STR","0","TRM_REPRESENTANDO_CERTIFICADO_BPS_STR","TRM_REPRESENTANDO_CERTIFICADO_BPS_FECHA_DTE","TRM_REPRESENTANDO_CERTIFICADO_BPS_NRO_STR");
			if (!ent.getAttribute("TRM_REPRESENTANDO_CERTIFICADO_BPS_STR").getValueAsString().equals("true"))
				requeridos += "* Falta certificado BPS de " + ent.getAttribute("TRM_REPRESENTANDO_RAZON_SOCIAL_STR").getValueAsString() + "<br/>";
		}
		
		if (chkDgi) {
			this.ChequearCertificadoDgi("TRM_REPRESENTANDO_NUM_STR","0","TRM_REPRESENTANDO_CERTIFICADO_DGI_STR","TRM_REPRESENTANDO_CERTIFICADO_DGI_FECHA_DTE","TRM_REPRESENTANDO_CERTIFICADO_DGI_NRO_STR");
			if (!ent.getAttribute("TRM_REPRESENTANDO_CERTIFICADO_DGI_STR").getValueAsString().equals("true"))
				requeridos += "* Falta certificado DGI de " + ent.getAttribute("TRM_REPRESENTANDO_RAZON_SOCIAL_STR").getValueAsString() + "<br/>";			
		}

		String razonSocialCedente = ent.getAttribute("TRM_REPRESENTANDO_RAZON_SOCIAL_STR").getValueAsString();   
		// si nota de solicitud no esta oculta 
		if( !this.DocumentoOculto("URSEC_TST_NOTA_SOL_REPRESENTANTES_STR") ){
			// se chequea
			if( !this.chkDocument("URSEC_TST_NOTA_SOL_REPRESENTANTES_STR", 0, true) ){
				result += "* Nota de solicitud detallando los términos del negocio jurídico de " + razonSocialCedente + ".<br/>";   
			}
		}	

		String razonSocialPJ = ent.getAttribute("URSEC_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString();   
		if( !this.chkDocument("URSEC_PERSONA_JURIDICA_DECLARACION_JURADA_115_STR", 0, true) ){
			result += "* Declaración jurada de decreto 115/2003 de " + razonSocialPJ + ".<br/>";
		}

		// Either document is enough: the message is added only when both fail chkDocument.
		if( !this.chkDocument("URSEC_PERSONA_JURIDICA_ESTADO_CONTABLE_STR", 0, true) &&
			!this.chkDocument("URSEC_PERSONA_JURIDICA_ESTADO_PATRIMONIAL_STR", 0, true))
		{
			result += "* Estado Contable del último ejercicio o Estado de responsabilidad patrimonial de " + razonSocialPJ + ".<br/>";
		}

		// si se modifica plan y la nota de solicitud no esta oculta
		if( ent.getAttribute("URSEC_PERSONA_JURIDICA_MODIFICA_PLAN_STR").getValueAsString().equals("2") 
				&& !this.DocumentoOculto("URSEC_TST_NOTA_SOL_REPRESENTANTES_STR") ){
			// se chequea
			if( !this.chkDocument("URSEC_PERSONA_JURIDICA_MODIFICACION_PLAN_STR", 0, true) ){
				result += "* Modificación de plan técnico y/o de inversión de " + razonSocialPJ + ".<br/>";   
			}
		}		

		if( ent.getAttribute("URSEC_PERSONA_JURIDICA_TIPO_STR").getValueAsString().equals("1") || ent.getAttribute("URSEC_PERSONA_JURIDICA_TIPO_STR").getValueAsString().equals("5") ){
			// tipos de persona juridica 1 y 5 requieren registro de accionistas
			if( !this.chkDocument("URSEC_PERSONA_JURIDICA_REGISTRO_ACCIONISTAS_STR", 0, true) ){
				result += "* Copia de registros de accionistas de " + razonSocialPJ + ".<br/>";
			}
		}

		// Each entry already ends in <br/>, and one more is put in front so the stored value
		// starts on a new line. With no document problems, the attribute stays cleared.
		if (result.isEmpty() == false)
			attResult.setValueLargeStr("<br/>" + result);
		
		if (requeridos.isEmpty() == false) {
			// When blocking, the exception message carries the list and attRequerido stays empty.
			// Otherwise the run ends normally and the list is stored.
			if (bloqueaRequerido) {
				throw new BusClassException(requeridos);
			} else {
				attRequeridos.setValueLargeStr("<br/>" + requeridos);
			}
		}
		
	}
	
	/**
	 * A field counts as hidden when its property 2 equals "true". If the lookup throws
	 * BusClassException, the trace is printed and the field is reported as visible, so its
	 * document is still checked.
	 */
	private boolean DocumentoOculto(String nomAtt) throws BusClassException{
		boolean oculto = false;
		try{
			if( this.getCurrentForm().getFieldByAttributeName(nomAtt).getProperty(2).equals("true") ){ 
				oculto = true;
			}
		}
		catch(BusClassException e){
			e.printStackTrace();
		}
		return oculto;
	}
	
	/**
	 * Runs CHEQUEAR_CERTIFICADO_DGI with the attribute names it should read and fill. DAOException
	 * and DogmaException are caught with no further action, so the caller learns the outcome only
	 * from the certificate attribute it reads afterwards.
	 */
	private void ChequearCertificadoDgi(String nomAtt, String index, String attCert, String attFecha, String attNro) throws BusClassException{
		try {
			ApiaAbstractClass aac = this.createBusClass("CHEQUEAR_CERTIFICADO_DGI");
	 		aac.setParamValue("nomAtt", nomAtt);
	 		aac.setParamValue("index", index);
	 		aac.setParamValue("attCert", attCert);
	 		aac.setParamValue("attFecha", attFecha);
	 		aac.setParamValue("attNro", attNro);
	 		aac.execute();
		} catch(DAOException e) {
		} catch(DogmaException e) {
		}
	}	
	
	/**
	 * Same pattern as ChequearCertificadoDgi for CHEQUEAR_CERTIFICADO_BPS, except that no index
	 * parameter is set on the called class.
	 */
	private void ChequearCertificadoBps(String nomAtt, String index, String attCert, String attFecha, String attNro) throws BusClassException{
		try {
			ApiaAbstractClass aac = this.createBusClass("CHEQUEAR_CERTIFICADO_BPS");
	 		aac.setParamValue("nomAtt", nomAtt);
	 		aac.setParamValue("attCert", attCert);
	 		aac.setParamValue("attFecha", attFecha);
	 		aac.setParamValue("attNro", attNro);
	 		aac.execute();
		} catch(DAOException e) {
		} catch(DogmaException e) {
		}
	}
	
	/**
	 * Unlike the certificate helpers, this one rethrows failures as a BusClassException carrying
	 * the original message, so a failed call stops executeClass.
	 */
	private void ChequearDomicilioElectronico(String attRut, String attCheck, String tipoDoc) throws BusClassException{
		try {
			ApiaAbstractClass aac = this.createBusClass("SETEAR_CHECKBOX_DOM_ELECTRONICO");
	 		aac.setParamValue("attRut", attRut);
	 		aac.setParamValue("attCheck", attCheck);
	 		aac.setParamValue("tipoDoc", tipoDoc);
	 		aac.setParamValue("verMensaje", "false");
	 		aac.execute();
		} catch(DAOException e) {
			throw new BusClassException(e.getMessage());
		} catch(DogmaException e) {
			throw new BusClassException(e.getMessage());
		}
	}
	
	/**
	 * Se chequea el documento en el indice indicado referenciado por el nombre del atributo.
	 * 
	 * @return true si el documento existe, es PDF y, si se pide, tiene firma valida
	 */
	private boolean chkDocument(String attrib, int index, boolean chkSign) throws BusClassException{
		// lError starts false and any failing check sets it. The method therefore returns true
		// only when the document exists, its last four characters match Values.PDF_EXTENSION
		// ignoring case, and, when chkSign is set, it is both signed and validated.
		boolean lError = false;
		Attribute attDoc = this.getCurrentEntity().getAttribute(attrib);
		Document doc = attDoc.getDocumentValue(index);
		if(doc != null){
			// Documento OK, ahora validar el tipo  
			String name = doc.getName(); 
			if( !name.substring( name.length()-4 ).equalsIgnoreCase(Values.PDF_EXTENSION) ){ // Si NO es extension PDF: ERROR  
				lError = true;
			}
			else{
				// recuperar el documento a disco 
				if (chkSign) {
					// Any exception thrown by either SignatureChecker call counts as a failure
					// instead of propagating to executeClass.
					String URL = doc.download();
					try {
						// para el documento analizado decir si esta firmado
						boolean resultSigned = true;
						boolean resultValid = true;
						resultSigned = SignatureChecker.isDigitallySigned(URL);
						if(!resultSigned){
							lError = true;
						}
						// para el documento analizado decir si la firma es correcta
						resultValid = SignatureChecker.validateSignatures(URL, true);
						if(!resultValid){
							lError = true;
						}
					} catch (Exception e) {
						lError = true;
					}
				}
			}
		}
		else{
			lError = true;
		}
		return !lError;  
	}	
}
