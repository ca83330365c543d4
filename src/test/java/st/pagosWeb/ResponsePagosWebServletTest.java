/*
 * Seeds a TRAMITE entity instance, its process instance with one task element in status 'A', and a
 * resultados_pagos_web row in state ep_enviado. The same approved-sale form is then posted to four
 * servlets. Each must answer with a redirect to that task and leave the row's state and answer
 * columns unchanged. ORDEN ties the form to the row.
 */
package st.pagosWeb;

import static org.junit.Assert.assertEquals;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.ClassRule;
import org.junit.Test;

import com.talvalor.Parameters;

import standin.Database;
import standin.WebApp;

/**
 * The PagosWeb gateway posting its answers to the servlets as web.xml maps them. The 3DES key in
 * ResponsePagosWebUtils is the first commit's placeholder, so the token can't be verified: the
 * payment row must stay as it was, and the browser sent back to the procedure's task.
 */
public class ResponsePagosWebServletTest {

	/**
	 * ORDEN is both the row id and the form's numeroOrden. The expected tabId=456 and tokenId=123
	 * are its last two A-separated parts.
	 */
	private static final String ORDEN = "905101A1A123A456";

	@ClassRule
	public static final WebApp web = new WebApp();

	@Test
	public void leavesTheRowAsItWasAndRedirectsToTheTask() throws Exception {
		int proInstId, proEleInstId;
		try (Connection c = Database.open(); Statement st = c.createStatement()) {
			for (String f : new String[] { "stubs/sql/host-schema.sql", "src/main/resources/sql/schema.sql" }) {
				st.execute(new String(Files.readAllBytes(Paths.get(f)), StandardCharsets.UTF_8));
			}
			// The DELETEs by 905101 and ORDEN let the test run again on the same database. Each
			// currval in an INSERT picks up the id generated by an earlier insert on this same
			// connection.
			st.execute("INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name) VALUES (9051, 1, 'TRAMITE') ON CONFLICT DO NOTHING;"
					+ "INSERT INTO process (pro_id_auto, env_id, pro_name) VALUES (9051, 1, 'TRAMITE_PORTAL') ON CONFLICT DO NOTHING;"
					+ "DELETE FROM pro_ele_instance WHERE pro_inst_id IN (SELECT pro_inst_id_auto FROM pro_instance WHERE pro_inst_name_num = 905101);"
					+ "DELETE FROM pro_instance WHERE pro_inst_name_num = 905101; DELETE FROM bus_ent_instance WHERE bus_ent_inst_name_num = 905101;"
					+ "DELETE FROM resultados_pagos_web WHERE id = '" + ORDEN + "';"
					+ "INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num) VALUES (1, 9051, 'TRM_', 905101);"
					+ "INSERT INTO pro_instance (env_id, pro_id, pro_inst_name_num, bus_ent_inst_id) VALUES (1, 9051, 905101, currval('bus_ent_instance_seq'));"
					+ "INSERT INTO pro_ele_instance (env_id, pro_inst_id, tsk_id, pro_ele_inst_status) VALUES (1, currval('pro_instance_seq'), 1, 'A');"
					+ "INSERT INTO resultados_pagos_web (id, estado_pago, medio_pago_seleccionado) VALUES ('" + ORDEN + "', 'ep_enviado', 'VISA')");
			// The generated process and task element ids are read back to build the expected
			// redirect address.
			ResultSet rs = st.executeQuery("SELECT pro_inst_id, pro_ele_inst_id_auto FROM pro_ele_instance WHERE pro_ele_inst_id_auto = currval('pro_ele_instance_seq')");
			rs.next();
			proInstId = rs.getInt(1);
			proEleInstId = rs.getInt(2);
		}

		String body = "ventaAprobada=1&codigoAutorizacion=AU77&numeroTransaccion=4455&monto=350.5&mensaje=" + URLEncoder.encode("Venta Aprobada", "UTF-8")
				+ "&numeroOrden=" + ORDEN + "&idCliente=12&fecha=20240510102030&cantidadCuotas=1&responseSecurityToken=" + URLEncoder.encode("q83vEjRWeJA=", "UTF-8");
		// The row is checked after each servlet, and the servlet's name is the assertion message,
		// so a failure names the servlet that changed the row.
		for (String servlet : new String[] { "CompraAprobada", "CompraCancelada", "CompraRechazada", "NotificacionOffLine" }) {
			HttpURLConnection http = web.post("/ResponsePagosWebServlet" + servlet, null, body);
			assertEquals(servlet, 302, http.getResponseCode());
			assertEquals(Parameters.EXTERNAL_URL + "/apia.execution.TaskAction.run?action=getTask&forceAcquire=true&proInstId=" + proInstId
					+ "&proEleInstId=" + proEleInstId + "&tabId=456&tokenId=123", http.getHeaderField("Location"));

			try (Connection c = Database.open(); Statement st = c.createStatement();
					ResultSet rs = st.executeQuery("SELECT estado_pago, resultado, numero_transaccion, monto, fecha_hora_respuesta FROM resultados_pagos_web WHERE id = '" + ORDEN + "'")) {
				rs.next();
				// The state stays ep_enviado, and the result, transaction number, amount and
				// answer time stay null.
				assertEquals(servlet, "ep_enviado", rs.getString(1));
				assertEquals(servlet, null, rs.getString(2));
				assertEquals(servlet, null, rs.getString(3));
				assertEquals(servlet, null, rs.getString(4));
				assertEquals(servlet, null, rs.getString(5));
			}
		}
	}
}
