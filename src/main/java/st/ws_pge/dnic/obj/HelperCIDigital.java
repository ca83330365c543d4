/*
 * Looks up a person's card data through the SOAP service and copies the reply into a CIDigital.
 * getCIDigital builds the endpoint from the proxy base location plus the DNIC_DESTINATION custom
 * parameter and asks getParamsDNIC for the access fields. It then adds the document number and
 * calls obtDocDigitalizado. After the call it checks the reply for errors, then copies the person
 * fields, then the front and back image strings.
 */
package st.ws_pge.dnic.obj;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.text.SimpleDateFormat;

import st.constants.Values;
import st.ws_pge.conector.CustomParams;

public class HelperCIDigital {

	/**
	 * SimpleDateFormat is not thread-safe; every use of this shared static instance is
	 * synchronized on it.
	 */
	private static final SimpleDateFormat DNIC_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

	public CIDigital getCIDigital(String nroDocumento, ApiaAbstractClass aac) throws BusClassException {
		CIDigital ci = new CIDigital();
		
		try {
			// The address must be set on the locator before the stub is taken, because the locator
			// turns its address field into a URL when it creates the stub.
			String dest = Values.WS_PROXY_LOCATION + CustomParams.getStringValue("DNIC_DESTINATION", aac);

			WsServicioDeInformacionLocator locator = new WsServicioDeInformacionLocator();
			locator.setwsServicioDeInformacionSoapEndpointAddress(dest);
			WsServicioDeInformacionSoap ws = locator.getwsServicioDeInformacionSoap();
			
			ObjParamObtDocDigitalizado params = getParamsDNIC(aac);
			params.setNrodocumento(nroDocumento);

			ResultObtDocDigitalizado result = ws.obtDocDigitalizado(params);

			Mensaje[] errores = result.getErrores();
			
			// Only the first reported message becomes the exception text, as code, description and
			// extra data. The catch below wraps this exception once more.
			if (errores != null && errores.length > 0) {
				throw new BusClassException(errores[0].getCodMensaje() + " " + errores[0].getDescripcion() 
					+ " -> " + errores[0].getDatoExtra());
			}
			
			ObjPersona persona = result.getObjPersona();
			
			// A reply without ObjPersona still returns a CIDigital, with every person field left
			// unset.
			if (persona != null) {
				ci.setNroDocumento(persona.getNroDocumento());
				ci.setPrimerApellido(persona.getPrimerApellido());
				ci.setSegundoApellido(persona.getSegundoApellido());
				ci.setPrimerNombre(persona.getNombre1());
				ci.setSegundoNombre(persona.getNombre2());
				ci.setPrimerApellidoAdoptivo(persona.getApellidoAdoptivo1());
				ci.setSegundoApellidoAdoptivo(persona.getApellidoAdoptivo2());
				ci.setNombreEnCedula(persona.getNombreEnCedula());
				ci.setSexo(persona.getSexo());
				ci.setNacionalidad(persona.getCodNacionalidad());
				
				// An empty birth date leaves the field unset. A non-empty one must match
				// yyyy-MM-dd, or the ParseException is wrapped by the catch.
				if (!persona.getFechaNacimiento().isEmpty()) {
					synchronized (DNIC_DATE_FORMAT) {
						ci.setFechaNacimiento(DNIC_DATE_FORMAT.parse(persona.getFechaNacimiento()));
					}
				}
			}
			
			ImagenDigital[] imagenes = result.getImagenes();
			
			if (imagenes != null && imagenes.length > 0) {
				for(ImagenDigital imagen : imagenes) {
					// Images are matched by type code; when several share a type, the last one in
					// the array wins.
					if (imagen.getTipoImagen() == Values.WS_DNIC_TIPO_IMAGEN_FRENTE) {
						ci.setStrImagenFrente(imagen.getFoto());
					}
					
					if (imagen.getTipoImagen() == Values.WS_DNIC_TIPO_IMAGEN_DORSO) {
						ci.setStrImagenDorso(imagen.getFoto());
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new BusClassException(e);
		}

		return ci;
	}

	private static ObjParamObtDocDigitalizado getParamsDNIC(ApiaAbstractClass aac) throws BusClassException {
		ObjParamObtDocDigitalizado params = new ObjParamObtDocDigitalizado();
		// intValue drops any fractional part of the numeric custom parameter.
		params.setIdSolicitud(CustomParams.getNumericValue("DNIC_ID_SOLICITUD", aac).intValue());
		params.setNroIdentificacion(CustomParams.getNumericValue("DNIC_NRO_IDENTIFICACION", aac).intValue());
		params.setNroSerie(CustomParams.getStringValue("DNIC_NRO_SERIE", aac));
		params.setTipoDocumento(CustomParams.getStringValue("DNIC_TIPO_DOCUMENTO", aac));
		params.setOrganismo(CustomParams.getStringValue("DNIC_ORGANISMO", aac));
		params.setClaveAcceso1(CustomParams.getStringValue("DNIC_CLAVE_ACCESO_1", aac));
		
		return params;
	}
}
