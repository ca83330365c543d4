package com.torranor.saml.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.opensaml.Configuration;
import org.opensaml.DefaultBootstrap;
import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Attribute;
import org.opensaml.saml2.core.AttributeStatement;
import org.opensaml.saml2.core.AttributeValue;
import org.opensaml.saml2.core.AuthnContext;
import org.opensaml.saml2.core.AuthnContextClassRef;
import org.opensaml.saml2.core.AuthnStatement;
import org.opensaml.saml2.core.Issuer;
import org.opensaml.saml2.core.Response;
import org.opensaml.xml.XMLObject;
import org.opensaml.xml.schema.XSString;
import org.opensaml.xml.security.x509.BasicX509Credential;
import org.opensaml.xml.signature.Signature;
import org.opensaml.xml.signature.SignatureConstants;
import org.opensaml.xml.signature.Signer;
import org.opensaml.xml.util.XMLHelper;
import org.w3c.dom.Element;

import standin.Database;
import standin.Scenarios;

/**
 * A01: the SAML servlets at /SSO and /SLO in Jetty, with keys made by keytool at test time
 * (target/saml, as samlLogin.properties names them); the identity provider is played by the test.
 */
public class SSOTest {

	private static Server server;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		File dir = new File("target/saml");
		if (!new File(dir, "truststore.p12").exists()) {
			dir.mkdirs();
			keytool("-genkeypair", "-keystore", "target/saml/sp.p12", "-alias", "sp", "-dname", "CN=sp", "-keyalg", "RSA", "-validity", "3650");
			keytool("-genkeypair", "-keystore", "target/saml/idp.p12", "-alias", "idp", "-dname", "CN=idp", "-keyalg", "RSA", "-validity", "3650");
			keytool("-exportcert", "-keystore", "target/saml/idp.p12", "-alias", "idp", "-rfc", "-file", "target/saml/idp.crt");
			keytool("-importcert", "-keystore", "target/saml/truststore.p12", "-alias", "idp", "-file", "target/saml/idp.crt", "-noprompt");
		}
		server = new Server(0);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.addServlet(new ServletHolder(new SSO()), "/SSO");
		context.addServlet(new ServletHolder(new SLO()), "/SLO");
		server.setHandler(context);
		server.start();
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static void keytool(String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/keytool"));
		cmd.addAll(Arrays.asList(args));
		cmd.addAll(Arrays.asList("-storetype", "PKCS12", "-storepass", "changeit"));
		assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
	}

	private static HttpURLConnection open(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setInstanceFollowRedirects(false);
		return c;
	}

