/*
 * Runs the same generate, send and read-back flow as InvocarATCrearDocumentoParaRevisar, but
 * targets the remote application AD_Prueba and prints nothing on entry. The message built from the
 * model-message entity and the current entity becomes documents that go out over the application's
 * first channel. The reply documents are processed into a message, and the values of its transfer
 * element are joined into the user message.
 */
package uy.com.st.at;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import java.util.ArrayList;

import uy.com.st.mtprocess.ProcessAbstractClass;
import uy.com.st.mtprocess.exception.ProcessException;
import uy.com.st.mtprocess.message.IElementMessage;
import uy.com.st.mtprocess.message.IMessage;
import uy.com.st.mtprocess.message.Message;
import uy.com.st.mtransfer.TransferAbstractClass;
import uy.com.st.mtransfer.channel.object.RemoteApplication;
import uy.com.st.mtransfer.channel.object.RemoteChannel;
import uy.com.st.mtransfer.constants.MTProperties;
import uy.com.st.mtransfer.exception.TransferException;
import uy.com.st.mtransfer.object.Document;

public class InvocarAtComunicaciones extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		String nameRemoteApplication="AD_Prueba";
		String path_temp=MTProperties.TMP_DIR_PATH;
		Entity entModelMessage = this.getEntity("MP_MOD_MNS", Double.valueOf(1.0), null);
		Message msg = null;
		try {
			// A failure here is printed and rethrown as BusClassException.
			msg = ProcessAbstractClass.generateMessage(this, entModelMessage, getCurrentEntity(), null);
		} catch (ProcessException e1) {
			e1.printStackTrace();
			throw new BusClassException(e1);
		}
        // This call sits outside both try blocks, so anything it throws is not wrapped in
        // BusClassException here.
        ArrayList<Document> listDocs = ProcessAbstractClass.getDocumentsFromMessage(msg, path_temp, this.getCurrentConnection());
        
		
		RemoteApplication remoteApplication;
		try {
			remoteApplication = TransferAbstractClass.getRemoteApplication(this.getCurrentConnection(), this.getCurrentEnvironmentId(), nameRemoteApplication);
			// Only the first channel is taken; an application with no channels makes get(0) throw
			// IndexOutOfBoundsException, which the catch below does not handle.
			RemoteChannel remoteChannel=(RemoteChannel)remoteApplication.getListChannels(this.getCurrentConnection(), this.getCurrentEnvironmentId()).get(0);
			ArrayList<Document> listDocsResponse=TransferAbstractClass.send(this, listDocs, remoteChannel);
			IMessage messageResponse=ProcessAbstractClass.processDocuments(this, listDocsResponse);
			IElementMessage elementMessage=messageResponse.getElementTransfer();
			ArrayList<String> idsReturns=elementMessage.getIdParams();
			StringBuffer sb=new StringBuffer();
			for(String id:idsReturns)
			{
				// Concatenation has no separator, so values 12 and OK become 12OK in the message.
				sb.append(elementMessage.getValue(id));
			}
			this.addMessage("Comunicación enviada: "+sb.toString());
		} catch (TransferException | ProcessException e) {
			e.printStackTrace();
			throw new BusClassException(e);
		}

		
	}

}
