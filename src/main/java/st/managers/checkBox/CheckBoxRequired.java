/*
 * Blocks confirming or advancing a form unless at least one listed checkbox attribute of the
 * current entity holds "true". The attribute names come from up to four ";"-separated parameters,
 * which are joined into one list. The result can also be copied into a target attribute. Nothing
 * is checked when the form is opened from the monitor, is read-only, or has form properties 3 or
 * 28 set to "true".
 */
package st.managers.checkBox;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Form;

public class CheckBoxRequired extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {

		/*
		Este manager permite validar los checkbox del formulario, para cada checkbox necesita tener el nombre del atributo de los mismos.
		Los "attsNames" son listas de atributos separados por ";"; se exige que al menos uno tenga el valor "true".
		El formulario indicado en "fromCheckBox" se usa para el mensaje por defecto.
		*/

		String invisible = getCurrentForm().getFormProperty(3);
		String hidden = getCurrentForm().getFormProperty(28);

		if ( isFromMonitor() || getCurrentForm().isReadOnly() || (invisible != null && invisible.equals("true") ) || (hidden != null && hidden.equals("true")) ) {
			return;
		}

		Form form = (Form) getEvtSource();
		// The check only runs when the form event comes from a confirm or next-step action, so
		// ordinary field events pass untouched.
		if (form.isFireByConfirm() || form.isFireByNextStep()) {
			Entity currEnt = getCurrentEntity();
			Boolean algunSeleccionado = new Boolean(false);
			Boolean vacio = new Boolean(true);
			Boolean showMsg = new Boolean(true);
			StringBuffer atts = new StringBuffer();
			
			// Each non-null list gets a trailing ";" so the lists join cleanly. For example,
			// attsNames "a;b" and attsNames2 "c" give "a;b;c;", which split turns into [a, b, c]
			// because trailing empty strings are dropped.
			if(getParameter("attsNames").getValueAsString() != null){
				atts.append(getParameter("attsNames").getValueAsString()).append(";");
			}
			if(getParameter("attsNames2").getValueAsString() != null){
				atts.append(getParameter("attsNames2").getValueAsString()).append(";");
			}
			if(getParameter("attsNames3").getValueAsString() != null){
				atts.append(getParameter("attsNames3").getValueAsString()).append(";");
			}
			if(getParameter("attsNames4").getValueAsString() != null){
				atts.append(getParameter("attsNames4").getValueAsString()).append(";");
			}
			if(getParameter("showMsg").getValueAsString() != null){
				// showMsg defaults to true. When the parameter is given, only a case-insensitive
				// "true" keeps the error on.
				showMsg = "true".equalsIgnoreCase( getParameter("showMsg").getValueAsString() );
			}
			
			String[] checkboxList = atts.toString().split(";");
			
			int cantidad = checkboxList.length;
			Form formCheckBox = currEnt.getForm( getParameter("fromCheckBox").getValueAsString() );
			StringBuffer mensaje = new StringBuffer();
			String msgParamValue = getParameter("message").getValueAsString();
			if(msgParamValue != null && !msgParamValue.isEmpty()){
				mensaje.append( getParameter("message").getValueAsString() );	
			} else {
				// The default message uses the title of the form named by "fromCheckBox". That
				// form is looked up even when a custom message is supplied.
				mensaje.append("Debe seleccionar algún checkBox en el formulario: '").append( formCheckBox.getTitle() ).append("'");
			}
			for(int i=0; i < cantidad && !algunSeleccionado; i++){
				// Blank entries, left by doubled ";" or by a list given as an empty string, are
				// skipped. The loop stops at the first attribute whose value is "true", ignoring
				// case.
				if(checkboxList[i] != null && !checkboxList[i].isEmpty()){
					vacio = !currEnt.getAttribute( checkboxList[i] ).getValueAsString().equalsIgnoreCase( "true" );
					if(!vacio){
						algunSeleccionado = true;
					}
				}
			}
			String attDestName = getParameter("attDestinate").getValueAsString();
			// The target attribute gets "true" or "false" before the error below is thrown, so it
			// is set even when validation fails. Any failure in the lookup or the write becomes a
			// BusClassException naming the attribute.
			if(attDestName != null && !attDestName.isEmpty()){
				try{
					Attribute attDestinate = currEnt.getAttribute(attDestName);
					attDestinate.setValue(algunSeleccionado.toString());
				} catch(Exception e){
					throw new BusClassException ("Error: no se pudo obtener el atributo '"+attDestName+"'");
				}
			}
			
			if(!algunSeleccionado && showMsg){
				throw new BusClassException (mensaje.toString());
			}
		}
	}

}
