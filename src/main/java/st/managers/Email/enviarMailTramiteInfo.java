/*
 * Hands the e-mail to another business class, ENVIAR_MAIL_CON_ENT_MENSAJE, configured through its
 * parameters. It does this only when the user e-mail attribute is non-null.
 */
package st.managers.Email;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.DAOException;

import st.constants.Labels;

public class enviarMailTramiteInfo extends ApiaAbstractClass {

    @Override
    protected void executeClass() throws BusClassException {
        Entity entidadTramite=this.getCurrentEntity();         
        //get Mail
        String mailDeUsuarioActual = entidadTramite.getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR).getValueAsString();

        if(mailDeUsuarioActual!=null)
        	{
        	String clase = "ENVIAR_MAIL_CON_ENT_MENSAJE";

        	ApiaAbstractClass aac = createBusClass(clase);
        	// The parameters pass attribute names, not values, so the delegated class reads the
        	// mail, tags and attachment from the entity itself.
        	aac.setParamValue("attMail",Labels.ATT_TRM_EMAIL_USUARIO_STR);
        	aac.setParamValue("IdMsg","13");
        	aac.setParamValue("tags", Labels.ATT_TRM_NOMBRE_STR + ";" + Labels.ATT_TRM_TRAMITE_ID_STR);
        	aac.setParamValue("attAdjunto", Labels.ATT_TRM_FILE_DATOS_STR);
        	try {
        		// A DAOException aborts the run as a BusClassException, while a DogmaException
        		// only adds a user message and the run ends normally.
        		aac.execute();            	
        	}
        	catch (DAOException e) {
        		throw new BusClassException(e.getMessage());
        	} catch (DogmaException e) {
        		addMessage("Error al procesar el envío de e-mail al ciudadano");                     
        	}
        	
        }        
    }
}
