/*
 * Validates a share-participation modification request before it proceeds. It first clears two
 * output attributes named by parameters, then, as the flags ask, runs the electronic-address, BPS
 * and DGI sub-processes, each of which writes a flag onto the current entity that is read right
 * after the call. Items missing from those checks go into a required list, which either aborts
 * with an exception or is stored, depending on bloqueaRequerido. Separately, the documents that
 * the succession field demands are checked as signed PDFs, and failures are stored as an HTML list
 * in the result attribute without stopping the process.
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

public class ValidarTramiteModPartSoc extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		Entity ent = this.getCurrentEntity();
		Attribute attResult = getCurrentEntity().getAttribute( this.getParameter( "attResult" ).getValuesAsString() );
		Attribute attRequeridos = getCurrentEntity().getAttribute( this.getParameter( "attRequerido" ).getValuesAsString() );
		// A flag is on only for the exact lowercase text "true"; values such as "TRUE" or "1"
		// leave it off.
		boolean chkDgi = getParameter( "chkDgi" ).getValuesAsString().equals("true");
		boolean chkBps = getParameter( "chkBps" ).getValuesAsString().equals("true");
		boolean chkDomEl = getParameter( "chkDomEl" ).getValuesAsString().equals("true");
		boolean bloqueaRequerido = true;
		// An absent or empty value keeps the default of blocking; any other value blocks only if
		// it is exactly "true".
		if (getParameter( "bloqueaRequerido" ).getValuesAsString() != null && !getParameter( "bloqueaRequerido" ).getValuesAsString().isEmpty()){
			bloqueaRequerido = getParameter("bloqueaRequerido").getValuesAsString().equals("true");
		}
		
		// Both attResult and attRequeridos are cleared here, so neither keeps its earlier text when
		// nothing new is found.
		attResult.clear();
		attRequeridos.clear();
		
		String result = "";
		String requeridos = "";
		
		if (chkDomEl){
			String tipoDoc = getCurrentEntity().getAttribute("GENERIC_TRM_TIPO_DOC_STR").getValueAsString();
			// The helper must run before the check below, since it sets TRM_DOM_ELECTRONICO_STR,
			// which that condition then tests; any value other than "true" counts as missing.
			ChequearDomicilioElectronico("TRM_REPRESENTANDO_NUM_STR", "TRM_DOM_ELECTRONICO_STR", tipoDoc);
			if (!ent.getAttribute("TRM_DOM_ELECTRONICO_STR").getValueAsString().equals("true")){
				requeridos += "* Falta domicilio electronico de " + ent.getAttribute("TRM_REPRESENTANDO_RAZON_SOCIAL_STR").getValueAsString() + "<br/>";
			}
		}
		
		if (chkBps) {
			// The sub-process writes the flag, date and number attributes named here, but only the
			// flag is read back, and the item counts as missing unless it is exactly "true".
			ChequearCertificadoBps( "TRM_REPRESENTANDO_NUM_STR", "0", "TRM_REPRESENTANDO_CERTIFICADO_BPS_STR", "TRM_REPRESENTANDO_CERTIFICADO_BPS_FECHA_DTE", "TRM_REPRESENTANDO_CERTIFICADO_BPS_NRO_STR");
			if ( !ent.getAttribute( "TRM_REPRESENTANDO_CERTIFICADO_BPS_STR" ).getValueAsString().equals( "true" ) )
				requeridos += "* Falta certificado BPS de " + ent.getAttribute( "TRM_REPRESENTANDO_RAZON_SOCIAL_STR" ).getValueAsString() + "<br/>";
		}
		
		if (chkDgi) {
			ChequearCertificadoDgi( "TRM_REPRESENTANDO_NUM_STR", "0", "TRM_REPRESENTANDO_CERTIFICADO_DGI_STR", "TRM_REPRESENTANDO_CERTIFICADO_DGI_FECHA_DTE", "TRM_REPRESENTANDO_CERTIFICADO_DGI_NRO_STR");
			if ( !ent.getAttribute( "TRM_REPRESENTANDO_CERTIFICADO_DGI_STR" ).getValueAsString().equals( "true" ) )
				requeridos += "* Falta certificado DGI de " + ent.getAttribute( "TRM_REPRESENTANDO_RAZON_SOCIAL_STR" ).getValueAsString() + "<br/>";
		}
		
		// "1" asks for the signed request note, and "2" asks for the notarial certificate and the
		// heirs' note; any other value checks no document at all.
		String esPorSucesion = ent.getAttribute("URSEC_SOL_MOD_PART_SOC_ES_POR_SUCESION_STR").getValueAsString();
		
		if (esPorSucesion.equals("1")){
			if (!chkDocument( "URSEC_SOL_MOD_PART_SOC_NOTA_SOLICITUD_STR", 0, true ))
				result += "Nota de solicitud detallando los términos del negocio jurídico firmada por el/los representante/s legal/es de los cedentes y futuros adquirentes.<br/>";
		} else if (esPorSucesion.equals("2")){
			
			if (!chkDocument( "URSEC_SOL_MOD_PART_SOC_CERT_RESULTANCIAS_STR", 0, true ))
				result += "Testimonio notarial del certificado resultancias de autos.<br/>";
			
			if (!chkDocument( "URSEC_SOL_MOD_PART_SOC_NOTA_SOL_HEREDEROS_STR", 0, true ))
				result += "Nota de solicitud firmada por el/los heredero/s.<br/>";
		}
		
		if (!result.isEmpty()){
			// Document failures never block; they are only shown, prefixed by a line break so the
			// list starts on its own line.
			attResult.setValueLargeStr( "<br/>"+ result);
		}
		if (!requeridos.isEmpty()){
			if (bloqueaRequerido){
				// When blocking, the exception carries the raw list and attRequeridos stays
				// cleared; otherwise the list is stored the same way as the result.
				throw new BusClassException(requeridos);
			}
			
			attRequeridos.setValueLargeStr("<br/>"+requeridos);
		}
		
	}
	
	
	
	/**
	 * Errors from creating or running the sub-process are caught and dropped, so its outcome is
	 * judged only by the flag attribute that the caller reads afterwards.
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
	 * Unlike the certificate helpers, this one rethrows failures as BusClassException with the
	 * original message, which stops the whole validation; verMensaje is passed as "false".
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
	 * Returns true only when a document sits at the index and its name's last four characters
	 * match Values.PDF_EXTENSION ignoring case; with chkSign, the downloaded file must also be
	 * signed and pass validation. An empty slot returns false.
	 */
	private boolean chkDocument(String attrib, int index, boolean chkSign) throws BusClassException{
		boolean lError = false;
		Attribute attDoc = this.getCurrentEntity().getAttribute( attrib );
		Document doc = attDoc.getDocumentValue(index);
		if ( doc != null ){
			String name =doc.getName();  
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
					// Validation runs even when the signature test has already failed, and either
					// false result marks the document as failing.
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
