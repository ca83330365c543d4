/*
 * Copies the slash-separated message IDs and tags from parameters into two multi-valued attributes
 * of the current entity, starting at the position given by indice.
 */
package st.dialogBox;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class AgregarMensajes extends ApiaAbstractClass {

    @SuppressWarnings("static-access")
    @Override
    protected void executeClass() throws BusClassException {
        
    	String[] mensId = this.getParameter("mensId").getValuesAsString().split("/");
    	String[] mensTags = this.getParameter("mensTags").getValuesAsString().split("/");
    	String attResultado = this.getParameter("attResultado").getValueAsString();
    	String attTags = this.getParameter("attTags").getValueAsString();
    	int indice = Integer.parseInt(this.getParameter("indice").getValueAsString());
    	
    	// Piece i goes to position indice + i, so mensId "5/7" with indice 2 writes 5 at 2 and 7
    	// at 3; a non-numeric indice makes parseInt throw before anything is written.
    	for (int i= 0; i < mensId.length; i++){
    		getCurrentEntity().getAttribute(attResultado).setValue(mensId[i], indice + i);
    	}
    	for (int i= 0; i < mensTags.length; i++){
    		getCurrentEntity().getAttribute(attTags).setValue(mensTags[i], indice + i);
    	}
    	
    	indice++;
    	this.isFromMonitor();
    }
}
