package standin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import org.apache.tomcat.util.scan.StandardJarScanner;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/** Tests' helper: the web application as web.xml declares it (with its JSP pages) in Jetty, and plain GETs on it. */
public class WebApp {

	private final Server server = new Server(0);
	private final String base;

	public WebApp() throws Exception {
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		webapp.setExtraClasspath("target/classes");
		webapp.setAttribute("org.eclipse.jetty.containerInitializers", Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		webapp.setAttribute("org.apache.tomcat.JarScanner", new StandardJarScanner());
		webapp.addBean(new org.eclipse.jetty.annotations.ServletContainerInitializersStarter(webapp), true);
		server.setHandler(webapp);
		server.start();
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/** GET of the path with the session cookie (null for none); the connection, its body read into {@link #body}. */
	public HttpURLConnection get(String path, String cookie) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			if (in != null) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			}
		}
		body = out.toByteArray();
		return c;
	}

	public byte[] body;

	public void stop() throws Exception {
		server.stop();
	}
}
