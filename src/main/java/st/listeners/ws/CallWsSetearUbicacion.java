/*
 * Sends the current entity's procedure number and its office's code value to the
 * SETEAR_UBICACION_WS bus class. It reports success with a message and fails the step on a
 * non-zero RESULTCODE.
 */
package st.listeners.ws;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.st.db.dataAccess.DAOException;

public class CallWsSetearUbicacion extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		String valor = this.getCurrentEntity().getAttribute("TRM_TRAMITE_ID_STR").getValueAsString();
		String oficina = this.getCurrentProcess().getAttribute("TRZ_MAN_OFICINA_STR").getValueAsString();
		// The office lookup runs before the empty-number check, so a non-numeric
		// TRZ_MAN_OFICINA_STR throws NumberFormatException even when no call would follow.
		String nomOf = this.getEntity("OF", Integer.valueOf(Integer.parseInt(oficina)), "").getAttribute("A_CODIGUERA_VALUE").getValuesAsString();

		if (valor.isEmpty()) {
			this.addMessage("Número de trámite no válido.");
		} else {
			System.out.println("########" +valor);

			ApiaAbstractClass aac = this.createBusClass("SETEAR_UBICACION_WS");
			aac.setParamValue("B_NROTRAMITE", valor);
			// B_VALOR takes the office's A_CODIGUERA_VALUE as returned by getValuesAsString.
			aac.setParamValue("B_VALOR", nomOf);
			try {
				aac.execute();

				String idProCre = (String)aac.getParameter("RESULTMESSAGE").getOutValue(); 
				Double resultado = (Double)aac.getParameter("RESULTCODE").getOutValue();

				if (!resultado.equals(new Double(0))) {
					throw new BusClassException("Error al invocar ws: " + resultado + " Mensaje: " + idProCre); 
				} else {
					this.addMessage("Acción realizada con Éxito.");
				}
			} catch (DAOException e) {
				throw new BusClassException(e.getMessage());
			} catch (DogmaException e) {
				this.addMessage("En este momento el servidor esta caido. Informe al Administrador del sistema.");
			}
		}

	}
}
