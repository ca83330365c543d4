package com.talvalor.controller;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/** The web application as web.xml declares it, served by Jetty, answering the audio captcha. */
public class AudioCaptchaServletTest {

	@Test
	public void answersAnEmptyBodyWhenTheSessionHoldsNoCaptcha() throws Exception {
		Server server = new Server(0);
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		webapp.setExtraClasspath("target/classes");
		server.setHandler(webapp);
		server.start();
		try {
			int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/AudioCaptchaServlet?captchaName=captcha").openConnection();
			assertEquals(200, c.getResponseCode());
			InputStream in = c.getInputStream();
			assertEquals(-1, in.read());
			in.close();
		} finally {
			server.stop();
		}
	}
}
