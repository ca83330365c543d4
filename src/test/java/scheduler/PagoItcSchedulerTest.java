/*
 * Runs two payment scheduler classes through Scenarios.run against a local ITC Consultas server
 * whose per-transaction state the test sets, then checks the transaction entity's attributes, its
 * status and whether its task was completed. Before each test, start() makes a new server, an
 * empty client certificate store and the SQL seed text. run() puts that seed in front of the
 * scenario keys for the process, the task name, the entity with empty output attributes, and the
 * gestor's parameters. The server records each call it gets, so a test can check the fields sent
 * and count the calls.
 */
package scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.Scenarios.seed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Host;
import standin.itc.ItcConsultasStandin;
import standin.Scenarios;

/**
 * A07: the payment schedulers ask the ITC gateway's Consultas service (its stand-in) for the state
 * of a transaction waiting for the gateway's answer, and act on it.
 */
public class PagoItcSchedulerTest {

	/**
	 * param.cantidadProcesosAAnalizar.type=N gives the 10 as a number, the same .type=N convention
	 * the entity attributes use. nombreClaseNegocioWsSoa names the business class used for the
	 * gateway query.
	 */
	private static final String BATCH_CLOSE = "class=scheduler.GwItcAnalizarCierreLoteTransaccionPago\nparam.cantidadProcesosAAnalizar=10\n"
			+ "param.cantidadProcesosAAnalizar.type=N\nparam.nombreClaseNegocioWsSoa=WS_GWITC_OBTENER_DATOS_TRANSACCION";

	private ItcConsultasStandin itc;
	private String seed;
	private File p12;

	@Before
	public void start() throws Exception {
		// A new server for each test, so calls() and any state set with setEstado start empty.
		itc = new ItcConsultasStandin(0);
		// The DELETEs come first so the seed can run again: rows with ids 9907 and 990701, and any
		// TRANSACCION process left by an earlier run, are removed before the inserts. The task
		// element is dated two hours back, which is more than the 30 given as
		// param.minutos_a_esperar in the first test.
		seed = seed("DELETE FROM bus_ent_instance WHERE bus_ent_inst_name_pre = 'G_PAGO' AND att_value_1 = 'Gateway ITC';\n"
				+ "INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1, reg_status)"
				+ " VALUES (1, 9907, 'G_PAGO', 990701, 'Gateway ITC', 0);\n"
				+ "DELETE FROM pro_ele_instance WHERE pro_inst_id IN (SELECT pi.pro_inst_id_auto FROM pro_instance pi JOIN process p"
				+ " ON p.pro_id_auto = pi.pro_id WHERE p.pro_name = 'TRANSACCION') OR pro_inst_id = 990701;\n"
				+ "DELETE FROM pro_instance WHERE pro_id IN (SELECT pro_id_auto FROM process WHERE pro_name = 'TRANSACCION') OR pro_inst_id_auto = 990701;\n"
				+ "DELETE FROM process WHERE pro_name = 'TRANSACCION' OR pro_id_auto = 9907;\nDELETE FROM task WHERE tsk_id_auto = 9907;\n"
				+ "INSERT INTO process (pro_id_auto, env_id, pro_name) VALUES (9907, 1, 'TRANSACCION');\n"
				+ "INSERT INTO task (tsk_id_auto, env_id, tsk_name) VALUES (9907, 1, 'TRX_ESPERAR_RESPUESTA');\n"
				+ "INSERT INTO pro_instance (pro_inst_id_auto, env_id, pro_id, pro_inst_name_pre, pro_inst_name_num) VALUES (990701, 1, 9907, 'TRX', 990701);\n"
				+ "INSERT INTO pro_ele_instance (env_id, pro_inst_id, tsk_id, pro_ele_inst_create_date) VALUES (1, 990701, 9907, now() - interval '2 hours');\n");
		// the gestor names a client certificate store; the stand-in asks for no certificate, so an empty one is enough
		p12 = File.createTempFile("cliente", ".p12");
		// The store is written with the password "secreto", the same value passed below as
		// passCert, so it can be opened with that password.
		p12.deleteOnExit();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		// load(null, null) initialises an empty PKCS12 store, which can then be stored.
		ks.load(null, null);
		try (OutputStream out = new FileOutputStream(p12)) {
			ks.store(out, "secreto".toCharArray());
		}
	}

