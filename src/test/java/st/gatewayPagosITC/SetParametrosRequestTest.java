/*
 * Each test builds a scenario text with scenario(), runs it through Scenarios.run, and then reads
 * attributes back from the Host. The scenario seeds the Gateway ITC payment-gateway row and
 * declares the gateway and procedure-definition instances with their parameter grids. It also
 * declares the procedure entity TRM 12 with its process, and a TRANSACCION process definition
 * whose attributes all start empty. The two tests differ only in the definition's grid values and
 * the procedure's cost.
 */
package st.gatewayPagosITC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.Scenarios.seed;

import org.junit.Test;

import com.talvalor.busClass.object.Entity;

import standin.Host;
import standin.Scenarios;

/**
 * A04: building the ITC payment request of a procedure (TRM_PRTL_12, definition 55, gestor "Gateway
 * ITC") on a new process of the TRANSACCION definition the scenario declares.
 */
public class SetParametrosRequestTest {

	/** The scenario, with the definition's values of ImporteTasa1..3, CodsDesglose, MontosDesglose, Referencia and ConsumidorFinal. */
	private String scenario(String valores, String costo) throws Exception {
		// Deleting first keeps a rerun on the same database from adding a second Gateway ITC row
		// with the same name.
		StringBuilder s = new StringBuilder(seed("DELETE FROM bus_ent_instance WHERE bus_ent_inst_name_pre = 'G_PAGO' AND att_value_1 = 'Gateway ITC';"
				+ "INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1, reg_status)"
				+ " VALUES (1, 9904, 'G_PAGO', 990401, 'Gateway ITC', 0);"));
		s.append("class=st.gatewayPagosITC.setParametrosRequest\nuser.token=T9\nthread.tabId=3\ninstance.g.def=G_PAGO\ninstance.g.number=990401\n"
				+ "instance.d.def=DEF_TRAMITE\ninstance.d.prefix=DEF_TRM\ninstance.d.number=55\ninstance.d.att.DEF_TRM_GESTOR_PAGO_NOMBRE_STR=Gateway ITC\n"
				+ "instance.d.att.DEF_TRM_PAGO_ID_TRAMITE_STR=190\ninstance.d.att.DEF_TRM_CONCEPTO_PAGO_STR=3\ninstance.d.att.DEF_TRM_COSTO_STR=150\n"
				+ "entity.def=TRAMITE\nentity.prefix=TRM\nentity.number=12\nentity.att.TRM_HABILITAR_CONFIRMAR_TRAMITE=\nentity.att.TRM_COD_TRAMITE_STR=55\n"
				+ "entity.att.TRM_NOMBRE_STR=Licencia\nentity.att.TRM_COSTO_STR=150\nentity.att.TRM_CEDULA_USUARIO_STR=12345678\n"
				+ "process.def=TRM_PRTL\nprocess.number=12\nprocdef.TRANSACCION.prefix=TRX\nprocdef.TRANSACCION.entity.def=TRANSACCION\n");
		// Each row holds a prefix, the name attribute, space-separated names, the value attribute
		// and space-separated values, paired by position. The first row yields
		// GP_NOMBRE_PARAMETRO_STR.0=IdOrganismo beside GP_VALOR_PARAMETRO_STR.0=ORG-7. A value
		// can't contain a space, and valores needs at least seven items or the loop runs past the
		// end of the array.
		String[][] grids = { { "instance.g.att.GP_", "NOMBRE_PARAMETRO_STR", "IdOrganismo Cantidad TipoOperacion urlSitioItc", "VALOR_PARAMETRO_STR", "ORG-7 1 P https://pagos.example/itc" },
				{ "instance.d.att.DEF_TRM_GP_", "PARAM_SELEC_STR", "ImporteTasa1 ImporteTasa2 ImporteTasa3 CodsDesglose MontosDesglose Referencia ConsumidorFinal",
						"VALOR_PARAM_SELEC_STR", valores } };
		for (String[] g : grids) {
			for (int i = 0; i < g[2].split(" ").length; i++) {
				s.append(g[0]).append(g[1]).append('.').append(i).append('=').append(g[2].split(" ")[i]).append('\n');
				s.append(g[0]).append(g[3]).append('.').append(i).append('=').append(g[4].split(" ")[i]).append('\n');
			}
		}
		// Transaction attributes the class fills. Each is declared empty so that the TRANSACCION
		// entity has it.
		String trx = "GWITC_ID_ORGANISMO_STR GWITC_ID_TRAMITE_NUM GWITC_IMPORTE_TASA_1_NUM GWITC_IMPORTE_TASA_2_NUM GWITC_IMPORTE_TASA_3_NUM GWITC_FECHA_VTO_STR"
				+ " GWITC_CODS_DESGLOSE_STR GWITC_MONTOS_DESGLOSE_STR GWITC_REFERENCIA_STR GWITC_USUARIO_PEU_STR GWITC_CONSUMIDOR_FINAL_NUM GWITC_NUMERO_FACTURA_STR"
				+ " GWITC_CANTIDAD_NUM GWITC_TIPO_OPERACION_STR ID_TRAMITE_STR GESTOR_PAGO_STR COSTO_STR TRM_NOMBRE_STR DOCUMENTO_USUARIO_STR ID_PROCESO_AUTO_NUM GWITC_ID_SOL_NUM";
		for (String a : trx.split(" ")) {
			// Names ending in _NUM also get type=N, so TRX_GWITC_ID_TRAMITE_NUM is numeric and
			// reads back as 190.0, not 190.
			s.append("procdef.TRANSACCION.entity.att.TRX_").append(a).append(a.endsWith("_NUM") ? "=\nprocdef.TRANSACCION.entity.att.TRX_" + a + ".type=N\n" : "=\n");
		}
		// The same kind of declarations for the procedure entity, under entity.att. and without
		// the TRX_ prefix.
		String trm = "TRM_COSTO_NUM TRM_CONTADOR_INTENTO_PAGO_NUM TRM_CANTIDAD_TIMBRES_PAGO_NUM GWITC_ID_SOL_NUM GWITC_ID_ORGANISMO_STR GWITC_ID_TRAMITE_NUM GWITC_CANTIDAD_NUM"
				+ " GWITC_IMPORTE_TASA_1_STR GWITC_IMPORTE_TASA_2_STR GWITC_IMPORTE_TASA_3_STR GWITC_TIPO_OPERACION_STR GWITC_FECHA_VTO_STR GWITC_CODS_DESGLOSE_STR"
				+ " GWITC_MONTOS_DESGLOSE_STR GWITC_USUARIO_PEU_STR GWITC_CONSUMIDOR_FINAL_NUM GWITC_NUMERO_FACTURA_STR GWITC_REFERENCIA_STR GWITC_NUMERO_ORDEN_STR GWITC_URL_SITIO_ITC_STR";
		for (String a : trm.split(" ")) {
			s.append("entity.att.").append(a).append(a.endsWith("_NUM") ? "=\nentity.att." + a + ".type=N\n" : "=\n");
		}
		// The cost set here is the amount the percentages are applied to. The first payment
		// attempt is 1.
		s.append("entity.att.TRM_COSTO_NUM=" + costo + "\nentity.att.TRM_CONTADOR_INTENTO_PAGO_NUM=1\n");
		return s.toString();
	}

