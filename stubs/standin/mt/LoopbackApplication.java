package standin.mt;

import java.io.File;
import java.io.IOException;

import uy.com.st.mtprocess.message.Message;
import uy.com.st.mtransfer.object.Document;

/**
 * Stands in for the remote application at the other end of an MT channel (its exchange folder):
 * reads the message put into in/N (it stays there) and answers into out/N with a receipt message
 * whose element gives RECEPCION (N, the receipt number) and DOCUMENTOS (the names of the
 * documents that came with the message, comma separated).
 */
public class LoopbackApplication {

	/** Answers the message in inbox (the channel's in/N) and returns the answer's folder. */
	public static File answer(String application, File inbox) throws IOException {
		Message received = Message.read(new File(inbox, Message.FILE_NAME));
		StringBuilder names = new StringBuilder();
		for (Document d : received.getDocuments()) {
			names.append(names.length() > 0 ? ", " : "").append(d.getName());
		}
		Message reply = new Message(received.getModel(), application);
		reply.put("RECEPCION", inbox.getName());
		reply.put("DOCUMENTOS", names.toString());
		File outbox = new File(new File(inbox.getParentFile().getParentFile(), "out"), inbox.getName());
		reply.write(outbox);
		return outbox;
	}
}
