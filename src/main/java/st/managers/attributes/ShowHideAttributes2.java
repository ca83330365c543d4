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
public class ShowHideAttributes2 extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		// Prints the form and the attribute list on every run.
		System.out.println("Formulario :"+getCurrentForm().getName()+" atts:"+getParameter("atts").getValueAsString());
		String[] atts = getParameter("atts").getValueAsString().split(";");
		String attVal = getParameter("attVal").getValueAsString();// Nombre del combo a evaluar
		String valor = getParameter("valor").getValueAsString(); // y el valor que debe tener para mostrar
		String ocultar = getParameter("ocultar").getValueAsString(); // y el valor que debe tener para ocultar

		int hidden = 31; // 31: hidden
		int notPrint = 40; // 40: notPrint

		Collection<Object> valNomAtt = getCurrentEntity().getAttribute(attVal).getValues();
		int indice = 0;

		if (valNomAtt.size() <= 1) { // tiene un solo valor, no se necesita indice
		} else { // el parametro nomAtt contiene mas de un valor
			try {
				indice = ((Field) getEvtSource()).getFireIndex();
			} catch (Exception e) {
				indice = ((Form) getEvtSource()).getFireIndex();
			}
		}
		
		// Unlike ShowHideAttributes, this checks for an empty string rather than the text "null",
		// and nothing is trimmed.
		if(valor!=null&&!valor.isEmpty()){
			if (getCurrentEntity().getAttribute(attVal).getValueAsString(indice).equals(valor)) {	
				for (int i = 0; i < atts.length; i++) {
					getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, hidden, false);
					getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, notPrint,	false);
				}
			} else {
				for (int i = 0; i < atts.length; i++) {
					try{
					getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, hidden, true);
					getCurrentForm().getFieldByAttributeName(atts[i]).setProperty(indice, notPrint,	true);
					}catch(Exception e){
						addMessage("falta atributo :"+atts[i]+" en formulario "+getCurrentForm().getName());
					}
				}
			}
			return;
		}else{
			// An empty combo value also hides the fields, not just a value equal to ocultar.
			if (getCurrentEntity().getAttribute(attVal).getValueAsString(indice).isEmpty()
					||getCurrentEntity().getAttribute(attVal).getValueAsString(indice).equals(ocultar)){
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
