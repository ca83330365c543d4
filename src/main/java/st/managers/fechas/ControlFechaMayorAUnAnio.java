/*
 * Sets the attribute named by attSetear to "2" when the date in the attribute named by attFecha
 * lies more than one year away from now by CalendarDateHelper's year difference, and to "1"
 * otherwise.
 */
package st.managers.fechas;

import biz.lanrevik.helper.CalendarDateHelper;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ControlFechaMayorAUnAnio extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		String attSetearStr = getParameter("attSetear").getValueAsString();

		Attribute attSetear = getCurrentEntity().getAttribute(attSetearStr);
		
		String mayor = "";

		
		SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");

		String fechaStr = getParameter("attFecha").getValuesAsString();

		Attribute fecha = getCurrentEntity().getAttribute(fechaStr);

		try {
			Date fechaInicio = formateador.parse(fecha.getValueAsString());
			Date fechaFin = new Date();
			
			// A difference of exactly 1 is not greater than 1, so it yields "1".
			if(CalendarDateHelper.getYearDifference(fechaInicio, fechaFin) > 1) {
				mayor = "2";
			}else {
				mayor = "1";
			}
			
			
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// This runs after the try block, so an unparseable date leaves mayor as "" and the target
		// attribute is set to an empty string.
		attSetear.setValue(mayor);
		
	}
}
