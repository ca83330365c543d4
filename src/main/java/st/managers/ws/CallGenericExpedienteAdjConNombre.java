/*
 * Creates a case file through the configured business class and sends each document together with
 * its file name, reading documents from document attributes. executeClass loads the procedure
 * definition picked by the current entity's procedure code and passes its settings, with the
 * subject prefixed by the procedure id. It then encodes the main file, the optional attachments
 * and the structured file with the static Encode64. After execute it checks RESULTCODE and stores
 * the returned case number on the current entity. Attachments are processed only inside the
 * main-file branch.
 */
package st.managers.ws;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;
import com.st.db.dataAccess.DAOException;

import java.io.File;
import java.util.ArrayList;

import st.constants.Labels;
import st.managers.documents.DocToStringEncode64;

public class CallGenericExpedienteAdjConNombre extends ApiaAbstractClass
{
	/**
	 * Chunk size in bytes for Encode64's splitting of large files.
	 */
	private static int max = 1048578;
	/**
	 * Value of the definition's concatenate-PDF attribute that enables the combined attachment
	 * file; generoAdjunto is compared with the same "2" literal.
	 */
	private static final String SI = "2";

	@Override
	protected void executeClass() throws BusClassException
	{
		// Parametros
		boolean adjuntos = false;
		// Attachment handling is on only when the adjuntos parameter is exactly "true".
		if (getParameter("adjuntos").getValueAsString() != null)
		{
			adjuntos = getParameter("adjuntos").getValueAsString().equals("true");
		}
		// fin parametros

		// Entidad y valores
		int idDefTramite = Integer.valueOf(
										getCurrentEntity()
											.getAttribute(
													Labels.ATT_TRM_COD_TRAMITE_STR)
											.getValueAsString());
		// A procedure code that is null or not a decimal integer makes Integer.valueOf throw
		// NumberFormatException before the definition is loaded.
		EntityDef entDefDefTrm = this
				.getEntityDef(Labels.ENT_DEF_TRAMITE);
		Entity entDefTramite = this.getEntity(
				entDefDefTrm.getName(), entDefDefTrm.getPrefix(),
				idDefTramite, entDefDefTrm.getPosfix());
		// The class to call comes from custom parameter CALL_CREAR_EXPEDIENTE in group
		// APIA_TRAMITES.
		String clase = getCustomParameterValueAsString("APIA_TRAMITES",
				"CALL_CREAR_EXPEDIENTE");
		// Fin Entidad y valores
		ApiaAbstractClass aac = this.createBusClass(clase);

		// Asigno Valores a parametros del BusClass

		// obtengo los valores de los parametros

		String valorOficinaOrigen = entDefTramite
				.getAttribute(
						Labels.ATT_DEF_TRM_EXPEDIENTE_OFICINA_ORIGEN_STR)
				.getValueAsString();
		String valorClasificacion = entDefTramite
				.getAttribute(
						Labels.ATT_DEF_TRM_EXPEDIENTE_CLASIFICACION_STR)
				.getValueAsString();
		String valorDocumentacionFisica = entDefTramite
				.getAttribute(
						Labels.ATT_DEF_TRM_EXPEDIENTE_DOC_FISICA_STR)
				.getValueAsString();
		String valorConfidencialidad = entDefTramite
				.getAttribute(
						Labels.ATT_DEF_TRM_EXPEDIENTE_CONFIDENCIALIDAD_STR)
				.getValueAsString();
		String valorPrioridad = entDefTramite
				.getAttribute(
						Labels.ATT_DEF_TRM_EXPEDIENTE_PRIORIDAD_STR)
				.getValueAsString();
		// The subject is prefixed with the procedure id: id 123 and subject "Licencia" give "Nro.
		// trámite: 123 - Licencia", and a null on either side appears as the text "null".
		String valorAsunto = new StringBuilder("Nro. trámite: ")
								.append(getCurrentEntity().getAttribute(
										Labels.ATT_TRM_TRAMITE_ID_STR)
										.getValueAsString())
								.append(" - ").append(
										entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ASUNTO_STR)
										.getValueAsString()).toString();
		String valorTipoExpediente = entDefTramite
				.getAttribute(
						Labels.ATT_DEF_TRM_EXPEDIENTE_TIPO_STR)
				.getValueAsString();
		String generoAdjunto = entDefTramite
				.getAttribute(
						Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_STR)
				.getValueAsString();
		// A concatenation attribute with no value counts as not concatenating.
		boolean concatena = SI.equals(entDefTramite.getAttribute(
						Labels.ATT_DEF_TRM_CONCATENAR_PDF_STR).getValueAsString());
		String adjunto1 = entDefTramite
				.getAttribute(
						Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_1_STR)
				.getValueAsString();
		String adjunto2 = entDefTramite
				.getAttribute(
						Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_2_STR)
				.getValueAsString();
		String adjunto3 = entDefTramite
				.getAttribute(
						Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_3_STR)
				.getValueAsString();
		String adjunto4 = entDefTramite
				.getAttribute(
						Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_4_STR)
				.getValueAsString();
		ArrayList<String> docsAdjuntos = new ArrayList<String>();
		if (adjuntos)
		{
			docsAdjuntos.add(adjunto1);
			docsAdjuntos.add(adjunto2);
			docsAdjuntos.add(adjunto3);
			docsAdjuntos.add(adjunto4);
		}

