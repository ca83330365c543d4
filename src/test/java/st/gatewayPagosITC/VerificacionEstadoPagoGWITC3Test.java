/*
 * Runs VerificacionEstadoPagoGWITC3 through Scenarios on a TRAMITE entity in environment 82. The
 * entity's GWITC_ID_SOL_NUM is empty, and each test passes its own stored payment response state.
 * The tests then read the attributes the class left on the Host's entity: one case checks
 * CONCILIADO, the other RECHAZADO.
 */
package st.gatewayPagosITC;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.talvalor.busClass.object.Entity;

import standin.Host;
import standin.Scenarios;

/** The payment status already stored on a procedure that has no transaction id yet. */
public class VerificacionEstadoPagoGWITC3Test {

	/**
	 * Builds the scenario with the given state in TRM_TRX_ESTADO_PAGO_RESPUESTA_STR. Row 0 of
	 * TRM_MENSAJE_ID_STR starts as 3, and a rejection reason is already stored.
	 */
	private Entity run(String estado) throws Exception {
		String report = Scenarios.run("class=st.gatewayPagosITC.VerificacionEstadoPagoGWITC3\nenv.id=82\n"
				+ "entity.def=TRAMITE\nentity.prefix=TRM\nentity.number=97201\nentity.att.GWITC_ID_SOL_NUM=\nentity.att.GWITC_ID_SOL_NUM.type=N\n"
				+ "entity.att.TRM_TRX_ESTADO_PAGO_RESPUESTA_STR=" + estado + "\nentity.att.TRM_HABILITAR_CONFIRMAR_TRAMITE=\nentity.att.TRM_YA_PAGO_STR=\n"
				+ "entity.att.TRM_DIALOGBOX_ID_STR=\nentity.att.TRM_DIALOGBOX_TAGS_STR=\nentity.att.TRM_MENSAJE_ID_STR.0=3\nentity.att.TRM_MENSAJE_TAGS_STR=\n"
				+ "entity.att.TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR=Fondos insuficientes\nprocdef.TRANSACCION.prefix=TRX\n");
		// An exception shows up in the report as "exception:". Passing the report as the message
		// makes a failure print the whole run.
		assertEquals(report, -1, report.indexOf("exception:"));
		return Host.get().entity;
	}

	@Test
	public void showsTheApprovalMessageForAReconciledPayment() throws Exception {
		// CONCILIADO marks the payment as done and shows dialog 4. It also appends message 4 after
		// the seeded 3, giving [3, 4].
		Entity trm = run("CONCILIADO");
		assertEquals("true", trm.getAttribute("TRM_YA_PAGO_STR").getValueAsString());
		assertEquals("4", trm.getAttribute("TRM_DIALOGBOX_ID_STR").getValueAsString());
		assertEquals("[3, 4]", trm.getAttribute("TRM_MENSAJE_ID_STR").getValues().toString());
	}

	@Test
	public void keepsTheProceduresRejectionReasonWithoutATransaction() throws Exception {
		// RECHAZADO turns confirmation off and shows dialog 6. The stored "Fondos insuficientes"
		// must come out unchanged.
		Entity trm = run("RECHAZADO");
		assertEquals("false", trm.getAttribute("TRM_HABILITAR_CONFIRMAR_TRAMITE").getValueAsString());
		assertEquals("6", trm.getAttribute("TRM_DIALOGBOX_ID_STR").getValueAsString());
		assertEquals("Fondos insuficientes", trm.getAttribute("TRM_DESC_RECHAZO_RESPUESTA_PAGO_STR").getValueAsString());
	}
}
