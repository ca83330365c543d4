/*
 * Compares the dd/MM/yyyy date from the attribute named by attFecha with the current date and
 * writes a flag into the attribute named by attSetear. The flag is "2" for a year difference above
 * 1 and "1" otherwise.
 */
package st.managers.fechas;

import biz.lanrevik.helper.CalendarDateHelper;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ControlFechaMayorAUnAuf1o extends ApiaAbstractClass {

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
			
			// The comparison is strict: a year difference of 0 or 1 gives "1", and only 2 or more
			// gives "2".
			if(CalendarDateHelper.getYearDifference(fechaInicio, fechaFin) > 1) {
				mayor = "2";
			}else {
				mayor = "1";
			}
			
			
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Parse failures are printed and not rethrown, so execution reaches here with mayor still
		// "", which blanks the target.
		attSetear.setValue(mayor);
		
	}
}
