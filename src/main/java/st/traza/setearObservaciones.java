/*
 * Adds a comment to the current process from an attribute's values, credited to the current task
 * and the logged-in user. The flag passed to addComment depends on the "boolMarcado" parameter and
 * on whether the text is empty.
 */
package st.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

public class setearObservaciones extends ApiaAbstractClass 
{

	
	@Override
	protected void executeClass() throws BusClassException 
	{
		// Crear observaciones manualmente - SET OBSERVACIONES (setearObservaciones)		
		
		String valorParamAttComentario = "";
		
		// A parameter bound directly to an attribute supplies that attribute's values. Otherwise
		// the parameter's string value is used as the name of an attribute of the current entity.
		if(getParameter("attComentario").getAttribute() != null)
		{
			valorParamAttComentario = getParameter("attComentario").getAttribute().getValuesAsString();
		}
		else
		{
			Entity  entActual = getCurrentEntity();	
			valorParamAttComentario = entActual.getAttribute(getParameter("attComentario").getValueAsString()).getValuesAsString();
		}
				
		String valorParamBoolMarcado = getParameter("boolMarcado").getValueAsString();
		String usuarioActual = getCurrentUser().getLogin();
		
		// The flag is true only when boolMarcado is exactly "true" and the text is non-empty. An
		// empty comment is still added, with false.
		if(valorParamBoolMarcado != null && valorParamBoolMarcado.equals("true") && !valorParamAttComentario.isEmpty())
		{	    			
				getCurrentProcess().addComment(valorParamAttComentario, getCurrentTask(), usuarioActual, true);
		}
		else
		{
			getCurrentProcess().addComment(valorParamAttComentario, getCurrentTask(), usuarioActual, false);
		}	    				
	}		
}
