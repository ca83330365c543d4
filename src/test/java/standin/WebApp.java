package standin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import javax.servlet.http.HttpSession;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.rules.ExternalResource;

/** Tests' helper (a class rule): the web application as web.xml declares it (with its JSP pages) in Jetty, and plain GETs on it. */
public class WebApp extends ExternalResource {

	/**
	 * Port 0 lets the system pick a free port. The port actually bound is read back after start.
	 */
	private final Server server = new Server(0);
	private final WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
	private String base;
	/** The body of the last answer. */
	public byte[] body;

	@Override
	protected void before() throws Exception {
		// the web application's classes are the test's own, so a test reads what it keeps
		webapp.setParentLoaderPriority(true);
		// These two lines register the Jasper initializer and run container initializers at
		// startup. Without them the JSP pages would not compile.
		webapp.setAttribute("org.eclipse.jetty.containerInitializers", Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		webapp.addBean(new org.eclipse.jetty.annotations.ServletContainerInitializersStarter(webapp), true);
		server.setHandler(webapp);
		server.start();
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/** GET of the path with the session cookie (null for none); the connection, its body read into {@link #body}. */
	public HttpURLConnection get(String path, String cookie) throws Exception {
		return post(path, cookie, null);
	}

	/** The same, a POST of the form (URL-encoded) when it is not null; redirects are not followed. */
	public HttpURLConnection post(String path, String cookie, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		// Redirects are not followed, so a test sees the 3xx answer and its Location itself.
		c.setInstanceFollowRedirects(false);
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		if (form != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Answers of 400 and up carry their body in the error stream, which can be null; hence the
		// check below.
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			if (in != null) {
				byte[] buf = new byte[8192];
				// read returns -1 at the end of the stream, which ends the loop.
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			}
		}
		body = out.toByteArray();
		return c;
	}

	/** The web session of a "JSESSIONID=..." cookie. */
	public HttpSession session(String cookie) {
		SessionHandler sessions = webapp.getSessionHandler();
		// The session id is the cookie value after the first "=". getId maps it to the id the
		// handler keeps sessions under.
		return sessions.getSession(sessions.getSessionIdManager().getId(cookie.substring(cookie.indexOf('=') + 1)));
	}

	@Override
	protected void after() {
		try {
			server.stop();
		} catch (Exception e) {
			// after() cannot throw checked exceptions, so a failed stop is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}
}
