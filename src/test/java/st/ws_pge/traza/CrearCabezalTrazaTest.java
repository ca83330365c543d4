/*
 * Drives the trace jobs through the runner while a TraceServer records every request sent to it.
 * TraceServer starts before each test and stops after it. One group of tests runs the header
 * scenario once or twice and compares the recorded request with what was stored on the header
 * entity, the procedure and the process. Others seed the database and run the scheduler classes.
 * These check that pending headers and lines are sent once, that an archived expediente's
 * procedure gets a pending line, and that header generation skips procedures that already have a
 * header.
 */
package st.ws_pge.traza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.talvalor.busClass.object.Entity;

import standin.Host;
import standin.Runner;
import standin.Scenarios;
import standin.traza.TraceServer;

/**
 * A09: a procedure's trace header is created, sent to the AGESIC trace service and its GUID
 * recorded; the scheduler sends pending headers and lines; an archived expediente's procedure gets its line.
 */
public class CrearCabezalTrazaTest {

	/**
	 * Three colon-separated parts, the same shape as the ids checked for the archived line and the
	 * pending header: organism OID, unique code 2666, then an id.
	 */
	private static final String ID_TRANSACCION = "2.16.858.0.0.0.1.0.0.6:2666:990901";
	/**
	 * Holds the server for the running test only. received() therefore lists just that test's
	 * requests.
	 */
	private TraceServer trace;

	/**
	 * Started on the fixed TraceServer.PORT, which must match where the scenarios send. A fresh
	 * server per test keeps received() counts starting at zero.
	 */
	@Before
	public void startTraceService() throws Exception {
		trace = TraceServer.start(TraceServer.PORT);
	}

	@After
	public void stopTraceService() {
		// Stopping frees the port for the next test's server.
		trace.stop();
	}

	/** The README's scenario: the procedure TRM_9909 (process TRAMITE_PORTAL 9909) of DEF_TRAMITE 5, unique code 2666. */
	private static String run() throws Exception {
		return Runner.run(new File("scenarios/traza-cabezal.properties"));
	}

	/**
	 * The TRZ_CABEZAL instance numbered 1 is the header the scenario's run creates or updates.
	 */
	private static Entity cabezal() {
		return Host.get().findEntity("TRZ_CABEZAL", null, 1, null);
	}

	private static String att(Entity e, String name) throws Exception {
		return e.getAttribute(name).getValueAsString();
	}

	@Test
	public void headerIsSentAndItsGuidRecordedOnTheProcedure() throws Exception {
		// A single run must send exactly one request, to the header service.
		String report = run();
		assertTrue(report, report.contains("result: ok"));
		List<TraceServer.Received> got = trace.received();
		assertEquals(report, 1, got.size());
		assertEquals("cabezal", got.get(0).service);
		assertEquals(ID_TRANSACCION, got.get(0).fields.get("idTransaccion"));
		assertEquals("2666", got.get(0).fields.get("idProceso"));
		// The header's process type and start channel both go out as "1".
		assertEquals("1", got.get(0).fields.get("tipoProceso"));
		assertEquals("1", got.get(0).fields.get("canalDeInicio"));
		// The GUID the service returned must be written to the header, to the procedure's
		// TRM_GUID_STR and to the process's own attribute.
		String guid = got.get(0).guid;
		Entity cabezal = cabezal(), tramite = Host.get().entity;
		// An accepted header moves to status TRZ_ENVIADO, and the service's answer is stored with
		// an "OK: " prefix.
		assertEquals("TRZ_ENVIADO", cabezal.getStatus().getName());
		assertEquals(guid, att(cabezal, "TRZ_NUMERO_TRAZA_STR"));
		assertEquals("OK: Cabezal registrado", att(cabezal, "TRZ_CBZ_MENSAJE_WS_STR"));
		assertEquals(ID_TRANSACCION, att(tramite, "TRZ_ID_TRANSACCION_STR"));
		assertEquals(guid, att(tramite, "TRM_GUID_STR"));
		assertEquals(guid, Host.get().process.getAttribute("TRM_GUID_STR").getValueAsString());
		// The numeric header attribute reads back in decimal form, so 1 shows as "1.0".
		assertEquals("1.0", att(tramite, "TRM_CABEZAL_TRAZA_NUM"));
	}

	/** A second header for the same transaction is refused: the procedure goes on, the header is marked in error with the service's message, without GUID. */
	@Test
	public void refusedHeaderIsMarkedInError() throws Exception {
		// The first run registers the transaction's header. The second run sends the same
		// idTransaccion, and the service refuses it.
		run();
		String report = run();
		assertTrue(report, report.contains("result: ok"));
		// Index 1 is the second run's request. Its recorded state is ERROR, and it comes back
		// without a GUID.
		assertEquals("ERROR", trace.received().get(1).estado);
		assertEquals("TRZ_ERROR", cabezal().getStatus().getName());
		// A refusal stores the service's message with an "ERROR: " prefix. The job still reports
		// "result: ok", so the refusal does not stop the procedure.
		assertEquals("ERROR: " + trace.received().get(1).mensaje, att(cabezal(), "TRZ_CBZ_MENSAJE_WS_STR"));
		assertTrue(cabezal().getAttribute("TRZ_NUMERO_TRAZA_STR").isEmpty());
		assertNull(trace.received().get(1).guid);
		// With no GUID returned, the procedure's TRM_GUID_STR stays empty.
		assertTrue(Host.get().entity.getAttribute("TRM_GUID_STR").isEmpty());
	}

