package biz.lanrevik.apia.web.bean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.talvalor.UserData;

import standin.Host;

/** Stands in for the host web layer's BasicBeanStatic: the session's user data. */
public class BasicBeanStatic {

	/** Session attribute holding the user data. */
	public static final String SESSION_KEY = "uData";

	/** The user data kept in the request's session; a not yet logged session gets an empty one. */
	public static UserData getUserDataStatic(HttpServletRequest request) {
		HttpSession session = request.getSession(true);
		UserData ud = (UserData) session.getAttribute(SESSION_KEY);
		if (ud == null) {
			ud = new UserData(null, Host.get().envId.intValue(), Host.get().langId, session);
			session.setAttribute(SESSION_KEY, ud);
		}
		return ud;
	}
}
