package st.ws_pge.traza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.Scenarios.seed;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.talvalor.busClass.object.Entity;

import standin.Host;
import standin.traza.TraceServer;
import standin.Scenarios;

/** A09: a procedure's trace header is created, sent to the AGESIC trace service and its GUID recorded. */
public class CrearCabezalTrazaTest {

	private static final String ID_TRANSACCION = "2.16.858.0.0.0.1.0.0.6:2666:990901";
	private TraceServer trace;

	@Before
	public void startTraceService() throws Exception {
		trace = TraceServer.start(TraceServer.PORT);
	}

	@After
	public void stopTraceService() {
		trace.stop();
	}

	/** The procedure TRM_9909 (process TRAMITE_PORTAL 9909, bus_ent_inst_id 990901) of DEF_TRAMITE 5, unique code 2666. */
	private static String run() throws Exception {
		String seed = seed("DELETE FROM pro_instance WHERE pro_inst_id_auto = 990901; DELETE FROM process WHERE pro_id_auto = 9909;\n"
				+ "DELETE FROM bus_ent_instance WHERE bus_ent_inst_id_auto = 990901; DELETE FROM bus_entity WHERE bus_ent_id_auto = 9909;\n"
				+ "INSERT INTO process (pro_id_auto, env_id, pro_name) VALUES (9909, 1, 'TRAMITE_PORTAL');\n"
				+ "INSERT INTO pro_instance (pro_inst_id_auto, env_id, pro_id, pro_inst_name_pre, pro_inst_name_num, bus_ent_inst_id)"
				+ " VALUES (990901, 1, 9909, 'TRAMITE_PORTAL', 9909, 990901);\n"
				+ "INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name) VALUES (9909, 1, 'TRAMITE');\n"
				+ "INSERT INTO bus_ent_instance (bus_ent_inst_id_auto, env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num)"
				+ " VALUES (990901, 1, 9909, 'TRM', 9909);\n");
		StringBuilder cabezalDef = new StringBuilder("instance.c.def=TRZ_CABEZAL\ninstance.c.number=0\n");
		for (String att : "TIPO_PROCESO_NUM ID_PROCESO_NUM ID_INTERNO_NUM CANAL_DE_INICIO_NUM BUS_ENT_INST_ID_NUM FECHA_HORA_ORGANISMO_DTE".split(" ")) {
			cabezalDef.append("instance.c.att.TRZ_CBZ_").append(att).append("=\ninstance.c.att.TRZ_CBZ_").append(att).append(".type=").append(att.endsWith("DTE") ? 'D' : 'N').append('\n');
		}
		for (String att : "TRZ_CBZ_ID_TRANSACCION_STR TRZ_CBZ_EDICION_MODELO_STR TRZ_CBZ_MENSAJE_WS_STR TRZ_NUMERO_TRAZA_STR".split(" ")) {
			cabezalDef.append("instance.c.att.").append(att).append("=\n");
		}
		return Scenarios.run(seed + "class=st.ws_pge.traza.CrearCabezalTraza\n" + cabezalDef
				+ "custom.APIA_TRAMITES.ORG_OID_ORGANISMO=2.16.858.0.0.0.1.0.0.6\n"
				+ "instance.d.def=DEF_TRAMITE\ninstance.d.number=5\ninstance.d.att.DEF_TRM_COD_UNICO_STR=2666\n"
				+ "entity.def=TRAMITE\nentity.prefix=TRM\nentity.number=9909\nentity.att.TRM_COD_TRAMITE_STR=5\nentity.att.TRM_TRAZA_ID_INTERNO_STR=\n"
				+ "entity.att.TRZ_ID_TRANSACCION_STR=\nentity.att.TRM_GUID_STR=\nentity.att.TRM_CABEZAL_TRAZA_NUM=\nentity.att.TRM_CABEZAL_TRAZA_NUM.type=N\n"
				+ "process.def=TRAMITE_PORTAL\nprocess.number=9909\nprocess.att.TRM_GUID_STR=\n"
				+ "process.att.TRM_CABEZAL_TRAZA_NUM=\nprocess.att.TRM_CABEZAL_TRAZA_NUM.type=N\n"
				+ "param.WS_TRZ_CBZ_CANAL_DE_INICIO=1\nparam.WS_TRZ_CBZ_CANAL_DE_INICIO.type=N\n");
	}

	private static Entity cabezal() {
		return Host.get().findEntity("TRZ_CABEZAL", null, 1, null);
	}

	private static String att(Entity e, String name) throws Exception {
		return e.getAttribute(name).getValueAsString();
	}

	@Test
	public void headerIsSentAndItsGuidRecordedOnTheProcedure() throws Exception {
		String report = run();
		assertTrue(report, report.contains("result: ok"));
		List<TraceServer.Received> got = trace.received();
		assertEquals(report, 1, got.size());
		assertEquals("cabezal", got.get(0).service);
		assertEquals(ID_TRANSACCION, got.get(0).fields.get("idTransaccion"));
		assertEquals("2666", got.get(0).fields.get("idProceso"));
		assertEquals("1", got.get(0).fields.get("tipoProceso"));
		assertEquals("1", got.get(0).fields.get("canalDeInicio"));
		String guid = got.get(0).guid;
		Entity cabezal = cabezal(), tramite = Host.get().entity;
		assertEquals("TRZ_ENVIADO", cabezal.getStatus().getName());
		assertEquals(guid, att(cabezal, "TRZ_NUMERO_TRAZA_STR"));
		assertEquals("OK: Cabezal registrado", att(cabezal, "TRZ_CBZ_MENSAJE_WS_STR"));
		assertEquals(ID_TRANSACCION, att(tramite, "TRZ_ID_TRANSACCION_STR"));
		assertEquals(guid, att(tramite, "TRM_GUID_STR"));
		assertEquals(guid, Host.get().process.getAttribute("TRM_GUID_STR").getValueAsString());
		assertEquals("1.0", att(tramite, "TRM_CABEZAL_TRAZA_NUM"));
	}

	/** A second header for the same transaction is refused: the procedure goes on, the header stays pending without GUID. */
	@Test
	public void refusedHeaderStaysPending() throws Exception {
		run();
		String report = run();
		assertTrue(report, report.contains("result: ok"));
		assertEquals("ERROR", trace.received().get(1).estado);
		assertEquals("TRZ_PENDIENTE", cabezal().getStatus().getName());
		assertTrue(cabezal().getAttribute("TRZ_NUMERO_TRAZA_STR").isEmpty());
		assertNull(trace.received().get(1).guid);
		assertTrue(Host.get().entity.getAttribute("TRM_GUID_STR").isEmpty());
	}
}
