package com.torranor.saml.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.ClassRule;
import org.junit.Test;
import org.opensaml.saml2.core.LogoutRequest;

import com.talvalor.UserData;
import com.torranor.saml.SAMLAssertion;
import com.torranor.saml.SAMLReceiver;

import standin.Scenarios;
import standin.WebApp;

/**
 * A01: sign-on and logout through /SSO and /SLO of the web application, with the identity
 * provider's stand-in (standin.idp.IdpStandin at /idp/*) that web.xml maps beside them.
 */
public class SSOTest {

	@ClassRule
	public static final WebApp web = new WebApp();

	/** A redirect's address on the test's server (the settings name localhost:8080). */
	private static String local(HttpURLConnection c) throws Exception {
		// local fails the test unless the answer is a redirect.
		assertEquals(302, c.getResponseCode());
		// The host is stripped so the path can be requested from the test server.
		return c.getHeaderField("Location").replace("http://localhost:8080", "");
	}

	private static String param(HttpURLConnection c, String name) throws Exception {
		// If the parameter is absent, replaceFirst leaves the whole Location, decoded.
		return URLDecoder.decode(c.getHeaderField("Location").replaceFirst("^.*[?&]" + name + "=([^&]*).*$", "$1"), "UTF-8");
	}

	/**
	 * Written by postAssertion and read by signOn.
	 */
	private static String cookie;

	/** Posts to /SSO the identity provider's answer for the citizen the form gets, in a new session (cookie). */
	private static HttpURLConnection postAssertion(String form) throws Exception {
		// Environment 1 must exist. ON CONFLICT DO NOTHING lets every call seed it again
		// harmlessly.
		Scenarios.run(Scenarios.seed("INSERT INTO environment (env_id_auto, env_name) VALUES (1, 'DEFAULT') ON CONFLICT DO NOTHING;\n"));
		// /SSO starts the session whose cookie each later step must carry, and it redirects to the
		// identity provider.
		HttpURLConnection c = web.get("/SSO", null);
		cookie = c.getHeaderField("Set-Cookie").split(";")[0];
		assertEquals(200, web.get(local(c), cookie).getResponseCode());
		web.post("/idp/SSO", cookie, form);
		String response = new String(web.body, StandardCharsets.UTF_8).replaceFirst("(?s).*name=\"SAMLResponse\" value=\"([^\"]*)\".*", "$1");
		// The Base64 holds +, / and =, so it has to be URL-encoded in the form body.
		return web.post("/SSO", cookie, "SAMLResponse=" + URLEncoder.encode(response, "UTF-8"));
	}

	/** Signs on at /SSO as the citizen the form gets; the session's cookie. */
	private static String signOn(String form) throws Exception {
		HttpURLConnection c = postAssertion(form);
		// The Location is the failure message, so a wrong redirect shows where it went.
		assertTrue(c.getHeaderField("Location"), c.getHeaderField("Location").contains("/apia.security.LoginAction.run?action=gotoSplash&tokenId="));
		return cookie;
	}

	/** An assertion that names no document can't log in: the citizen is sent to the error page. */
	@Test
	public void signOnWithoutDocumentGoesToTheErrorPage() throws Exception {
		assertTrue(local(postAssertion("PrimerNombre=Ana&PrimerApellido=Sosa")).contains("/errorFacebookLogin.jsp?"));
	}

	/** Logged in as the citizen (a Uruguayan DNI counts as presencial); the logout the service provider starts names that sign-on. */
	@Test
	public void signOnLogsInAndLogoutNamesTheCitizen() throws Exception {
		String cookie = signOn("Documento=41234567&PrimerNombre=Ana&PrimerApellido=P%C3%A9rez&Email=ana%40example.com&TipoDocumento=dni");
		UserData ud = (UserData) web.session(cookie).getAttribute("uData");
		assertEquals("41234567", ud.getUserId());
		assertEquals(Boolean.TRUE, ud.getUserAttributes().get("USUARIO_PRESENCIAL"));

		HttpURLConnection c = web.get("/SLO", cookie);
		assertTrue(local(c).startsWith("/idp/SLO?SAMLRequest="));
		LogoutRequest lr = (LogoutRequest) new SAMLReceiver().getSAMLLogoutObject(param(c, "SAMLRequest"));
		// The NameID joins country, document type and number: "uy-dni-41234567".
		assertEquals("uy-dni-41234567", lr.getNameID().getValue());
		assertEquals(((SAMLAssertion) ud.getUserAttributes().get("samlAssertion")).getSessionIndex(), lr.getSessionIndexes().get(0).getSessionIndex());
	}

	/** The identity provider's own LogoutRequest ends the citizen's session and is answered. */
	@Test
	public void identityProvidersLogoutEndsTheSession() throws Exception {
		String cookie = signOn("Documento=42345678&PrimerNombre=Luis&PrimerApellido=Sosa");
		// The identity provider starts this logout, and its redirect to /SLO carries no cookie.
		// The session is found through the NameID.
		HttpURLConnection c = web.get(local(web.get("/idp/SLO?NameID=uy-ci-42345678", null)), null);
		assertTrue(c.getHeaderField("Location"), local(c).startsWith("/idp/SSO?SAMLResponse="));
		assertNull(web.session(cookie));
	}
}