		aac.setParamValue("B_PRMT_OFICINA_ORIGEN_EXPEDIENTE",
				valorOficinaOrigen);

		aac.setParamValue("B_PRMT_TIPO_EXPEDIENTE",
				valorTipoExpediente);
		aac.setParamValue("B_PRMT_ASUNTO_EXPEDIENTE", valorAsunto);
		aac.setParamValue("B_PRMT_PRIORIDAD_EXPEDIENTE",
				valorPrioridad);
		aac.setParamValue("B_PRMT_CONFIDENCIALIDAD_EXPEDIENTE",
				valorConfidencialidad);
		aac.setParamValue("B_PRMT_DOCUMENTACION_FISICA_EXPEDIENTE",
				valorDocumentacionFisica);
		aac.setParamValue("B_PRMT_CLASIFICACION_EXPEDIENTE",
				valorClasificacion);

		// ------------String del documentro desde tramite archivo principal
		// -------
		if ("2".equals(generoAdjunto))
		{//Ahora leemos el doc adjunto de archivo principal
			// The main file is sent only when the definition's attachment flag is "2"; its
			// document is encoded with Encode64, and an empty result (no document) sends null for
			// both content and name.
			Attribute attDoc = getCurrentEntity().getAttribute(Labels.ATT_TRM_FILE_DATOS_STR);
			String docEncoded = Encode64(attDoc);
			if (docEncoded.isEmpty())
			{
				aac.setParamValue("B_ARCHIVOADJUNTO", null);
				aac.setParamValue("B_ARCHIVOADJUNTONOMBRE", null);
			}
			else
			{
				aac.setParamValue("B_ARCHIVOADJUNTO",docEncoded);
				// Runs only when the encoded text is not empty, so a document value is present. A
				// read failure throws before reaching this point.
				String nameDoc = attDoc.getDocumentValue().getName();
				aac.setParamValue("B_ARCHIVOADJUNTONOMBRE",nameDoc);
			}

			// -------------- String de desde archivo adjunto
			// -----------------
			// Seteo los parametros de los adjuntos
			if (adjuntos)
			{
				// Because this block is nested in the main-file branch, no attachment slot is set
				// when the flag is not "2", even if adjuntos is true.
				int ultimo = 4;
				// With concatenation on, the combined attachments document fills slot CINCO and
				// the loop stops after 3, so the fourth per-attachment slot cannot overwrite it.
				if (concatena)
				{
					ultimo = 3;
					attDoc = getCurrentEntity().getAttribute(Labels.ATT_TRM_FILE_ADJUNTOS_STR);
					docEncoded = Encode64(attDoc);
					if (docEncoded.isEmpty())
					{
						aac.setParamValue("B_ARCHIVOADJUNTOCINCO", null);
						aac.setParamValue("B_ARCHIVOADJUNTOCINCONOMBRE", null);
					}
					else
					{
						aac.setParamValue("B_ARCHIVOADJUNTOCINCO",docEncoded);
						String nameDoc = attDoc.getDocumentValue().getName();
						aac.setParamValue("B_ARCHIVOADJUNTOCINCONOMBRE",nameDoc);
					}
				}
				for (int n = 0; n < ultimo; n++)
				{
					int nn = n + 1;
					// TRM_EXPEDIENTE_ADJUNTO_n_STR holds the name of another attribute, and that
					// named attribute holds the document; attachment n goes to the slot after it,
					// e.g. n = 2 fills B_ARCHIVOADJUNTOTRES.
					String attAdj = "TRM_EXPEDIENTE_ADJUNTO_" + nn + "_STR";
					String indice = "";
					switch (nn)
					{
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
					String attDest = "B_ARCHIVOADJUNTO" + indice;
					String documento = getCurrentEntity().getAttribute(attAdj).getValueAsString();
					// When the name is null or empty neither the slot nor its NOMBRE parameter is
					// set at all, whereas an empty document sends null for both.
					if (documento != null && !documento.isEmpty())
					{
						attDoc = getCurrentEntity().getAttribute(documento);
						docEncoded = Encode64(attDoc);
						if (docEncoded.isEmpty())
						{
							aac.setParamValue(attDest,null);
							aac.setParamValue(attDest + "NOMBRE",null);
						}
						else
						{
							aac.setParamValue(attDest,docEncoded);
							String nameDoc = attDoc.getDocumentValue().getName();
							aac.setParamValue(attDest + "NOMBRE",nameDoc);
						}
					}
				}
			}
		}

		// -------------------- String de Archivo estructurado-----------------
		
		String docEncoded = Encode64(getCurrentEntity().getAttribute(Labels.ATT_TRM_XML_FILES_STR));
		// The structured file is encoded from the XML files attribute's document on every run,
		// whatever the attachment flag is; no document sends null.
		if (docEncoded.isEmpty())
		{
			aac.setParamValue("B_ARCHIVOESTRUCTURADO", null);
		}
		else
		{
			aac.setParamValue("B_ARCHIVOESTRUCTURADO",docEncoded);
		}
		try
		{

			// All inputs must be set before execute, and the output parameters are only read after
			// it returns.
			aac.execute();

			// Se obtiene los parametros resultantes de la creacion del
			// expediente (mensaje y resultado)
			String idProCre = (String) aac.getParameter("RESULTMESSAGE")
					.getOutValue();// si es 0 es ok y me fijo el otro
									// sino devuelvo el mesage
			Double resultado = (Double) aac.getParameter("RESULTCODE")
					.getOutValue();// si es 0 es ok y me fijo el otro sino
									// devuelvo el mesage
			if (!resultado.equals(new Double(0)))
			{
				// Any RESULTCODE other than 0.0 stops here with the code and message, before the
				// case number is read or stored.
				throw new BusClassException(new StringBuilder().append(
						"Error al invocar ws: ").append(resultado)
						.append(" Mensaje: ").append(idProCre).toString());
			}
			String idExp = (String) aac.getParameter(
					"PRMT_NRO_EXPEDIENTE_STR").getOutValue();
			// On success the returned case number is written to the current entity and reported to
			// the user.
			this.getCurrentEntity()
					.getAttribute(Labels.ATT_TRM_NRO_EXPEDIENTE_STR)
					.setValue(idExp);
			this.addMessage(new StringBuilder().append(
					"Acción realizada con éxito. Se ha creado el expediente ")
					.append(idExp).toString());
		}
		catch (DAOException e)
		{
			// Data access errors keep their message; DogmaException is replaced by a fixed
			// server-unavailable message.
			e.printStackTrace();
			throw new BusClassException(e.getMessage());
		}
		catch (DogmaException e)
		{
			e.printStackTrace();
			throw new BusClassException(
					"En este momento el servidor esta caido. Informe al Administrador del sistema.");
		}
	}

