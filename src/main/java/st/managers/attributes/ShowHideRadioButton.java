/*
 * Reads a numeric menu option from one attribute. For options 1, 2 or 3, it sets property 31 to
 * false on the matching field of the options menu form and to true on the other two. Each case
 * clears the two attributes whose fields get true before toggling the three fields. An empty
 * option skips everything, and any other number matches no case and changes nothing.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class ShowHideRadioButton extends ApiaAbstractClass {
//	Contexto: Opciones Menu URCDP. Ocultar campos según radioButton apretado
//	Parametros de configuracion: Ninguno

	protected void executeClass() throws BusClassException {
		

		String opcion = getCurrentEntity().getAttribute("URCDP_NRO_OPCION_STR").getValueAsString();

		if (!opcion.isEmpty()) {

			// Non-numeric text makes parseInt throw NumberFormatException, which is unchecked and
			// leaves executeClass uncaught.
			int nro = Integer.parseInt(opcion);
			switch (nro) {
			case 1: {

				// Option 1 keeps the view/edit record value and clears both listing attributes, so
				// the fields set to true hold no leftover values.
				getCurrentEntity().getAttribute("URCDP_BD_NUEVO_LISTADO_BD").clear();
				getCurrentEntity().getAttribute("URCDP_CC_NUEVO_LISTADO").clear();

				getCurrentEntity().getForm("URCDP_OPCIONES_MENU").getFieldByAttributeName("URCDP_EO_VER_EDITAR_REGISTRO").setProperty(31, false);
				getCurrentEntity().getForm("URCDP_OPCIONES_MENU").getFieldByAttributeName("URCDP_BD_NUEVO_LISTADO_BD").setProperty(31, true);
				getCurrentEntity().getForm("URCDP_OPCIONES_MENU").getFieldByAttributeName("URCDP_CC_NUEVO_LISTADO").setProperty(31, true);

				break;
			}
			case 2: {

				getCurrentEntity().getAttribute("URCDP_EO_VER_EDITAR_REGISTRO").clear();
				getCurrentEntity().getAttribute("URCDP_CC_NUEVO_LISTADO").clear();

				getCurrentEntity().getForm("URCDP_OPCIONES_MENU").getFieldByAttributeName("URCDP_EO_VER_EDITAR_REGISTRO").setProperty(31, true);
				getCurrentEntity().getForm("URCDP_OPCIONES_MENU").getFieldByAttributeName("URCDP_BD_NUEVO_LISTADO_BD").setProperty(31, false);
				getCurrentEntity().getForm("URCDP_OPCIONES_MENU").getFieldByAttributeName("URCDP_CC_NUEVO_LISTADO").setProperty(31, true);

				break;
			}
			case 3: {

				getCurrentEntity().getAttribute("URCDP_EO_VER_EDITAR_REGISTRO").clear();
				getCurrentEntity().getAttribute("URCDP_BD_NUEVO_LISTADO_BD").clear();

				getCurrentEntity().getForm("URCDP_OPCIONES_MENU").getFieldByAttributeName("URCDP_EO_VER_EDITAR_REGISTRO").setProperty(31, true);
				getCurrentEntity().getForm("URCDP_OPCIONES_MENU").getFieldByAttributeName("URCDP_BD_NUEVO_LISTADO_BD").setProperty(31, true);
				getCurrentEntity().getForm("URCDP_OPCIONES_MENU").getFieldByAttributeName("URCDP_CC_NUEVO_LISTADO").setProperty(31, false);

				break;
			}
			}
		}
	}
}
