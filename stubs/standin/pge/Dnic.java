package standin.pge;

import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.w3c.dom.Element;

/**
 * Stands in for the DNIC (identity cards) service wsServicioDeInformacion reached through the PGE:
 * obtDocDigitalizado answers the person and the card images of a document number from the people
 * the data file registers, and an error message for a number it does not know.
 */
public final class Dnic {

	/** ObjPersona tags, in the order the service writes them (each one, empty when unknown). */
	private static final String[] PERSONA_TAGS = { "NroDocumento", "Nombre1", "Nombre2", "PrimerApellido", "SegundoApellido",
			"ApellidoAdoptivo1", "ApellidoAdoptivo2", "NombreEnCedula", "Sexo", "CodNacionalidad", "FechaNacimiento" };

	/** Registered people by document number: ObjPersona tag -> value. */
	private static final Map<String, Map<String, String>> PERSONAS = new ConcurrentHashMap<String, Map<String, String>>();
	/** Card images by document number: image kind (1 front, 2 back) -> bytes. */
	private static final Map<String, Map<Integer, byte[]>> IMAGENES = new ConcurrentHashMap<String, Map<Integer, byte[]>>();
	private static final AtomicInteger RESPUESTAS = new AtomicInteger();

	private Dnic() {
	}

	/**
	 * Registers (or replaces) the person of that document number: pairs of ObjPersona tag and
	 * value (Nombre1, Nombre2, PrimerApellido, SegundoApellido, ApellidoAdoptivo1,
	 * ApellidoAdoptivo2, NombreEnCedula, Sexo, CodNacionalidad, FechaNacimiento yyyy-MM-dd); and
	 * starts the service.
	 */
	public static void persona(String nroDocumento, String... tagsAndValues) throws IOException {
		Map<String, String> datos = new HashMap<String, String>();
		datos.put("NroDocumento", nroDocumento);
		for (int i = 0; i + 1 < tagsAndValues.length; i += 2) {
			datos.put(tagsAndValues[i], tagsAndValues[i + 1]);
		}
		PERSONAS.put(nroDocumento, datos);
		IMAGENES.remove(nroDocumento);
		start();
	}

	/** Gives the registered person an image of that kind (1 front, 2 back). */
	public static void imagen(String nroDocumento, int tipoImagen, byte[] foto) {
		Map<Integer, byte[]> imagenes = IMAGENES.get(nroDocumento);
		if (imagenes == null) {
			imagenes = new TreeMap<Integer, byte[]>();
			IMAGENES.put(nroDocumento, imagenes);
		}
		imagenes.put(tipoImagen, foto);
	}

	/** Forgets every person. */
	public static void clear() {
		PERSONAS.clear();
		IMAGENES.clear();
	}

	public static void start() throws IOException {
		PgeServer.serve("obtDocDigitalizado", Dnic::obtDocDigitalizado);
	}

	private static String obtDocDigitalizado(Element request) {
		String nro = PgeServer.text(request, "Nrodocumento");
		String idSolicitud = PgeServer.text(request, "IdSolicitud");
		Map<String, String> persona = nro == null ? null : PERSONAS.get(nro);
		StringBuilder result = new StringBuilder();
		if (persona == null) {
			result.append("<Errores><Mensaje>").append(PgeServer.tag("CodMensaje", 1))
					.append(PgeServer.tag("Descripcion", "No existe una persona con ese documento"))
					.append(PgeServer.tag("DatoExtra", nro)).append("</Mensaje></Errores>");
		}
		result.append(PgeServer.tag("IdSolicitud", idSolicitud == null ? "0" : idSolicitud))
				.append(PgeServer.tag("IdRespuesta", RESPUESTAS.incrementAndGet()));
		if (persona != null) {
			result.append("<ObjPersona>");
			for (String tag : PERSONA_TAGS) {
				result.append(PgeServer.tag(tag, persona.containsKey(tag) ? persona.get(tag) : ""));
			}
			result.append("</ObjPersona>");
			Map<Integer, byte[]> imagenes = IMAGENES.get(nro);
			if (imagenes != null) {
				result.append("<Imagenes>");
				for (Map.Entry<Integer, byte[]> imagen : imagenes.entrySet()) {
					result.append("<ImagenDigital>").append(PgeServer.tag("TipoImagen", imagen.getKey()))
							.append(PgeServer.tag("LargoBytes", imagen.getValue().length))
							.append(PgeServer.tag("Foto", Base64.getEncoder().encodeToString(imagen.getValue()))).append("</ImagenDigital>");
				}
				result.append("</Imagenes>");
			}
		}
		return PgeServer.reply(request, "obtDocDigitalizadoResponse", "<obtDocDigitalizadoResult>"
				+ result + "</obtDocDigitalizadoResult>");
	}
}
