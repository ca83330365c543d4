package st.managers.label;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;

/**
 * Esta clase setea el mensaje y la propiedad 31 del label dependiendo de que 
 * la opción seleccionada sea ‘firma electrónica’ o no
 */

public class PropLabelConstDomEePersonaFisicaSinRep extends ApiaAbstractClass {

	/**
	 * Property 31 is set to false and the instructions text is shown only when
	 * TRM_TIENE_FIRMA_EE_AVANZADA_STR equals "2". Any other value, including empty, sets 31 to
	 * true and clears the text.
	 */
	@Override
	protected void executeClass() throws BusClassException {

	Field label=getCurrentForm().getField("instructivoTieneFirma");

	Attribute attVal= getCurrentEntity().getAttribute("TRM_TIENE_FIRMA_EE_AVANZADA_STR");
	
	if (attVal.getValueAsString().equals("2")) {
		label.setProperty(31,false);
		label.setProperty(6, "1) Firma electrónicamente.<br>2) Confirma envío.");
	}
	else {
		label.setProperty(31,true);	
		label.setProperty(6,"");
	}

	}
	
}
