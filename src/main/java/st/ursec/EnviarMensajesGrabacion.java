/*
 * Runs the business class ENVIAR_MAIL_CON_ENT_MENSAJE twice on one instance. The first run uses
 * parameters copied from the entity's parameter name and value lists. The second adds the email of
 * the referenced MEDIO entity, message id "12", and tag and attachment attribute names. After the
 * second run a trace line is written through CrearTrazaFin. DAO failures abort the step, while
 * DogmaException only adds a user message.
 */
package st.ursec;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.st.db.dataAccess.DAOException;

import st.constants.Labels;

public class EnviarMensajesGrabacion extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		Attribute attParNom = getCurrentEntity().getAttribute(Labels.ATT_TRM_PARAMETRO_NOMBRE_STR);
		Attribute attParTipo = getCurrentEntity().getAttribute(Labels.ATT_TRM_PARAMETRO_TIPO_STR);
		Attribute attParVal = getCurrentEntity().getAttribute(Labels.ATT_TRM_PARAMETRO_VALOR_STR);
		
		String clase = "ENVIAR_MAIL_CON_ENT_MENSAJE";
		ApiaAbstractClass aac = createBusClass(clase);
		
		// The name, type and value attributes are read as parallel lists sized by the name list,
		// so each index i pairs one parameter name with its value.
		int cant = attParNom.getValues().size();
		String nombre = "";
		String tipo = "";
		String valor = "";
		
		for (int i=0; i<=cant-1 ; i++){
			
			nombre = attParNom.getValueAsString(i);
			tipo = attParTipo.getValueAsString(i);
			valor = attParVal.getValueAsString(i);
			
			String asunto = valor;
			
			aac.setParamValue(nombre, asunto);
		}
				
		try {
			
			aac.execute();
			
		} catch (DAOException e) {
			throw new BusClassException(e.getMessage());
		} catch (DogmaException e) {
			this.addMessage("No se pudo ejecutar la clase " + clase + ". Informe al Administrador del sistema.");
		}
		
		// Obtengo el email del medio
		String idMedio = getCurrentEntity().getAttribute(Labels.ATT_URSEC_GRABACION_MEDIO_STR).getValueAsString();
		// idMedio must parse as a number, or Double.parseDouble throws NumberFormatException
		// before any mail parameter is set.
		String mailMedio = "#"+getEntity("MEDIO", Double.parseDouble(idMedio), "").getAttribute(Labels.ATT_URSEC_MEDIO_EMAIL_STR).getValueAsString();
		
		if(mailMedio != null && !mailMedio.isEmpty()){
		
		aac.setParamValue("attMail", mailMedio);
		aac.setParamValue("IdMsg", "12");
		aac.setParamValue("tags", Labels.ATT_TRM_TRAMITE_ID_STR);
		
		aac.setParamValue("attAdjunto", Labels.ATT_TRM_FILE_DATOS_STR);
		
		try {
			
			aac.execute();
			
			//Registro en la traza el envio del mail
			CrearTrazaFin();
			
		} catch (DAOException e) {
			throw new BusClassException(e.getMessage());
		} catch (DogmaException e) {
			this.addMessage("No se pudo ejecutar la clase " + clase + ". Informe al Administrador del sistema.");
		}
		
		}
		
	}

	/**
	 * Creates a trace line through Labels.CLS_TRZ_CREAR_ENTIDAD_LINEA with a fixed step
	 * description and process state 3.0. Any exception from it is caught and dropped, so it does
	 * not stop the caller.
	 */
	private void CrearTrazaFin() throws BusClassException {
		
		ApiaAbstractClass aac = this.createBusClass(Labels.CLS_TRZ_CREAR_ENTIDAD_LINEA);

		aac.setParamValue(Labels.PAR_WS_TRZ_LIN_DESCRIPCION_DEL_PASO, "Envío de mail al ciudadano y a mesa de entrada");
		aac.setParamValue(Labels.PAR_WS_TRZ_LIN_ESTADO_PROCESO, 3.0);
		
		try {
			
			aac.execute();
			
		} catch (Exception e) {
		}
		
	}

}
