/*
 * This adds to the current entity the forms named in the semicolon-separated form parameter.
 * Optional parallel readOnly, closed and hidden lists turn a flag on for the form at the same
 * position when their value is "1". When addTrmForms is true, 1 or Y, it also appends a fixed form
 * and every form in the entity's procedure-form attribute, all read-only. Their visibility comes
 * from the stored hidden list or from the form's condition.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import java.util.Collection;

import st.constants.Labels;

/**
 * Carga en una entidad (generalmente tarea) , los formularios que recibe como
 * parametro.
 */

public class LoadTaskWithFormsFromParam extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		
		Entity entidad = getCurrentEntity();
		String[] nombresForm = getParameter("form").getValueAsString().split(";");
		String addTrmForms = getParameter("addTrmForms").getValueAsString();
		
		String[] readOnly = null;
		String[] closed = null;
		String[] hidden = null;
		
		// Each optional list stays null when its parameter is empty. A list shorter than the form
		// list leaves the flags of the later forms false.
		if (getParameter("readOnly").getValuesAsString() != null && !getParameter("readOnly").getValueAsString().isEmpty()) {
			readOnly = getParameter("readOnly").getValueAsString().split(";");
		}
		if (getParameter("closed").getValuesAsString() != null && !getParameter("closed").getValueAsString().isEmpty()) {
			closed = getParameter("closed").getValueAsString().split(";");
		}
		if (getParameter("hidden").getValuesAsString() != null && !getParameter("hidden").getValueAsString().isEmpty()) {
			hidden = getParameter("hidden").getValueAsString().split(";");
		}

		// indice starts at 10 and is post-incremented per form, so parameter forms get 10, 11, 12
		// and so on in order.
		int indice = 10;
		Boolean ro = false;
		for (int i = 0; i < nombresForm.length; i++) {

			ro = (readOnly != null && i < readOnly.length && readOnly[i].equals("1"));
			entidad.addForm(nombresForm[i].toString(), ro, indice++);
			// Valores seteados en la configuracion del formulario.
			String nombreForm = nombresForm[i];
			// Example: with form "A;B" and hidden "0;1", A gets properties 3 and 71 set to false
			// and B gets them set to true.
			entidad.getForm(nombreForm).setFormProperty(29,
					(closed != null && i < closed.length && closed[i].equals("1")));
			entidad.getForm(nombreForm).setFormProperty(3,
					(hidden != null && i < hidden.length && hidden[i].equals("1")));
			entidad.getForm(nombreForm).setFormProperty(71,
					(hidden != null && i < hidden.length && hidden[i].equals("1")));
		}

		// The comparison is case-sensitive, so any other value, such as "TRUE" or "yes", stops
		// here.
		if (addTrmForms.isEmpty() || (!addTrmForms.equals("true") && !addTrmForms.equals("1") && !addTrmForms.equals("Y")))
				return;
		
		Collection<Object> formsTrm = entidad.getAttribute(Labels.ATT_TRM_FORMULARIO_NOMBRE_STR).getValues();
		Collection<Object> condicion = entidad.getAttribute(Labels.ATT_TRM_FORMULARIO_CONDICION_STR).getValues();
		Collection<Object> oculto = entidad.getAttribute(Labels.ATT_TRM_FORMULARIO_OCULTO_STR).getValues();
		boolean formReadOnly = true;
		entidad.addForm("TAB_TRZ_MANUAL_DATOS_TRAMITE", true, indice++);
		boolean formOculto;
		for (int i = 0; i < formsTrm.size(); i++) {
			String nomForm = (String) formsTrm.toArray()[i];
			// A stored hidden value of "2" means hidden, and a non-empty condition replaces it
			// with the condition's result. The hidden list is indexed without a size check, so it
			// must be at least as long as the name list.
			formOculto = ((String) oculto.toArray()[i]).equals("2");
			if (i < condicion.toArray().length && condicion.toArray()[i] != null
					&& !condicion.toArray()[i].toString().isEmpty())
				formOculto = evaluateCondition(condicion.toArray()[i].toString(), false);

			entidad.addForm(nomForm, formReadOnly, indice++);
			entidad.getForm(nomForm).setFormProperty(3, formOculto);
			entidad.getForm(nomForm).setFormProperty(71, formOculto);
			// indice advances twice per procedure form. With two parameter forms (10 and 11), the
			// fixed form gets 12 and the procedure forms get 13, 15, 17 and so on.
			indice++;
		}
		
	}
}
