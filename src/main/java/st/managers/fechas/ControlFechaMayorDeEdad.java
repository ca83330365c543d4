package st.managers.fechas;

import biz.lanrevik.helper.CalendarDateHelper;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import st.url.TramiteHelper;

/**
 * Clears the birth date and shows an error unless the person is at least 18 by year, month and
 * day.
 */
public class ControlFechaMayorDeEdad extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");

		String nomAtt = getParameter("nomAtt").getValuesAsString();

		Attribute fechaAtt = getCurrentEntity().getAttribute(nomAtt);
		try {
			Date fechaIngresada = formateador.parse(fechaAtt.getValueAsString());
			Date fechaActual = new Date();
			
			Calendar calIngresada = Calendar.getInstance(); 
			Calendar calActual = Calendar.getInstance();
			
			calIngresada.setTime(fechaIngresada);
			calActual.setTime(fechaActual);
			
			int anioIngresado = calIngresada.get(Calendar.YEAR);
			int anioActual = calActual.get(Calendar.YEAR);
			
			//verifico año
			if(anioActual - anioIngresado >= 18 && anioActual - anioIngresado >= 0) {
				if(CalendarDateHelper.getYearDifference(fechaActual, fechaIngresada) == 18) {
					//verifica mes
					int mesIngresado = calIngresada.get(Calendar.MONTH);
					int mesActual = calActual.get(Calendar.MONTH);
					
					// Example: born 15/07, today 10/07 of the 18th year gives a later month or
					// day, so the person is still underage.
					if(mesIngresado > mesActual) {

						fechaAtt.clear();
						
						new TramiteHelper().showMsgError(this, this.getCurrentForm().getName(), nomAtt, "El solicitante debe ser mayor de edad.");
						
					}else if(mesIngresado == mesActual){
						//verifico dia
						
						int diaIngresado = calIngresada.get(Calendar.DAY_OF_MONTH);
						int diaActual = calActual.get(Calendar.DAY_OF_MONTH);
						
						if(diaIngresado > diaActual) {

							fechaAtt.clear();
							
							new TramiteHelper().showMsgError(this, this.getCurrentForm().getName(), nomAtt, "El solicitante debe ser mayor de edad.");
							
						}
					}
				}
			}else {
				
				fechaAtt.clear();
				new TramiteHelper().showMsgError(this, this.getCurrentForm().getName(), nomAtt, "El solicitante debe ser mayor de edad.");
				
			}
			
			
		}catch (ParseException e) {
			e.printStackTrace();
		} 
	}
}
