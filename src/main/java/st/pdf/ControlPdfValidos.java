/*
 * Verifies that a set of documents can be read as PDFs and are not encrypted. When entDocs is
 * exactly "true", the documents come from GenerarConcatenadoDePDF.getArrDocumentos for the
 * instance number; otherwise they come from the attributes named in the semicolon-separated
 * archivos parameter. Problems are collected into one message. That message either aborts the
 * class or, when an attResult attribute name is given, is appended to that attribute's current
 * value.
 */
package st.pdf;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Document;

import java.util.ArrayList;

import uy.com.st.util.HelperPdf;

public class ControlPdfValidos extends ApiaAbstractClass {

  protected void executeClass() throws BusClassException {

    boolean entDocs =
        this.getParameter("entDocs").getValueAsString().equals("true") ? true : false;

    ArrayList<Document> archivos = new ArrayList<Document>();
    boolean exception = true;

    String attResult = "";

    if (this.getParameter("attResult").getValueAsString() != null
        && !this.getParameter("attResult").getValueAsString().isEmpty()) {
      exception = false;
      attResult = this.getParameter("attResult").getValueAsString();
    }

    if (entDocs) {
      String nroProvisorio =
          this.getCurrentEntity().getAttribute("TRM_NRO_INSTANCIA_STR").getValueAsString();
      ArrayList<Document> docs =
          GenerarConcatenadoDePDF.getArrDocumentos(nroProvisorio, getCurrentEntity(), this);
      for (int i = 0; i < docs.size(); i++) {
        Document doc = docs.get(i);
        archivos.add(doc);
      }

    } else {
      String[] arch = this.getParameter("archivos").getValueAsString().split(";");

      for (String nombreAttributo : arch) {

        // An attribute without a document adds null, which the check loop skips.
        archivos.add(this.getCurrentEntity().getAttribute(nombreAttributo).getDocumentValue());
      }
    }

    String mensaje = "";

    for (Document doc : archivos) {
      if (doc != null) {
        String path = doc.download(true);
        // A document whose download path is empty is skipped with no message.
        if (!path.isEmpty()) {
          try {
            if (HelperPdf.checkPDFIsEncrypt(path)) {
              mensaje += "El archivo " + doc.getName() + " está bloqueado y no se puede leer.";
            }
          } catch (Exception e) {
            mensaje += "No se pudo leer archivo " + doc.getName();
          }
        }
      }
    }

    if (!mensaje.isEmpty()) {
      if (exception) {
        throw new BusClassException(mensaje);
      } else {
        // Messages are joined with no separator, so each new one directly follows the attribute's
        // existing text.
        mensaje = getCurrentEntity().getAttribute(attResult).getValuesAsString() + mensaje;
        getCurrentEntity().getAttribute(attResult).setValue(mensaje);
      }
    }

  }
}
