package st.gatewayPagosITC;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Task;

import java.util.ArrayList;

import st.constants.Labels;

public class CompletarTareaPago extends ApiaAbstractClass {

	/**
	 * Obtiene el trámite asociado al pago, registra en el log sus tareas disponibles y completa
	 * la de selección del medio de pago.
	 */
	protected void executeClass() throws BusClassException {

		String idSession = this.getTokenId();
		
		LogPagoITC log = new LogPagoITC();
		log.log(idSession + " -> INICIO: CompletarTareaPago");	
		
		Entity entPago = getCurrentEntity();
		
		try {
			
			// Obtener el Trámite a partir de la prenotación
			String idTramite = entPago.getAttribute("TRX_ID_TRAMITE_STR").getValueAsString();
			
			// The id is expected as parts separated by "_", with the process instance number as
			// the third part; shorter ids are skipped silently.
			if (!idTramite.equals("")) {
				
				// Splitea el id de tramite 
				String[] arrIdTramite = idTramite.split("_");
			
				if (arrIdTramite.length > 2) {
					Integer id = Integer.parseInt(arrIdTramite[2]);
					
					// A non-numeric third part throws NumberFormatException, which the catch turns
					// into a BusClassException.
					com.talvalor.busClass.object.Process proTrm = getProcess("TRM_PRTL", id, null);
					ArrayList<Task> tasks = new ArrayList<>();
					
					if (proTrm.getAvailableTasks() != null && 
						proTrm.getAvailableTasks().size() > 0) {
						
						tasks.addAll(proTrm.getAvailableTasks());
						
						// Itera por cada tarea disponible registrándola en el log y completa la de selección del medio de pago
						for (Task task : tasks) {
							log.log(" > Tarea actual: " + task.getTaskName() + " - " + proTrm.getIdentifier());
							
							if (task.getTaskName().equals(Labels.TSK_SELECCIONAR_MEDIO_PAGO)) {
								task.complete();
								proTrm.persist();
							}
						}
					}				
				}
			}
			
		} catch(Exception e) {
			e.printStackTrace();
			
			log.log(idSession + " -> Error: " + e.getMessage());
			throw new BusClassException(e.getMessage());
			
		} finally {
			// The end entry is logged whether the method succeeds or fails.
			log.log(idSession + " -> FIN: CompletarTareaPago");
		}
	}
}
