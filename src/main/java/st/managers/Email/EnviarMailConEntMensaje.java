/*
 * Sends a stored message to one or more addresses, with its tags filled from entity attributes and
 * an optional document attached. The message is loaded by environment and IdMsg. Its title and
 * text get tag replacement only when tag values exist, and sendMail receives the addresses split
 * on semicolons.
 */
package st.managers.Email;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;

import java.util.ArrayList;
import java.util.Collection;

import st.constants.Values;
import st.dialogBox.msg.Helper;
import st.dialogBox.msg.Message;

public class EnviarMailConEntMensaje extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		// Entidad
		Entity currEnt = this.getCurrentEntity();
		
		// Atributo de email
		String paramMail = this.getParameter("attMail").getValueAsString();
		String mail;
		// The parameter must have at least one character. A leading # marks a literal list: "#a;b"
		// splits on # into "" and "a;b", so element 1 is used. Otherwise the parameter names an
		// attribute holding the addresses.
		if ("#".equals(paramMail.substring(0, 1))) {
			mail = paramMail.split("#")[1];
		} else {
			mail = currEnt.getAttribute(paramMail).getValueAsString();
		}
		// ID Mensaje
		String idMsg = this.getParameter("IdMsg").getValueAsString();
		// Atributos para tags
		String[] attsTags = this.getParameter("tags").getValueAsString().split(";");
		
		// Atributo adjunto
		Document adjunto =  currEnt.getAttribute(this.getParameter("attAdjunto").getValueAsString()).getDocumentValue();
		String urlAdjunto = "";
		if(adjunto!=null)
			urlAdjunto = adjunto.download(true);
		
		// Recupero valor para el tag
		String data = "";
		// Verifico si tengo atributos para los tags
		if (attsTags.length > 0 && !(attsTags.length == 1 && attsTags[0].isEmpty())) {
			// Reached only for a non-empty tags parameter, since an empty one splits to a single
			// empty string and is skipped. Each value is followed by the separator constant.
			String tagValues = "";
			for (String attTag : attsTags) {
				String tagValue = currEnt.getAttribute(attTag).getValueAsString();
				tagValues += tagValue + Values.MSG_SEPARATOR_SEMICOLON;
			}
			data += tagValues;
		}

		// Número de environment
		Message msg = Helper.getMessage(this.getCurrentEnvironmentId().intValue(), Integer.parseInt(idMsg));
		if (!data.isEmpty()) {
			msg.setTitle(Helper.replaceTags(msg.getTitle(), data));
			msg.setText(Helper.replaceTags(msg.getText(), data));
		}
		// Envio mail
		String[] emails = mail.split(";");
		Collection<String> adjuntos = new ArrayList<String>();
		if(!urlAdjunto.isEmpty()) adjuntos.add(urlAdjunto);
		this.sendMail(emails, msg.getTitle(), msg.getText(), adjuntos);

	}

}
