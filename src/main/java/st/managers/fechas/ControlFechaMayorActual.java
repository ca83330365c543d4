/*
 * Except when running from the monitor or on a read-only form, checks that the date at the firing
 * row of the attribute named by nomAtt is not before now. A past date clears the attribute. It
 * then either throws a BusClassException or, when the esCI parameter is "true" in any letter case,
 * only adds an expired-ID message and lets processing continue.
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

public class ControlFechaMayorActual extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		if (!this.isFromMonitor() && !this.getCurrentForm().isReadOnly()) {

			int index = 0;
			// The event source is first treated as a Field. Any exception on that path, including
			// a failed cast, falls back to reading the index from the source as a Form.
			try {
				
				Field f = (Field) this.getEvtSource();
				
				index = f.getFireIndex();
				
			} catch (Exception e) {
		
				Form f = (Form) this.getEvtSource();
				
				index = f.getFireIndex();
				
			}
			
			// Negative fire indexes are clamped to row 0 before the value is read.
			if(index < 1) {
				index = 0;
			}
			
			
			SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");

			String nomAtt = getParameter("nomAtt").getValuesAsString();

			Attribute fechaAtt = getCurrentEntity().getAttribute(nomAtt);

			try {
				Date fechaIngresada = formateador.parse(fechaAtt.getValueAsString(index));
				Date fechaActual = new Date();
				
				boolean esCI = false;
				
				String esCIStr = getParameter("esCI").getValueAsString();
				
				if(esCIStr != null && !esCIStr.isEmpty()) {
					esCI = getParameter("esCI").getValueAsString().equalsIgnoreCase("true");
				}
				
				if(CalendarDateHelper.fecha1MayorEstrictoAFecha2(fechaActual, fechaIngresada)) {

					// The clear comes before the branch, so the entered date is removed whether
					// the code throws or only warns.
					fechaAtt.clear();
					if(!esCI) {
						throw new BusClassException("La fecha ingresada no puede ser anterior a la fecha actual.");
					}else {
						this.addMessage("La CI ingresada está vencida.");
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			} 
		}
	}
}