	/** scenarios/scheduler-traza: the pending header and its line are both sent and marked sent, so a second run sends nothing. */
	@Test
	public void schedulerSendsPendingHeaderAndLineOnce() throws Exception {
		// Kept as a File so the second run can reload the same properties and resolve paths
		// against its folder.
		File f = new File("scenarios/scheduler-traza.properties");
		String report = Runner.run(f);
		assertTrue(report, report.contains("result: ok"));
		List<String> services = new ArrayList<String>();
		for (TraceServer.Received r : trace.received()) {
			services.add(r.service + " " + r.estado);
		}
		// The pending header must go before its line. Each shows as the service name plus the
		// state it was recorded with.
		assertEquals(report, Arrays.asList("cabezal OK", "linea OK"), services);
		Properties p = new Properties();
		// Read as UTF-8 so accented values in the scenario survive the reload.
		try (Reader in = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
			p.load(in);
		}
		// Dropping the seed and setting db to true makes the second run start from the rows the
		// first run left, not from fresh seed data.
		p.remove("seed");
		p.setProperty("db", "true");
		// The parent folder is passed as base dir so relative paths in the properties resolve as
		// they did when the file itself was run.
		report = Runner.run(p, f.getParentFile());
		assertTrue(report, report.contains("result: ok"));
		// Still two requests in total. Both items were marked sent, so the second run finds
		// nothing pending.
		assertEquals(report, 2, trace.received().size());
	}

	/** An archived expediente's procedure gets a pending trace line whose internal id is the procedure's entity instance. */
	@Test
	public void archivedExpedienteGetsLineOfItsProcedure() throws Exception {
		// The seed puts one ARCHIVADO expediente with a pase to 'Archivo', plus a TRAMITE instance
		// 9921001 holding that expediente number and a TRAMITE_PORTAL process instance tied to it.
		// The TRZ_LINEA instance numbered 9921 already exists, so the job's new line gets the next
		// number.
		String report = Scenarios.run("class=scheduler.TrazarTramiteExpedienteArchivado\n" + Scenarios.seed(
				"DELETE FROM expediente_pase WHERE exp_nro = '2026-992101'; DELETE FROM expediente WHERE exp_nro = '2026-992101';\n"
				+ "INSERT INTO expediente (exp_nro, estado) VALUES ('2026-992101', 'ARCHIVADO');\n"
				+ "INSERT INTO expediente_pase (exp_nro, pase_nro, oficina) VALUES ('2026-992101', 1, 'Archivo');\n"
				+ "DELETE FROM pro_instance WHERE pro_id = 99211; DELETE FROM process WHERE pro_id_auto = 99211;\n"
				+ "DELETE FROM bus_ent_instance WHERE bus_ent_id = 99211; DELETE FROM bus_entity WHERE bus_ent_id_auto = 99211;\n"
				+ "INSERT INTO process (pro_id_auto, env_id, pro_name) VALUES (99211, 1, 'TRAMITE_PORTAL');\n"
				+ "INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name) VALUES (99211, 1, 'TRAMITE');\n"
				+ "INSERT INTO bus_ent_instance (bus_ent_inst_id_auto, env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_7)"
				+ " VALUES (9921001, 1, 99211, 'TRM', 9921, '2026-992101');\n"
				+ "INSERT INTO pro_instance (pro_inst_id_auto, env_id, pro_id, pro_inst_name_pre, pro_inst_name_num, bus_ent_inst_id)"
				+ " VALUES (9921001, 1, 99211, 'TRAMITE_PORTAL', 9921, 9921001);")
				+ "custom.APIA_TRAMITES.ORG_OID_ORGANISMO=2.16.858.0.0.0.1.0.0.6\ninstance.d.def=DEF_TRAMITE\ninstance.d.number=5\n"
				+ "instance.d.att.DEF_TRM_COD_UNICO_STR=2666\ninstance.l.def=TRZ_LINEA\ninstance.l.number=9921\ninstance.l.att.TRZ_LIN_ID_INTERNO_NUM.type=N\n"
				+ "instance.l.att.TRZ_LIN_ID_TRANSACCION_STR=\ninstance.l.att.TRZ_LIN_EDICION_MODELO_STR=\ninstance.l.att.TRZ_LIN_FECHA_HORA_ORGANISMO_DTE.type=D\n"
				+ "instance.l.att.TRZ_LIN_BUS_ENT_INST_ID_NUM.type=N\nproc.t.def=TRAMITE_PORTAL\nproc.t.number=9921\nproc.t.entity.def=TRAMITE\n"
				+ "proc.t.entity.prefix=TRM\nproc.t.entity.number=9921\nproc.t.entity.att.TRM_NRO_EXPEDIENTE_STR=2026-992101\n"
				+ "proc.t.entity.att.TRM_COD_TRAMITE_STR=5\nproc.t.entity.att.TRM_EXPEDIENTE_ARCHIVADO_DTE.type=D\n");
		// 9922 is one above the existing TRZ_LINEA 9921.
		Entity linea = Host.get().findEntity("TRZ_LINEA", null, 9922, null);
		assertTrue(report, linea != null);
		// The last part of the id is 9921001, the procedure's entity instance id from the seed,
		// after the OID and unique code 2666.
		assertEquals("2.16.858.0.0.0.1.0.0.6:2666:9921001", att(linea, "TRZ_LIN_ID_TRANSACCION_STR"));
		assertEquals("TRZ_PENDIENTE", linea.getStatus().getName());
		// The procedure's archive date must have been filled once its line was created.
		assertTrue(Host.get().findEntity("TRAMITE", null, 9921, null).getAttribute("TRM_EXPEDIENTE_ARCHIVADO_DTE").getValue() != null);
	}

