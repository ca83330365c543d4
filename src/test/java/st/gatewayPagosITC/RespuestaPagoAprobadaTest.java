/*
 * Posts gateway forms to /RespuestaPagoAprobada and /RespuestaDeControl of the running web
 * application, after seeding one transaction whose entity instance and process instance share the
 * id 990301. The first test points Parameters.EXTERNAL_URL at a local ws facade server for the
 * post, then checks the one recorded operation and its input values. The second test checks that
 * the control return redirects to the payment task only in a session that holds UserData.
 */
package st.gatewayPagosITC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;

import com.talvalor.Parameters;
import com.talvalor.UserData;

import standin.Database;
import standin.WebApp;
import standin.apiaws.ApiaWsStandin;

/**
 * A03: the ITC gateway's POST of an approved payment, passed on to the host's ws_respuesta_pago
 * facade; and the browser's return from the gateway (RespuestaDeControl), sent to the payment task.
 */
public class RespuestaPagoAprobadaTest {

	@ClassRule
	public static final WebApp web = new WebApp();

	/**
	 * Runs before each test: both schema scripts run, then the transaction rows are deleted and
	 * inserted again, so each test starts from the same rows.
	 */
	@Before
	public void seed() throws Exception {
		try (Connection c = Database.open(); Statement st = c.createStatement()) {
			st.execute(new String(Files.readAllBytes(Paths.get("stubs/sql/host-schema.sql")), StandardCharsets.UTF_8));
			st.execute(new String(Files.readAllBytes(Paths.get("src/main/resources/sql/schema.sql")), StandardCharsets.UTF_8));
			// the transaction (IdSol 990301 is its process instance id) and its entity's redundant values
			st.execute("DELETE FROM pro_instance WHERE pro_inst_id_auto = 990301; DELETE FROM bus_ent_instance WHERE bus_ent_inst_id_auto = 990301;"
					+ "INSERT INTO bus_ent_instance (bus_ent_inst_id_auto, env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1,"
					+ " att_value_2, att_value_4, att_value_5, att_value_6, att_value_7, att_value_8, att_value_10, att_value_num_2) VALUES (990301, 1, 9903,"
					+ " 'TRX', 990301, 'TRM_PRTL_12', 'Gateway ITC', '150', 'Licencia', '12345678', 'UYU', 'ENVIADO', '990301A2AtokAtab', 2);"
					+ "INSERT INTO pro_instance (pro_inst_id_auto, env_id, pro_id, pro_inst_name_pre, pro_inst_name_num, bus_ent_inst_id)"
					+ " VALUES (990301, 1, 9903, 'TRX', 990301, 990301);");
		}
	}

	@Test
	public void passesTheGatewayFieldsAndTheTransactionValuesToTheHostFacade() throws Exception {
		ApiaWsStandin facade = new ApiaWsStandin(0);
		// EXTERNAL_URL is a static field. It is restored in finally so the second test, which
		// builds its expected Location from it, sees the original value even if the post fails.
		String externalUrl = Parameters.EXTERNAL_URL;
		Parameters.EXTERNAL_URL = facade.url();
		try {
			// Amounts arrive with a decimal comma: "150,00" must reach the facade as 150.0 below.
			assertEquals(200, web.post("/RespuestaPagoAprobada", null, "IdSol=990301&IdTramite=190&Cantidad=1&ImporteTasa1=150,00&ImporteTasa2=0&ImporteTasa3=0&TipoOperacion=P"
					+ "&CodsDesglose=1234&MontosDesglose=150&Referencia=00001X1&UsuarioPeu=anonimo&ConsumidorFinal=1&IdFormaPago=3"
					+ "&MontoTotal=150,00&CodAutorizacion=778899&IdTasa=1&ValorTasa=22&MontosDescuentoIVA=0").getResponseCode());
		} finally {
			// The server is stopped before its calls are read; the assertions rely on calls()
			// still returning what it recorded.
			facade.stop();
			Parameters.EXTERNAL_URL = externalUrl;
		}
		List<ApiaWsStandin.Call> calls = facade.calls();
		assertEquals(calls.toString(), 1, calls.size());
		assertEquals("ws_respuesta_pago", calls.get(0).operation);
		Map<String, String> in = calls.get(0).values;
		assertEquals("APROBADO", in.get("E_TRX_ESTADO_PAGO_RESPUESTA_STR"));
		assertEquals("990301", in.get("E_TRX_GWITC_ID_SOL_NUM"));
		// Numeric fields come through as doubles: MontoTotal 150,00 gives "150.0" and
		// CodAutorizacion 778899 gives "778899.0". IdFormaPago 3 stays the string "3".
		assertEquals("150.0", in.get("E_TRX_GWITC_MONTO_TOTAL_NUM"));
		assertEquals("778899.0", in.get("E_TRX_GWITC_COD_AUTORIZACION_NUM"));
		assertEquals("3", in.get("E_TRX_MEDIO_PAGO_SELECCIONADO_STR"));
		// These three come from the seeded entity row, not from the form: att_value_1
		// 'TRM_PRTL_12', att_value_10 '990301A2AtokAtab', and att_value_num_2 = 2, which is sent
		// as "2.0".
		assertEquals("TRM_PRTL_12", in.get("E_TRX_ID_TRAMITE_STR"));
		assertEquals("990301A2AtokAtab", in.get("E_TRX_NUMERO_ORDEN_STR"));
		assertEquals("2.0", in.get("E_TRX_NUMERO_INTENTO_PAGO_NUM"));
	}

	/** The return (no wait: custom parameter TIME_WAIT 0) goes on to the task only in the session that holds the order number's token. */
	@Test
	public void controlReturnSendsOnlyThePayingSessionToItsTask() throws Exception {
		try (Connection c = Database.open(); Statement st = c.createStatement()) {
			st.execute("DELETE FROM custom_parameter WHERE par_name = 'TIME_WAIT'; INSERT INTO custom_parameter (env_id, par_name, par_val_str) VALUES (1, 'TIME_WAIT', '0')");
		}
		String form = "IdSol=990301&IdTramite=190&Cantidad=1&ImporteTasa1=150,00&ImporteTasa2=0&ImporteTasa3=0";
		// With no cookie the new session holds no uData, so the answer is 200 with no redirect.
		// Set-Cookie still names that new session.
		HttpURLConnection http = web.post("/RespuestaDeControl", null, form);
		assertEquals(200, http.getResponseCode());
		assertNull(http.getHeaderField("Location"));

		String cookie = http.getHeaderField("Set-Cookie").split(";")[0];
		HttpSession session = web.session(cookie);
		// The UserData token "tok" is the same text that appears in the seeded order number
		// '990301A2AtokAtab'. With it in the session, the same post now answers 302.
		session.setAttribute("uData", new UserData("ana", 1, Integer.valueOf(1), session, "tok"));
		http = web.post("/RespuestaDeControl", cookie, form);
		assertEquals(302, http.getResponseCode());
		// numInst=12 is the number at the end of the entity's 'TRM_PRTL_12', and tokenId=tok comes
		// from the session's UserData.
		assertEquals(Parameters.EXTERNAL_URL + "/page/externalAccess/workTask.jsp?logFromSession=true&env=1&lang=1&numInst=12"
				+ "&nomTsk=SELECCIONAR_MEDIO_PAGO&tokenId=tok&onFinish=100", http.getHeaderField("Location"));
	}
}
