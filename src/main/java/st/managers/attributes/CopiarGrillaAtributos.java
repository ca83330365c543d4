/*
 * Copies the full value collection of each source attribute in attOrigen to the attribute at the
 * same position in attDestino on the current entity. No form state or monitor checks are made
 * before copying.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import java.util.Collection;

public class CopiarGrillaAtributos extends ApiaAbstractClass
{	
	
	@Override
	protected void executeClass() throws BusClassException{

	//capturar entidad
      Entity entidadTramite=this.getCurrentEntity();     

      String[] atributosOrigen = getParameter("attOrigen").getValueAsString().split(";");
      String[] atributosDestino = getParameter("attDestino").getValueAsString().split(";");
       
     
      // For example, attOrigen "A;B" with attDestino "C;D" gives C the values of A and D the
      // values of B.
      for(int i=0;i<atributosOrigen.length;i++){  
      
      Attribute attDestino = entidadTramite.getAttribute(atributosDestino[i]);
       Collection<Object> valorOrigen = entidadTramite.getAttribute(atributosOrigen[i]).getValues();
       
       
       // Setting the whole collection carries every row of a multi-valued source, so grid columns
       // are copied row for row.
       attDestino.setValues(valorOrigen);
      }
	}
}