	/** With max 1 and the first procedure already holding a header, the next procedure without one gets its header. */
	@Test
	public void pendingHeadersSkipProceduresThatHaveOne() throws Exception {
		// Environment 87 holds TRAMITE instances 9770101 and 9770102, plus a TRZ_CABEZAL row whose
		// att_value_num_1 points at 9770101. With max 1, the job makes a single header, and the
		// first procedure must be skipped because it already has one.
		String report = Scenarios.run("class=st.ws_pge.traza.GenerarCabezalesPendientes\nscheduler=TRAZA\nenv.id=87\nparam.max=1\n" + Scenarios.seed(
				"DELETE FROM bus_ent_instance WHERE bus_ent_id IN (97701, 97702); DELETE FROM bus_entity WHERE bus_ent_id_auto IN (97701, 97702);\n"
				+ "DELETE FROM pro_instance WHERE pro_id = 97701; DELETE FROM process WHERE pro_id_auto = 97701;\n"
				+ "INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name) VALUES (97701, 87, 'TRZ_CABEZAL'), (97702, 87, 'TRAMITE');\n"
				+ "INSERT INTO bus_ent_instance (bus_ent_inst_id_auto, env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_num_1) VALUES"
				+ " (9770101, 87, 97702, 'TRM', 97701, NULL), (9770102, 87, 97702, 'TRM', 97702, NULL), (9770103, 87, 97701, 'TRZ_CABEZAL', 97701, 9770101);\n"
				+ "INSERT INTO process (pro_id_auto, env_id, pro_name) VALUES (97701, 87, 'TRAMITE_PORTAL');\n"
				+ "INSERT INTO pro_instance (pro_inst_id_auto, env_id, pro_id, pro_inst_name_pre, pro_inst_name_num, bus_ent_inst_id) VALUES"
				+ " (9770101, 87, 97701, 'TRAMITE_PORTAL', 97701, 9770101), (9770102, 87, 97701, 'TRAMITE_PORTAL', 97702, 9770102);")
				+ "custom.APIA_TRAMITES.ORG_OID_ORGANISMO=2.16.858.0.0.0.1.0.0.6\ninstance.d.def=DEF_TRAMITE\ninstance.d.number=5\ninstance.d.att.DEF_TRM_COD_UNICO_STR=2666\n"
				+ "instance.c.def=TRZ_CABEZAL\ninstance.c.number=0\ninstance.c.att.TRZ_CBZ_TIPO_PROCESO_NUM.type=N\ninstance.c.att.TRZ_CBZ_ID_PROCESO_NUM.type=N\n"
				+ "instance.c.att.TRZ_CBZ_ID_INTERNO_NUM.type=N\ninstance.c.att.TRZ_CBZ_BUS_ENT_INST_ID_NUM.type=N\ninstance.c.att.TRZ_CBZ_FECHA_HORA_ORGANISMO_DTE.type=D\n"
				+ "instance.c.att.TRZ_CBZ_ID_TRANSACCION_STR=\ninstance.c.att.TRZ_CBZ_EDICION_MODELO_STR=\n"
				+ "proc.a.def=TRAMITE_PORTAL\nproc.a.number=97701\nproc.a.entity.def=TRAMITE\nproc.a.entity.prefix=TRM\nproc.a.entity.number=97701\n"
				+ "proc.a.entity.att.TRM_COD_TRAMITE_STR=5\nproc.a.entity.att.TRM_TRAMITE_ID_STR=97701\n"
				+ "proc.b.def=TRAMITE_PORTAL\nproc.b.number=97702\nproc.b.entity.def=TRAMITE\nproc.b.entity.prefix=TRM\nproc.b.entity.number=97702\n"
				+ "proc.b.entity.att.TRM_COD_TRAMITE_STR=5\nproc.b.entity.att.TRM_TRAMITE_ID_STR=97702\n");
		// A header made by the job must exist at the end of the run.
		assertTrue(report, cabezal() != null);
		// The id ends with 9770102, so the one header allowed went to the second procedure.
		assertEquals("2.16.858.0.0.0.1.0.0.6:2666:9770102", att(cabezal(), "TRZ_CBZ_ID_TRANSACCION_STR"));
	}
}
