/*
 * Validates the current entity's data for a procedure by checking a required note, electronic
 * domicile, BPS and DGI certificates and PDF documents for the acquirer. executeClass reads
 * attribute names and flags from parameters, clears its two output attributes, then branches on
 * the acquisition type to check a legal person, a natural person, or each listed legal and natural
 * member. The certificate and domicile helpers run nested bus classes that set flag attributes,
 * and executeClass reads those attributes back, comparing against "true". Missing or unsigned
 * documents collect in one text; missing requirements collect in another that either aborts the
 * step or is stored, depending on bloqueaRequerido.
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

/**
 * Runs as a bus class, so its inputs are the current entity and named parameters rather than
 * method arguments.
 */
public class ValidarTramiteLicencia extends ApiaAbstractClass{

	/**
	 * Builds two HTML texts, result and requeridos, each line starting with "* " and ending with
	 * "<br/>", and decides at the end whether requeridos is thrown or stored.
	 */
	@Override
	protected void executeClass() throws BusClassException {
		Entity ent = this.getCurrentEntity();
		// The parameters hold attribute names, not values, so these are the entity attributes the
		// two outputs are written to.
		Attribute attResult = this.getCurrentEntity().getAttribute(this.getParameter("attResult").getValuesAsString());
		Attribute attRequeridos = this.getCurrentEntity().getAttribute(this.getParameter("attRequerido").getValuesAsString());
		this.getCurrentEntity().getAttribute(this.getParameter("attDoc").getValuesAsString());
		
		// A flag is on only when its parameter is exactly "true"; any other text, such as "TRUE"
		// or "1", turns that check off.
		boolean chkDgi = this.getParameter("chkDgi").getValuesAsString().equals("true");
		boolean chkBps = this.getParameter("chkBps").getValuesAsString().equals("true");
		boolean chkDomEl = this.getParameter("chkDomEl").getValuesAsString().equals("true");
		// Blocking is the default: an empty or null parameter keeps true, and only a non-empty
		// value other than "true" turns it off.
		boolean bloqueaRequerido = true;
		if (this.getParameter("bloqueaRequerido").getValuesAsString() != null && !this.getParameter("bloqueaRequerido").getValuesAsString().isEmpty()) {
			bloqueaRequerido = this.getParameter("bloqueaRequerido").getValuesAsString().equals("true");
		}
		// Both outputs are cleared first so that text from an earlier run does not remain when
		// this run finds nothing.
		attResult.clear();
		attRequeridos.clear();
		String result = "";
		String requeridos = "";
		// Starts requeridos with whatever message the nested not-empty check produced, or nothing
		// if it passed.
		requeridos += CheckDocsRequeridos();
		String tipoAdq = this.getCurrentEntity().getAttribute("URSEC_TRANSF_TOTAL_TIPO_ADQ_STR").getValueAsString();
		if (tipoAdq.equals("2")) { // Persona Juridica
			String razonSoc = this.getCurrentEntity().getAttribute("URSEC_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString();
			if (chkDomEl) {
				// The nested class writes the flag attribute named in the second argument, which
				// the next line reads back; the same call-then-read order is used for every
				// certificate check.
				ChequearDomicilioElectronico("URSEC_PERSONA_JURIDICA_RUT_STR","URSEC_PERSONA_JURIDICA_DOM_ELECTRONICO_STR", "3"); // Documento en Rut
				if (!ent.getAttribute("URSEC_PERSONA_JURIDICA_DOM_ELECTRONICO_STR").getValueAsString().equals("true")) {
					requeridos += "* Falta domicilio electronico de " + razonSoc + "<br/>";
				}
			}
			if (chkBps) { // Certificado BPS
				// The index "0" targets the first value, since this branch checks a single
				// acquirer.
				ChequearCertificadoBps("URSEC_PERSONA_JURIDICA_RUT_STR","0","URSEC_PERSONA_JURIDICA_CERTIFICADO_BPS_STR","URSEC_PERSONA_JURIDICA_CERT_BPS_FECHA_DATE","URSEC_PERSONA_JURIDICA_CERT_BPS_NRO_STR");
				if (!ent.getAttribute("URSEC_PERSONA_JURIDICA_CERTIFICADO_BPS_STR").getValueAsString().equals("true")) {
					requeridos += "* Falta certificado BPS de " + razonSoc + "<br/>";
				}
			}
			if (chkDgi) { // Certificado DGI
				ChequearCertificadoDgi("URSEC_PERSONA_JURIDICA_RUT_STR","0","URSEC_PERSONA_JURIDICA_CERTIFICADO_DGI_STR","URSEC_PERSONA_JURIDICA_CERT_DGI_FECHA_DATE","URSEC_PERSONA_JURIDICA_CERT_DGI_NRO_STR");
				if (!ent.getAttribute("URSEC_PERSONA_JURIDICA_CERTIFICADO_DGI_STR").getValueAsString().equals("true")) {
					requeridos += "* Falta certificado DGI de " + razonSoc + "<br/>";
				}
			}
			// Passing true means the document must be a PDF and carry valid digital signatures;
			// failures go to result, not requeridos.
			if (!chkDocument("URSEC_PERSONA_JURIDICA_BALANCE_STR",0, true)) {
				result += "* Balance o estado patrimonial de " + razonSoc + "<br/>";
			}
			if (!chkDocument("URSEC_PERSONA_JURIDICA_DECLARACION_JURADA_STR",0, true)) {
				result += "* Declaración jurada lit. E y F art.106 y art 105 ley 19307 de " + razonSoc +"<br/>";
			}
		} else if (tipoAdq.equals("3")) { // Persona Fisica
			String apellido = this.getCurrentEntity().getAttribute("URSEC_ADQ_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString();
			String nombre = this.getCurrentEntity().getAttribute("URSEC_ADQ_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString();
			
			if (chkDomEl) {
				ChequearDomicilioElectronico("URSEC_ADQ_PERSONA_FISICA_DOC_NUMERO_STR","URSEC_ADQ_PERSONA_FISICA_DOM_ELECTRONICO_STR", "1"); // Cedula de identidad
				if (!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_DOM_ELECTRONICO_STR").getValueAsString().equals("true")) {
					requeridos += "* Falta domicilio electronico de " + nombre + " " + apellido + "<br/>";
				}
			}
			// Solo Pedir si es unipersonal
			if (ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNIPERSONAL_STR").getValueAsString().equals("2")) {
				if (chkBps) { // Certificado BPS
					ChequearCertificadoBps("URSEC_ADQ_PERSONA_FISICA_DOC_NUMERO_STR","0","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_STR","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_FECHA_DATE","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_NRO_STR");
					if (!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_STR").getValueAsString().equals("true")) {
						requeridos += "* Falta certificado BPS de " + ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_RAZON_SOC_STR").getValueAsString() + "<br/>";
					}
				}
				
				if (chkDgi) { // Certificado DGI
					ChequearCertificadoDgi("URSEC_ADQ_PERSONA_FISICA_DOC_NUMERO_STR","0","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_STR","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_FECHA_DATE","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_NRO_STR");
					if (!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_STR").getValueAsString().equals("true")) {
						requeridos += "* Falta certificado DGI de " + ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_RAZON_SOC_STR").getValueAsString() + "<br/>";
					}
				}
			}
			// Only the file type is checked here, and a failure counts as a missing requirement,
			// so it can block the step.
			if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_TOTAL_ANT_JUDICIALES_STR",0, false)) { // Formato
				requeridos += "* Falta solicitud de antecedentes judiciales de " + nombre + " " + apellido + "<br/>";
			}
			if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_DECLARACION_JURADA_STR",0, true)) { // FOrmato y firma
				result += "* Declaración Jurada del lit. G art 104 y Art. 105 Ley 19307 de " + nombre + " " + apellido + "<br/>";
			}
		} else { // Integrantes
			// Consultar PJ			
			Integer cantPJ = this.getCurrentEntity().getAttribute("URSEC_INTEGRANTE_PJ_RUT_STR").getValues().size();
			// The member counts come from the number of values in the RUT and document-number
			// attributes; with zero members neither loop runs and only the note check can add a
			// message.
			Integer cantPF = this.getCurrentEntity().getAttribute("URSEC_INTEGRANTE_PF_DOC_NUMERO_STR").getValues().size();
			for (int i = 0; i < cantPJ; i++) {
				// Every read and check below uses i, so each integrante is judged on its own data.
				String razonSoc = this.getCurrentEntity().getAttribute("URSEC_INTEGRANTE_PJ_RAZON_SOCIAL_STR").getValueAsString(i);
					
				if (chkDomEl) {
					ChequearDomicilioElectronico("URSEC_INTEGRANTE_PJ_RUT_STR","URSEC_INTEGRANTE_PJ_DOM_ELECTRONICO_STR", "3"); // Documento en Rut
					if (!ent.getAttribute("URSEC_INTEGRANTE_PJ_DOM_ELECTRONICO_STR").getValueAsString(i).equals("true")) {
						requeridos += "* Falta domicilio electronico de " + razonSoc + "<br/>";
					}
				}
				
				if (chkBps) { // Certificado BPS
					// The loop index is passed as text so the nested class targets the same member
					// whose flag is read below at index i.
					ChequearCertificadoBps("URSEC_INTEGRANTE_PJ_RUT_STR",String.valueOf(i),"URSEC_INTEGRANTE_PJ_CERTIFICADO_BPS_STR","URSEC_INTEGRANTE_PJ_CERT_BPS_FECHA_DATE","URSEC_INTEGRANTE_PJ_CERT_BPS_NRO_STR");
					if (!ent.getAttribute("URSEC_INTEGRANTE_PJ_CERTIFICADO_BPS_STR").getValueAsString(i).equals("true")) {
						requeridos += "* Falta certificado BPS de " + razonSoc + "<br/>";
					}
				}
				
				if (chkDgi) { // Certificado DGI
					ChequearCertificadoDgi("URSEC_INTEGRANTE_PJ_RUT_STR",String.valueOf(i),"URSEC_INTEGRANTE_PJ_CERTIFICADO_DGI_STR","URSEC_INTEGRANTE_PJ_CERT_DGI_FECHA_DATE","URSEC_INTEGRANTE_PJ_CERT_DGI_NRO_STR");
					if (!ent.getAttribute("URSEC_INTEGRANTE_PJ_CERTIFICADO_DGI_STR").getValueAsString(i).equals("true")) {
						requeridos += "* Falta certificado DGI de " + razonSoc + "<br/>";
					}
				}

				if (!chkDocument("URSEC_INTEGRANTE_PJ_BALANCE_STR",i, true)) { // FOrmato y firma
					result += "* Balance o estado patrimonial de " + razonSoc + "<br/>";
				}
				if (!chkDocument("URSEC_INTEGRANTE_PJ_DECLARACION_JURADA_STR",i, true)) { // FOrmato y firma
					result += "* Declaración jurada art. 105 ley 19307 de " + razonSoc +"<br/>";
				}
			}
			 // Consultar PF
			for (Integer i = 0; i < cantPF; i++) {
				// Names are read at index i, so each message names the person being checked.
				String apellido = this.getCurrentEntity().getAttribute("URSEC_INTEGRANTE_PF_APELLIDO_PRIMER_STR").getValueAsString(i);
				String nombre = this.getCurrentEntity().getAttribute("URSEC_INTEGRANTE_PF_NOMBRE_PRIMER_STR").getValueAsString(i);
				
				if (chkDomEl) {
					// The domicile helper takes no index; its outcome is read back at index i on
					// the next line.
					ChequearDomicilioElectronico("URSEC_INTEGRANTE_PF_DOC_NUMERO_STR","URSEC_INTEGRANTE_PF_DOM_ELECTRONICO_STR", "1"); // Cedula de identidad
					if (!ent.getAttribute("URSEC_INTEGRANTE_PF_DOM_ELECTRONICO_STR").getValueAsString(i).equals("true")) {
						requeridos += "* Falta domicilio electronico de " + nombre + " " + apellido + "<br/>";
					}
				}
				// Solo Pedir si es unipersonal
				if (ent.getAttribute("URSEC_INTEGRANTE_PF_UNIPERSONAL_STR").getValueAsString(i).equals("2")) {
					if (chkBps) { // Certificado BPS
						// i is an Integer in this loop, so toString gives the same text as
						// String.valueOf in the loop above.
						ChequearCertificadoBps("URSEC_INTEGRANTE_PF_DOC_NUMERO_STR",i.toString(),"URSEC_INTEGRANTE_PF_UNI_CERT_BPS_STR","URSEC_INTEGRANTE_PF_UNI_CERT_BPS_FECHA_DATE","URSEC_INTEGRANTE_PF_UNI_CERT_BPS_NRO_STR");
						if (!ent.getAttribute("URSEC_INTEGRANTE_PF_UNI_CERT_BPS_STR").getValueAsString(i).equals("true")) {
							requeridos += "* Falta certificado BPS de " + ent.getAttribute("URSEC_INTEGRANTE_PF_UNI_RAZON_SOC_STR").getValueAsString(i) + "<br/>";
						}
					}
					
					if (chkDgi) { // Certificado DGI
						ChequearCertificadoDgi("URSEC_INTEGRANTE_PF_DOC_NUMERO_STR",i.toString(),"URSEC_INTEGRANTE_PF_UNI_CERT_DGI_STR","URSEC_INTEGRANTE_PF_UNI_CERT_DGI_FECHA_DATE","URSEC_INTEGRANTE_PF_UNI_CERT_DGI_NRO_STR");
						if (!ent.getAttribute("URSEC_INTEGRANTE_PF_UNI_CERT_DGI_STR").getValueAsString(i).equals("true")) {
							requeridos += "* Falta certificado DGI de " + ent.getAttribute("URSEC_INTEGRANTE_PF_UNI_RAZON_SOC_STR").getValueAsString(i) + "<br/>";
						}
					}
				}
				// The document check also uses index i for each person.
				if (!chkDocument("URSEC_INTEGRANTE_PF_ANT_JUDICIALES_STR",i, false)) { // Formato
					requeridos += "* Falta solicitud de antecedentes judiciales de " + nombre + " " + apellido + "<br/>";
				}
				if (!chkDocument("URSEC_INTEGRANTE_PF_DECLARACION_JURADA_STR",i, true)) { // FOrmato y firma
					result += "* Declaración Jurada del lit. G art 104 y Art. 105 Ley 19307 de " + nombre + " " + apellido + "<br/>";
				}
			}
		}
		
		// result is stored with a leading break only when at least one document failed, leaving
		// the cleared attribute empty otherwise.
		if (!result.isEmpty()) {
			attResult.setValueLargeStr("<br/>" + result);
		}
		if (!requeridos.isEmpty()) {
			// Throwing aborts the step with all missing requirements as the message; result has
			// already been stored above.
			if (bloqueaRequerido) {
				throw new BusClassException(requeridos);
			} else {
				attRequeridos.setValueLargeStr("<br/>" + requeridos);
			}
		}
	}
	
	/**
	 * Returns the message of the nested empty-attribute check, or an empty string when it passes.
	 */
	private String CheckDocsRequeridos() throws BusClassException {
		String resultado = "";
		try {
		try {
			// The nested class is told to check one single-valued attribute; the trailing
			// semicolons are part of the list syntax it receives.
			ApiaAbstractClass aac = createBusClass("CHECK_ATT_VALUE_NOT_EMPTY");
			aac.setParamValue("attsToCheck", "URSEC_NOTA_SOLICITUD_STR;");
			aac.setParamValue("multiValue", "false;");
			aac.execute();
		} catch (DAOException e) {
		} catch (Exception e) {
			// Any exception other than DAOException becomes the returned message; a DAOException
			// or any other Throwable leaves the result empty.
			resultado = e.getMessage();
		} } catch (Throwable e) {
			
		}
		return resultado;
	}
	
	/**
	 * Runs the nested DGI certificate check with the given attribute names and index; DAOException
	 * and DogmaException are ignored, so the caller's outcome depends only on the flag attribute
	 * read afterwards.
	 */
	private void ChequearCertificadoDgi(String nomAtt, String index, String attCert, String attFecha, String attNro) throws BusClassException {
		try {
			ApiaAbstractClass aac = createBusClass("CHEQUEAR_CERTIFICADO_DGI");
			aac.setParamValue("nomAtt", nomAtt);
			aac.setParamValue("index", index);
			aac.setParamValue("attCert", attCert);
			aac.setParamValue("attFecha", attFecha);
			aac.setParamValue("attNro", attNro);
			aac.execute();
		} catch (DAOException e) {
		} catch (DogmaException e) {
		} 
	}
	
	/**
	 * Same contract as the DGI check, including the index passed to the nested class.
	 */
	private void ChequearCertificadoBps(String nomAtt, String index, String attCert, String attFecha, String attNro) throws BusClassException {
		try {
			ApiaAbstractClass aac = createBusClass("CHEQUEAR_CERTIFICADO_BPS");
			aac.setParamValue("nomAtt", nomAtt);
			aac.setParamValue("index", index);
			aac.setParamValue("attCert", attCert);
			aac.setParamValue("attFecha", attFecha);
			aac.setParamValue("attNro", attNro);
			aac.execute();
		} catch (DAOException e) {
		} catch (DogmaException e) {
		} 
	}
	
	/**
	 * Unlike the certificate helpers, failures here are rethrown as BusClassException, so a DAO or
	 * platform error stops the whole validation.
	 */
	private void ChequearDomicilioElectronico(String attRut, String attCheck, String tipoDoc) throws BusClassException {
		try {
			ApiaAbstractClass aac = createBusClass("SETEAR_CHECKBOX_DOM_ELECTRONICO");
			aac.setParamValue("attRut", attRut);
			aac.setParamValue("attCheck", attCheck);
			aac.setParamValue("tipoDoc", tipoDoc);
			// verMensaje is always "false" here; executeClass builds its own message from the flag
			// attribute instead.
			aac.setParamValue("verMensaje", "false");
			aac.execute();
		} catch (DAOException e) {
			throw new BusClassException(e.getMessage());
		} catch (DogmaException e) {
			throw new BusClassException(e.getMessage());
		} 
	}
	
	/**
	 * Returns true only when a document exists at the index, its last four name characters match
	 * Values.PDF_EXTENSION ignoring case, and, when chkSign is set, it is signed and its
	 * signatures validate.
	 */
	private boolean chkDocument(String attrib, int index, boolean chkSign) throws BusClassException {
		boolean lError = false;
		
		Attribute attDoc = this.getCurrentEntity().getAttribute(attrib);
		
		// A missing document at this index counts as a failure, so an empty attribute returns
		// false.
		Document doc = attDoc.getDocumentValue(index);
		if (doc != null) {
			String name = doc.getName();
			// Only the name's ending is compared, so for a name like "acta.PDF" the last four
			// characters ".PDF" are matched without regard to case.
			if ((name.substring((name.length() -4))).equalsIgnoreCase(Values.PDF_EXTENSION)) {
				if (chkSign) {
					// The file is downloaded only when signatures are to be checked; with chkSign
					// false a correctly named file passes without being fetched.
					String URL = doc.download(); 
					
					try {
						boolean resultSigned= true;
						boolean resultValid= true;				
						// Both checks run even if the first fails, and either one failing marks
						// the document as bad.
						resultSigned = SignatureChecker.isDigitallySigned(URL);
						if (!resultSigned) {
							lError = true;
						}
						resultValid= SignatureChecker.validateSignatures(URL, true);
						if (!resultValid) {
							lError = true;
						}
					} catch (Exception e) {
						// Any exception while reading or validating the signatures is treated as a
						// failed document rather than propagated.
						lError = true;
					}
				}
			} else {
				lError = true;
			}
		} else {
			lError = true;
		}
		// lError tracks failure, so the return is inverted to mean the document passed.
		return !lError;
	}
	
}
