package st.ws_pge.dnic.obj;

import com.talvalor.busClass.BusClassException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Date;

/**
 * The digital identity card (cédula digital) of a person as HelperCIDigital builds it from the
 * DNIC reply: names, surnames, sex, nationality, birth date and the front and back images (base64
 * text as received). getURLImagenFrente/getURLImagenDorso write the decoded image to a temporary
 * .jpg file and return its path, which callers attach as a document.
 */
public class CIDigital {
	private String nroDocumento;
	private String primerNombre;
	private String segundoNombre;
	private String primerApellido;
	private String segundoApellido;
	private String primerApellidoAdoptivo;
	private String segundoApellidoAdoptivo;
	private String nombreEnCedula;
	private String sexo;
	private String nacionalidad;
	private Date fechaNacimiento;
	private String strImagenFrente;
	private String strImagenDorso;

	public String getNroDocumento() {
		return nroDocumento;
	}

	public void setNroDocumento(String nroDocumento) {
		this.nroDocumento = nroDocumento;
	}

	public String getPrimerNombre() {
		return primerNombre;
	}

	public void setPrimerNombre(String primerNombre) {
		this.primerNombre = primerNombre;
	}

	public String getSegundoNombre() {
		return segundoNombre;
	}

	public void setSegundoNombre(String segundoNombre) {
		this.segundoNombre = segundoNombre;
	}

	public String getPrimerApellido() {
		return primerApellido;
	}

	public void setPrimerApellido(String primerApellido) {
		this.primerApellido = primerApellido;
	}

	public String getSegundoApellido() {
		return segundoApellido;
	}

	public void setSegundoApellido(String segundoApellido) {
		this.segundoApellido = segundoApellido;
	}

	public String getPrimerApellidoAdoptivo() {
		return primerApellidoAdoptivo;
	}

	public void setPrimerApellidoAdoptivo(String primerApellidoAdoptivo) {
		this.primerApellidoAdoptivo = primerApellidoAdoptivo;
	}

	public String getSegundoApellidoAdoptivo() {
		return segundoApellidoAdoptivo;
	}

	public void setSegundoApellidoAdoptivo(String segundoApellidoAdoptivo) {
		this.segundoApellidoAdoptivo = segundoApellidoAdoptivo;
	}

	public String getNombreEnCedula() {
		return nombreEnCedula;
	}

	public void setNombreEnCedula(String nombreEnCedula) {
		this.nombreEnCedula = nombreEnCedula;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public String getNacionalidad() {
		return nacionalidad;
	}

	public void setNacionalidad(String nacionalidad) {
		this.nacionalidad = nacionalidad;
	}

	public Date getFechaNacimiento() {
		return fechaNacimiento;
	}

	public void setFechaNacimiento(Date fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}

	public String getStrImagenFrente() {
		return strImagenFrente;
	}

	public void setStrImagenFrente(String strImagenFrente) {
		this.strImagenFrente = strImagenFrente;
	}

	public String getStrImagenDorso() {
		return strImagenDorso;
	}

	public void setStrImagenDorso(String strImagenDorso) {
		this.strImagenDorso = strImagenDorso;
	}

	public boolean hasImagenFrente() {
		// Blank or whitespace-only text counts as no image.
		return strImagenFrente != null && !strImagenFrente.trim().isEmpty();
	}

	public boolean hasImagenDorso() {
		return strImagenDorso != null && !strImagenDorso.trim().isEmpty();
	}

	/** True when the reply brought at least one of the two images. */
	public boolean hasImagenes() {
		return hasImagenFrente() || hasImagenDorso();
	}

	/** Path of a temporary file holding the front image; null when there is none. */
	public String getURLImagenFrente() throws BusClassException {
		// Every call writes a new temporary file, so calling twice leaves two files.
		return hasImagenFrente() ? writeImage(strImagenFrente, "_frente") : null;
	}

	/** Path of a temporary file holding the back image; null when there is none. */
	public String getURLImagenDorso() throws BusClassException {
		return hasImagenDorso() ? writeImage(strImagenDorso, "_dorso") : null;
	}

	/**
	 * Decodes the base64 text and writes it to a new temporary .jpg; returns the file's path.
	 */
	private String writeImage(String base64, String side) throws BusClassException {
		try {
			// The prefix is "ci", the document number (empty when null) and the side; for document
			// 12345678 the front image goes to a file named like ci12345678_frente<random>.jpg in
			// the temporary directory.
			File file = File.createTempFile("ci" + (nroDocumento == null ? "" : nroDocumento) + side, ".jpg");
			// Removed only when the JVM exits, so the file stays while callers use its path.
			file.deleteOnExit();
			// The MIME decoder accepts line breaks inside the text and skips characters outside
			// the base64 alphabet; bad padding throws IllegalArgumentException.
			Files.write(file.toPath(), Base64.getMimeDecoder().decode(base64));
			return file.getPath();
		} catch (IOException | IllegalArgumentException e) {
			// Both write errors and undecodable text reach the caller as one BusClassException
			// carrying the cause.
			throw new BusClassException("No se pudo guardar la imagen de la cédula: " + e.getMessage(), e);
		}
	}
}
