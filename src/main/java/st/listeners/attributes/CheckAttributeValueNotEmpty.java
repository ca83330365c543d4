package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Parameter;

import st.helper.StringHelper;

/**
 * Clase que verifica que el valor de los atributos pasados por parametro
 * no esten vacios.
 * 
 * @parameter attsToCheck , nombres de atributos separado por el caracter ;
 * @parameter multiValue, Indica si cada atributo es multivalor; Boolean por cada uno separado por pto y coma.
 */
public class CheckAttributeValueNotEmpty extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {

		Parameter attsToCheck = getParameter("attsToCheck");
		Parameter multiValue = getParameter("multiValue");
		
		String attTC =attsToCheck.getValueAsString(); 
		String multiV=multiValue.getValueAsString();
		
		String[] atts =  attTC.split(";");
		// mv is read by the same index as atts, so it needs at least as many entries.
		String[] mv = multiV.split(";");
		
		Entity ent = getCurrentEntity();
		String message = "";
		
		Attribute atributo;
		boolean multi=false;
		boolean error = false;
		// Nothing is checked when the run comes from the monitor.
		if(!isFromMonitor()){
			for (int i = 0; i < atts.length; i++) {
				 atributo = ent.getAttribute(atts[i]);
				
				 multi =StringHelper.parseBoolean(mv[i]);
		         
	             
	             // A null value fails. For multivalue attributes, any value equal to "" also
	             // fails.
	             error=atributo.getValue()==null;
	             if(error) {
	            	 atributo.getName();
	     		 	message+="* El atributo "+atributo.getLabel()+" no puede estar vacío<br/>"; 	
	             }
	             
	             if (!error && multi==true){
	            	 
	            	 for (int j=0;j<atributo.getValues().size();j++){
	            		 
	            		 error =  "".equals(atributo.getValue(j));
	            		 if (error) {
	            			 message+=atributo.getLabel()+" no puede tener valores vacíos<br/>";
	            			 break;
	            		 }		 
	            	 }
	             }
	             // Checking stops at the first failing attribute, so the message names only that
	             // one.
	             if (error) break;
			}
			// The message is HTML, with a <br/> after each line.
			if(error) throw new BusClassException(message);
		}
	}
}
