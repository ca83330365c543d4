/*
 * Rebuilds the payment options of the current procedure-definition entity from its selected
 * payment manager. All target multi-value attributes are cleared first, so a definition with no
 * manager set ends with them empty. When a manager id is present, its G_PAGO entity supplies two
 * things. The first is the payment methods, each resolved to a display name through its MPAGO
 * entity. The second is the selectable-parameter rows, which are copied with their title,
 * description and format and can mark the matching value field on the current form as required.
 */
package st.gestionPagos;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;

import java.util.ArrayList;

import st.constants.Labels;

public class cargarMediosPagoSegunGestorSeleccionado extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entDefTramite = getCurrentEntity(); 

		Attribute attDefMP = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_MEDIO_PAGO_STR);
		Attribute attDefIdMP = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_MEDIO_PAGO_ID_STR);
		Attribute attDefMPHab = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_MEDIO_PAGO_HABILITADO_STR);
		
		Attribute attDefParam = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_GP_PARAM_SELEC_STR);
		Attribute attDefTituloParam = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_GP_TITULO_PARAM_SELEC_STR);
		Attribute attDefDescParam = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_GP_DESC_PARAM_SELEC_STR);
		Attribute attDefFormatParam = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_GP_FORMATO_PARAM_SELEC_STR);
		Attribute attDefValorParam = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_GP_VALOR_PARAM_SELEC_STR);
		
		// Clearing before reloading keeps rows from a previously selected manager from surviving
		// when the new manager has fewer entries.
		attDefMP.clear();
		attDefIdMP.clear();
		attDefMPHab.clear();
		
		attDefParam.clear();
		attDefTituloParam.clear();
		attDefDescParam.clear();
		attDefFormatParam.clear();
		attDefValorParam.clear();
		

		Object idGestorPago = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_GESTOR_PAGO_STR).getValue();
		if (idGestorPago!=null) {

			// The stored manager value is turned into a Double id through its string form, so it
			// must be numeric text.
			Entity entGestorPago = this.getEntity("G_PAGO", Double.valueOf(idGestorPago.toString()), null);
			
			ArrayList<Object> listaMPYaCargados = (ArrayList<Object>) entGestorPago.getAttribute(Labels.ATT_GP_MEDIO_PAGO_STR).getValues();
			ArrayList<Object> listaIDYaCargados = (ArrayList<Object>) entGestorPago.getAttribute(Labels.ATT_GP_MEDIO_PAGO_ID_STR).getValues();
			
			// contadorMP compacts the output: entries with a null id are skipped without leaving
			// gaps, so ids [a, null, b] land at positions 0 and 1.
			int contadorMP=0;
			String idMedioPago = "";
			for (int i=0; i<listaIDYaCargados.size(); i++) { //loopeo por id que tampoco esta vacio
				if (listaIDYaCargados.get(i)!=null) {
					idMedioPago = listaIDYaCargados.get(i).toString();
					
					// The method list runs parallel to the id list, and its entry at the same
					// index is the MPAGO entity id.
					Entity entMP = this.getEntity("MPAGO", Double.valueOf(listaMPYaCargados.get(i).toString()), null);
					String nombreMedioPago = entMP.getAttribute(Labels.ATT_MPAGO_NOMBRE_MEDIO_PAGO_STR).getValueAsString();
					attDefMP.setValue(nombreMedioPago, contadorMP);
					attDefIdMP.setValue(idMedioPago, contadorMP);					
					
					contadorMP++;
				}
			}		
			
			
			
			ArrayList<Object> listaParametrosSeleccionables = (ArrayList<Object>) entGestorPago.getAttribute(Labels.ATT_GP_NOMBRE_PARAMETRO_SELEC_STR).getValues();
			ArrayList<Object> listaTitulosParametrosSeleccionables = (ArrayList<Object>) entGestorPago.getAttribute(Labels.ATT_GP_DATO_A_PEDIR_PARAMETRO_SELEC_STR).getValues();
			ArrayList<Object> listaDescripcionesParametrosSeleccionables = (ArrayList<Object>) entGestorPago.getAttribute(Labels.ATT_GP_DESC_DATO_A_PEDIR_PARAMETRO_SELEC_STR).getValues();
			ArrayList<Object> listaFormatosParametrosSeleccionables = (ArrayList<Object>) entGestorPago.getAttribute(Labels.ATT_GP_FORMATO_DATO_A_PEDIR_PARAMETRO_SELEC_STR).getValues();
			ArrayList<Object> listaRequerimientoParametrosSeleccionables = (ArrayList<Object>) entGestorPago.getAttribute(Labels.ATT_GP_PARAMETRO_SELEC_ES_REQUERIDO_STR).getValues();
			
			// Parameter rows keep their original positions, so each of the five manager lists must
			// be at least as long as the name list.
			for (int i=0; i<listaParametrosSeleccionables.size(); i++) {
				String nombreParametro = (String) listaParametrosSeleccionables.get(i);
				String tituloParametro = (String) listaTitulosParametrosSeleccionables.get(i);
				String descParametro = (String) listaDescripcionesParametrosSeleccionables.get(i);
				String formatoParametro = (String) listaFormatosParametrosSeleccionables.get(i);
				String esRequerido = (String) listaRequerimientoParametrosSeleccionables.get(i);
				
				attDefParam.setValue(nombreParametro, i);
				attDefTituloParam.setValue(tituloParametro,i);
				attDefDescParam.setValue(descParametro,i);
				attDefFormatParam.setValue(formatoParametro,i);

				
				// Only the exact string "true" marks row i as required; any other value, including
				// null, leaves the field's property unchanged.
				if ("true".equals(esRequerido)) {
					Field campoValorParametro = getCurrentForm().getFieldByAttributeName(attDefValorParam.getName());
					// 7: propiedad de campo obligatorio
					campoValorParametro.setProperty(i, 7, true);
				}
				
				
			}
			
			
			

		}
	}

}
