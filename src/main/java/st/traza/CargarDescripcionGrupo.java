package st.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

/**
 * Writes a group's description into an attribute, both attributes named by the "attId" and
 * "attDesc" parameters.
 */
public class CargarDescripcionGrupo extends ApiaAbstractClass
{

	@Override
	protected void executeClass() throws BusClassException
	{
		//poolId --> id del grupo guardado en el atributo pasado como parámetro.
		String poolId = getCurrentEntity().getAttribute(getParameter("attId").getValueAsString()).getValueAsString();
		
		//Solo procede si hay un poolId correspondiente:
		if( !poolId.isEmpty() )
		{
			//Guarda la descripción del grupo correspondiente al atributo de casilla que se pasa como parámetro,
			//mediante el método getGroup(idGrupo), donde idGrupo es el ID (no el nombre) del grupo.
			
			//Obtengo el atributo donde deberá escribirse la descripción del grupo:
			Attribute attDesc = getCurrentEntity().getAttribute(getParameter("attDesc").getValueAsString());
			
			//Escribe en el atributo la descripción del grupo:
			attDesc.setValue( getGroup(poolId).getDescription() );
		}
	}
}
