/*
 * Seeds payment-state instances and runs CargarEstadosPagoEnGrilla on a DEF_TRAMITE entity whose
 * grid attribute starts with one empty row. The test checks the before and after values in the
 * report.
 */
package st.gestionPagos;

import static org.junit.Assert.assertTrue;
import static standin.Scenarios.seed;
import static standin.Scenarios.run;


import org.junit.Test;


/** The payment-state grid of a procedure definition gets the active states of the environment (PagosUtils.cargarListadoEstadosPago). */
public class CargarEstadosPagoEnGrillaTest {

	@Test
	public void loadsTheActivePaymentStates() throws Exception {
		// Of the four seeded rows, one has reg_status 1 and one belongs to environment 2. Only
		// APROBADO and RECHAZADO should reach the grid.
		String report = run(seed("DELETE FROM bus_ent_instance WHERE bus_ent_inst_name_pre = 'TST_EST_PAGO';\n"
				+ "INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1, reg_status) VALUES"
				+ " (1, 9908, 'TST_EST_PAGO', 1, 'APROBADO', 0), (1, 9908, 'TST_EST_PAGO', 2, 'RECHAZADO', 0), (1, 9908, 'TST_EST_PAGO', 3, 'VIEJO', 1),"
				+ " (2, 9908, 'TST_EST_PAGO', 4, 'OTRO_AMBIENTE', 0);\n")
				+ "class=st.gestionPagos.CargarEstadosPagoEnGrilla\ninstance.e.def=ESTADO_TRANSACCION_PAGO\ninstance.e.prefix=TST_EST_PAGO\nentity.def=DEF_TRAMITE\nentity.att.DEF_TRM_ESTADO_PAGO_STR.0=\n");
		// The report prints a changed attribute as "name: before -> after". The empty row becomes
		// the two active states, in seed order.
		assertTrue(report, report.contains("DEF_TRM_ESTADO_PAGO_STR: [] -> [APROBADO, RECHAZADO]"));
	}
}
