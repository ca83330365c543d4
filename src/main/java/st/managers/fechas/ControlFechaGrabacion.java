/*
 * Checks that the dd/MM/yyyy date in the attribute named by nomAtt falls between today minus
 * GRABACION_CANT_DIAS days (read from the URSEC custom parameters) and the current moment. Outside
 * that window the attribute is cleared and a BusClassException carrying a message is thrown. If
 * the text cannot be parsed, the stack trace is printed and no check is made.
 */
package st.managers.fechas;

import biz.lanrevik.helper.CalendarDateHelper;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ControlFechaGrabacion extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");

		String nomAtt = getParameter("nomAtt").getValuesAsString();

		Attribute fecha = getCurrentEntity().getAttribute(nomAtt);


		try {
			Date fechaGrabacion = formateador.parse(fecha.getValueAsString());
			// The parsed date is at midnight, while this value carries the current time of day.
			Date fechaActual = new Date();
			
			//La fecha debe estar entre la fecha actual menos GRABACION_CANT_DIAS dias y la fecha actual
			
			int dias = this.getCustomParameterValueAsInteger("URSEC", "GRABACION_CANT_DIAS");
			
			// The lower bound is obtained by shifting the current date by the negated day count.
			Date fechaLimite = CalendarDateHelper.obtenerNuevaFecha(fechaActual, -dias);
			
			if(CalendarDateHelper.fecha1MayorEstrictoAFecha2(fechaLimite, fechaGrabacion)) {
				fecha.clear();
				throw new BusClassException("La fecha solicitada no puede ser anterior al " + formateador.format(fechaLimite));
			} else if(CalendarDateHelper.fecha1MayorEstrictoAFecha2(fechaGrabacion, fechaActual)) {
				fecha.clear();
				throw new BusClassException("La fecha solicitada no puede ser posterior a la fecha actual");
			}
			
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
