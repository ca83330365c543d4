package standin;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import biz.lanrevik.apia.web.bean.BasicBeanStatic;

import com.talvalor.controller.ThreadData;

/**
 * Stands in for the host's request handling that runs each web request with its session's user:
 * during the request ThreadData's user ("uData") is the user data kept in the session
 * (BasicBeanStatic.SESSION_KEY), none when the request has no session; it is cleared after.
 */
public class UserDataFilter implements Filter {

	public void init(FilterConfig config) {
	}

	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
		HttpSession session = ((HttpServletRequest) req).getSession(false);
		ThreadData.set("uData", session == null ? null : session.getAttribute(BasicBeanStatic.SESSION_KEY));
		try {
			chain.doFilter(req, resp);
		} finally {
			ThreadData.set("uData", null);
		}
	}

	public void destroy() {
	}
}
