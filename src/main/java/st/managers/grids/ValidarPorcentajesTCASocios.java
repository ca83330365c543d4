/*
 * Validates the percentages in a share transfer on form confirm or next step; any other event
 * passes without checks. Percentages from the individual and legal-entity ceding grids are summed
 * as BigDecimal. With controlCedentes true, only that total's range is checked. Otherwise it must
 * equal the summed acquiring grids. Any failure throws BusClassException carrying the message.
 */
package st.managers.grids;

import java.math.BigDecimal;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Form;

/* Esta clase valida los porcentajes cedidos por los cedentes y adquiridos por los cesionarios
 * 
 * @Parameters
 * 
 * ------------------------------------------------------------------
 * |		controlCedentes				|					BOOLEAN					|
 * ------------------------------------------------------------------
 */
public class ValidarPorcentajesTCASocios extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		// Any text other than true, in any letter case, selects the comparison mode.
		boolean controlCedentes = this.getParameter("controlCedentes").getValueAsString().equalsIgnoreCase("true");
		
		Form evtSrc = (Form)this.getEvtSource();
		if (evtSrc.isFireByConfirm() || evtSrc.isFireByNextStep()) {
			// Row counts come from the document-number columns, and each index below that count is
			// read from the percentage column of the same grid.
			int personasFisicasCedentes = this.getCurrentEntity().getAttribute("URSEC_TCA_CEDENTE_PF_DOC_NUMERO_STR").getValues().size();
			int personasJuridicasCedentes = this.getCurrentEntity().getAttribute("URSEC_TCA_CEDENTE_PJ_DOC_NUMERO_STR").getValues().size();
			BigDecimal totalCedido = BigDecimal.ZERO;
			for(int i = 0; i < personasFisicasCedentes; i++) {
				// Each value is trimmed before parsing because new BigDecimal rejects surrounding
				// spaces; an empty or non-numeric cell throws NumberFormatException.
				totalCedido = totalCedido.add(new BigDecimal(this.getCurrentEntity().getAttribute("URSEC_TCA_CEDENTE_PF_PORCENTAJE_A_CEDER_STR").getValueAsString(i).trim()));
			}
			for(int j = 0; j < personasJuridicasCedentes; j++) {
				totalCedido = totalCedido.add(new BigDecimal(this.getCurrentEntity().getAttribute("URSEC_TCA_CEDENTE_PJ_PORCENTAJE_A_CEDER_STR").getValueAsString(j).trim()));
			}
			if(controlCedentes) {
				// Accepts totals in the range (0, 100]: 0 or 100.5 fails, while 40 + 60 = 100
				// passes.
				if(!(totalCedido.signum() > 0 && totalCedido.compareTo(BigDecimal.valueOf(100)) <= 0)) {
					throw new BusClassException("El porcentaje cedido debe ser mayor que 0 y menor o igual que 100.");
				}
				// In this mode the acquiring grids are never read.
				return;
			}
			int personasFisicasCesionarias = this.getCurrentEntity().getAttribute("URSEC_TCA_CESIONARIO_PF_PORCENTAJE_A_ADQUIRIR_STR").getValues().size();
			int personasJuridicasCesionarias = this.getCurrentEntity().getAttribute("URSEC_TCA_CESIONARIO_PJ_PORCENTAJE_A_ADQUIRIR_STR").getValues().size();
			String anterioresLey = this.getCurrentEntity().getAttribute("URSEC_TCA_CESIONARIO_ANTERIORES_LEY_STR").getValueAsString();
			// When this flag is "1", the legal-entity acquiring rows are left out, so the total
			// uses individual acquirers only.
			if(anterioresLey.equals("1")) {
				personasJuridicasCesionarias = 0;
			}
			BigDecimal totalAdquirido = BigDecimal.ZERO;
			for(int i = 0; i < personasFisicasCesionarias; i++) {
				totalAdquirido = totalAdquirido.add(new BigDecimal(this.getCurrentEntity().getAttribute("URSEC_TCA_CESIONARIO_PF_PORCENTAJE_A_ADQUIRIR_STR").getValueAsString(i).trim()));
			}
			for(int k = 0; k < personasJuridicasCesionarias; k++) {
				totalAdquirido = totalAdquirido.add(new BigDecimal(this.getCurrentEntity().getAttribute("URSEC_TCA_CESIONARIO_PJ_PORCENTAJE_A_ADQUIRIR_STR").getValueAsString(k).trim()));
			}
			// Exact decimal comparison; sums like 33.3 + 33.3 + 33.4 equal 100.
			// No acquirer rows means no error.
			if(totalAdquirido.compareTo(totalCedido) != 0) {
				// A legal-entity count zeroed by the flag above counts here as having no such
				// rows.
				if(personasFisicasCesionarias != 0 || personasJuridicasCesionarias != 0) {
					throw new BusClassException("El porcentaje total cedido debe coincidir con el porcentaje total a adquirir.");
				}
			}
		}
	}
}
