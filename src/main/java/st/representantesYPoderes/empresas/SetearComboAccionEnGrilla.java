package st.representantesYPoderes.empresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;

/**
 * Sets the action combo on each grid row from the high-date and delete flags.
 */
public class SetearComboAccionEnGrilla extends ApiaAbstractClass {

	/**
	 * Combo codes: "1" no change, "2" add, "3" remove.
	 */
	private static String SIN_MODIFICACION = "1";
	private static String ALTA = "2";
	private static String BAJA = "3";
	
	protected void executeClass() throws BusClassException {
		String nomCombo = this.getParameter("nomCombo").getValueAsString();
		String nomAttEliminar = this.getParameter("nomAttEliminar").getValueAsString();
		String nomAttFechaAlta = this.getParameter("nomAttFechaAlta").getValueAsString();
		
		Attribute attCombo = this.getCurrentEntity().getAttribute(nomCombo);
		Attribute attEliminar = this.getCurrentEntity().getAttribute(nomAttEliminar);
		Attribute attFechaAlta = this.getCurrentEntity().getAttribute(nomAttFechaAlta);
		
		Field grilla = getCurrentForm().getField(this.getParameter("nomGrilla").getValueAsString());
		int lineas = grilla.getGridSize();
		String invisible = getCurrentForm().getFormProperty(3);
		String hidden = getCurrentForm().getFormProperty(28);
		// Form properties 3 and 28 mark the form as invisible or hidden; then no row is touched.
		if ((invisible != null && invisible.equals("true")) || (hidden != null && hidden.equals("true"))) return;//no se ejecuta la accion en un form que no es visible actualmente.
		for(int i = 0;i < lineas;i++){
			// A row with no high date counts as new unless the user chose "no change".
			if (attFechaAlta.getValueAsString(i).isEmpty()){
				if (attCombo.getValue(i) == null || !attCombo.getValue(i).equals(SIN_MODIFICACION)){
					//si la fecha de alta esta vacia y el combo no esta en sin modificacion entonces se setea a alta.
					attCombo.setValue(ALTA,i);
				}
			}
			// Checked last so the delete flag wins over the add rule on the same row.
			if (attEliminar.getValueAsString(i).equals("true")){
				attCombo.setValue(BAJA,i);
			}
		}
	}
}
