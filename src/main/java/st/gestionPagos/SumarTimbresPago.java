/*
 * Computes how many stamps a procedure's payment needs and stores that count on the current
 * procedure entity. It reads the procedure definition through PagosUtils and acts only when the
 * definition's pago-requiere attribute is "2.0" and its concepto attribute is "1". The count comes
 * from the "Referencia" selectable parameter, either as a fixed number or by counting the filled
 * values of attributes listed in the definition.
 */
package st.gestionPagos;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;

import java.util.ArrayList;

import st.constants.Labels;

public class SumarTimbresPago extends  ApiaAbstractClass {

	private final static String NOM_TAREA = "SELECCIONAR_MEDIO_PAGO"; 
	private final static int ENV_ID=1;
	private final static String NOMBRE_ENTIDAD_TRAMITE = "TRAMITE";

	@Override
	protected void executeClass() throws BusClassException {
		Entity entTramite = getCurrentEntity();
		PagosUtils pu = new PagosUtils();
		
		Entity entDefTramite = pu.obtenerEntidadDefenicionDeTramite(this);
		Attribute attRequierePago = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_PAGO_REQUIERE_NUM);
		
		if (attRequierePago!=null && attRequierePago.getValueAsString().equals("2.0")) {

			Attribute attConceptoPago = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_CONCEPTO_PAGO_STR);
			if (attConceptoPago.getValue()!=null && attConceptoPago.getValueAsString().equals("1")) {
				Double cantidadTimbres = 0D;
				
				ArrayList<Object> listaParametrosVariables = (ArrayList<Object>) entDefTramite.getAttribute(Labels.ATT_DEF_TRM_GP_PARAM_SELEC_STR).getValues();
				ArrayList<Object> listaValorParametrosVariables = (ArrayList<Object>) entDefTramite.getAttribute(Labels.ATT_DEF_TRM_GP_VALOR_PARAM_SELEC_STR).getValues();

			
				String Referencia = pu.obtenerValorParametro("Referencia", listaParametrosVariables, listaValorParametrosVariables);
				// Takes the text right after the first X, case-insensitively, so "1x3" gives "3"
				// and "1xN" gives "N".
				String cant = Referencia.toUpperCase().split("X")[1];
				if (cant.toUpperCase().equals("N")) {
					// With N, each value or attached document found among the attributes named in
					// the definition adds one stamp; for example, one attribute with two filled
					// values and one empty value gives 2.
					ArrayList<Object> listaNombreAtributos = (ArrayList<Object>) entDefTramite.getAttribute(Labels.ATT_DEF_TRM_NOMBRE_ATT_QUE_SUMA_TIMBRE_PAGO_STR).getValues();
					for (int i=0; i<listaNombreAtributos.size();i++) {
						String nombreAtt = listaNombreAtributos.get(i).toString();
						for (int j=0; j<entTramite.getAttribute(nombreAtt).getValues().size(); j++) {
							Object valueAtt = entTramite.getAttribute(nombreAtt).getValue(j);
							Document docAtt = entTramite.getAttribute(nombreAtt).getDocumentValue(j);
							if (valueAtt!=null || docAtt!=null) {
								cantidadTimbres = cantidadTimbres + 1D; 
							}
							
						}
					}
				
				}
				else {
					cantidadTimbres = cantidadTimbres + ((Integer.valueOf(cant)) *1D);
				}

				entTramite.getAttribute(Labels.ATT_TRM_CANTIDAD_TIMBRES_PAGO_NUM).setValue(cantidadTimbres);
				// A count of zero or less sets the procedure's pago-requiere attribute to 1.
				if (cantidadTimbres<=0) {
					entTramite.getAttribute(Labels.ATT_TRM_PAGO_REQUIERE_NUM).setValue(1D);
				}
				
			}
		}

	}

}
