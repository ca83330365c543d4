package st.gatewayPagosITC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.Test;

import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Identifier;
import com.talvalor.busClass.object.Process;
import com.talvalor.busClass.object.User;
import com.talvalor.busClass.object.def.EntityDef;
import com.talvalor.busClass.object.def.ProcessDef;
import com.talvalor.controller.ThreadData;

import standin.Database;
import standin.Host;

/**
 * A04: building the ITC payment request of a procedure (TRM_PRTL_12, definition 55, gestor "Gateway
 * ITC") on a new TRANSACCION process. Set up on the host stand-in directly: a runner scenario can't
 * declare the TRANSACCION process definition the class creates an instance of.
 */
public class SetParametrosRequestTest {

	@Test
	public void splitsTheCostByTheDefinitionsPercentagesOnTheTransactionAndTheProcedure() throws Exception {
		Host h = Host.reset();
		try (Connection c = Database.open(); Statement st = c.createStatement()) {
			st.execute("DELETE FROM bus_ent_instance WHERE bus_ent_inst_name_pre = 'G_PAGO' AND att_value_1 = 'Gateway ITC';"
					+ "INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1, reg_status)"
					+ " VALUES (1, 9904, 'G_PAGO', 990401, 'Gateway ITC', 0);");
		}
		h.user = new User("admin", null, "admin", null);
		entity(h, "G_PAGO", "G_PAGO", 990401, "GP_NOMBRE_PARAMETRO_STR", new String[] { "IdOrganismo", "Cantidad", "TipoOperacion", "urlSitioItc" },
				"GP_VALOR_PARAMETRO_STR", new String[] { "ORG-7", "1", "P", "https://pagos.example/itc" });
		entity(h, "DEF_TRAMITE", "DEF_TRM", 55, "DEF_TRM_GESTOR_PAGO_NOMBRE_STR", "Gateway ITC", "DEF_TRM_PAGO_ID_TRAMITE_STR", "190",
				"DEF_TRM_CONCEPTO_PAGO_STR", "3", "DEF_TRM_COSTO_STR", "150", "DEF_TRM_GP_PARAM_SELEC_STR",
				new String[] { "ImporteTasa1", "ImporteTasa2", "ImporteTasa3", "CodsDesglose", "MontosDesglose", "Referencia", "ConsumidorFinal" },
				"DEF_TRM_GP_VALOR_PARAM_SELEC_STR", new String[] { "60", "40", "0", "1234|5678", "60|40", "00001X1", "1" });
		entity(h, "TRANSACCION", "TRX", 0, "TRX_GWITC_ID_ORGANISMO_STR", "", "TRX_GWITC_ID_TRAMITE_NUM:N", "", "TRX_GWITC_IMPORTE_TASA_1_NUM:N", "",
				"TRX_GWITC_IMPORTE_TASA_2_NUM:N", "", "TRX_GWITC_IMPORTE_TASA_3_NUM:N", "", "TRX_GWITC_FECHA_VTO_STR", "", "TRX_GWITC_CODS_DESGLOSE_STR", "",
				"TRX_GWITC_MONTOS_DESGLOSE_STR", "", "TRX_GWITC_REFERENCIA_STR", "", "TRX_GWITC_USUARIO_PEU_STR", "", "TRX_GWITC_CONSUMIDOR_FINAL_NUM:N", "",
				"TRX_GWITC_NUMERO_FACTURA_STR", "", "TRX_GWITC_CANTIDAD_NUM:N", "", "TRX_GWITC_TIPO_OPERACION_STR", "", "TRX_ID_TRAMITE_STR", "",
				"TRX_GESTOR_PAGO_STR", "", "TRX_COSTO_STR", "", "TRX_TRM_NOMBRE_STR", "", "TRX_DOCUMENTO_USUARIO_STR", "", "TRX_ID_PROCESO_AUTO_NUM:N", "",
				"TRX_GWITC_ID_SOL_NUM:N", "");
		h.processDefs.put("TRANSACCION", new ProcessDef("TRANSACCION", "Transacción", "TRX", null, "TRANSACCION"));
		Entity trm = entity(h, "TRAMITE", "TRM", 12, "TRM_HABILITAR_CONFIRMAR_TRAMITE", "", "TRM_COD_TRAMITE_STR", "55", "TRM_NOMBRE_STR", "Licencia",
				"TRM_COSTO_STR", "150", "TRM_COSTO_NUM:N", "150", "TRM_CEDULA_USUARIO_STR", "12345678", "TRM_CONTADOR_INTENTO_PAGO_NUM:N", "1",
				"TRM_CANTIDAD_TIMBRES_PAGO_NUM:N", "", "GWITC_ID_SOL_NUM:N", "", "GWITC_ID_ORGANISMO_STR", "", "GWITC_ID_TRAMITE_NUM:N", "",
				"GWITC_CANTIDAD_NUM:N", "", "GWITC_IMPORTE_TASA_1_STR", "", "GWITC_IMPORTE_TASA_2_STR", "", "GWITC_IMPORTE_TASA_3_STR", "",
				"GWITC_TIPO_OPERACION_STR", "", "GWITC_FECHA_VTO_STR", "", "GWITC_CODS_DESGLOSE_STR", "", "GWITC_MONTOS_DESGLOSE_STR", "",
				"GWITC_USUARIO_PEU_STR", "", "GWITC_CONSUMIDOR_FINAL_NUM:N", "", "GWITC_NUMERO_FACTURA_STR", "", "GWITC_REFERENCIA_STR", "",
				"GWITC_NUMERO_ORDEN_STR", "", "GWITC_URL_SITIO_ITC_STR", "");
		ProcessDef prtl = new ProcessDef("TRM_PRTL", "Trámite", "TRM_PRTL", null, "TRAMITE");
		h.processDefs.put("TRM_PRTL", prtl);
		h.process = new Process(prtl, new Identifier("TRM_PRTL", Integer.valueOf(12), null, "TRM_PRTL"), trm, h.user);
		h.processes.add(h.process);
		h.entity = trm;
		ThreadData.set("tabId", "3");

		h.newBusClass("st.gatewayPagosITC.setParametrosRequest").execute();

		Process trx = h.findProcess("TRANSACCION", "TRX", 1, null);
		Entity t = trx.getEntity();
		assertEquals("1.0", t.getAttribute("TRX_GWITC_ID_SOL_NUM").getValueAsString());
		assertEquals("90.0", t.getAttribute("TRX_GWITC_IMPORTE_TASA_1_NUM").getValueAsString());
		assertEquals("60.0", t.getAttribute("TRX_GWITC_IMPORTE_TASA_2_NUM").getValueAsString());
		assertEquals("90|60", t.getAttribute("TRX_GWITC_MONTOS_DESGLOSE_STR").getValueAsString());
		assertEquals("190.0", t.getAttribute("TRX_GWITC_ID_TRAMITE_NUM").getValueAsString());
		assertEquals("ORG-7", t.getAttribute("TRX_GWITC_ID_ORGANISMO_STR").getValueAsString());
		assertEquals("TRM_PRTL_12", t.getAttribute("TRX_ID_TRAMITE_STR").getValueAsString());
		assertTrue(t.isPersisted());
		assertEquals("1.0", trm.getAttribute("GWITC_ID_SOL_NUM").getValueAsString());
		assertEquals("1234|5678", trm.getAttribute("GWITC_CODS_DESGLOSE_STR").getValueAsString());
		assertEquals("00001X1", trm.getAttribute("GWITC_REFERENCIA_STR").getValueAsString());
		String orden = trm.getAttribute("GWITC_NUMERO_ORDEN_STR").getValueAsString();
		assertTrue(orden, orden.startsWith("1A2A") && orden.endsWith("A3"));
		// the due date's hour is on the 24-hour clock (the run takes well under an hour)
		assertEquals(String.format("%tH", new java.util.Date()), t.getAttribute("TRX_GWITC_FECHA_VTO_STR").getValueAsString().substring(8, 10));
		assertTrue(trm.isPersisted());
	}

	/** Stores an instance (number 0: only the definition) whose attributes are "NAME" or "NAME:N" and a value or grid rows. */
	private static Entity entity(Host h, String def, String prefix, int number, Object... atts) throws Exception {
		EntityDef d = new EntityDef(def, def, prefix, null);
		h.entityDefs.put(def, d);
		for (int i = 0; i < atts.length; i += 2) {
			String[] name = ((String) atts[i]).split(":");
			Attribute a = new Attribute(name[0], name.length > 1 ? name[1] : "S", null, atts[i + 1] instanceof String[]);
			a.setValue(atts[i + 1] instanceof String[] ? Arrays.asList((Object[]) atts[i + 1]) : atts[i + 1]);
			d.attributes.add(a);
		}
		if (number == 0) {
			return null;
		}
		Entity e = new Entity(d, new Identifier(prefix, Integer.valueOf(number), null), h.user);
		h.entities.add(e);
		return e;
	}
}