	@After
	public void stop() {
		// Stopped after each test so the next test's server starts with no calls and no states.
		itc.stop();
	}

	/** The transaction TRX_990701 of gestor "Gateway ITC", waiting in TRX_ESPERAR_RESPUESTA for two hours. */
	private String run(String classAndParams) throws Exception {
		return run(classAndParams, "TRX_ESPERAR_RESPUESTA");
	}

	/** The same transaction with its open task named taskName. */
	private String run(String classAndParams, String taskName) throws Exception {
		// The scenario text is the seed SQL, then the class and its params, then the process with
		// the open task named taskName, then the TRANSACCION entity. The request id 990701 is a
		// number (.type=N), and TRX_ESTADO_PAGO_RESPUESTA_STR starts as ENVIADO.
		StringBuilder s = new StringBuilder(seed).append(classAndParams)
				.append("\nprocess.def=TRANSACCION\nprocess.prefix=TRX\nprocess.number=990701\ntask.name=").append(taskName).append('\n')
				.append("entity.def=TRANSACCION\nentity.prefix=TRX\nentity.number=990701\nentity.att.TRX_GESTOR_PAGO_STR=Gateway ITC\n")
				.append("entity.att.TRX_GWITC_ID_SOL_NUM=990701\nentity.att.TRX_GWITC_ID_SOL_NUM.type=N\n")
				.append("entity.att.TRX_TRM_EMAIL_USUARIO_STR=ana@example.com\nentity.att.TRX_ESTADO_PAGO_RESPUESTA_STR=ENVIADO\nentity.att.TRX_ESTADO_PAGO_CIERRE_STR=\n");
		// Each gateway output attribute exists before the run with an empty value.
		for (String out : "AUTORIZACION CODDESGLOSE CODERROR DESERROR DESRECHAZO FECHACONCILIACION FECHAVTO IMPORTETASA1 IMPORTETASA2 IMPORTETASA3 MENSAJE MONTODESGLOSE REFERENCIA".split(" ")) {
			s.append("entity.att.TRX_WS_GWITC_OUT_").append(out).append("_STR=\n");
		}
		// The numeric outputs also get .type=N. For example, TRX_WS_GWITC_OUT_IDESTADO_NUM is read
		// back as "3.0" in the batch-close test.
		for (String out : "CANTIDADES IDFORMAPAGO IDSOLICITUD IDTASA IDTRAMITE IDTRANSACCION MONTOTOTAL VALORTASA VENTANILLA IDESTADO".split(" ")) {
			s.append("entity.att.TRX_WS_GWITC_OUT_").append(out).append("_NUM=\nentity.att.TRX_WS_GWITC_OUT_").append(out).append("_NUM.type=N\n");
		}
		s.append("instance.g.def=G_PAGO\ninstance.g.prefix=G_PAGO\ninstance.g.number=990701\n");
		// The gestor's parameters go in as indexed name/value pairs. Index 0 gives
		// GP_NOMBRE_PARAMETRO_STR.0=IdTramite and GP_VALOR_PARAMETRO_STR.0=190. The endpoint
		// points at this test's server.
		String[][] gestor = { { "IdTramite", "190" }, { "ClaveWSObtenerDatosTransaccion", "clave-itc" }, { "pathCert", p12.getAbsolutePath() },
				{ "passCert", "secreto" }, { "endpoint", itc.url() + "/gw_wsorg/consultas.asmx" } };
		for (int i = 0; i < gestor.length; i++) {
			s.append("instance.g.att.GP_NOMBRE_PARAMETRO_STR.").append(i).append('=').append(gestor[i][0]).append('\n');
			// Backslashes become slashes, so the certificate path is written with forward slashes
			// on any platform.
			s.append("instance.g.att.GP_VALOR_PARAMETRO_STR.").append(i).append('=').append(gestor[i][1].replace("\\", "/")).append('\n');
		}
		return Scenarios.run(s.toString());
	}

