/*
 * Checks that every document in a list of entity attributes is a PDF and, depending on three
 * boolean parameters, that it is signed or has valid signatures. Attribute names and result-field
 * labels come as two semicolon lists matched by position, so attribute i reports into form field
 * i. For each document it writes an image plus status text to that field and appends an HTML line
 * to a summary stored in the result attribute. The signed-flag attribute starts as "true" and is
 * set to "false" on any failure, then the entity is persisted.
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

public class ChequearFirmasEnDocs extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		boolean signed = getBooleanParamValue(Labels.PAR_PDF_CHECK_SIGNED);
		boolean valid = getBooleanParamValue(Labels.PAR_PDF_CHECK_VALID);
		boolean revoked = getBooleanParamValue(Labels.PAR_PDF_CHECK_REVOKED);
		boolean result = true;
		String parDocs = getParameter("attsDoc").getValueAsString();
		String parResults = getParameter("lblResult").getValueAsString();
		String[] docs = parDocs.split(";");
		String[] results = parResults.split(";");
		Attribute attResult = getCurrentEntity().getAttribute(getParameter("attResult").getValuesAsString());
		Attribute attFirmados = getCurrentEntity().getAttribute(getParameter("attFirmados").getValuesAsString());
		attResult.clear();
		attFirmados.setValue("true");
		String resultado = "";
		// The flag was already set to "true", so a length mismatch sets it back to "false" in
		// memory before the exception is thrown.
		if (docs.length != results.length) {
			attFirmados.setValue("false");
			throw new BusClassException("La cantidad de atributos y labels debe ser la misma.");
		}
		for (int i = 0; i < docs.length; i++) {
			Attribute attDoc = getCurrentEntity().getAttribute(docs[i]);
			Collection<Document> docums = attDoc.getDocumentValues();
			for (int j = 0; j < docums.size(); j++) {
				Document doc = (Document) docums.toArray()[j];
				if (doc != null) {
					String name = doc.getName();
					String htmlName = StringUtil.escapeHTML(name);
					String imgResult = "images/";
					String txtResult = "";
					// Only the last four characters of the name are compared, ignoring case, with
					// the PDF extension constant. Any other file gets the invalid image and no
					// signature check.
					if (!name.substring(name.length() - 4).equalsIgnoreCase(Values.PDF_EXTENSION)) {
						resultado += "<br>El documento " + htmlName + " debe estar en formato PDF.";
						txtResult = " Debe estar en formato PDF";
						imgResult += "invalid.png";
						attFirmados.setValue("false");
					} else {
						String URL = doc.download();
						try {
							boolean resultSigned = true;
							boolean resultValid = true;
							// The plain signed test runs only when validation is off. When
							// validation is on, validateSignatures alone decides, with revoked
							// passed through to it.
							if (signed && !valid) {
								resultSigned = SignatureChecker.isDigitallySigned(URL);
								if (!resultSigned) {
									resultado += "<br>El documento " + htmlName + " no está firmado digitalmente.";
									txtResult += " No está firmado digitalmente. ";
									attFirmados.setValue("false");
								}
							}
							if (valid) {
								resultValid = SignatureChecker.validateSignatures(URL, revoked);
								if (!resultValid) {
									resultado += "<br>El documento " + htmlName + " no posee una firma digital válida.";
									txtResult += " No posee una firma digital válida. ";
									attFirmados.setValue("false");
								}
							}
							result = result && resultSigned && resultValid;
							// A check that was not requested stays true, so with all three flags
							// false every PDF is reported as verified.
							if (resultSigned && resultValid) {
								resultado += "<br>Documento " + htmlName + ": Firma verificada correctamente.";
								txtResult += " Firma verificada correctamente.";
								imgResult += "check.png";
							} else {
								imgResult += "invalid.png";
							}
						} catch (Exception e) {
							resultado += "<br>El documento " + htmlName + " no es un PDF válido.";
							txtResult = " No es un PDF válido";
							imgResult += "invalid.png";
							attFirmados.setValue("false");
						}
					}
					getCurrentForm().getField(results[i]).setProperty(6,
							"<img src='" + imgResult + "' id='resultado_firma' name='resultado_firma'>  "
									+ txtResult);
				} else {
					getCurrentForm().getField(results[i]).setProperty(6, " ");
					getCurrentForm().getField(results[i]).setProperty(31, true);
				}
			}
		}
		attResult.setValueLargeStr(resultado);
		getCurrentEntity().persist();
	}

	/**
	 * Reads a parameter as a boolean, from its bound attribute when it has one and otherwise from
	 * its literal value. Only a case-insensitive "true" gives true; a missing parameter, an empty
	 * attribute or a value such as "yes" gives false.
	 */
	private boolean getBooleanParamValue(String parName) throws BusClassException {

		boolean result = false;
		Parameter par = getParameter(parName);

		if (par != null) {
			String value = null;
			if (par.hasAttribute()) {
				Attribute att = par.getAttribute();
				if (att != null && !att.isEmpty())
					value = att.getValueAsString();
			} else
				value = par.getValueAsString();

			if (value != null && value.length() > 0 && value
					.equalsIgnoreCase(String.valueOf(true))) {
				result = true;
			}
		}
		return result;
	}

}
