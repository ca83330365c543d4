/*
 * Validates the current entity's contact data: for each communication channel whose selection flag
 * reads "true", the matching contact value must be non-empty, or execution stops with a
 * BusClassException.
 */
package st.solicitudInformacion;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

public class VerificarViasComunicacion extends ApiaAbstractClass{
	@Override
	protected void executeClass() throws BusClassException {
		Entity entidad = getCurrentEntity();
		
		String correoElectronico = entidad.getAttribute("SOL_INFO_SOLICITANTE_CORREO_ELECTRONICO_STR").getValueAsString();
		String telFijo = entidad.getAttribute("SOL_INFO_SOLICITANTE_TELEFONO_STR").getValueAsString();
		String celular = entidad.getAttribute("SOL_INFO_SOLICITANTE_CELULAR_STR").getValueAsString();			
		String fax = entidad.getAttribute("SOL_INFO_SOLICITANTE_FAX_STR").getValueAsString();		
		String viaCorreo=entidad.getAttribute("SOL_INFO_SOLICITANTE_VIA_COMUNICACION_1_STR").getValueAsString();
		String viaTelCel=entidad.getAttribute("SOL_INFO_SOLICITANTE_VIA_COMUNICACION_3_STR").getValueAsString();
		String viaFax=entidad.getAttribute("SOL_INFO_SOLICITANTE_VIA_COMUNICACION_2_STR").getValueAsString();
		
		// A selected phone channel (via 3) needs both the landline and the mobile value, so one
		// empty value among them is enough to reject.
		if( (noIngreso(viaCorreo,correoElectronico))||(noIngreso(viaTelCel,telFijo))||(noIngreso(viaTelCel,celular))||(noIngreso(viaFax,fax))){
			throw new BusClassException("Debe ingresar un valor para cada vía de comunicación seleccionada");
		}		
	}
	
	/**
	 * True only when the flag is exactly "true" and the value is empty; for example, via "true"
	 * with valor "" gives true, and via "false" gives false.
	 */
	private boolean noIngreso(String via, String valor){
		boolean retorno =false;
		if((via.equals("true"))&&((valor.isEmpty())||(valor.equals("")))){
			retorno=true;
		}		
		
		return retorno;
	}

}
