/*
 * Creates a file record through another bus class and stores the number it returns on the current
 * procedure entity. executeClass loads the procedure definition whose id is held in the current
 * entity, and builds the target class from a name kept in a custom parameter. It then fills that
 * class's parameters from the definition's attributes and from the current entity's documents,
 * which Encode64 turns into Base64 text. Finally it runs the class, checks RESULTCODE and writes
 * PRMT_NRO_EXPEDIENTE_STR back. Runs share one static logger.
 */
package st.managers.ws;

import com.talvalor.DogmaException;
import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;
import com.st.db.dataAccess.DAOException;
import com.st.util.logger.FileLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import st.constants.Labels;
import st.managers.documents.DocToStringEncode64;

public class CallGenericExpediente extends ApiaAbstractClass {
	// Caracteres 1mb
	private static int max = 1024*1024+2;

	/**
	 * Marks yes in the definition attributes that switch on the main attachment and PDF
	 * concatenation. Any other value, null included, means no.
	 */
	private static final String SI = "2";
	private static FileLogger log;


	@Override
	protected void executeClass() throws BusClassException {
		// The logger is static, so it is built on the first run and then reused by every later
		// instance.
		if (log == null) {
			log = getLogger();
		}
		boolean adjuntos = false;

		// A missing value leaves adjuntos false, so the numbered attachments are skipped.
		if (getParameter("adjuntos").getValueAsString() != null) {
			adjuntos = getParameter("adjuntos").getValueAsString().equals("true");
		}

		// The procedure code must be numeric text; otherwise Integer.valueOf throws
		// NumberFormatException before anything is sent.
		int idDefTramite = Integer.valueOf(getCurrentEntity().getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString());

		// DATOS DEFINICION DE TRAMITE
		EntityDef entDefDefTrm = getEntityDef(Labels.ENT_DEF_TRAMITE);
		// Loads the definition row whose id is the procedure code, using the definition's name,
		// prefix and postfix.
		Entity entDefTramite = getEntity(entDefDefTrm.getName(), entDefDefTrm.getPrefix(), idDefTramite, entDefDefTrm.getPosfix());

		String clase = getCustomParameterValueAsString("APIA_TRAMITES", "CALL_CREAR_EXPEDIENTE");

		ApiaAbstractClass aac = createBusClass(clase);

		log.log("=====================================================================================");
		log.log("Trámite: " + getCurrentEntity().getAttribute(Labels.ATT_TRM_NRO_INSTANCIA_STR).getValuesAsString());

		// PARAMETROS DE LA DEFINICION DE TRAMITE
		String valorOficinaOrigen = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_OFICINA_ORIGEN_STR).getValueAsString();
		String valorClasificacion = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_CLASIFICACION_STR).getValueAsString();
		String valorDocumentacionFisica = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_DOC_FISICA_STR).getValueAsString();
		String valorConfidencialidad = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_CONFIDENCIALIDAD_STR).getValueAsString();
		String valorPrioridad = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_PRIORIDAD_STR).getValueAsString();
		// Double quotes become single quotes and ampersands are dropped. For example, procedure 15
		// with subject Pedido "A&B" gives Nro. trámite: 15 - Pedido 'AB'.
		String valorAsunto = new StringBuilder("Nro. trámite: "+getCurrentEntity().getAttribute(Labels.ATT_TRM_TRAMITE_ID_STR).getValueAsString()+" - "+entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ASUNTO_STR).getValueAsString().replace("\"", "'").replace("&", "")).toString();
		String valorTipoExpediente = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_TIPO_STR).getValueAsString();
		String generoAdjunto = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_STR).getValueAsString();
		// Concatenation is on only when the value is exactly SI ("2"); an empty value counts as no.
		boolean concatena = SI.equals(entDefTramite.getAttribute(Labels.ATT_DEF_TRM_CONCATENAR_PDF_STR).getValueAsString());
		String adjunto1 = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_1_STR).getValueAsString();
		String adjunto2 = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_2_STR).getValueAsString();
		String adjunto3 = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_3_STR).getValueAsString();
		String adjunto4 = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_4_STR).getValueAsString();

		//PARAMETRO DE ADJUNTOS PREDEFINIDOS
		ArrayList<String> docsAdjuntos = new ArrayList<String>();
		if(adjuntos) {
			docsAdjuntos.add(adjunto1);
			docsAdjuntos.add(adjunto2);
			docsAdjuntos.add(adjunto3);
			docsAdjuntos.add(adjunto4);
		}

		// PARAMETROS DE LA CLASE DE BUS
		aac.setParamValue("B_PRMT_OFICINA_ORIGEN_EXPEDIENTE", valorOficinaOrigen);
		aac.setParamValue("B_PRMT_TIPO_EXPEDIENTE", valorTipoExpediente);
		aac.setParamValue("B_PRMT_ASUNTO_EXPEDIENTE", valorAsunto);
		aac.setParamValue("B_PRMT_PRIORIDAD_EXPEDIENTE", valorPrioridad);
		aac.setParamValue("B_PRMT_CONFIDENCIALIDAD_EXPEDIENTE", valorConfidencialidad);
		aac.setParamValue("B_PRMT_DOCUMENTACION_FISICA_EXPEDIENTE", valorDocumentacionFisica);
		aac.setParamValue("B_PRMT_CLASIFICACION_EXPEDIENTE", valorClasificacion);

		// Documents from the current entity are sent only when the definition's attachment flag is
		// exactly "2". Otherwise only the structured file below is sent.
		if (SI.equals(generoAdjunto)) {

			// Encode64 returns "" when the attribute holds no document, and that becomes a null
			// parameter.
			String docEncoded = Encode64(getCurrentEntity().getAttribute(Labels.ATT_TRM_FILE_DATOS_STR));
			if(docEncoded.isEmpty()) {
				aac.setParamValue("B_ARCHIVOADJUNTO", null);
				// Por si existe el parametro el nombre del adjunto principal
				if(aac.existParameter("B_ARCHIVOADJUNTONOMBRE"))
					aac.setParamValue("B_ARCHIVOADJUNTONOMBRE", null);
			} else {
				aac.setParamValue("B_ARCHIVOADJUNTO", docEncoded);
				// Por si existe el parametro el nombre del adjunto principal
				if(aac.existParameter("B_ARCHIVOADJUNTONOMBRE")) {
					// The file name is read only when the target class declares a NOMBRE parameter
					// for this slot.
					String nameDoc = getCurrentEntity().getAttribute(Labels.ATT_TRM_FILE_DATOS_STR).getDocumentValue().getName();
					aac.setParamValue("B_ARCHIVOADJUNTONOMBRE", nameDoc);
				}
			}

			if(adjuntos) {
				// Si concatena, se ponele tres posibles adjuntos. Caso contrario, cuatro
				int ultimo = 4;
				// With concatenation on, the ATT_TRM_FILE_ADJUNTOS document takes the CINCO slot.
				// ultimo drops to 3 so the loop below never reaches slot 4 and cannot overwrite
				// it.
				if(concatena) {
					ultimo = 3;
					docEncoded = Encode64(getCurrentEntity().getAttribute(Labels.ATT_TRM_FILE_ADJUNTOS_STR));
					if(docEncoded.isEmpty()) {
						aac.setParamValue("B_ARCHIVOADJUNTOCINCO", null);
						if(aac.existParameter("B_ARCHIVOADJUNTOCINCONOMBRE"))
							aac.setParamValue("B_ARCHIVOADJUNTOCINCONOMBRE", null);
					} else {
						aac.setParamValue("B_ARCHIVOADJUNTOCINCO", docEncoded);
						if(aac.existParameter("B_ARCHIVOADJUNTOCINCONOMBRE")) {
							String nameDoc = getCurrentEntity().getAttribute(Labels.ATT_TRM_FILE_ADJUNTOS_STR).getDocumentValue().getName();
							aac.setParamValue("B_ARCHIVOADJUNTOCINCONOMBRE", nameDoc);
						}

					}
				}
				// Slot numbers are shifted by one because B_ARCHIVOADJUNTO already holds the main
				// document. For example, n = 0 gives nn = 1, which reads
				// TRM_EXPEDIENTE_ADJUNTO_1_STR into B_ARCHIVOADJUNTODOS, and nn = 4 reads
				// ADJUNTO_4 into B_ARCHIVOADJUNTOCINCO.
				for(int n = 0; n < ultimo; n++) {
					int nn = n + 1;
					String attAdj = new StringBuilder("TRM_EXPEDIENTE_ADJUNTO_").append(nn).append("_STR").toString();
					String indice = "";
					switch(nn) {
					case 1:
						indice = "DOS";
						break;
					case 2:
						indice = "TRES";
						break;
					case 3:
						indice = "CUATRO";
						break;
					case 4:
						indice = "CINCO";
						break;
					}
					String attDest = new StringBuilder("B_ARCHIVOADJUNTO").append(indice).toString();
					// Each attachment attribute is looked up by the name built above, so the
					// current entity must have attributes with those exact names.
					docEncoded = Encode64(getCurrentEntity().getAttribute(attAdj));
					if(docEncoded.isEmpty()) {
						aac.setParamValue(attDest, null);
						if(aac.existParameter(attDest+"NOMBRE"))
							aac.setParamValue(attDest+"NOMBRE", null);
					}else {
						aac.setParamValue(attDest, docEncoded);
						if(aac.existParameter(attDest+"NOMBRE")) {
							String nameDoc = getCurrentEntity().getAttribute(attAdj).getDocumentValue().getName();
							aac.setParamValue(attDest+"NOMBRE", nameDoc);
						}
					}
				}
			}
		}

		// The structured file is sent whatever the attachment flag says. It is null when the
		// entity has no document.
		String docEncoded = Encode64(getCurrentEntity().getAttribute(Labels.ATT_TRM_XML_FILES_STR));
		if(docEncoded.isEmpty())
			aac.setParamValue("B_ARCHIVOESTRUCTURADO", null);
		else
			aac.setParamValue("B_ARCHIVOESTRUCTURADO", docEncoded);

		aac.getParameter("B_ARCHIVOESTRUCTURADO").getValueAsString();

		try {

			log.log("");
			log.log("Clase: " + clase);
			log.log("B_PRMT_OFICINA_ORIGEN_EXPEDIENTE: " + aac.getParameter("B_PRMT_OFICINA_ORIGEN_EXPEDIENTE").getValueAsString());
			log.log("B_PRMT_TIPO_EXPEDIENTE: " + aac.getParameter("B_PRMT_TIPO_EXPEDIENTE").getValueAsString());
			log.log("B_PRMT_ASUNTO_EXPEDIENTE: " + aac.getParameter("B_PRMT_ASUNTO_EXPEDIENTE").getValueAsString());
			log.log("B_PRMT_PRIORIDAD_EXPEDIENTE: " + aac.getParameter("B_PRMT_PRIORIDAD_EXPEDIENTE").getValueAsString());
			log.log("B_PRMT_CONFIDENCIALIDAD_EXPEDIENTE: " + aac.getParameter("B_PRMT_CONFIDENCIALIDAD_EXPEDIENTE").getValueAsString());
			log.log("B_PRMT_DOCUMENTACION_FISICA_EXPEDIENTE: " + aac.getParameter("B_PRMT_DOCUMENTACION_FISICA_EXPEDIENTE").getValueAsString());
			log.log("B_PRMT_CLASIFICACION_EXPEDIENTE: " + aac.getParameter("B_PRMT_CLASIFICACION_EXPEDIENTE").getValueAsString());
			// The attachment parameters hold the whole Base64 text, so each one writes the full
			// encoded file into the log.
			log.log("B_ARCHIVOADJUNTO: " + aac.getParameter("B_ARCHIVOADJUNTO").getValueAsString());
			//Por las dudas para el nombre del archivo adjunto principal
			if(aac.existParameter("B_ARCHIVOADJUNTONOMBRE"))
				log.log("B_ARCHIVOADJUNTONOMBRE: " + aac.getParameter("B_ARCHIVOADJUNTONOMBRE").getValueAsString());
			log.log("B_ARCHIVOADJUNTODOS: " + aac.getParameter("B_ARCHIVOADJUNTODOS").getValueAsString());
			if(aac.existParameter("B_ARCHIVOADJUNTODOSNOMBRE"))
				log.log("B_ARCHIVOADJUNTODOSNOMBRE: " + aac.getParameter("B_ARCHIVOADJUNTODOSNOMBRE").getValueAsString());
			log.log("B_ARCHIVOADJUNTOTRES: " + aac.getParameter("B_ARCHIVOADJUNTOTRES").getValueAsString());
			if(aac.existParameter("B_ARCHIVOADJUNTOTRESNOMBRE"))				
				log.log("B_ARCHIVOADJUNTOTRESNOMBRE: " + aac.getParameter("B_ARCHIVOADJUNTOTRESNOMBRE").getValueAsString());
			log.log("B_ARCHIVOADJUNTOCUATRO: " + aac.getParameter("B_ARCHIVOADJUNTOCUATRO").getValueAsString());
			if(aac.existParameter("B_ARCHIVOADJUNTOCUATRONOMBRE"))
				log.log("B_ARCHIVOADJUNTOCUATRONOMBRE: " + aac.getParameter("B_ARCHIVOADJUNTOCUATRONOMBRE").getValueAsString());
			log.log("B_ARCHIVOADJUNTOCINCO: " + aac.getParameter("B_ARCHIVOADJUNTOCINCO").getValueAsString());			
			if(aac.existParameter("B_ARCHIVOADJUNTOCINCONOMBRE"))
				log.log("B_ARCHIVOADJUNTOCINCONOMBRE: " + aac.getParameter("B_ARCHIVOADJUNTOCINCONOMBRE").getValueAsString());
			log.log("B_ARCHIVOESTRUCTURADO: " + aac.getParameter("B_ARCHIVOESTRUCTURADO").getValueAsString());

			// Runs the target class. Its outputs are read back below from its out-values.
			aac.execute();

			String idProCre = (String) aac.getParameter("RESULTMESSAGE").getOutValue();
			// RESULTCODE is read as a Double, and RESULTMESSAGE as a String.
			Double resultado = (Double) aac.getParameter("RESULTCODE").getOutValue();

			log.log("RESULTMESSAGE: " + idProCre);
			log.log("RESULTCODE: " + resultado);

			// Any code other than 0.0 aborts with the returned message, so the file number is read
			// only on success.
			if (!resultado.equals(new Double(0))) {
				log.log("Error al invocar ws: " + resultado + " Mensaje: " + idProCre);
				throw new BusClassException("Error al invocar ws: " + resultado + " Mensaje: " + idProCre);
			}

			String idExp = (String) aac.getParameter("PRMT_NRO_EXPEDIENTE_STR").getOutValue();
			// The returned number is stored on the current procedure entity.
			getCurrentEntity().getAttribute(Labels.ATT_TRM_NRO_EXPEDIENTE_STR).setValue(idExp);

			log.log("Acción realizada con éxito. Se ha creado el expediente " + idExp);
			addMessage("Acción realizada con éxito. Se ha creado el expediente " + idExp);

		} catch (DAOException e) {
			e.printStackTrace();
			log.log(e.getMessage());
			throw new BusClassException(e.getMessage());
		} catch (DogmaException e) {
			e.printStackTrace();
			log.log(e.getMessage());
			throw new BusClassException("En este momento el servidor esta caido. Informe al Administrador del sistema.");
		}
	}

	/**
	 * Returns the document of att as one Base64 text, or "" when the attribute has no document.
	 * Callers treat "" as "no file" and send null. If reading fails, a BusClassException is
	 * thrown instead.
	 */
	public static String Encode64(Attribute att) throws BusClassException {

		// Collects the encoded chunks in order. It stays empty when there is no document.
		StringBuffer stringOut = new StringBuffer();

		if (att.getDocument() != null) {
			Document documento = att.getDocumentValue();
			String rutaAlArchivo = "";
			try {
				// Any Throwable from the download is swallowed, and the path then stays "".
				rutaAlArchivo = documento.download();
			} catch (Throwable e3) {
				e3.getMessage();
			}
			// A failure while reading or encoding this file surfaces as one BusClassException with
			// a fixed message.
			File arch = new File(rutaAlArchivo);
			String stringAux = new String();
			byte[] bytesArch = null;

			try {

				bytesArch = DocToStringEncode64.leerBytesArch(arch);
				int indAux = 0;
				int i = 0;
				int maxIntervalo = max;
				byte[] bytesAux = new byte[max];

				// Files of at most max bytes are encoded in a single call. Larger ones are encoded
				// in pieces of max bytes, and the pieces are joined in order.
				if (bytesArch.length > max) {

					while (i < bytesArch.length) {

						indAux = 0;

						// Only the last, shorter piece gets a fresh array of its exact size. The
						// end index becomes tam + i, so the copy stops at the end of the file.
						if ((bytesArch.length - i) < max) {
							int tam = (bytesArch.length - i);
							bytesAux = new byte[tam];
							maxIntervalo = tam + i;
						}

						// Copies bytes i up to maxIntervalo - 1 into the chunk buffer. Full chunks
						// reuse the same buffer.
						for (int j = i; j < maxIntervalo; j++) {
							bytesAux[indAux] = bytesArch[j];
							indAux++;
						}

						stringAux = DocToStringEncode64.codifica(bytesAux);
						try {
							stringOut.append(stringAux);
						} catch (Exception e) {
							e.getMessage();
						}
						// Both bounds advance by max. For example, with 2,500,000 bytes, chunks
						// cover 0–1048577 and 1048578–2097155. The last 402,844 bytes form a short
						// chunk ending at 2,500,000, and then i = 3145734 ends the loop.
						i = i + max;
						maxIntervalo = maxIntervalo + max;
					}
				} else {
					stringOut.append(DocToStringEncode64.codifica(bytesArch));
				}
			} catch (Exception e) {
				throw new BusClassException("No se pudo leer el archivo. Consulte al administrador del sistema.");
			}
		}

		return stringOut.toString();
	}

	/**
	 * Configures a daily-rotating file log named with the LOG_CREAR_EXPEDIENTE prefix and a .log
	 * suffix, in the platform's log directory, with time display taken from the platform
	 * parameters.
	 */
	private FileLogger getLogger() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("directory", Parameters.LOG_DIRECTORY);
		map.put("displayTime", Parameters.LOG_SHOW_TIME);
		map.put("prefix", "LOG_CREAR_EXPEDIENTE");
		map.put("suffix", ".log");
		map.put("periodicity", "Daily");
		return new FileLogger(true, map);
	}
}