	/**
	 * Static copy of CallGenericExpediente2.Encode64 with the same chunking. It returns "" when
	 * there is no document and throws BusClassException when reading fails.
	 */
	public static String Encode64(Attribute att) throws BusClassException
	{
		StringBuffer stringOut = new StringBuffer();
		// No document yields an empty string, which executeClass turns into null content and name
		// parameters.
		if (att.getDocument() != null)
		{
			Document documento = att.getDocumentValue();
			String rutaAlArchivo = "";

			try
			{
				// If download throws, the path stays empty and the failure shows up only through
				// the read below.
				rutaAlArchivo = documento.download();
			}
			catch (Throwable e)
			{
				e.getMessage();
			}
			File arch = new File(rutaAlArchivo);

			String stringAux = new String();
			byte[] bytesArch = null;
			try
			{
				bytesArch = DocToStringEncode64.leerBytesArch(arch);
				int indAux = 0, i = 0;
				int maxIntervalo = max; // limite de tamaño de cada bloque
										// codificado
				byte[] bytesAux = new byte[max];
				// Above max bytes the file is split: 1,500,000 bytes gives a first chunk of
				// 1048578 bytes and a final chunk of 451,422 bytes held in an array sized exactly
				// to the remainder.
				if (bytesArch.length > max)// EL TAMAÑO DEL ARCHIVO ES
											// MAYOR AL LIMITE
				{
					while (i < bytesArch.length)
					{
						indAux = 0;
						if ((bytesArch.length - i) < max)
						{// EN LA ULTIMA VUELTA COPIA LOS RESTANTES
							int tam = bytesArch.length - i;
							bytesAux = new byte[tam];
							maxIntervalo = tam + i;

						}
						// Copies the window [i, maxIntervalo) into bytesAux from index 0; indAux
						// is reset each pass so every chunk starts at the beginning of the array.
						for (int j = i; j < maxIntervalo; j++)
						{

							bytesAux[indAux] = bytesArch[j];
							indAux++;

						}
						stringAux = DocToStringEncode64
								.codifica(bytesAux);

						try
						{
							stringOut.append(stringAux);
						}
						catch (Exception e)
						{
							e.getMessage();
						}

						i += max;
						maxIntervalo += max;

					}
				}
				else
				// EL TAMAÑO DEL ARCHIVO ES MENOR AL LIMITE
				{
					// At or under max bytes the whole array is encoded in one call.
					stringOut.append(DocToStringEncode64
							.codifica(bytesArch));
				}

			}
			catch (Exception e)
			{
				// Any failure while reading or encoding, including a bad path left by a failed
				// download, is reported with this fixed message and the original cause is dropped.
				throw new BusClassException(
						"No se pudo leer el archivo. Consulte al administrador del sistema.");
			}
		}
		return stringOut.toString();
	}
   
}
