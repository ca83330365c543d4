package st.ursec;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;

import java.util.Collection;

import st.url.TramiteHelper;

/**
 * Checks one value of the attribute named "nomAtt" against the parameters minimo and maximo, with
 * an optional whole-number check, and clears the bad value, showing a message on the form.
 */
public class ValidarRangoNumerico  extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {

		String nomAtt = this.getParameter("nomAtt").getValueAsString();
		Double minimo = (Double)this.getParameter("minimo").getValue();
		Double maximo = (Double)this.getParameter("maximo").getValue();
		boolean entero = this.getParameter("entero").getValueAsString().equalsIgnoreCase("true");
		String mens =this.getParameter("mensaje").getValueAsString();
		boolean msg = mens.equals("true");
		String mensaje = "";
		
		// "mensaje" acts both as a switch ("true"/"false") and as custom text; empty or switch
		// values fall back to the stock text.
		if (mens.isEmpty() || mens.equals("true") || mens.equals("false")) mensaje = "El valor no es válido.";
		else mensaje = mens;
		
		boolean numerico=true;
		
		if(!nomAtt.isEmpty()){
			
			Attribute attrib= getCurrentEntity().getAttribute(nomAtt);
			
			Collection<Object> valAtt = null;
			
			
				valAtt = attrib.getValues();

			
			//Obtener el valor del atributo para chequearlo, si hay mas de un valor almacenado lo tomo de la posicion del fireIndex
			
			int index=0;
			
			// The firing grid row is used only when there is more than one value; a single value
			// is always index 0.
			if (valAtt.size()>1)
				  index = ((Field)(Object)getEvtSource()).getFireIndex();		//ObtenerPosicion del fireindex para obtener el valor
	
			try{
			Double valor=0.0;
			
			if (attrib.getType().equalsIgnoreCase("N"))
					valor = (Double )attrib.getValue(index);//cuando el formato del atributo es numerico
			
			else { 
				try{
					valor = (Double.parseDouble(attrib.getValueAsString(index)) * 1.0);
				}catch(Exception e){
					attrib.clear(index);
					// Null skips the range checks, so an unparseable entry gets one message only.
					valor = null;
					numerico= false;
					new TramiteHelper().showMsgError(this,getCurrentForm().getName(), attrib.getName(), mensaje);
				}//cuando el formato del atributo es alfanumerico
			}
			
			if (valor!=null){
			
				if (entero){ // que verifica q sea entero
					if (Math.floor(valor)!=valor) {
						attrib.clear(index);
						new TramiteHelper().showMsgError(this,getCurrentForm().getName(), attrib.getName(), "¡El valor debe ser entero!");
				   }				
				}	
	
				// With msg on, the message gives the bounds, e.g. "between 1.0 and 10.0"; with it
				// off, the custom text appears instead.
				if ((valor < minimo || valor > maximo) && msg){
					attrib.clear(index);
					new TramiteHelper().showMsgError(this,getCurrentForm().getName(), attrib.getName(), "El valor debe estar entre " + minimo + " y " + maximo);
				}
				
				if ((valor < minimo || valor > maximo) && !msg && numerico){
					attrib.clear(index);
					new TramiteHelper().showMsgError(this,getCurrentForm().getName(), attrib.getName(), mensaje);
				}
				
				
			
			}
			}catch(Exception e){
				new TramiteHelper().showMsgError(this,getCurrentForm().getName(), attrib.getName(), "El atributo debe ser númerico.");
				attrib.clear(index);//Limpiar el atributo cuando no tiene el forma adecuado el valor
				addMessage("El atributo debe ser numérico.");
			}
						
		}

	}
}
