/*
 * Validates a succession process on the current entity. It mirrors the socios check. Helper
 * business classes fill the electronic-address, BPS and DGI attributes, which are then read back
 * into a list of missing items. Heirs with and without participation whose law flag is "2" each
 * need a signed PDF sworn declaration, and a signed certificate of resultancias is always
 * required. Document faults are written to the result attribute, while the missing items either
 * abort with a BusClassException or are stored, depending on bloqueaRequerido. The blocking flag
 * and the BPS flag are compared ignoring case; the other flags need exact "true".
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

public class ValidarTramiteTCASucesion  extends ApiaAbstractClass
{	
	protected void executeClass ()  throws BusClassException
	{
		Entity ent = getCurrentEntity();
		// The parameter values are attribute names; these lines fetch the entity attributes they
		// refer to.
		Attribute attResult = ent.getAttribute(getParameter("attResult").getValuesAsString());
		Attribute attRequeridos = ent.getAttribute(getParameter("attRequerido").getValuesAsString());
		boolean chkDgi = getParameter("chkDgi").getValuesAsString().equals("true");
		boolean chkBps = getParameter("chkBps").getValuesAsString().equals("true");
		boolean chkDomEl = getParameter("chkDomEl").getValuesAsString().equals("true");
		// Blocks by default; a non-empty parameter decides, and "TRUE" or "true" both keep
		// blocking.
		boolean bloqueaRequerido=true;
		
		if(getParameter("bloqueaRequerido").getValuesAsString()!=null && !getParameter("bloqueaRequerido").getValuesAsString().isEmpty()){
			bloqueaRequerido =getParameter("bloqueaRequerido").getValuesAsString().equalsIgnoreCase("true");	
		}
		
		// Clearing both before any check keeps messages from an earlier run from surviving a run
		// that now passes.
		attResult.clear();
		attRequeridos.clear();
		
		String result = "";
		String requeridos="";
		//domicilio electrónico
		if(chkDomEl){
			String tipoDoc = ent.getAttribute("GENERIC_TRM_TIPO_DOC_STR").getValueAsString();
			// The helper writes TRM_DOM_ELECTRONICO_STR, so the read that follows depends on this
			// call running first.
			ChequearDomicilioElectronico("TRM_REPRESENTANDO_NUM_STR","TRM_DOM_ELECTRONICO_STR",tipoDoc);
			if (!ent.getAttribute("TRM_DOM_ELECTRONICO_STR").getValueAsString().equals("true")){
				requeridos += "* Falta domicilio electronico de "	+ ent.getAttribute("TRM_REPRESENTANDO_RAZON_SOCIAL_STR").getValueAsString()+"<br/>";		
			}
		}	
		//certificado BPS
		if (chkBps){
			ChequearCertificadoBps("TRM_REPRESENTANDO_NUM_STR","0","TRM_REPRESENTANDO_CERTIFICADO_BPS_STR","TRM_REPRESENTANDO_CERTIFICADO_BPS_FECHA_DTE","TRM_REPRESENTANDO_CERTIFICADO_BPS_NRO_STR");
			// The BPS flag counts as present for "true" in any case, while the DGI and address
			// flags need exact "true".
			if (!ent.getAttribute("TRM_REPRESENTANDO_CERTIFICADO_BPS_STR").getValueAsString().equalsIgnoreCase("true")){
				requeridos += "* Falta certificado BPS de " + ent.getAttribute("TRM_REPRESENTANDO_RAZON_SOCIAL_STR").getValueAsString()+"<br/>";
			}
		}
		//certificado DGI	
		if (chkDgi){
			ChequearCertificadoDgi("TRM_REPRESENTANDO_NUM_STR","0","TRM_REPRESENTANDO_CERTIFICADO_DGI_STR","TRM_REPRESENTANDO_CERTIFICADO_DGI_FECHA_DTE","TRM_REPRESENTANDO_CERTIFICADO_DGI_NRO_STR");
			if (!ent.getAttribute("TRM_REPRESENTANDO_CERTIFICADO_DGI_STR").getValueAsString().equals("true")){
				requeridos += "* Falta certificado DGI de " + ent.getAttribute("TRM_REPRESENTANDO_RAZON_SOCIAL_STR").getValueAsString()+"<br/>";
			}
		}
		//varias personas que participan en sucesion	
		int personasConPart = ent.getAttribute("URSEC_TSA_HEREDERO_CON_PART_NOMBRE_PRIMER_STR").getValues().size();		
		int personasSinPart = ent.getAttribute("URSEC_TSA_HEREDERO_SIN_PART_NOMBRE_PRIMER_STR").getValues().size();
		for (int index=0; index < personasConPart; index++){
			String nombrePCP=ent.getAttribute("URSEC_TSA_HEREDERO_CON_PART_NOMBRE_PRIMER_STR").getValueAsString(index);
			String apellidoPCP=ent.getAttribute("URSEC_TSA_HEREDERO_CON_PART_APELLIDO_PRIMER_STR").getValueAsString(index);
			// Only heirs whose flag value is "2" need the declaration; the value is read at the
			// current index.
			boolean anterioresLey = ent.getAttribute("URSEC_TSA_HEREDERO_CON_PART_ANTERIOR_LEY_STR").getValueAsString(index).equals("2"); 			
			if (anterioresLey){
				if (!chkDocument("URSEC_TSA_HEREDERO_CON_PART_DECLARACION_JURADA_STR",index,true)){
					result+="* Declaración jurada lit. E y F art.106 y art 105 ley 19307 con certificación de firma por Escribano Público de "+nombrePCP+" "+apellidoPCP+"<br/>"; 
				}
			}
		}	
		// Heirs without participation are checked the same way, against their own attributes.
		for (int index=0; index < personasSinPart; index++){
			String nombrePSP=ent.getAttribute("URSEC_TSA_HEREDERO_SIN_PART_NOMBRE_PRIMER_STR").getValueAsString(index);
			String apellidoPSP=ent.getAttribute("URSEC_TSA_HEREDERO_SIN_PART_APELLIDO_PRIMER_STR").getValueAsString(index);
			boolean anterioresLey = ent.getAttribute("URSEC_TSA_HEREDERO_SIN_PART_ANTERIOR_LEY_STR").getValueAsString(index).equals("2"); 			
			if (anterioresLey){
				if (!chkDocument("URSEC_TSA_HEREDERO_SIN_PART_DECLARACION_JURADA_STR",index,true)){
					result+="* Declaración jurada lit. E y F art.106 y art 105 ley 19307 con certificación de firma por Escribano Público de "+nombrePSP+" "+apellidoPSP+"<br/>"; 
				}
			}
		}	
		//certificado de resultancia de autos
		if(!chkDocument("URSEC_TSA_SUCESION_CERT_RESULTANCIAS_STR",0,true)){
			result+="* Certificado de resultancias de autos <br/>";
		}
		//carga resultado
		if (!result.isEmpty()){	
			// The text starts with "<br/>" and each entry ends with "<br/>", so entries show one
			// per line.
			attResult.setValueLargeStr( "<br/>" + result);
		}
		if (!requeridos.isEmpty()){
			if(bloqueaRequerido){
				// By this point the result attribute has already been written; blocking puts the
				// missing items into the exception message instead of attRequeridos.
				throw new BusClassException(requeridos);
			}else{			
				attRequeridos.setValueLargeStr( "<br/>" + requeridos);
			}
		}
	}

	/**
	 * Runs CHEQUEAR_CERTIFICADO_DGI, handing it the attribute with the number, the row index, and
	 * the flag, date and number attributes it fills.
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
	 * Runs CHEQUEAR_CERTIFICADO_BPS with the same set of parameters as the DGI check, including
	 * the row index.
	 */
	private void ChequearCertificadoBps(String nomAtt, String index,String attCert,String attFecha,String attNro) throws BusClassException{
		try {
			ApiaAbstractClass aac = createBusClass("CHEQUEAR_CERTIFICADO_BPS");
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
	/*Metodo para ChequearDomicilioElectronico*/
	private void ChequearDomicilioElectronico(String attRut, String attCheck, String tipoDoc) throws BusClassException{
		try {
			// Any DAOException or DogmaException is turned into a BusClassException with the same
			// message, ending the validation.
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
	 * True only when the indexed document exists, has the PDF extension and, with chkSign, is
	 * digitally signed with signatures that validate; a null document fails.
	 */
	private boolean chkDocument(String attrib, int index, boolean chkSign) throws BusClassException{
		boolean lError = false;
		Attribute attDoc= getCurrentEntity().getAttribute(attrib);				
		Document doc = attDoc.getDocumentValue(index);
		if(doc!=null){
			String name = doc.getName();
			// Compares the name's last four characters, e.g. "cert.Pdf" gives ".Pdf", against
			// Values.PDF_EXTENSION ignoring case.
			if(!name.substring(name.length()-4).equalsIgnoreCase(Values.PDF_EXTENSION)){
				lError = true;
			}else{
				if(chkSign){
					String URL =  doc.download();
					try {
						boolean resultSigned = true;
						boolean resultValid = true;
						// Either signature check returning false, or any exception from
						// download-based checking, sets lError.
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
