/*
 * Reads the attribute behind the attPermiteHabilitar parameter. Unless its value matches
 * valorNoPermiteHabilitar, it clears properties 39 and 2 on each current-form field whose
 * attribute name appears in the semicolon-separated campos parameter.
 */
package st.managers.fields;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

public class HabilitarCamposVacios extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		
		String valorAttPermiteHabilitar = this.getParameter("attPermiteHabilitar").getAttribute().getValueAsString();
		String valorNoPermiteHabilitar = this.getParameter("valorNoPermiteHabilitar").getValueAsString();
		String listaCampos[] = this.getParameter("campos").getValueAsString().split(";");
		String nombreCampo;
		
		// Both sides are upper-cased before comparing, so "no" and "NO" count as equal and leave
		// every field untouched.
		if(!valorAttPermiteHabilitar.toUpperCase().equals(valorNoPermiteHabilitar.toUpperCase())){
			Form formulario = this.getCurrentForm();
			for(int i = 0; i < listaCampos.length; i++){
				nombreCampo = listaCampos[i];
				//Traer el Field por atributo y quitarle las propiedades 39 y 2
				Field campo = formulario.getFieldByAttributeName(nombreCampo);
				campo.setProperty(39, false);
				campo.setProperty(2, false);
			}	
		}
			
	}
	
}
