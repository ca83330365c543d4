package com.torranor.saml.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.joda.time.DateTimeUtils;
import org.junit.ClassRule;
import org.junit.Test;
import org.opensaml.common.SAMLObject;
import org.opensaml.saml2.binding.encoding.HTTPRedirectDeflateEncoder;
import org.opensaml.saml2.core.AuthnRequest;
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
		assertEquals(302, c.getResponseCode());
		return c.getHeaderField("Location").replace("http://localhost:8080", "");
	}

	private static String param(HttpURLConnection c, String name) throws Exception {
		return URLDecoder.decode(c.getHeaderField("Location").replaceFirst("^.*[?&]" + name + "=([^&]*).*$", "$1"), "UTF-8");
	}

	private static String cookie;

	/** The base64 of a message deflated as the HTTP-Redirect binding sends it. */
	private static class Deflated extends HTTPRedirectDeflateEncoder {
		String of(SAMLObject message) throws Exception {
			return deflateAndBase64Encode(message);
		}
	}

	/**
	 * The identity provider's answer (SAMLResponse) for the citizen the form gets, in a new session
	 * (cookie); with an issuer, the AuthnRequest is sent in its name, so the answer is for that audience.
	 */
	private static String response(String form, String issuer) throws Exception {
		Scenarios.run(Scenarios.seed("INSERT INTO environment (env_id_auto, env_name) VALUES (1, 'DEFAULT') ON CONFLICT DO NOTHING;\n"));
		HttpURLConnection c = web.get("/SSO", null);
		cookie = c.getHeaderField("Set-Cookie").split(";")[0];
		String idp = local(c);
		if (issuer != null) {
			AuthnRequest ar = (AuthnRequest) new SAMLReceiver().getSAMLLogoutObject(param(c, "SAMLRequest"));
			ar.getIssuer().setValue(issuer);
			idp = "/idp/SSO?SAMLRequest=" + URLEncoder.encode(new Deflated().of(ar), "UTF-8");
		}
		assertEquals(200, web.get(idp, cookie).getResponseCode());
		web.post("/idp/SSO", cookie, form);
		return new String(web.body, StandardCharsets.UTF_8).replaceFirst("(?s).*name=\"SAMLResponse\" value=\"([^\"]*)\".*", "$1");
	}

	/** Posts to /SSO the identity provider's answer for the citizen the form gets, in a new session (cookie). */
	private static HttpURLConnection postAssertion(String form) throws Exception {
		String response = response(form, null);
		return web.post("/SSO", cookie, "SAMLResponse=" + URLEncoder.encode(response, "UTF-8"));
	}

	/** Signs on at /SSO as the citizen the form gets; the session's cookie. */
	private static String signOn(String form) throws Exception {
		HttpURLConnection c = postAssertion(form);
		assertTrue(c.getHeaderField("Location"), c.getHeaderField("Location").contains("/apia.security.LoginAction.run?action=gotoSplash&tokenId="));
		return cookie;
	}

	/** An assertion that names no document can't log in: the citizen is sent to the error page. */
	@Test
	public void signOnWithoutDocumentGoesToTheErrorPage() throws Exception {
		assertTrue(local(postAssertion("PrimerNombre=Ana&PrimerApellido=Sosa")).contains("/errorFacebookLogin.jsp?"));
	}

	/**
	 * The identity provider's answer posted again once it is out of its validity (the clock ten minutes
	 * on), or its answer to a request of another service provider, can't log in.
	 */
	@Test
	public void replayedOrOtherAudienceAssertionGoesToTheErrorPage() throws Exception {
		String response = response("Documento=43456789&PrimerNombre=Eva&PrimerApellido=Sosa", null);
		DateTimeUtils.setCurrentMillisOffset(10 * 60 * 1000);
		try {
			assertTrue(local(web.post("/SSO", null, "SAMLResponse=" + URLEncoder.encode(response, "UTF-8"))).contains("/errorFacebookLogin.jsp?"));
		} finally {
			DateTimeUtils.setCurrentMillisSystem();
		}
		response = response("Documento=43456789&PrimerNombre=Eva&PrimerApellido=Sosa", "http://localhost:8080/other-sp");
		assertTrue(local(web.post("/SSO", null, "SAMLResponse=" + URLEncoder.encode(response, "UTF-8"))).contains("/errorFacebookLogin.jsp?"));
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
		assertEquals("uy-dni-41234567", lr.getNameID().getValue());
		assertEquals(((SAMLAssertion) ud.getUserAttributes().get("samlAssertion")).getSessionIndex(), lr.getSessionIndexes().get(0).getSessionIndex());
	}

	/** The identity provider's own LogoutRequest ends the citizen's session and is answered. */
	@Test
	public void identityProvidersLogoutEndsTheSession() throws Exception {
		String cookie = signOn("Documento=42345678&PrimerNombre=Luis&PrimerApellido=Sosa");
		HttpURLConnection c = web.get(local(web.get("/idp/SLO?NameID=uy-ci-42345678", null)), null);
		assertTrue(c.getHeaderField("Location"), local(c).startsWith("/idp/SSO?SAMLResponse="));
		assertNull(web.session(cookie));
	}
}