	@Test
	public void waitingTaskStaysOpenUntilTheGatewaySaysPaid() throws Exception {
		String params = "class=scheduler.CompletarTareaEsperarRespuestaPago\nparam.pasarelas=Gateway ITC\nparam.minutos_a_esperar=30";
		// With no state set for 990701, the first run leaves the entity at ENVIADO and the task
		// open. Its one call carries 990701 from TRX_GWITC_ID_SOL_NUM, and 190 and clave-itc from
		// the gestor's parameters.
		String report = run(params);
		assertEquals(report, "ENVIADO", Host.get().entity.getAttribute("TRX_ESTADO_PAGO_RESPUESTA_STR").getValueAsString());
		assertFalse(report, Host.get().task.completed);
		Map<String, String> call = itc.calls().get(0);
		assertEquals("ObtenerDatosTransaccion", call.get("operation"));
		assertEquals("990701", call.get("pIdSolicitud"));
		assertEquals("190", call.get("pIdTramite"));
		assertEquals("clave-itc", call.get("pClave"));

		// State 9 makes the second run set APROBADO on both the attribute and the entity status.
		// itc is the same instance across both runs, so calls() now holds two calls, one per run.
		itc.setEstado(990701, 9);
		report = run(params);
		assertEquals(report, "APROBADO", Host.get().entity.getAttribute("TRX_ESTADO_PAGO_RESPUESTA_STR").getValueAsString());
		assertEquals("APROBADO", Host.get().entity.getStatus().getName());
		assertTrue(report, Host.get().task.completed);
		assertEquals(2, itc.calls().size());
	}

	/** The batch-close job asks the gateway about the gestor "Gateway ITC" transactions; a rejected one closes its wait. */
	@Test
	public void batchCloseJobRecordsARejectedPayment() throws Exception {
		// State 3 gives RECHAZADO. The state itself lands in the numeric output attribute as
		// "3.0".
		itc.setEstado(990701, 3);
		String report = run(BATCH_CLOSE);
		assertTrue(report, report.contains("result: ok"));
		assertEquals(report, "RECHAZADO", Host.get().entity.getAttribute("TRX_ESTADO_PAGO_RESPUESTA_STR").getValueAsString());
		assertEquals("3.0", Host.get().entity.getAttribute("TRX_WS_GWITC_OUT_IDESTADO_NUM").getValueAsString());
		assertTrue(report, Host.get().task.completed);
	}

	/** Paid (9): the batch-close job saves the task's new state and completes it once; a task of another name stays open. */
	@Test
	public void batchCloseJobClosesAPaidTaskOnce() throws Exception {
		itc.setEstado(990701, 9);
		// Each row is {task name, attribute written, value expected}. With TRX_ESPERAR_RESPUESTA
		// the job writes APROBADO to the answer attribute; with TRX_CERRAR_PAGO it writes
		// CONCILIADO to the close attribute. In both cases the entity status takes the same name.
		String[][] tasks = { { "TRX_ESPERAR_RESPUESTA", "TRX_ESTADO_PAGO_RESPUESTA_STR", "APROBADO" }, { "TRX_CERRAR_PAGO", "TRX_ESTADO_PAGO_CIERRE_STR", "CONCILIADO" } };
		for (String[] t : tasks) {
			String report = run(BATCH_CLOSE, t[0]);
			assertTrue(report, report.contains("result: ok"));
			assertEquals(report, t[2], Host.get().entity.getAttribute(t[1]).getValueAsString());
			assertEquals(t[2], Host.get().entity.getStatus().getName());
			assertTrue(report, Host.get().task.completed);
		}
		// A task name outside both rows still gives "result: ok", but the task is not completed.
		String report = run(BATCH_CLOSE, "TRX_RESPUESTA_PAGO_CANCELADO");
		assertTrue(report, report.contains("result: ok"));
		assertFalse(report, Host.get().task.completed);
	}
}