	@Test
	public void splitsTheCostByTheDefinitionsPercentagesOnTheTransactionAndTheProcedure() throws Exception {
		// Rates 60, 40 and 0 percent of 150 give 90, 60 and 0. MontosDesglose 60|40 becomes the
		// amounts 90|60, and the codes and reference pass through unchanged.
		String report = Scenarios.run(scenario("60 40 0 1234|5678 60|40 00001X1 1", "150"));

		// t is transaction 1 of the TRANSACCION definition, which the run creates. trmEnt is the
		// scenario's procedure entity.
		Entity t = Host.get().findProcess("TRANSACCION", "TRX", 1, null).getEntity(), trmEnt = Host.get().entity;
		// The same request id, 1, lands on both entities, as the procedure's assertion further
		// down shows.
		assertEquals(report, "1.0", t.getAttribute("TRX_GWITC_ID_SOL_NUM").getValueAsString());
		assertEquals("90.0", t.getAttribute("TRX_GWITC_IMPORTE_TASA_1_NUM").getValueAsString());
		assertEquals("60.0", t.getAttribute("TRX_GWITC_IMPORTE_TASA_2_NUM").getValueAsString());
		assertEquals("90|60", t.getAttribute("TRX_GWITC_MONTOS_DESGLOSE_STR").getValueAsString());
		// The procedure id 190 comes from DEF_TRM_PAGO_ID_TRAMITE_STR and is stored as a number.
		assertEquals("190.0", t.getAttribute("TRX_GWITC_ID_TRAMITE_NUM").getValueAsString());
		assertEquals("ORG-7", t.getAttribute("TRX_GWITC_ID_ORGANISMO_STR").getValueAsString());
		// The transaction names the procedure by its prefix and number, TRM_PRTL_12.
		assertEquals("TRM_PRTL_12", t.getAttribute("TRX_ID_TRAMITE_STR").getValueAsString());
		assertTrue(t.isPersisted());
		assertEquals("1.0", trmEnt.getAttribute("GWITC_ID_SOL_NUM").getValueAsString());
		assertEquals("1234|5678", trmEnt.getAttribute("GWITC_CODS_DESGLOSE_STR").getValueAsString());
		assertEquals("00001X1", trmEnt.getAttribute("GWITC_REFERENCIA_STR").getValueAsString());
		assertEquals("1A2AT9A3", trmEnt.getAttribute("GWITC_NUMERO_ORDEN_STR").getValueAsString());
		// the due date's hour is on the 24-hour clock (the run takes well under an hour)
		assertEquals(String.format("%tH", new java.util.Date()), t.getAttribute("TRX_GWITC_FECHA_VTO_STR").getValueAsString().substring(8, 10));
		// Both entities are saved, not just changed in memory.
		assertTrue(trmEnt.isPersisted());
	}

	@Test
	public void theThirdRateTakesWhatTheRoundedFirstTwoLeaveOfTheCost() throws Exception {
		// Cost 100.01 at 33.33 percent is 33.333, which rounds to 33.33. The first two rates take
		// 66.66, so the third gets 100.01 minus 66.66, which is 33.35. Its own 33.34 percent would
		// have given 33.34.
		String report = Scenarios.run(scenario("33.33 33.33 33.34 1234 100 00001X1 1", "100.01"));

		Entity t = Host.get().findProcess("TRANSACCION", "TRX", 1, null).getEntity();
		assertEquals(report, "33.33", t.getAttribute("TRX_GWITC_IMPORTE_TASA_1_NUM").getValueAsString());
		assertEquals("33.33", t.getAttribute("TRX_GWITC_IMPORTE_TASA_2_NUM").getValueAsString());
		// 33.35, not 33.34: the third rate absorbs the rounding so the three sum to the cost.
		assertEquals("33.35", t.getAttribute("TRX_GWITC_IMPORTE_TASA_3_NUM").getValueAsString());
	}
}
