package st.gestionPagos;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

import standin.Runner;

/** The payment-state grid of a procedure definition gets the active states of the environment (PagosUtils.cargarListadoEstadosPago). */
public class CargarEstadosPagoEnGrillaTest {

	@Test
	public void loadsTheActivePaymentStates() throws Exception {
		File seed = File.createTempFile("seed", ".sql");
		seed.deleteOnExit();
		Files.write(seed.toPath(), ("DELETE FROM bus_ent_instance WHERE bus_ent_inst_name_pre = 'TST_EST_PAGO';\n"
				+ "INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1, reg_status) VALUES"
				+ " (1, 9908, 'TST_EST_PAGO', 1, 'APROBADO', 0), (1, 9908, 'TST_EST_PAGO', 2, 'RECHAZADO', 0), (1, 9908, 'TST_EST_PAGO', 3, 'VIEJO', 1),"
				+ " (2, 9908, 'TST_EST_PAGO', 4, 'OTRO_AMBIENTE', 0);\n").getBytes(StandardCharsets.UTF_8));
		Properties p = new Properties();
		p.load(new StringReader("class=st.gestionPagos.CargarEstadosPagoEnGrilla\nseed=" + seed.getAbsolutePath().replace("\\", "/")
				+ "\ninstance.e.def=ESTADO_TRANSACCION_PAGO\ninstance.e.prefix=TST_EST_PAGO\nentity.def=DEF_TRAMITE\nentity.att.DEF_TRM_ESTADO_PAGO_STR.0=\n"));
		String report = Runner.run(p, null);
		assertTrue(report, report.contains("DEF_TRM_ESTADO_PAGO_STR: [] -> [APROBADO, RECHAZADO]"));
	}
}
