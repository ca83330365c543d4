/*
 * Fills a date attribute with a business's activity start date, looked up through
 * PersonaGetEntidad.getResponse by the RUT in the row that fired the event. With a usable date,
 * the target field's property 2 is set to true. With no date or the all-zero value, the attribute
 * is emptied and that property is set to false. Nothing changes when the reply has no RUC.
 */
package st.ws_pge.dgi;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;

import java.util.Collection;
import java.util.Date;

import st.ws_pge.dgi.obj.PersonaGetEntidadResponse;

public class ObtenerFechaInicioActividades extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		if (getParameter("nomAtt").getValueAsString().isEmpty())
			addMessage("No fue definido el atributo que contiene el RUT");
		else {
			Attribute attRut = getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString());
			Attribute attNombre = getCurrentEntity().getAttribute(getParameter("attNombre").getValueAsString());
			Collection<Object> valAtt = null;
			valAtt = attRut.getValues();
			
			// One value means row 0. With several values, the event source must be a Field, so
			// that its fire index names the row.
			int index = 0;
			if (valAtt.size() > 1) 
				index =  ((Field)getEvtSource()).getFireIndex();
			
			if (!attRut.getValueAsString(index).isEmpty()) {
				String rut = attRut.getValueAsString(index);
				PersonaGetEntidadResponse res = PersonaGetEntidad.getResponse(rut);
				
				if (res.getRUC() != null) {
					String fechaStr = res.getLocal_Fec_Ini();
					
					if (fechaStr != null && !fechaStr.equals("0000-00-00")) {
						String [] fecha = fechaStr.split("-");
						
						Date fechaIni = new Date();
						// Setting the day to 1 before the month prevents roll-over. On the 31st,
						// setting a 30-day month would otherwise push the date into the next
						// month. The time of day stays that of the moment of the call.
						fechaIni.setDate(1);
						// java.util.Date counts years from 1900 and months from zero.
						fechaIni.setYear(Integer.parseInt(fecha[0])-1900);
						fechaIni.setMonth(Integer.parseInt(fecha[1])-1);
						fechaIni.setDate(Integer.parseInt(fecha[2]));
						
						attNombre.setValue(fechaIni);
						getCurrentForm().getFieldByAttributeName(getParameter("attNombre").getValueAsString()).setProperty(2, true);
					} else {
						attNombre.setValue("");
						getCurrentForm().getFieldByAttributeName(getParameter("attNombre").getValueAsString()).setProperty(2, false);
					}
				}
			}
		}
	}
	
}
