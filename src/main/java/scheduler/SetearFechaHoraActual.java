/*
 * Writes the current date and time into the current entity attribute named by nomAtt. A text ("S")
 * attribute gets "day/month/year " followed by CalendarDateHelper.now(), a date ("D") attribute
 * gets a Date, and any other type is left as it is.
 */
package scheduler;

import biz.lanrevik.helper.CalendarDateHelper;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

import java.util.Calendar;
import java.util.Date;

public class SetearFechaHoraActual extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		Attribute fecha = getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString());
		if (fecha.getType().equals("S")){
			Calendar cal = Calendar.getInstance();
			String dia = cal.get(Calendar.DAY_OF_MONTH)+"";
			// Calendar months count from zero, hence the +1. Nothing is zero-padded, so day 5 of
			// month index 2 gives "5/3/".
			String mes = (cal.get(Calendar.MONTH) + 1)+"";
			String anio = cal.get(Calendar.YEAR)+"";
			String fechaActual = dia + "/" +  mes + "/" + anio;
			fecha.setValue(fechaActual+" "+CalendarDateHelper.now());
		}
		else if (fecha.getType().equals("D")){
			fecha.setValue(new Date());
		}
	}

}
