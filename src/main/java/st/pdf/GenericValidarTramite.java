/*
 * Validates the current entity of a procedure and reports what is missing, using the bus-class
 * parameters to pick the output attributes and which checks run. executeClass clears both outputs,
 * then walks the acquirers chosen by the transfer-type and acquirer-type attributes, running
 * helper bus classes for electronic domicile and BPS/DGI certificates and reading their flag
 * attributes afterwards. Uploaded documents go through chkDocument, which requires a PDF and, when
 * asked, valid digital signatures. Missing items gather in requeridos and document failures in
 * result; requeridos either aborts with an exception or is stored, depending on bloqueaRequerido.
 */
package st.pdf;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.DAOException;

import st.constants.Labels;
import st.constants.Values;

/**
 * Runs as a platform business class with no fields: all state lives in attributes of
 * getCurrentEntity() and in the parameters read by executeClass.
 */
public class GenericValidarTramite extends ApiaAbstractClass {

	/**
	 * Builds two HTML fragments, each item a "* ..." line ended by "<br/>": requeridos for missing
	 * domicile, certificates and judicial-record requests, and result for signature-checked
	 * documents that are absent, not PDF or fail the checks. Each certificate or domicile check
	 * calls its helper first and then reads the flag attribute it named, so the read must stay
	 * after the call.
	 */
	protected void executeClass() throws BusClassException {
		String result = "";
		String requeridos = "";
		boolean chkDgi = false;
		boolean chkBps = false;
		boolean chkDomEl = false;
		// Defaults to true, so blocking applies unless the parameter is given with a value other
		// than "true".
		boolean bloqueaRequerido = true;
		Entity ent = getCurrentEntity();
		Attribute attResult = getCurrentEntity().getAttribute(getParameter("attResult").getValueAsString());
		Attribute attRequeridos = getCurrentEntity().getAttribute(getParameter("attRequerido").getValueAsString());
		// Each flag is on only for the exact text "true"; "TRUE", "1" or an empty value leave the
		// check off.
		chkDgi = getParameter("chkDgi").getValueAsString().equals("true");
		chkBps = getParameter("chkBps").getValueAsString().equals("true");
		chkDomEl = getParameter("chkDomEl").getValueAsString().equals("true");
		String bloqueo = getParameter("bloqueaRequerido").getValuesAsString();
		// A null or empty parameter keeps the default true; any non-empty value other than "true"
		// turns blocking off.
		if ((bloqueo != null) && (!bloqueo.isEmpty()))
			bloqueaRequerido = getParameter("bloqueaRequerido").getValuesAsString().equals("true");
		getParameter("listaRequeridos").getValueAsString().split(";");
		getParameter("listaResultados").getValueAsString().split(";");
		getParameter("listaChkBps").getValueAsString().split(";");
		getParameter("listaChkDgi").getValueAsString().split(";");
		String lstChkDomEl = getParameter("listaChkDomEl").getValueAsString();
		// String.split on an empty parameter returns one empty element, so length > 0 holds for it
		// and only chkDomEl decides whether the loop runs.
		String[] listaChkDomEl = lstChkDomEl.split(";");
		// Clearing first means a run that finds nothing leaves both outputs empty instead of
		// holding the previous run's messages.
		attResult.clear();
		attRequeridos.clear();
		// Each listed attribute must hold exactly "true"; every one that does not adds a line, and
		// all lines name the same company from URSEC_MEDIO_ADQ_RAZON_SOCIAL_STR, so three
		// unchecked entries give three identical lines.
		if ((chkDomEl) && (listaChkDomEl.length > 0)) {
			for (int i = 0; i < listaChkDomEl.length; i++) {
				Attribute att = ent.getAttribute(listaChkDomEl[i]);
				String checked = att.getValueAsString();
				if (!checked.equals("true"))
					requeridos = requeridos + "* Falta domicilio electronico de " + ent.getAttribute("URSEC_MEDIO_ADQ_RAZON_SOCIAL_STR").getValueAsString() + "<br/>";
			}
		}
		// The helper returns the message of the exception raised by CHECK_ATT_VALUE_NOT_EMPTY, or
		// "" on a normal run, so a normal completion appends nothing.
		requeridos = requeridos + CheckDocsRequeridosMedio();
		if (chkDomEl) {
			// "3" is the tipoDoc this code pairs with RUT attributes, while person document
			// numbers use "1". A failure here propagates as BusClassException and ends the whole
			// validation.
			ChequearDomicilioElectronico("URSEC_MEDIO_ADQ_RUT_STR", "URSEC_MEDIO_ADQ_DOM_ELECTRONICO_STR", "3");
			if (!ent.getAttribute("URSEC_MEDIO_ADQ_DOM_ELECTRONICO_STR").getValueAsString().equals("true"))
				requeridos = requeridos + "* Falta domicilio electronico de " + ent.getAttribute("URSEC_MEDIO_ADQ_RAZON_SOCIAL_STR").getValueAsString() + "<br/>";
		}
		// chequear Certificado BPS
		if (chkBps) {
			// Index "0" is passed as the value index of the RUT attribute; whether the certificate
			// counts as missing is judged only by the attCert attribute read below.
			ChequearCertificadoBps("URSEC_MEDIO_ADQ_RUT_STR", "0", "URSEC_MEDIO_ADQ_CERTIFICADO_BPS_STR", "URSEC_MEDIO_ADQ_CERT_BPS_FECHA_DATE", "URSEC_MEDIO_ADQ_CERT_BPS_NRO_STR");
			if (!ent.getAttribute("URSEC_MEDIO_ADQ_CERTIFICADO_BPS_STR").getValueAsString().equals("true"))
				requeridos = requeridos + "* Falta certificado BPS de " + ent.getAttribute("URSEC_MEDIO_ADQ_RAZON_SOCIAL_STR").getValueAsString() + "<br/>";
		}
		// chequear certificado DGI
		if (chkDgi) {
			ChequearCertificadoDgi("URSEC_MEDIO_ADQ_RUT_STR", "0", "URSEC_MEDIO_ADQ_CERTIFICADO_DGI_STR", "URSEC_MEDIO_ADQ_CERT_DGI_FECHA_DATE", "URSEC_MEDIO_ADQ_CERT_DGI_NRO_STR");
			if (!ent.getAttribute("URSEC_MEDIO_ADQ_CERTIFICADO_DGI_STR").getValueAsString().equals("true"))
				requeridos = requeridos + "* Falta certificado DGI de " + ent.getAttribute("URSEC_MEDIO_ADQ_RAZON_SOCIAL_STR").getValueAsString() + "<br/>";
		}
		// Transfer type "2" checks the single individual under URSEC_ADQ_PERSONA_FISICA_*; every
		// other value, empty included, takes the else branch that calls CheckDocsRequeridosTotal
		// and then branches on the acquirer type.
		String tipoTransf = ent.getAttribute(Labels.ATT_URSEC_MEDIO_ADQ_TIPO_TRANSFERENCIA_STR).getValueAsString();
		if (tipoTransf.equals("2")) {
			String apellido = ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString();
			String nombre = ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString();
			// Domicile is checked unless mode is "4" and company type is "1" or "4": mode "4" with
			// type "2" still checks it, while mode "4" with type "4" skips it. The negation of the
			// same condition picks the judicial-record attribute below.
			if ((ent.getAttribute("URSEC_MEDIO_ADQ_TIPO_TRANSFERENCIA_STR").getValueAsString().equals("2")) && ( ( !ent.getAttribute("URSEC_MEDIO_ADQ_MODO_STR").getValueAsString().equals("4")  || ( !ent.getAttribute("URSEC_MEDIO_ADQ_TIPO_EMPRESA_STR").getValueAsString().equals("1") && !ent.getAttribute("URSEC_MEDIO_ADQ_TIPO_EMPRESA_STR").getValueAsString().equals("4")))) ) {
				if (chkDomEl) {
					ChequearDomicilioElectronico("URSEC_ADQ_PERSONA_FISICA_DOC_NUMERO_STR", "URSEC_ADQ_PERSONA_FISICA_DOM_ELECTRONICO_STR", "1");
					if (!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_DOM_ELECTRONICO_STR").getValueAsString().equals("true"))
						requeridos = requeridos + "* Falta domicilio electronico de " + nombre + " " + apellido + "<br/>";
				}
			}
			// chequear CertificadoBPS
			if (ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNIPERSONAL_STR").getValueAsString().equals("2")) {
				if (chkBps) {
					ChequearCertificadoBps("URSEC_ADQ_PERSONA_FISICA_UNI_RUT_STR", "0", "URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_STR", "URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_FECHA_DATE",
							"URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_NRO_STR");
					if (!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_STR").getValueAsString().equals("true"))
						requeridos = requeridos + "* Falta certificado BPS de "
								+ ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_RAZON_SOC_STR").getValueAsString() + "<br/>";
				}
				if (chkDgi) {
					ChequearCertificadoDgi("URSEC_ADQ_PERSONA_FISICA_UNI_RUT_STR", "0", "URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_STR", "URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_FECHA_DATE",
							"URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_NRO_STR");
					if (!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_STR").getValueAsString().equals("true"))
						requeridos = requeridos + "* Falta certificado DGI de "
								+ ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_RAZON_SOC_STR").getValueAsString() + "<br/>";
				}
			}
			// Mode "4" with company type "1" or "4" requires the EXTRJ judicial-record attribute
			// instead of the regular one; both are checked with chkSign false, so only presence
			// and a PDF name matter.
			if ( ent.getAttribute("URSEC_MEDIO_ADQ_MODO_STR").getValueAsString().equals("4")  && (ent.getAttribute("URSEC_MEDIO_ADQ_TIPO_EMPRESA_STR").getValueAsString().equals("1") || ent.getAttribute("URSEC_MEDIO_ADQ_TIPO_EMPRESA_STR").getValueAsString().equals("4")) ) {
				if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_ANT_JUDICIALES_EXTRJ_STR", 0, false))
					requeridos = requeridos + "* Falta solicitud de antecedentes judiciales de " + nombre + " " + apellido + "<br/>";				
			}
			else if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_ANT_JUDICIALES_STR", 0, false))
				requeridos = requeridos + "* Falta solicitud de antecedentes judiciales de " + nombre + " " + apellido + "<br/>";
			// Sworn statements are signature-checked, and a failure goes to result rather than
			// requeridos, so it never blocks.
			if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_DECLARACION_JURADA_STR", 0, true))
				result = result + "* Declaración Jurada del lit. G art 104 y Art. 105 Ley 19307 de " + nombre + " " + apellido + "<br/>";
		} else {
			// Appends the message from checking the total transfer's BPS and DGI certificate
			// attributes, before any per-acquirer check.
			requeridos = requeridos + CheckDocsRequeridosTotal();
			// Acquirer type "2" uses the URSEC_PERSONA_JURIDICA_* attributes, "3" the single
			// individual in the final else, and any other value, empty included, is handled as a
			// consortium.
			String tipoAdq = getCurrentEntity().getAttribute("URSEC_TRANSF_TOTAL_TIPO_ADQ_STR").getValueAsString();
			if (tipoAdq.equals("2")) {
				String razonSoc = getCurrentEntity().getAttribute("URSEC_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString();
				if (chkDomEl) {
					ChequearDomicilioElectronico("URSEC_PERSONA_JURIDICA_RUT_STR", "URSEC_PERSONA_JURIDICA_DOM_ELECTRONICO_STR", "3");
					if (!ent.getAttribute("URSEC_PERSONA_JURIDICA_DOM_ELECTRONICO_STR").getValueAsString().equals("true"))
						requeridos = requeridos + "* Falta domicilio electronico de " + razonSoc + "<br/>";
				}
				if (chkBps) {
					ChequearCertificadoBps("URSEC_PERSONA_JURIDICA_RUT_STR", "0", "URSEC_PERSONA_JURIDICA_CERTIFICADO_BPS_STR", "URSEC_PERSONA_JURIDICA_CERT_BPS_FECHA_DATE", "URSEC_PERSONA_JURIDICA_CERT_BPS_NRO_STR");
					if (!ent.getAttribute("URSEC_PERSONA_JURIDICA_CERTIFICADO_BPS_STR").getValueAsString().equals("true"))
						requeridos = requeridos + "* Falta certificado BPS de " + razonSoc + "<br/>";
				}
				if (chkDgi) {
					ChequearCertificadoDgi("URSEC_PERSONA_JURIDICA_RUT_STR", "0", "URSEC_PERSONA_JURIDICA_CERTIFICADO_DGI_STR", "URSEC_PERSONA_JURIDICA_CERT_DGI_FECHA_DATE", "URSEC_PERSONA_JURIDICA_CERT_DGI_NRO_STR");
					if (!ent.getAttribute("URSEC_PERSONA_JURIDICA_CERTIFICADO_DGI_STR").getValueAsString().equals("true"))
						requeridos = requeridos + "* Falta certificado DGI de " + razonSoc + "<br/>";
				}
				if (!chkDocument("URSEC_PERSONA_JURIDICA_INVERSIONES_STR", 0, true))
					result = result + "* Presupuesto de inversiones y costos para instalar y operar el Servicios (Art. 106 B Ley 19307) - Inicial y proyección a 5 años de " + razonSoc + "<br/>";
				if (!chkDocument("URSEC_PERSONA_JURIDICA_PLAN_NEGOCIO_STR", 0, true))
					result = result + "* Plan de negocio - Proyección a 5 años de " + razonSoc + "<br/>";
				if (!chkDocument("URSEC_PERSONA_JURIDICA_ORIGENES_FONDOS_STR", 0, true))
					result = result + "* Acreditación de orígenes de fondos de " + razonSoc + "<br/>";
				if (!chkDocument("URSEC_PERSONA_JURIDICA_DECLARACION_JURADA_STR", 0, true))
					result = result + "* Declaración jurada art. 105 ley 19307 de " + razonSoc + "<br/>";
				// The company's accounting statement can be covered by members' net-worth
				// statements: when it fails, a header is prepared and each member whose
				// ESTADO_PATRIMONIAL document fails adds an indented line.
				boolean lContable = chkDocument("URSEC_PERSONA_JURIDICA_ESTADO_CONTABLE_STR", 0, true);
				boolean lPatrimonial = false;
				String resultContable = "";
				if (!lContable)
					resultContable = "* Estado contable de " + razonSoc + " ó de responsabilidad patrimonial de :<br/>";
				// The number of members is the number of values in the surname attribute; name,
				// unipersonal flag and document attributes are read at the same index j, so all
				// these multi-valued attributes must stay aligned.
				Object[] integrantesPJ = getCurrentEntity().getAttribute("URSEC_ADQ_INTEGRANTE_0_APELLIDO_PRIMER_STR").getValues().toArray();
				for (int j = 0; j < integrantesPJ.length; j++) {
					String apellido = getCurrentEntity().getAttribute("URSEC_ADQ_INTEGRANTE_0_APELLIDO_PRIMER_STR").getValueAsString(j);
					String nombre = getCurrentEntity().getAttribute("URSEC_ADQ_INTEGRANTE_0_NOMBRE_PRIMER_STR").getValueAsString(j);
					if (ent.getAttribute("URSEC_ADQ_INTEGRANTE_0_UNIPERSONAL_STR").getValueAsString(j).equals("2")) {
						if (chkBps) {
							// Members pass their row index j as a string so the helper works on
							// the matching value, and the flag below is read at the same j.
							ChequearCertificadoBps("URSEC_ADQ_INTEGRANTE_0_DOC_NUMERO_STR", Integer.toString(j), "URSEC_ADQ_INTEGRANTE_0_UNIPERSONAL_CERT_BPS_STR","URSEC_ADQ_INTEGRANTE_0_UNI_CERT_BPS_FECHA_DATE", "URSEC_ADQ_INTEGRANTE_0_UNI_CERT_BPS_NRO_STR");
							if (!ent.getAttribute("URSEC_ADQ_INTEGRANTE_0_UNIPERSONAL_CERT_BPS_STR").getValueAsString(j).equals("true"))
								requeridos = requeridos + "* Falta certificado BPS de " + ent.getAttribute("URSEC_ADQ_INTEGRANTE_0_UNIPERSONAL_RAZON_SOC_STR").getValueAsString(j) + "<br/>";
						}
						if (chkDgi) {
							ChequearCertificadoDgi("URSEC_ADQ_INTEGRANTE_0_DOC_NUMERO_STR", Integer.toString(j), "URSEC_ADQ_INTEGRANTE_0_UNIPERSONAL_CERT_DGI_STR","URSEC_ADQ_INTEGRANTE_0_UNI_CERT_DGI_FECHA_DATE", "URSEC_ADQ_INTEGRANTE_0_UNI_CERT_DGI_NRO_STR");
							if (!ent.getAttribute("URSEC_ADQ_INTEGRANTE_0_UNIPERSONAL_CERT_DGI_STR").getValueAsString(j).equals("true"))
								requeridos = requeridos + "* Falta certificado DGI de " + ent.getAttribute("URSEC_ADQ_INTEGRANTE_0_UNIPERSONAL_RAZON_SOC_STR").getValueAsString(j) + "<br/>";
						}
					}
					if (!chkDocument("URSEC_ADQ_INTEGRANTE_0_ANT_JUDICIALES_STR", j, false))
						requeridos = requeridos + "* Falta solicitud de antecedentes judiciales de " + nombre + " " + apellido + "<br/>";
					if (!chkDocument("URSEC_ADQ_INTEGRANTE_0_DECLARACION_JURADA_STR", j, true))
						result = result + "* Declaración Jurada del lit. G art 104 y Art. 105 Ley 19307 de " + nombre + " " + apellido + "<br/>";
					// Consulted only when the company statement failed; lPatrimonial records that
					// at least one member also failed.
					if (!lContable) {
						if (!chkDocument("URSEC_ADQ_INTEGRANTE_0_ESTADO_PATRIMONIAL_STR", j, true)) {
							resultContable += "          * " + nombre + " " + apellido + "<br/>";
							lPatrimonial = true;
						}
					}
				}
				// The header goes in only together with member lines: with the statement failing
				// and members 0 and 2 of three failing, result gets the header plus two lines; if
				// no member fails, nothing is added even though the statement failed.
				if (lPatrimonial)
					result += resultContable;
			}
			// Consorcio
			else if (!tipoAdq.equals("3")) {
				// Consortium branch: one contract document, then cantPJ companies and cantPF
				// individuals, each under attribute names numbered from 0 upward.
				if (!chkDocument("URSEC_TRANSF_TOTAL_CONSORCIO_CONTRATO_STR", 0, true))
					result = result + "* Testimonio notarial del contrato de consorcio <br/>";
				// The counts are parsed as decimals and truncated, so "2.0" gives 2 and "2.9" also
				// gives 2; an empty or non-numeric value makes parseDouble throw
				// NumberFormatException.
				Integer cantPJ = (int) Double.parseDouble(getCurrentEntity().getAttribute("URSEC_CONSORCIO_CANT_PERSONAS_JURIDICAS_NUM").getValueAsString());
				Integer cantPF = (int) Double.parseDouble(getCurrentEntity().getAttribute("URSEC_CONSORCIO_CANT_PERSONAS_FISICAS_NUM").getValueAsString());
				for (int i = 0; i < cantPJ; i++) {
					// Builds names such as URSEC_PERSONA_JURIDICA_1_RUT_STR for i = 1; the company
					// fields are read at index 0.
					String integrante = Integer.valueOf(i).toString();
					String razonSoc = getCurrentEntity().getAttribute("URSEC_PERSONA_JURIDICA_" + integrante + "_RAZON_SOCIAL_STR").getValueAsString();
					if (chkDomEl) {
						ChequearDomicilioElectronico("URSEC_PERSONA_JURIDICA_" + integrante + "_RUT_STR", "URSEC_PERSONA_JURIDICA_" + integrante + "_DOM_ELECTRONICO_STR", "3");
						if (!ent.getAttribute("URSEC_PERSONA_JURIDICA_" + integrante + "_DOM_ELECTRONICO_STR").getValueAsString().equals("true"))
							requeridos = requeridos + "* Falta domicilio electronico de " + razonSoc + "<br/>";
					}
					if (chkBps) {
						ChequearCertificadoBps("URSEC_PERSONA_JURIDICA_" + integrante + "_RUT_STR", "0", "URSEC_PERSONA_JURIDICA_" + integrante + "_CERTIFICADO_BPS_STR",
								"URSEC_PERSONA_JURIDICA_" + integrante + "_CERT_BPS_FECHA_DATE", "URSEC_PERSONA_JURIDICA_" + integrante + "_CERT_BPS_NRO_STR");
						if (!ent.getAttribute("URSEC_PERSONA_JURIDICA_" + integrante + "_CERTIFICADO_BPS_STR").getValueAsString().equals("true"))
							requeridos = requeridos + "* Falta certificado BPS de " + razonSoc + "<br/>";
					}
					if (chkDgi) {
						ChequearCertificadoDgi("URSEC_PERSONA_JURIDICA_" + integrante + "_RUT_STR", "0", "URSEC_PERSONA_JURIDICA_" + integrante + "_CERTIFICADO_DGI_STR",
								"URSEC_PERSONA_JURIDICA_" + integrante + "_CERT_DGI_FECHA_DATE", "URSEC_PERSONA_JURIDICA_" + integrante + "_CERT_DGI_NRO_STR");
						if (!ent.getAttribute("URSEC_PERSONA_JURIDICA_" + integrante + "_CERTIFICADO_DGI_STR").getValueAsString().equals("true"))
							requeridos = requeridos + "* Falta certificado DGI de " + razonSoc + "<br/>";
					}
					// Same accounting-statement fallback as for the single company, but lContable,
					// lPatrimonial and resultContable are reset for each company i.
					boolean lContable = chkDocument("URSEC_PERSONA_JURIDICA_" + integrante + "_ESTADO_CONTABLE_STR", 0, true);
					boolean lPatrimonial = false;
					String resultContable = "";
					if (!lContable)
						resultContable = "* Estado contable de " + razonSoc + " ó de responsabilidad patrimonial de :<br/>";
					if (!chkDocument("URSEC_PERSONA_JURIDICA_" + integrante + "_INVERSIONES_STR", 0, true))
						result = result + "* Presupuesto de inversiones y costos para instalar y operar el Servicios (Art. 106 B Ley 19307) - Inicial y proyección a 5 años de " + razonSoc + "<br/>";
					if (!chkDocument("URSEC_PERSONA_JURIDICA_" + integrante + "_PLAN_NEGOCIO_STR", 0, true))
						result = result + "* Plan de negocio - Proyección a 5 años de " + razonSoc + "<br/>";
					if (!chkDocument("URSEC_PERSONA_JURIDICA_" + integrante + "_ORIGENES_FONDOS_STR", 0, true))
						result = result + "* Acreditación de orígenes de fondos de " + razonSoc + "<br/>";
					if (!chkDocument("URSEC_PERSONA_JURIDICA_" + integrante + "_DECLARACION_JURADA_STR", 0, true))
						result = result + "* Declaración jurada art. 105 ley 19307 de " + razonSoc + "<br/>";
					// The notarial legal-entity certificate is checked only for consortium
					// companies.
					if (!chkDocument("URSEC_PERSONA_JURIDICA_" + integrante + "_CERTIFICADO_STR", 0, true))
						result = result + "* Certificado notarial de personería jurídica (art. 106) de " + razonSoc + "<br/>";
					// Members of company i live in URSEC_ADQ_INTEGRANTE_<i>_*, so company 0 uses
					// the same attributes as the single-company branch above.
					Object[] integrantesPJ = getCurrentEntity().getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_APELLIDO_PRIMER_STR").getValues().toArray();
					// j is an Integer so j.toString() can supply the helper's index; chkDocument
					// receives it unboxed.
					for (Integer j = 0; j < integrantesPJ.length; j++) {
						String apellido = getCurrentEntity().getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_APELLIDO_PRIMER_STR").getValueAsString(j);
						String nombre = getCurrentEntity().getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_NOMBRE_PRIMER_STR").getValueAsString(j);
						if (ent.getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_STR").getValueAsString(j).equals("2")) {
							if (chkBps) {
								ChequearCertificadoBps("URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_RUT_STR", j.toString(), "URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_CERT_BPS_STR",
										"URSEC_ADQ_INTEGRANTE_" + integrante + "_UNI_CERT_BPS_FECHA_DATE", "URSEC_ADQ_INTEGRANTE_" + integrante + "_UNI_CERT_BPS_NRO_STR");
								if (!ent.getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_CERT_BPS_STR").getValueAsString(j).equals("true"))
									requeridos = requeridos + "* Falta certificado BPS de " + ent.getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_RAZON_SOC_STR").getValueAsString(j) + "<br/>";
							}
							if (chkDgi) {
								ChequearCertificadoDgi("URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_RUT_STR", j.toString(), "URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_CERT_DGI_STR",
										"URSEC_ADQ_INTEGRANTE_" + integrante + "_UNI_CERT_DGI_FECHA_DATE", "URSEC_ADQ_INTEGRANTE_" + integrante + "_UNI_CERT_DGI_NRO_STR");
								if (!ent.getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_CERT_DGI_STR").getValueAsString(j).equals("true"))
									requeridos = requeridos + "* Falta certificado DGI de " + ent.getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_RAZON_SOC_STR").getValueAsString(j) + "<br/>";
							}
						}
						if (!chkDocument("URSEC_ADQ_INTEGRANTE_" + integrante + "_ANT_JUDICIALES_STR", j, false))
							requeridos = requeridos + "* Falta solicitud de antecedentes judiciales de " + nombre + " " + apellido + "<br/>";
						if (!chkDocument("URSEC_ADQ_INTEGRANTE_" + integrante + "_DECLARACION_JURADA_STR", j, true))
							result = result + "* Declaración Jurada del lit. G art 104 y Art. 105 Ley 19307 de " + nombre + " " + apellido + "<br/>";
						if (!lContable) {
							if (!chkDocument("URSEC_ADQ_INTEGRANTE_" + integrante + "_ESTADO_PATRIMONIAL_STR", j, true)) {
								resultContable += "          * " + nombre + " " + apellido + "<br/>";
								lPatrimonial = true;
							}
						}
					}
					if (lPatrimonial)
						result += resultContable;
				}
				// Each individual k has attributes under URSEC_ADQ_PERSONA_FISICA_<k>_*, and every
				// read and document check here uses index 0.
				for (Integer k = 0; k < cantPF; k++) {
					String integrante = k.toString();
					String apellido = getCurrentEntity().getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_APELLIDO_PRIMER_STR").getValueAsString();
					String nombre = getCurrentEntity().getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_NOMBRE_PRIMER_STR").getValueAsString();
					if (chkDomEl) {
						ChequearDomicilioElectronico("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_DOC_NUMERO_STR", "URSEC_ADQ_PERSONA_FISICA_" + integrante + "_DOM_ELECTRONICO_STR", "1");
						if (!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_DOM_ELECTRONICO_STR").getValueAsString().equals("true"))
							requeridos = requeridos + "* Falta domicilio electronico de " + nombre + " " + apellido + "<br/>";
					}
					if (ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNIPERSONAL_STR").getValueAsString().equals("2")) {
						if (chkBps) {
							ChequearCertificadoBps("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_DOC_NUMERO_STR", "0", "URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_BPS_STR",
									"URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_BPS_FECHA_DATE", "URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_BPS_NRO_STR");
							if (!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_BPS_STR").getValueAsString().equals("true"))
								requeridos = requeridos + "* Falta certificado BPS de "
										+ ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_RAZON_SOC_STR").getValueAsString() + "<br/>";
						}
						if (chkDgi) {
							ChequearCertificadoDgi("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_DOC_NUMERO_STR", "0", "URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_DGI_STR",
									"URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_DGI_FECHA_DATE", "URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_DGI_NRO_STR");
							if (!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_DGI_STR").getValueAsString().equals("true"))
								requeridos = requeridos + "* Falta certificado DGI de "
										+ ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_RAZON_SOC_STR").getValueAsString() + "<br/>";
						}
					}
					if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_ANT_JUDICIALES_STR", 0, false))
						requeridos = requeridos + "* Falta solicitud de antecedentes judiciales de " + nombre + " " + apellido + "<br/>";
					// Individuals must supply their own net-worth statement, with no fallback as
					// for companies.
					if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_ESTADO_PATRIMONIAL_STR", 0, true))
						result = result + "* Estado de responsabilidad patrimonial de " + nombre + " " + apellido + "<br/>";
					if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_INVERSIONES_STR", 0, true))
						result = result + "* Presupuesto de inversiones y costos para instalar y operar el Servicios (Art. 104 E Ley 19307) - Inicial y proyección a 5 años de " + nombre + " "
								+ apellido + "<br/>";
					if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_PLAN_NEGOCIO_STR", 0, true))
						result = result + "* Plan de negocio - Proyección a 5 años de " + nombre + " " + apellido + "<br/>";
					if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_ORIGENES_FONDOS_STR", 0, true))
						result = result + "* Constancia de orígen de fondos de " + nombre + " " + apellido + "<br/>";
					if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_DECLARACION_JURADA_STR", 0, true))
						result = result + "* Declaración Jurada del lit. G art 104 y Art. 105 Ley 19307 de " + nombre + " " + apellido + "<br/>";
				}
			}
			// Persona Física
			else {
				// Single individual: the same checks as a consortium individual but on unnumbered
				// attributes, with the judicial-record request taken from
				// URSEC_ADQ_PERSONA_FISICA_TOTAL_ANT_JUDICIALES_STR.
				String apellido = getCurrentEntity().getAttribute("URSEC_ADQ_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString();
				String nombre = getCurrentEntity().getAttribute("URSEC_ADQ_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString();
				if (chkDomEl) {
					ChequearDomicilioElectronico("URSEC_ADQ_PERSONA_FISICA_DOC_NUMERO_STR", "URSEC_ADQ_PERSONA_FISICA_DOM_ELECTRONICO_STR", "1");
					if (!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_DOM_ELECTRONICO_STR").getValueAsString().equals("true"))
						requeridos = requeridos + "* Falta domicilio electronico de " + nombre + " " + apellido + "<br/>";
				}
				if (ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNIPERSONAL_STR").getValueAsString().equals("2")) {
					if (chkBps) {
						ChequearCertificadoBps("URSEC_ADQ_PERSONA_FISICA_DOC_NUMERO_STR", "0", "URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_STR", "URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_FECHA_DATE",
								"URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_NRO_STR");
						if (!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_STR").getValueAsString().equals("true"))
							requeridos = requeridos + "* Falta certificado BPS de "
									+ ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_RAZON_SOC_STR").getValueAsString() + "<br/>";
					}
					if (chkDgi) {
						ChequearCertificadoDgi("URSEC_ADQ_PERSONA_FISICA_DOC_NUMERO_STR", "0", "URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_STR", "URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_FECHA_DATE",
								"URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_NRO_STR");
						if (!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_STR").getValueAsString().equals("true"))
							requeridos = requeridos + "* Falta certificado DGI de "
									+ ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_RAZON_SOC_STR").getValueAsString() + "<br/>";
					}
				}
				if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_TOTAL_ANT_JUDICIALES_STR", 0, false))
					requeridos = requeridos + "* Falta solicitud de antecedentes judiciales de " + nombre + " " + apellido + "<br/>";
				if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_ESTADO_PATRIMONIAL_STR", 0, true))
					result = result + "* Estado de responsabilidad patrimonial de " + nombre + " " + apellido + "<br/>";
				if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_INVERSIONES_STR", 0, true))
					result = result + "* Presupuesto de inversiones y costos para instalar y operar el Servicios (Art. 104 E Ley 19307) - Inicial y proyección a 5 años de " + nombre + " "
							+ apellido + "<br/>";
				if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_PLAN_NEGOCIO_STR", 0, true))
					result = result + "* Plan de negocio - Proyección a 5 años de " + nombre + " " + apellido + "<br/>";
				if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_ORIGENES_FONDOS_STR", 0, true))
					result = result + "* Constancia de orígen de fondos de " + nombre + " " + apellido + "<br/>";
				if (!chkDocument("URSEC_ADQ_PERSONA_FISICA_DECLARACION_JURADA_STR", 0, true))
					result = result + "* Declaración Jurada del lit. G art 104 y Art. 105 Ley 19307 de " + nombre + " " + apellido + "<br/>";
			}
		}
		// The leading "<br/>" starts the list on a new line; result is written before requeridos
		// is judged, so it is already set when blocking throws.
		if (!result.isEmpty())
			attResult.setValueLargeStr("<br/>" + result);
		if (!requeridos.isEmpty()) {
			// Blocking throws with the raw list as the message and never stores it in
			// attRequeridos; non-blocking stores it and returns normally.
			if (bloqueaRequerido)
				throw new BusClassException(requeridos);
			attRequeridos.setValueLargeStr("<br/>" + requeridos);
		}
	}

	private String CheckDocsRequeridosConsorcio() {
		String resultado = "";
		try {
			ApiaAbstractClass aac = createBusClass("CHECK_ATT_VALUE_NOT_EMPTY");
			aac.setParamValue("attsToCheck", "");
			aac.setParamValue("multiValue", "");
			aac.execute();
		} catch (DAOException e) {
		} catch (Exception e) {
			resultado = e.getMessage();
		} catch (Throwable e) {
		}

		return resultado;
	}

	/**
	 * Delegates to CHECK_ATT_VALUE_NOT_EMPTY and reports through its exception message: an
	 * Exception other than DAOException yields its message, while a DAOException, another
	 * Throwable or a normal run yields "".
	 */
	private String CheckDocsRequeridosMedio() throws BusClassException {
		String resultado = "";
		try {
			ApiaAbstractClass aac = createBusClass("CHECK_ATT_VALUE_NOT_EMPTY");
			// attsToCheck and multiValue are semicolon lists read in parallel, one multiValue
			// entry per attribute.
			aac.setParamValue("attsToCheck", "URSEC_MEDIO_ADQ_PROYECTO_CONTRATO_STR");
			aac.setParamValue("multiValue", "false");
			aac.execute();
		} catch (DAOException e) {
		} catch (Exception e) {
			resultado = e.getMessage();
		} catch (Throwable e) {
		}
		return resultado;
	}

	/**
	 * Same contract as CheckDocsRequeridosMedio for two attributes at once; whatever single
	 * message the exception carries is returned.
	 */
	private String CheckDocsRequeridosTotal() throws BusClassException {
		String resultado = "";
		try {
			ApiaAbstractClass aac = createBusClass("CHECK_ATT_VALUE_NOT_EMPTY");
			// Two attributes need two multiValue entries, "false;false", in matching order.
			aac.setParamValue("attsToCheck", "URSEC_TRANSF_TOTAL_CERTIFICADO_BPS_STR;URSEC_TRANSF_TOTAL_CERTIFICADO_DGI_STR");
			aac.setParamValue("multiValue", "false;false");
			aac.execute();
		} catch (DAOException e) {
		} catch (Exception e) {
			resultado = e.getMessage();
		} catch (Throwable e) {
		}
		return resultado;
	}

	/**
	 * Runs CHEQUEAR_CERTIFICADO_DGI for the RUT in nomAtt at value index index, naming the
	 * attributes for the certificate flag, date and number. DAOException and DogmaException are
	 * swallowed, so the caller's read of attCert alone decides whether the certificate counts as
	 * missing.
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
	 * BPS counterpart of ChequearCertificadoDgi, with the same parameters and the same swallowed
	 * exceptions.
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
	 * Unlike the certificate helpers, errors here are rethrown as BusClassException with the same
	 * message, so a failure stops executeClass; verMensaje is "false" on every call.
	 */
	private void ChequearDomicilioElectronico(String attRut, String attCheck, String tipoDoc) throws BusClassException {
		ApiaAbstractClass aac;
		try {
			aac = createBusClass("SETEAR_CHECKBOX_DOM_ELECTRONICO");
			aac.setParamValue("attRut", attRut);
			aac.setParamValue("attCheck", attCheck);
			aac.setParamValue("tipoDoc", tipoDoc);
			aac.setParamValue("verMensaje", "false");
			aac.execute();
		} catch (DAOException e) {
			throw new BusClassException(e.getMessage());
		} catch (DogmaException e) {
			throw new BusClassException(e.getMessage());
		}
	}

	/**
	 * Returns true only when the attribute has a document at index, its name ends in the PDF
	 * extension ignoring case, and, when chkSign is set, the downloaded file is both signed and
	 * passes signature validation.
	 */
	private boolean chkDocument(String attrib, int index, boolean chkSign) throws BusClassException {
		boolean lError = false;
		Attribute attDoc = getCurrentEntity().getAttribute(attrib);
		Document doc = attDoc.getDocumentValue(index);
		if (doc != null) {
			String name = doc.getName();
			// Compares the last four characters, ".pdf" for "acta.pdf"; a name shorter than four
			// characters makes substring throw StringIndexOutOfBoundsException.
			if (!name.substring(name.length() - 4).equalsIgnoreCase(Values.PDF_EXTENSION))
				lError = true;
			else if (chkSign) {
				// download() sits outside the try, so its exceptions propagate to the caller; only
				// failures of the two SignatureChecker calls are turned into false.
				String URL = doc.download();
				try {
					boolean resultSigned = true;
					boolean resultValid = true;
					resultSigned = SignatureChecker.isDigitallySigned(URL);
					if (!resultSigned)
						lError = true;
					// Validation runs even when the signed check already failed; either result
					// being false marks the document as failing.
					resultValid = SignatureChecker.validateSignatures(URL, true);
					if (!resultValid)
						lError = true;
				} catch (Exception e) {
					lError = true;
				}
			}
		} else {
			// No document at this index counts the same as an invalid one.
			lError = true;
		}
		return !lError;
	}

}
