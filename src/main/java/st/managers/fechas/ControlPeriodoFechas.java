/*
 * Validates a start and end date pair, named by attFechaInicio and attFechaFin, except from the
 * monitor or on read-only forms. Three checks run in order, and the first one that fails clears
 * fields and throws a BusClassException. An end date before the start clears the end. An end date
 * before today clears the end. When period control is not disabled, a span longer than diasLimite
 * days clears both dates. With onGrid set to "true", the dates are read at the firing row index;
 * otherwise row 0 is used.
 */
package st.managers.fechas;

import biz.lanrevik.helper.CalendarDateHelper;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ControlPeriodoFechas extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		if (!this.isFromMonitor() && !this.getCurrentForm().isReadOnly()) {

			SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");

			String fechaInicioString = getParameter("attFechaInicio").getValuesAsString();

			Attribute fechaInicioAtt = getCurrentEntity().getAttribute(fechaInicioString);

			String fechaFinString = getParameter("attFechaFin").getValuesAsString();

			Attribute fechaFinAtt = getCurrentEntity().getAttribute(fechaFinString);
			
			String diasLimiteString = "";
			// When diasLimite is absent the limit stays 0, so any positive day difference fails
			// the third check unless noControlarPeriodo is "true".
			int diasLimite = 0;
			if(getParameter("diasLimite").getValuesAsString() != null && !getParameter("diasLimite").getValuesAsString().isEmpty()) {
				diasLimiteString = getParameter("diasLimite").getValuesAsString();
				// A non-numeric limit makes parseInt throw NumberFormatException before any date
				// is checked.
				diasLimite = Integer.parseInt(diasLimiteString);
			}
			
			boolean noControlarPeriodo = false;
			
			boolean onGrid = false;

			int index = 0;
			
			if(getParameter("onGrid").getValueAsString() != null && !getParameter("onGrid").getValueAsString().isEmpty()) {
				
				onGrid = getParameter("onGrid").getValueAsString().equalsIgnoreCase("true");
			

				if(onGrid) {
					
					// The Field cast is tried first, and any exception switches to reading the
					// fire index from a Form source.
					try {
						
						Field f = (Field) this.getEvtSource();
						
						index = f.getFireIndex();
						
					} catch (Exception e) {

						Form f = (Form) this.getEvtSource();
						
						index = f.getFireIndex();
						
					}
					
				}
				
			}

			String noControlarPeriodoStr = getParameter("noControlarPeriodo").getValueAsString();
			
			if(noControlarPeriodoStr != null && !noControlarPeriodoStr.isEmpty()) {
				noControlarPeriodo = getParameter("noControlarPeriodo").getValueAsString().equalsIgnoreCase("true");
			}

			try {
				
				Date fechaInicio = formateador.parse(fechaInicioAtt.getValueAsString(index));
				Date fechaFin = formateador.parse(fechaFinAtt.getValueAsString(index));

				// Only the end date is cleared here, so the user keeps the start date and
				// re-enters the end.
				if(CalendarDateHelper.fecha1MayorEstrictoAFecha2(fechaInicio, fechaFin)) {

					fechaFinAtt.clear();
					throw new BusClassException("La fecha de fin no puede ser anterior a la fecha de inicio.");
				} else if(!CalendarDateHelper.fechaMayorIgualAHoy(fechaFin)) {
					
					fechaFinAtt.clear();
					throw new BusClassException("La fecha de fin ingresada no puede ser anterior a la fecha actual.");
				} else if(!noControlarPeriodo && CalendarDateHelper.difDateInDays(fechaInicio, fechaFin) > diasLimite) {
					
					// The span check is reached only when the end is on or after the start and not
					// before today. For example, a limit of 30 rejects a 31-day difference.
					fechaInicioAtt.clear();
					fechaFinAtt.clear();
					
					throw new BusClassException("El período entre las fechas ingresadas no puede ser mayor a " + diasLimite + " días.");
				}
			} catch (ParseException e1) {
				// Unparseable dates skip all three checks without an error reaching the user.
				e1.printStackTrace();
			}
			
		}
	}
}
