package st.ws_pge.traza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.talvalor.busClass.object.Entity;

import standin.Host;
import standin.Runner;
import standin.traza.TraceServer;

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

	/** The README's scenario: the procedure TRM_9909 (process TRAMITE_PORTAL 9909) of DEF_TRAMITE 5, unique code 2666. */
	private static String run() throws Exception {
		return Runner.run(new File("scenarios/traza-cabezal.properties"));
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
