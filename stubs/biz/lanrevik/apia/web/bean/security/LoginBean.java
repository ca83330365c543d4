package biz.lanrevik.apia.web.bean.security;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import biz.lanrevik.apia.web.bean.BasicBeanStatic;

import com.talvalor.UserData;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.User;
import com.talvalor.controller.ThreadData;
import com.talvalor.vo.ErrMessageVo;

import standin.Host;

/** Stands in for the host web layer's LoginBean: creates users of outside logins and opens sessions. */
public class LoginBean {

	private final ArrayList<ErrMessageVo> messages = new ArrayList<ErrMessageVo>();

	/** Creates (and saves) the user of an outside identity when unknown; returns a message, "" when all went well. */
	public String createFacebookGoogleUser(String login, String name, String email, String origin) {
		String key = login == null ? "" : login.toLowerCase();
		if (key.isEmpty()) {
			return "No user id from " + origin;
		}
		if (!Host.get().users.containsKey(key)) {
			User u = new User(login, null, name, null);
			try {
				u.setEmail(email);
			} catch (BusClassException e) {
				return e.getMessage();
			}
			u.persist();
		}
		return "";
	}

	/**
	 * Logs the user into the environment: 0 on success (the session's user data is set, kept in
	 * ThreadData and the session list), 1 with an error message when the user is unknown or the
	 * given password does not match.
	 */
	public int login(HttpServletRequest request, Integer envId, String login, Object password, Object certificate, Integer langId) {
		User u = login == null ? null : Host.get().users.get(login.toLowerCase());
		if (u == null || password != null && !password.equals(u.getPassword())) {
			messages.add(new ErrMessageVo("msgLoginError", new Object[] { login }));
			return 1;
		}
		UserData ud = new UserData(login.toLowerCase(), envId.intValue(), langId, request.getSession(true));
		request.getSession().setAttribute(BasicBeanStatic.SESSION_KEY, ud);
		ThreadData.set("uData", ud);
		Host.get().sessions.put(ud.getTokenId(), ud);
		return 0;
	}

	public Collection<ErrMessageVo> getMessages() {
		return messages;
	}
}
