/*
 * Blocks a form's confirm or next-step action unless the attribute named by the nomAtt parameter
 * equals "1". In that case it throws a BusClassException carrying the message shown to the user.
 * Other form events pass through without a check.
 */
package st.managers.tramites;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Form;

public class ChequearClausulaConsentimiento extends ApiaAbstractClass
{

	@Override
	protected void executeClass() throws BusClassException 
	{
		Form form = (Form) this.getEvtSource();
		
		if (form.isFireByConfirm() || form.isFireByNextStep())
		{
			String nomAtt = this.getParameter("nomAtt").getValueAsString();
			
			boolean acepto = this.getCurrentEntity().getAttribute(nomAtt).getValueAsString().equals("1");						
			
			String mensaje = "¡No puede continuar con el tramite si no acepta los términos de la cláusula!";
			
			if (!acepto)
				throw new BusClassException (mensaje);		
		}
		
		
	}

}
