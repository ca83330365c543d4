/*
 * Sets the current entity's attribute named by Labels.ATT_TRM_SE_PUEDE_MODIFICAR_STR to the string
 * "false", with no checks and no database access.
 */
package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;

public class DeshabilitarModificacionAtributos extends ApiaAbstractClass
{

	protected void executeClass() throws BusClassException
	{
		Entity entActual = getCurrentEntity();
		entActual.getAttribute(Labels.ATT_TRM_SE_PUEDE_MODIFICAR_STR).setValue("false");
	}

}
