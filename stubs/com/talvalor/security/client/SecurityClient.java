package com.talvalor.security.client;

import java.util.Iterator;
import java.util.Map;

import com.st.db.dataAccess.DBConnection;
import com.talvalor.UserData;
import com.talvalor.dataAccess.DBManagerUtil;

import standin.Host;

/** Stands in for the host engine's SecurityClient: ends user sessions. */
public class SecurityClient {

	private DBConnection connection;

	public void setDBConnection(DBConnection connection) {
		this.connection = connection;
	}

	/** Ends the user's sessions (only the one with that session or token id when sessionId is given). */
	public void killUser(String userId, Object sessionId) {
		for (Iterator<Map.Entry<String, UserData>> it = Host.get().sessions.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, UserData> s = it.next();
			UserData ud = s.getValue();
			if (ud.getUserId() != null && ud.getUserId().equalsIgnoreCase(userId)
					&& (sessionId == null || sessionId.equals(s.getKey()) || sessionId.equals(ud.getSessionId()))) {
				it.remove();
				if (ud.getSession() != null) {
					try {
						ud.getSession().invalidate();
					} catch (IllegalStateException alreadyInvalid) {
						System.err.println("session of " + userId + " already ended");
					}
				}
			}
		}
	}

	/** Gives back the connection set with setDBConnection. */
	public void cleanConnection() {
		DBManagerUtil.close(connection);
		connection = null;
	}
}
