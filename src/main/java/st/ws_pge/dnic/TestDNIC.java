/*
 * Runs as a business-class step that looks up one fixed document number and writes every field it
 * gets back through PGELogger. executeClass creates the logger first and then runs pruebaParseo,
 * which goes through HelperCIDigital, so the endpoint, access parameters, error check and date
 * parsing all come from that helper. pruebaSimple builds the SOAP stub and request by hand instead
 * and logs the raw ObjPersona and ImagenDigital data. Both test methods write through the log
 * field, so they can run only after executeClass has assigned it.
 */
package st.ws_pge.dnic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import st.ws_pge.conector.PGELogger;
import st.ws_pge.dnic.obj.CIDigital;
import st.ws_pge.dnic.obj.HelperCIDigital;
import st.ws_pge.dnic.obj.ImagenDigital;
import st.ws_pge.dnic.obj.ObjParamObtDocDigitalizado;
import st.ws_pge.dnic.obj.ResultObtDocDigitalizado;
import st.ws_pge.dnic.obj.WsServicioDeInformacionLocator;
import st.ws_pge.dnic.obj.WsServicioDeInformacionSoap;

public class TestDNIC extends ApiaAbstractClass {

	/**
	 * Document number that pruebaParseo passes to HelperCIDigital.
	 */
	private static final String TEST_CI = "8805264";
	
	private PGELogger log = null;

	@Override
	protected void executeClass() throws BusClassException {
		this.log = new PGELogger(this.getClass());
		this.log.log("Inicio");

		pruebaParseo();

		this.log.log("Fin");
	}

	private void pruebaParseo() throws BusClassException {
		this.log.log("Realizando prueba de parseo...");

		try {
			this.log.log("Ejecuto...");

			// The helper reads the endpoint and credentials from the custom parameters of this
			// class instance. It wraps any failure, including an error the service reports, in a
			// BusClassException, which the catch below logs and rethrows.
			CIDigital ciDigital = new HelperCIDigital().getCIDigital(TEST_CI, this);

			this.log.log("Resultados:");
			
			this.log.log("Primer apellido: " + ciDigital.getPrimerApellido());
			this.log.log("Segundo apellido: " + ciDigital.getSegundoApellido());
			this.log.log("Primer apellido adoptivo: " + ciDigital.getPrimerApellidoAdoptivo());
			this.log.log("Segundo apellido adoptivo: " + ciDigital.getSegundoApellidoAdoptivo());
			this.log.log("Primer nombre: " + ciDigital.getPrimerNombre());
			this.log.log("Segundo nombre: " + ciDigital.getSegundoNombre());
			this.log.log("Nombre en cédula: " + ciDigital.getNombreEnCedula());
			this.log.log("Sexo: " + ciDigital.getSexo());
			this.log.log("Nacionalidad: " + ciDigital.getNacionalidad());
			this.log.log("Fecha de nacimiento: " + ciDigital.getFechaNacimiento());
			this.log.log("Número de documento: " + ciDigital.getNroDocumento());
			
			// Image fields are logged only when hasImagenes is true; otherwise a single line notes
			// that there are none.
			if (ciDigital.hasImagenes()) {
				this.log.log("");
				this.log.log("Procesando imágenes...");

				this.log.log("String imagen frente: " + ciDigital.getStrImagenFrente());
				this.log.log("String imagen dorso: " + ciDigital.getStrImagenDorso());
				
				this.log.log("Ruta imagen frente: " + ciDigital.getURLImagenFrente());
				this.log.log("Ruta imagen dorso: " + ciDigital.getURLImagenDorso());
			}
			else {
				this.log.log("No hay imágenes");
			}
		}
		catch(Exception e) {
			// Logs the full stack, then rethrows with the same message so the calling process sees
			// the step fail.
			this.log.log("Error: " + e.getMessage(), e);
			throw new BusClassException("Error: " + e.getMessage(), e);
		}
	}

	private void pruebaSimple() throws BusClassException {
		this.log.log("Realizando prueba simple...");

		try {
			// No endpoint is set on this locator, so the stub targets the locator's built-in
			// default address rather than the configured destination.
			WsServicioDeInformacionLocator locator = new WsServicioDeInformacionLocator();
			WsServicioDeInformacionSoap ws = locator.getwsServicioDeInformacionSoap();

			// Request fields are set directly here, not read from the custom parameters that
			// HelperCIDigital uses.
			ObjParamObtDocDigitalizado params = new ObjParamObtDocDigitalizado();
			params.setIdSolicitud(0);
			params.setNroIdentificacion(1);
			params.setNroSerie("M");
			params.setTipoDocumento("DO");
			params.setOrganismo("AGESIC");
			params.setClaveAcceso1("<CLAVE_ACCESO_1>");
			params.setNrodocumento("8805264");

			ResultObtDocDigitalizado result = ws.obtDocDigitalizado(params);
			
			this.log.log("Primer apellido: " + result.getObjPersona().getPrimerApellido());
			this.log.log("Segundo apellido: " + result.getObjPersona().getSegundoApellido());
			this.log.log("Primer apellido adoptivo: " + result.getObjPersona().getApellidoAdoptivo1());
			this.log.log("Segundo apellido adoptivo: " + result.getObjPersona().getApellidoAdoptivo2());
			this.log.log("Primer nombre: " + result.getObjPersona().getNombre1());
			this.log.log("Segundo nombre: " + result.getObjPersona().getNombre2());
			this.log.log("Nombre en cédula: " + result.getObjPersona().getNombreEnCedula());
			this.log.log("Sexo: " + result.getObjPersona().getSexo());
			this.log.log("Nacionalidad: " + result.getObjPersona().getCodNacionalidad());
			this.log.log("Fecha de nacimiento: " + result.getObjPersona().getFechaNacimiento());
			this.log.log("Número de documento: " + result.getObjPersona().getNroDocumento());
			
			this.log.log("Imágenes: ");
			
			ImagenDigital[] imagenes = result.getImagenes();
			
			// A null or empty image array ends the method early after logging. Otherwise each
			// image's type, byte length and encoded content are logged in turn.
			if (imagenes == null || imagenes.length <= 0) {
				this.log.log(" - No hay imágenes");
				return;
			}
			
			for(ImagenDigital imagen : imagenes) {
				this.log.log(" - Tipo de imagen: " + imagen.getTipoImagen());
				this.log.log(" - Tamaño de imagen: " + imagen.getLargoBytes());
				this.log.log(" - String imagen: " + imagen.getFoto());
				this.log.log(" ------------------");
			}
		}
		catch(Exception e) {
			this.log.log("Error: " + e.getMessage(), e);
			throw new BusClassException("Error: " + e.getMessage(), e);
		}
	}

}
