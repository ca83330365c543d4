package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import java.util.Collection;

//Contexto : cuando se actualiza cualquier valor de un combo
//si un combo tiene X valor
//se muestra y desmuestra un atributo
//parametros de configuracion 
//atts : nombres de atributos a modificar separados por ;
public class ShowHideAttributes extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		String[] atts = getParameter("atts").getValueAsString().split(";");
		String attVal = getParameter("attVal").getValueAsString(); // Nombre del combo a evaluar
		String valor = getParameter("valor").getValueAsString(); // y el valor que debe tener para mostrar
		String ocultar = getParameter("ocultar").getValueAsString(); // y el valor que debe tener para ocultar

		int hidden = 31; // 31: hidden
		int notPrint = 40; // 40: notPrint

		Collection<Object> valNomAtt = getCurrentEntity().getAttribute(
				attVal).getValues();
		int indice = 0;

		// Single-valued combos always use row 0. Multi-valued ones take the row from the event
		// source, trying Field first and then Form.
		if (valNomAtt.size() <= 1) { // tiene un solo valor, no se necesita indice
		} else { // el parametro nomAtt contiene mas de un valor
			try {
				indice = ((Field) getEvtSource()).getFireIndex();
			} catch (Exception e) {
				indice = ((Form) getEvtSource()).getFireIndex();
			}
		}
		
		// The literal text "null" is treated like a missing value and selects the ocultar
		// comparison instead.
		if(valor!=null&&!valor.equals("null")){
			if (getCurrentEntity().getAttribute(attVal).getValueAsString(indice)
					.equals(valor.trim())) {	
				for (int i = 0; i < atts.length; i++) {
					getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, hidden, false);
					getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, notPrint,	false);
				}
			} else {
				for (int i = 0; i < atts.length; i++) {
					// Hiding tolerates fields missing from the form and reports them as a message.
					// Showing does not, so a missing field throws there.
					try{
					getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, hidden, true);
					getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, notPrint,	true);
					}catch(Exception e){
						addMessage("falta atributo :"+atts[i]+" en formulario "+getCurrentForm().getName());
					}
				}
			}
			// Ends here so the ocultar branch is never also applied.
			return;
		}else{
			// With valor absent, fields are hidden only on an exact match with ocultar and shown
			// on anything else, including an empty value.
			if (getCurrentEntity().getAttribute(attVal).getValueAsString(indice).equals(ocultar.trim())){
				for (int i = 0; i < atts.length; i++) {
					try{
						getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, hidden, true);
						getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, notPrint,	true);
						}catch(Exception e){
							addMessage("falta atributo :"+atts[i]+" en formulario "+getCurrentForm().getName());
						}
				}
			}else{
				for (int i = 0; i < atts.length; i++) {
					getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, hidden, false);
					getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, notPrint,	false);
				}
			}
		}
		
		
	}
}
