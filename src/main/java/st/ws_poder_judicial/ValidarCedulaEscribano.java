/*
 * Checks whether a cédula belongs to an enabled notary. When the configured cédula attribute is
 * non-empty, it calls WS_PODER_JUDICIAL_CONS_ESCRIBANOS with the cédula as an integer. It then
 * writes a readable status to the attribute named by the resultado parameter.
 */
package st.ws_poder_judicial;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.DAOException;

public class ValidarCedulaEscribano extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entActual = this.getCurrentEntity();
		Attribute att_cedula = entActual.getAttribute(this.getParameter("cedula").getValuesAsString());
		
		// An empty value skips the call and leaves the result attribute unchanged.
		if(!att_cedula.getValueAsString().isEmpty()) {
			String resultado = this.getParameter("resultado").getValuesAsString();
			Attribute att_resultado = entActual.getAttribute(resultado);
			
			ApiaAbstractClass aac = this.createBusClass("WS_PODER_JUDICIAL_CONS_ESCRIBANOS");
			//Entrada
			aac.setParamValue("CEDULA", Integer.valueOf(att_cedula.getValueAsString()));
			
			try {
				aac.execute();
			} catch (DAOException | DogmaException e) {
				e.printStackTrace();
				throw new BusClassException(e.getMessage());
			}
			
			// Throws NullPointerException if the service gave no HABILITADO value.
			String res = (String)aac.getParameter("HABILITADO").getOutValue();
			
			
			// "?" means the cédula is not a notary's, "S" and "N" mean enabled or not, and "E"
			// means a service error; any other code is stored as returned.
			if(res.equals("?")) {
				att_resultado.setValue("La cédula no pertenece a un escribano");
				return;
			}
			else if(res.equals("S")){
				att_resultado.setValue("Habilitado");
			}
			else if(res.equals("N")){
				att_resultado.setValue("No habilitado");
			}
			else if(res.equals("E")){
				att_resultado.setValue("Error de WS");
			}
			else {
				att_resultado.setValue(res);
			}
		}
		
	}
}
