/*
 * Asks the mail-with-template business class to send the given template to the group that owns the
 * current task, passing the group name as the pool.
 */
package st.managers.Email;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Document;

public class EnviarMailGestorTrazaManual extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		// Template
		String template = this.getParameter("template").getValueAsString();

		// Mensaje
		ApiaAbstractClass aac = this.createBusClass("Send mail with template");
		
		Document adjunto =  this.getCurrentEntity().getAttribute("TRM_FILE_DATOS_STR").getDocumentValue();
		String urlAdjunto = "";
		if(adjunto!=null)
			urlAdjunto = adjunto.download(true);
		
		aac.setParamValue("MESSAGE_TEMPLATE", template);
		
		String grupo = this.getCurrentTask().getGroup().getName();
		aac.setParamValue("POOL_NAME", grupo);

		// A send failure is not rethrown; it only adds a user message, so the calling step goes
		// on.
		try {
			aac.execute();
		} catch (Exception e) {
			this.addMessage("No se pudo enviar mail de aviso de traza al grupo ejecutor");

		}

	}

}
