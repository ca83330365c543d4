/*
 * Adds a comment to the current process, credited to the current task and the logged-in user. The
 * text is the value of the attribute named by the "attComentario" parameter.
 */
package st.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

public class SetearObservacionesPorValor extends ApiaAbstractClass 
{

	
	@Override
	protected void executeClass() throws BusClassException 
	{
		// Crear observaciones manualmente - SET OBSERVACIONES POR VALOR (setearObservacionesPorValor)
		Entity  entActual = getCurrentEntity();
		String valorParamAttComentario = entActual.getAttribute(getParameter("attComentario").getValuesAsString()).getValueAsString();
		String valorParamBoolMarcado = getParameter("boolMarcado").getValuesAsString();
		String usuarioActual = getCurrentUser().getLogin();
		
		// Only the exact string "true" in "boolMarcado" sets the last addComment argument to true.
		// Any other value, such as "True" or "1", passes false.
		if(valorParamBoolMarcado.equals("true"))
		{	    			
				getCurrentProcess().addComment(valorParamAttComentario, getCurrentTask(), usuarioActual, true);
		}
		else
		{
			getCurrentProcess().addComment(valorParamAttComentario, getCurrentTask(), usuarioActual, false);
		}	    				
	}		
}
