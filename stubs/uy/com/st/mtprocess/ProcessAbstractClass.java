package uy.com.st.mtprocess;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import uy.com.st.mtprocess.exception.ProcessException;
import uy.com.st.mtprocess.message.IMessage;
import uy.com.st.mtprocess.message.Message;
import uy.com.st.mtransfer.object.Document;

/**
 * Stands in for the MT library's message processing: builds a message from an entity after a
 * message model entity, turns it into documents to send, and reads a message back from documents.
 */
public abstract class ProcessAbstractClass {

	/**
	 * A message of the model: each attribute of the model entity is a parameter of the element,
	 * valued with the entity's attribute that the model attribute's value names (the same name when
	 * empty). The documents are those given or, for null, the entity's own and its attributes' ones.
	 */
	public static Message generateMessage(ApiaAbstractClass bc, Entity model, Entity entity,
			Collection<com.talvalor.busClass.object.Document> docs) throws ProcessException {
		if (model == null || entity == null) {
			throw new ProcessException("a message needs a message model and an entity", null);
		}
		try {
			Message msg = new Message(model.getIdentifier(), entity.getIdentifier());
			for (String id : model.getAttributeNames()) {
				Attribute m = model.getAttribute(id);
				String src = m.isEmpty() ? id : m.getValueAsString();
				Attribute a = entity.getAttribute(src);
				if (a == null) {
					throw new ProcessException("the entity " + entity.getIdentifier() + " has no attribute " + src + " (message model " + model.getIdentifier() + ")", null);
				}
				msg.put(id, a.getValuesAsString());
			}
			ArrayList<com.talvalor.busClass.object.Document> all = new ArrayList<com.talvalor.busClass.object.Document>();
			if (docs != null) {
				all.addAll(docs);
			} else {
				all.addAll(entity.getDocuments());
				for (String name : entity.getAttributeNames()) {
					all.addAll(entity.getAttribute(name).getDocumentValues());
				}
			}
			for (com.talvalor.busClass.object.Document d : all) {
				msg.getDocuments().add(new Document(d.getName(), d.getFile()));
			}
			return msg;
		} catch (BusClassException e) {
			throw new ProcessException(e.getMessage(), e);
		}
	}

	/** Writes the message (numbered by the sequence mt_message_seq) into tmpPath/msg_N and returns its documents. */
	public static ArrayList<Document> getDocumentsFromMessage(Message msg, String tmpPath, Connection conn) {
		if (msg == null) {
			throw new IllegalArgumentException("no message to take the documents from");
		}
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery("SELECT nextval('mt_message_seq')")) {
			rs.next();
			return msg.write(new File(tmpPath, "msg_" + rs.getLong(1)));
		} catch (SQLException | IOException e) {
			throw new IllegalStateException("cannot write the message's documents: " + e.getMessage(), e);
		}
	}

	/** The message held by the documents (its file Message.FILE_NAME; the others are its attachments). */
	public static IMessage processDocuments(ApiaAbstractClass bc, ArrayList<Document> docs) throws ProcessException {
		for (Document d : docs) {
			if (Message.FILE_NAME.equals(d.getName())) {
				try {
					return Message.read(d.getFile());
				} catch (IOException e) {
					throw new ProcessException(e.getMessage(), e);
				}
			}
		}
		throw new ProcessException("the documents hold no message (" + Message.FILE_NAME + ")", null);
	}
}
