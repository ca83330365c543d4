package uy.com.st.mtransfer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import com.talvalor.busClass.ApiaAbstractClass;

import standin.mt.LoopbackApplication;
import uy.com.st.mtransfer.channel.object.RemoteApplication;
import uy.com.st.mtransfer.channel.object.RemoteChannel;
import uy.com.st.mtransfer.exception.TransferException;
import uy.com.st.mtransfer.object.Document;

/**
 * Stands in for the MT library's transfer: finds a remote application (table
 * mt_remote_application) and sends documents over one of its channels, an exchange folder.
 */
public abstract class TransferAbstractClass {

	public static RemoteApplication getRemoteApplication(Connection conn, int envId, String name) throws TransferException {
		try (PreparedStatement ps = conn.prepareStatement("SELECT rem_app_id FROM mt_remote_application WHERE env_id = ? AND rem_app_name = ?")) {
			ps.setInt(1, envId);
			ps.setString(2, name);
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					return new RemoteApplication(rs.getInt(1), name);
				}
			}
		} catch (SQLException e) {
			throw new TransferException("cannot read the remote application " + name + ": " + e.getMessage(), e);
		}
		throw new TransferException("no remote application " + name + " in environment " + envId, null);
	}

	/**
	 * Copies the documents into a new numbered folder in/N of the channel's folder, has the
	 * application at the other end answer (into out/N) and returns the documents of its answer.
	 */
	public static ArrayList<Document> send(ApiaAbstractClass bc, ArrayList<Document> docs, RemoteChannel channel) throws TransferException {
		File in = new File(channel.getFolder(), "in");
		try {
			File box;
			synchronized (TransferAbstractClass.class) {
				in.mkdirs();
				box = new File(in, String.valueOf(in.list().length + 1));
				Files.createDirectory(box.toPath());
			}
			for (Document d : docs) {
				Files.copy(d.getFile().toPath(), new File(box, d.getFile().getName()).toPath());
			}
			ArrayList<Document> answer = new ArrayList<Document>();
			for (File f : LoopbackApplication.answer(channel.getApplicationName(), box).listFiles()) {
				answer.add(new Document(f.getName(), f));
			}
			return answer;
		} catch (IOException e) {
			throw new TransferException("cannot send to " + channel.getApplicationName() + " through " + in.getParent() + ": " + e.getMessage(), e);
		}
	}
}
