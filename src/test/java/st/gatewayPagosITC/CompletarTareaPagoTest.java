package st.gatewayPagosITC;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.Host;
import standin.Scenarios;

/** A04: a payment's procedure, named by the third part of the transaction's procedure id, leaves its payment-method task. */
public class CompletarTareaPagoTest {

	@Test
	public void completesThePaymentMethodTaskOfTheProcedure() throws Exception {
		String report = Scenarios.run("class=st.gatewayPagosITC.CompletarTareaPago\nentity.def=TRANSACCION\nentity.prefix=TRX\nentity.number=98001\n"
				+ "entity.att.TRX_ID_TRAMITE_STR=190_TRM_98001\nproc.t.def=TRAMITE_PORTAL\nproc.t.prefix=TRM_PRTL\nproc.t.number=98001\n"
				+ "proc.t.tasks=SELECCIONAR_MEDIO_PAGO\n");
		assertTrue(report, report.contains("result: ok"));
		assertTrue(report, Host.get().processes.get(0).tasks.get(0).completed);
	}
}
