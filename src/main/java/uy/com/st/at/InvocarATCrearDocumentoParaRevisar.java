/*
 * Builds a message from the model-message entity and the current entity, turns it into documents,
 * and sends them over the first channel of the remote application AD_Demo_lp. The returned
 * documents are processed back into a response message, and its transfer element values are
 * reported to the user. The steps run in a fixed order: generate, extract documents, look up the
 * application and channel, send, process the reply, then read the transfer element. Transfer and
 * process failures are printed and rethrown as BusClassException.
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

public class InvocarATCrearDocumentoParaRevisar extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		System.out.println("InvocarATCrearDocumentoParaRevisar - inicio");
		String nameRemoteApplication="AD_Demo_lp";
		String path_temp=MTProperties.TMP_DIR_PATH;
		Entity entModelMessage = this.getEntity("MP_MOD_MNS", Double.valueOf(1.0), null);
		Message msg = null;
		try {
			// If message generation fails the exception is printed and rethrown as a
			// BusClassException, so no null message reaches getDocumentsFromMessage below.
			msg = ProcessAbstractClass.generateMessage(this, entModelMessage, getCurrentEntity(), null);
		} catch (ProcessException e1) {
			e1.printStackTrace();
			throw new BusClassException(e1);
		}
        ArrayList<Document> listDocs = ProcessAbstractClass.getDocumentsFromMessage(msg, path_temp, this.getCurrentConnection());
        
		
		RemoteApplication remoteApplication;
		try {
			remoteApplication = TransferAbstractClass.getRemoteApplication(this.getCurrentConnection(), this.getCurrentEnvironmentId(), nameRemoteApplication);
			// Only the first channel in the list is used, so the application needs at least one
			// channel or get(0) throws.
			RemoteChannel remoteChannel=(RemoteChannel)remoteApplication.getListChannels(this.getCurrentConnection(), this.getCurrentEnvironmentId()).get(0);
			// The documents that send returns are fed to processDocuments to rebuild a response
			// message.
			ArrayList<Document> listDocsResponse=TransferAbstractClass.send(this, listDocs, remoteChannel);
			IMessage messageResponse=ProcessAbstractClass.processDocuments(this, listDocsResponse);
			IElementMessage elementMessage=messageResponse.getElementTransfer();
			ArrayList<String> idsReturns=elementMessage.getIdParams();
			StringBuffer sb=new StringBuffer();
			// Values are appended in getIdParams order with no separator, so ids p1 and p2 holding
			// 12 and OK give the text 12OK.
			for(String id:idsReturns)
			{
				sb.append(elementMessage.getValue(id));
			}
			this.addMessage("Comunicación enviada: "+sb.toString());
		} catch (TransferException | ProcessException e) {
			e.printStackTrace();
			throw new BusClassException(e);
		}
	}
	
}
