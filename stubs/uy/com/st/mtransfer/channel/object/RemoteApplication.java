/*
 * Lists a remote application's channels for one environment from mt_remote_channel, in chn_order,
 * resolving each folder under TMP_DIR_PATH; SQL failures become TransferException.
 */
package uy.com.st.mtransfer.channel.object;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import uy.com.st.mtransfer.constants.MTProperties;
import uy.com.st.mtransfer.exception.TransferException;

/** Stands in for the MT library's RemoteApplication: a row of mt_remote_application and its channels. */
public class RemoteApplication {

	private final int id;
	private final String name;

	public RemoteApplication(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/** The channels (table mt_remote_channel, by chn_order); chn_folder is under MTProperties.TMP_DIR_PATH. */
	public ArrayList<RemoteChannel> getListChannels(Connection conn, int envId) throws TransferException {
		ArrayList<RemoteChannel> list = new ArrayList<RemoteChannel>();
		try (PreparedStatement ps = conn.prepareStatement("SELECT chn_folder FROM mt_remote_channel WHERE env_id = ? AND rem_app_id = ? ORDER BY chn_order")) {
			ps.setInt(1, envId);
			ps.setInt(2, id);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					list.add(new RemoteChannel(name, new File(MTProperties.TMP_DIR_PATH, rs.getString(1))));
				}
			}
		} catch (SQLException e) {
			throw new TransferException("cannot read the channels of " + name + ": " + e.getMessage(), e);
		}
		return list;
	}
}
