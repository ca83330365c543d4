package st.ursec;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;

import java.util.Collection;

/**
 * Works like ValidarRangoNumerico but only adds a message, and with "mensaje" true its lower bound
 * is exclusive, so minimo itself is rejected.
 */
public class ValidarRangoNumericoPorcentaje   extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {

		String nomAtt = this.getParameter("nomAtt").getValueAsString();
		Double minimo = (Double)this.getParameter("minimo").getValue();
		Double maximo = (Double)this.getParameter("maximo").getValue();
		boolean entero = this.getParameter("entero").getValueAsString().equals("true");
		boolean msg = this.getParameter("mensaje").getValueAsString().equals("true");
		boolean numerico=true;
		
		if(!nomAtt.isEmpty()){
			
			Attribute attrib= getCurrentEntity().getAttribute(nomAtt);
			
			Collection<Object> valAtt = null;
			
			
				valAtt = attrib.getValues();

			
			//Obtener el valor del atributo para chequearlo, si hay mas de un valor almacenado lo tomo de la posicion del fireIndex
			
			int index=0;
			
			if (valAtt.size()>1)
				  index = ((Field)(Object)getEvtSource()).getFireIndex();		//ObtenerPosicion del fireindex para obtener el valor
	
			try{
			Double valor=0.0;
			
			if (attrib.getType().equals("N"))
					valor = (Double )attrib.getValue(index);//cuando el formato del atributo es numerico
			
			else { 
				try{
					valor = (Double.parseDouble(attrib.getValueAsString(index)) * 1.0);
				}catch(Exception e){
					// Here valor keeps 0.0 after a parse failure, so the range checks still run;
					// numerico=false stops a second generic message.
					attrib.clear(index);
					numerico= false;
					addMessage("El valor no es válido.");
				}//cuando el formato del atributo es alfanumerico
			}
			
			if (valor!=null){
			
				if (entero){ // que verifica q sea entero
					if (Math.floor(valor)!=valor) {
						attrib.clear(index);
						addMessage("El valor debe ser entero!");
				   }				
				}	
	
				// The message-on case rejects valor equal to minimo, while the message-off case
				// below lets it through.
				if ((valor <= minimo || valor > maximo) && msg){
					attrib.clear(index);
					addMessage("El valor debe estar entre " + minimo + " y " + maximo);
				}
				
				if ((valor < minimo || valor > maximo) && !msg && numerico){
					attrib.clear(index);
					addMessage("El valor no es válido.");
				}
				
				
			
			}
			}catch(Exception e){
				attrib.clear(index);
				addMessage("El atributo debe ser númerico.");
			}
						
		}

	}
}
