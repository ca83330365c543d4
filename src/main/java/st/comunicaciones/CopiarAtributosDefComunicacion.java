/*
 * Copies the name and the return and survey flags of the Comunicacion definition named by
 * CMN_NRO_INSTANCIA_STR onto the current entity, writing each flag as "2" for yes and "1" for no.
 */
package st.comunicaciones;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import st.access.comunicaciones.Comunicacion;

/**
 * Obtiene los atributos de la entidad Comunicaciones definida y los copia a la Comunicación
 *
 */
public class CopiarAtributosDefComunicacion extends ApiaAbstractClass {

	/**
	 * Yes/no codes written to CMN_RETORNO_STR and CMN_ENCUESTA_STR; here "1" means no.
	 */
	private static final String NO = "1";
	private static final String SI = "2";

	@Override
	protected void executeClass() throws BusClassException {

		String codCmn = this.getCurrentEntity().getAttribute("CMN_NRO_INSTANCIA_STR").getValuesAsString();

		Comunicacion com1 = Comunicacion.getComunicacion(codCmn, this);
		
		this.getCurrentEntity().getAttribute("CMN_NOMBRE_STR").setValue(com1.getNombre());
		if (com1.isRetorno()){ 
			this.getCurrentEntity().getAttribute("CMN_RETORNO_STR").setValue(SI);
		}
		else{
			this.getCurrentEntity().getAttribute("CMN_RETORNO_STR").setValue(NO);
		}
		if (com1.isEncuesta()){
			this.getCurrentEntity().getAttribute("CMN_ENCUESTA_STR").setValue(SI);
		}
		else{
			this.getCurrentEntity().getAttribute("CMN_ENCUESTA_STR").setValue(NO);
		}		
	}
}