	/** The SAMLRequest of a redirect to the identity provider, inflated and parsed. */
	private static Element samlRequest(String location, String idpUrl) throws Exception {
		assertTrue(location, location.startsWith(idpUrl + "?SAMLRequest="));
		assertTrue(location, location.contains("&Signature="));
		String value = URLDecoder.decode(location.replaceFirst("^.*[?&]SAMLRequest=([^&]*).*$", "$1"), "UTF-8");
		InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(value)), new Inflater(true));
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(in).getDocumentElement();
	}

	private static String issuer(Element e) {
		return e.getElementsByTagNameNS("urn:oasis:names:tc:SAML:2.0:assertion", "Issuer").item(0).getTextContent();
	}

	/** GET /SSO sends the browser to the identity provider with a signed AuthnRequest. */
	@Test
	public void signOnRedirectsToIdentityProviderWithAuthnRequest() throws Exception {
		HttpURLConnection c = open("/SSO?authType=CI");
		assertEquals(302, c.getResponseCode());
		Element req = samlRequest(c.getHeaderField("Location"), "http://localhost:8080/idp/SSO");
		assertEquals("AuthnRequest", req.getLocalName());
		assertEquals("http://localhost:8080/sp", issuer(req));
		assertEquals("http://localhost:8080/SSO", req.getAttribute("AssertionConsumerServiceURL"));
		assertTrue(req.getElementsByTagNameNS("*", "AuthnContextClassRef").item(0).getTextContent().endsWith(":SmartcardPKI"));
	}

	/** GET /SLO with no SAML message starts the logout at the identity provider. */
	@Test
	public void logoutRedirectsToIdentityProviderWithLogoutRequest() throws Exception {
		HttpURLConnection c = open("/SLO");
		assertEquals(302, c.getResponseCode());
		Element req = samlRequest(c.getHeaderField("Location"), "http://localhost:8080/idp/SLO");
		assertEquals("LogoutRequest", req.getLocalName());
		assertEquals("http://localhost:8080/sp", issuer(req));
	}

	/** A signed response for a Uruguayan DNI logs the citizen in as presencial ('2' on the portal user). */
	@Test
	public void signedResponseLogsInAndMarksUruguayanDniPresencial() throws Exception {
		// the runner applies the schemas and the seed (no class to run)
		Scenarios.run(Scenarios.seed("INSERT INTO environment (env_id_auto, env_name) VALUES (1, 'DEFAULT') ON CONFLICT DO NOTHING;\n"
				+ "DELETE FROM bus_ent_instance WHERE bus_ent_inst_name_pre = 'USU' AND att_value_1 = '41234567';\n"
				+ "INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1, att_value_10)"
				+ " VALUES (1, 9902, 'USU', 1, '41234567', '1');\n"));

		HttpURLConnection c = open("/SSO");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("SAMLResponse=" + URLEncoder.encode(signedResponse(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(302, c.getResponseCode());
		assertTrue(c.getHeaderField("Location"), c.getHeaderField("Location").contains("/apia.security.LoginAction.run?action=gotoSplash&tokenId="));
		try (Connection db = Database.open(); ResultSet rs = db.createStatement().executeQuery(
				"SELECT att_value_10 FROM bus_ent_instance WHERE bus_ent_inst_name_pre = 'USU' AND att_value_1 = '41234567'")) {
			assertTrue(rs.next());
			assertEquals("2", rs.getString(1));
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends XMLObject> T build(QName name) {
		return (T) Configuration.getBuilderFactory().getBuilder(name).buildObject(name);
	}

	/** What the identity provider posts back: a Response whose Assertion it signed, base64-encoded. */
	private static String signedResponse() throws Exception {
		DefaultBootstrap.bootstrap();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("target/saml/idp.p12")) {
			ks.load(in, "changeit".toCharArray());
		}
		BasicX509Credential idp = new BasicX509Credential();
		idp.setEntityCertificate((X509Certificate) ks.getCertificate("idp"));
		idp.setPrivateKey((PrivateKey) ks.getKey("idp", "changeit".toCharArray()));

		Assertion a = build(Assertion.DEFAULT_ELEMENT_NAME);
		a.setID("_a1");
		a.setIssueInstant(new org.joda.time.DateTime());
		Issuer issuer = build(Issuer.DEFAULT_ELEMENT_NAME);
		issuer.setValue("http://localhost:8080/idp");
		a.setIssuer(issuer);
		AttributeStatement st = build(AttributeStatement.DEFAULT_ELEMENT_NAME);
		String[][] atts = { { "Documento", "41234567" }, { "PaisDocumento", "uy" }, { "TipoDocumento", "dni" }, { "Presencial", "false" },
				{ "NombreCompleto", "Ana Pérez" } };
		for (String[] nv : atts) {
			Attribute att = build(Attribute.DEFAULT_ELEMENT_NAME);
			att.setName(nv[0]);
			XSString v = (XSString) Configuration.getBuilderFactory().getBuilder(XSString.TYPE_NAME).buildObject(AttributeValue.DEFAULT_ELEMENT_NAME, XSString.TYPE_NAME);
			v.setValue(nv[1]);
			att.getAttributeValues().add(v);
			st.getAttributes().add(att);
		}
		a.getAttributeStatements().add(st);
		AuthnStatement authn = build(AuthnStatement.DEFAULT_ELEMENT_NAME);
		authn.setAuthnInstant(new org.joda.time.DateTime());
		authn.setSessionIndex("s1");
		AuthnContext ctx = build(AuthnContext.DEFAULT_ELEMENT_NAME);
		AuthnContextClassRef ref = build(AuthnContextClassRef.DEFAULT_ELEMENT_NAME);
		ref.setAuthnContextClassRef("urn:oasis:names:tc:SAML:2.0:ac:classes:PasswordProtectedTransport");
		ctx.setAuthnContextClassRef(ref);
		authn.setAuthnContext(ctx);
		a.getAuthnStatements().add(authn);

		Signature sig = build(Signature.DEFAULT_ELEMENT_NAME);
		sig.setSigningCredential(idp);
		sig.setSignatureAlgorithm(SignatureConstants.ALGO_ID_SIGNATURE_RSA_SHA1);
		sig.setCanonicalizationAlgorithm(SignatureConstants.ALGO_ID_C14N_EXCL_OMIT_COMMENTS);
		a.setSignature(sig);
		Response r = build(Response.DEFAULT_ELEMENT_NAME);
		r.setID("_r1");
		r.setIssueInstant(new org.joda.time.DateTime());
		r.getAssertions().add(a);
		Element xml = Configuration.getMarshallerFactory().getMarshaller(r).marshall(r);
		Signer.signObject(sig);
		return Base64.getEncoder().encodeToString(XMLHelper.nodeToString(xml).getBytes(StandardCharsets.UTF_8));
	}
}
