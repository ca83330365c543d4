/*
 * Validates a notification request. After clearing the result and required attributes named by
 * parameters, it optionally runs the electronic-address, BPS and DGI sub-processes and reads back
 * the flag each one sets on the entity, collecting anything missing in a required list. It then
 * always checks three personal documents of the first director or administrator as signed PDFs,
 * naming that person in each message. Document failures are only stored in the result attribute,
 * while the required list either aborts with a BusClassException or is stored, as bloqueaRequerido
 * decides.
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

public class ValidarTramiteNotif extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		Entity ent = this.getCurrentEntity();
		Attribute attResult = getCurrentEntity().getAttribute( this.getParameter( "attResult" ).getValuesAsString() );
		Attribute attRequeridos = getCurrentEntity().getAttribute( this.getParameter( "attRequerido" ).getValuesAsString() );
		boolean chkDgi = getParameter( "chkDgi" ).getValuesAsString().equals("true");
		boolean chkBps = getParameter( "chkBps" ).getValuesAsString().equals("true");
		// The comparison is case-sensitive, so only the exact text "true" turns a check on.
		boolean chkDomEl = getParameter( "chkDomEl" ).getValuesAsString().equals("true");
		boolean bloqueaRequerido = true;
		// Blocking stays on unless a non-empty value other than exactly "true" is given.
		if (getParameter( "bloqueaRequerido" ).getValuesAsString() != null && !getParameter( "bloqueaRequerido" ).getValuesAsString().isEmpty()){
			bloqueaRequerido = getParameter("bloqueaRequerido").getValuesAsString().equals("true");
		}
		
		// Both attributes are cleared so no earlier text survives when nothing is now required.
		attResult.clear();
		attRequeridos.clear();
		
		String result = "";
		String requeridos = "";
		
		if (chkDomEl){
			String tipoDoc = getCurrentEntity().getAttribute("GENERIC_TRM_TIPO_DOC_STR").getValueAsString();
			// The sub-process must finish before the next line reads the flag attribute it sets.
			ChequearDomicilioElectronico("TRM_REPRESENTANDO_NUM_STR", "TRM_DOM_ELECTRONICO_STR", tipoDoc);
			if (!ent.getAttribute("TRM_DOM_ELECTRONICO_STR").getValueAsString().equals("true")){
				requeridos += "* Falta domicilio electronico de " + ent.getAttribute("TRM_REPRESENTANDO_RAZON_SOCIAL_STR").getValueAsString() + "<br/>";
			}
		}
		
		if (chkBps) {
			// The index "0" is passed in, but the BPS helper below does not forward it to the
			// sub-process.
			ChequearCertificadoBps( "TRM_REPRESENTANDO_NUM_STR", "0", "TRM_REPRESENTANDO_CERTIFICADO_BPS_STR", "TRM_REPRESENTANDO_CERTIFICADO_BPS_FECHA_DTE", "TRM_REPRESENTANDO_CERTIFICADO_BPS_NRO_STR");
			if ( !ent.getAttribute( "TRM_REPRESENTANDO_CERTIFICADO_BPS_STR" ).getValueAsString().equals( "true" ) )
				requeridos += "* Falta certificado BPS de " + ent.getAttribute( "TRM_REPRESENTANDO_RAZON_SOCIAL_STR" ).getValueAsString() + "<br/>";
		}
		
		if (chkDgi) {
			ChequearCertificadoDgi( "TRM_REPRESENTANDO_NUM_STR", "0", "TRM_REPRESENTANDO_CERTIFICADO_DGI_STR", "TRM_REPRESENTANDO_CERTIFICADO_DGI_FECHA_DTE", "TRM_REPRESENTANDO_CERTIFICADO_DGI_NRO_STR");
			if ( !ent.getAttribute( "TRM_REPRESENTANDO_CERTIFICADO_DGI_STR" ).getValueAsString().equals( "true" ) )
				requeridos += "* Falta certificado DGI de " + ent.getAttribute( "TRM_REPRESENTANDO_RAZON_SOCIAL_STR" ).getValueAsString() + "<br/>";
		}
		
		// The name parts are used only to label the messages below, so an empty name still yields
		// a message, just without a person.
		String apellido = this.getCurrentEntity().getAttribute("URSEC_DATOS_DIR_ADM_APELLIDO_PRIMER_STR").getValueAsString();
		String nombre  = this.getCurrentEntity().getAttribute("URSEC_DATOS_DIR_ADM_NOMBRE_PRIMER_STR").getValueAsString();
		// Each of the three documents is checked on its own, so every failing one is listed, not
		// just the first.
		if(!chkDocument("GENERIC_OTS_DATOS_PERSONA_ESTADO_RESP_STR", 0, true))
			result+="* Estado de responsabilidad patrimonial de "+nombre+" "+apellido+"<br/>";
		if(!chkDocument("GENERIC_OTS_DATOS_PERSONA_DECLARACION_JURADA_STR", 0, true))
			result+="* Declaración Jurada del lit. G art 104 y Art. 105 Ley 19307 de "+nombre+" "+apellido+"<br/>";
		if(!chkDocument("GENERIC_OTS_DATOS_PERSONA_NOTA_SOLICITUD_STR", 0, true))
			result+="* Nota de Solicitud firmada por los titulares "+"<br/>";
		
		if (!result.isEmpty()){
			attResult.setValueLargeStr( "<br/>"+ result);
		}
		if (!requeridos.isEmpty()){
			// A thrown list leaves attRequeridos empty, because it was cleared above and the store
			// below is skipped.
			if (bloqueaRequerido){
				throw new BusClassException(requeridos);
			}
			
			attRequeridos.setValueLargeStr("<br/>"+requeridos);
		}
		
	}
	
	
	
	/**
	 * Sub-process errors are swallowed here, and the caller relies solely on the certificate flag
	 * attribute.
	 */
	private void ChequearCertificadoDgi(String nomAtt, String index, String attCert, String attFecha, String attNro)throws BusClassException{
		try {
			ApiaAbstractClass aac = createBusClass( "CHEQUEAR_CERTIFICADO_DGI" );
			aac.setParamValue( "nomAtt", nomAtt );
			aac.setParamValue( "index", index );
			aac.setParamValue( "attCert", attCert );
			aac.setParamValue( "attFecha", attFecha );
			aac.setParamValue( "attNro", attNro );
			aac.execute();
		} catch ( DAOException e ) {
		} catch ( DogmaException e ) {
		}
	}
	
	private void ChequearCertificadoBps(String nomAtt, String index, String attCert, String attFecha, String attNro)throws BusClassException{
		try {
			ApiaAbstractClass aac = createBusClass( "CHEQUEAR_CERTIFICADO_BPS" );
			aac.setParamValue( "nomAtt", nomAtt );
			aac.setParamValue( "attCert", attCert );
			aac.setParamValue( "attFecha", attFecha );
			aac.setParamValue( "attNro", attNro );
			aac.execute();
		} catch ( DAOException e ) {
		} catch ( DogmaException e ) {
		}
	}
	
	/**
	 * Failures become a BusClassException carrying the same message, so validation stops at this
	 * point.
	 */
	private void ChequearDomicilioElectronico(String attRut, String attCheck, String tipoDoc)throws BusClassException{
		try {
			ApiaAbstractClass aac = createBusClass( "SETEAR_CHECKBOX_DOM_ELECTRONICO" );
			aac.setParamValue( "attRut", attRut );
			aac.setParamValue( "attCheck", attCheck );
			aac.setParamValue( "tipoDoc", tipoDoc );
			aac.setParamValue( "verMensaje", "false" );
			aac.execute();
		} catch ( DAOException e ){
			throw new BusClassException(e.getMessage());
		} catch ( DogmaException e ) {
			throw new BusClassException(e.getMessage());
		}
	}
	
	/**
	 * A missing document, a wrong extension, an unsigned file, an invalid signature or any checker
	 * exception each makes this return false.
	 */
	private boolean chkDocument(String attrib, int index, boolean chkSign) throws BusClassException{
		boolean lError = false;
		Attribute attDoc = this.getCurrentEntity().getAttribute( attrib );
		Document doc = attDoc.getDocumentValue(index);
		if ( doc != null ){
			String name =doc.getName();  
			// For a name such as "acta.pdf", the compared tail is ".pdf", checked ignoring case.
			if ( ! name.substring(name.length()-4).equalsIgnoreCase(Values.PDF_EXTENSION)){
				lError = true;
			}else if (chkSign) { 
				String URL = doc.download();
				try {
					boolean resultSigned = true;
					boolean resultValid = true;
					resultSigned = SignatureChecker.isDigitallySigned(URL);
					if (!resultSigned) {
						lError = true;
					}
					resultValid = SignatureChecker.validateSignatures(URL, true);
					if (!resultValid){
						lError = true;
					}
				} catch(Exception e) {
					lError = true;
				}
			}
		}else{
			lError = true;
		}
		
		return !lError;
		
	}

}
