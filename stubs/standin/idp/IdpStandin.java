package standin.idp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.joda.time.DateTime;
import org.opensaml.common.SAMLObject;
import org.opensaml.common.binding.BasicSAMLMessageContext;
import org.opensaml.saml2.binding.encoding.HTTPRedirectDeflateEncoder;
import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Attribute;
import org.opensaml.saml2.core.AttributeStatement;
import org.opensaml.saml2.core.AttributeValue;
import org.opensaml.saml2.core.Audience;
import org.opensaml.saml2.core.AudienceRestriction;
import org.opensaml.saml2.core.AuthnContext;
import org.opensaml.saml2.core.AuthnContextClassRef;
import org.opensaml.saml2.core.AuthnRequest;
import org.opensaml.saml2.core.AuthnStatement;
import org.opensaml.saml2.core.Conditions;
import org.opensaml.saml2.core.Issuer;
import org.opensaml.saml2.core.LogoutRequest;
import org.opensaml.saml2.core.LogoutResponse;
import org.opensaml.saml2.core.NameID;
import org.opensaml.saml2.core.Response;
import org.opensaml.saml2.core.SessionIndex;
import org.opensaml.saml2.core.Status;
import org.opensaml.saml2.core.StatusResponseType;
import org.opensaml.saml2.core.Subject;
import org.opensaml.saml2.core.SubjectConfirmation;
import org.opensaml.saml2.core.SubjectConfirmationData;
import org.opensaml.saml2.metadata.SingleSignOnService;
import org.opensaml.ws.transport.http.HttpServletResponseAdapter;
import org.opensaml.xml.Configuration;
import org.opensaml.xml.XMLObject;
import org.opensaml.xml.schema.XSString;
import org.opensaml.xml.security.x509.BasicX509Credential;
import org.opensaml.xml.signature.Signature;
import org.opensaml.xml.signature.SignatureConstants;
import org.opensaml.xml.signature.Signer;
import org.opensaml.xml.util.XMLHelper;

import com.torranor.saml.Propiedades;
import com.torranor.saml.SAMLBuilder;
import com.torranor.saml.SAMLReceiver;

/**
 * Stands in for the identity provider of sign-on (SAML 2.0), at the addresses that
 * samlLogin.properties names (SamlEndpointLocation .../idp/SSO, SamlLogoutEndpointLocation
 * .../idp/SLO): web.xml maps it under /idp/* of the web application, so it starts with Jetty. It
 * prints each message it receives and:
 * <ul>
 * <li>GET with an AuthnRequest (HTTP-Redirect binding): keeps it in the session and answers a form
 * asking for the citizen (document, names, e-mail, presencial, country and type of document);</li>
 * <li>POST of that form: answers a page that posts (HTTP-POST binding) to the request's
 * AssertionConsumerServiceURL a Response whose Assertion, signed with the identity provider's key,
 * carries the attributes of attProps.properties, the NameID and a new SessionIndex (pais-tipo-documento
 * is the NameID and uid; the sign-on is kept as open), and is valid for five minutes, for the request's
 * issuer as audience and, as bearer, for its AssertionConsumerServiceURL;</li>
 * <li>GET with a LogoutRequest: ends the sign-on it names and sends the LogoutResponse to the
 * service provider's LogoutConsumerServiceURL (Success, or Requester when no such sign-on is open);</li>
 * <li>GET with {@code NameID=...} (no SAML message): sends a LogoutRequest of its own for that open
 * sign-on to LogoutConsumerServiceURL; GET with the LogoutResponse it gets back ends that sign-on.</li>
 * </ul>
 * On start it makes the key files that the settings name when one is missing (keytool, PKCS12):
 * the service provider's key store, the identity provider's key store (IdpCertPath with .p12,
 * password KeyStPwdTrustSt), its certificate and the trust store holding it.
 */
public class IdpStandin extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private static final String PENDING = "idp.AuthnRequest";
	private static final String SMARTCARD = "urn:oasis:names:tc:SAML:2.0:ac:classes:SmartcardPKI";

	/** The open sign-ons: SessionIndex to NameID. */
	private final Map<String, String> signOns = new ConcurrentHashMap<String, String>();

	@Override
	public void init() throws ServletException {
		try {
			keys();
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String request = req.getParameter("SAMLRequest"), response = req.getParameter("SAMLResponse");
		try {
			Messages m = new Messages();
			if (request == null && response == null) {
				String nameId = req.getParameter("NameID");
				System.out.println("idp: GET " + req.getRequestURI() + " NameID=" + nameId);
				String session = sessionOf(nameId);
				if (session == null) {
					resp.sendError(404, "no open sign-on of " + nameId);
				} else {
					m.redirect(m.logoutRequest(nameId, session), resp);
				}
				return;
			}
			XMLObject message = new SAMLReceiver().getSAMLLogoutObject(request != null ? request : response);
			System.out.println("idp: GET " + req.getRequestURI() + " received:\n" + XMLHelper.prettyPrintXML(message.getDOM()));
			if (message instanceof AuthnRequest) {
				req.getSession().setAttribute(PENDING, message);
				form(resp, (AuthnRequest) message);
			} else if (message instanceof LogoutRequest) {
				LogoutRequest lr = (LogoutRequest) message;
				boolean open = false;
				for (SessionIndex s : lr.getSessionIndexes()) {
					open |= lr.getNameID() != null && lr.getNameID().getValue() != null && signOns.remove(s.getSessionIndex(), lr.getNameID().getValue());
				}
				m.redirect(m.logoutResponse(lr.getID(), open ? "Success" : "Requester"), resp);
			} else if (message instanceof LogoutResponse) {
				LogoutResponse lr = (LogoutResponse) message;
				String ended = signOns.remove(lr.getInResponseTo());
				resp.setContentType("text/plain;charset=UTF-8");
				resp.getWriter().println("logout " + lr.getStatus().getStatusCode().getValue() + (ended != null ? " of " + ended : " (no open sign-on)"));
			} else {
				resp.sendError(400, "not a message this identity provider takes: " + message.getElementQName());
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/** The citizen's form, posted back to the same address. */
	private void form(HttpServletResponse resp, AuthnRequest ar) throws IOException {
		resp.setContentType("text/html;charset=UTF-8");
		PrintWriter w = resp.getWriter();
		w.println("<html><body><h1>Sign-on (identity provider stand-in)</h1><p>Asked by " + ar.getIssuer().getValue() + " for "
				+ ar.getAssertionConsumerServiceURL() + "</p><form method=\"post\">");
		for (Map.Entry<String, String> f : asked(null).entrySet()) {
			w.println("<label>" + f.getKey() + " <input name=\"" + f.getKey() + "\" value=\"" + f.getValue() + "\"></label><br>");
		}
		w.println("<input type=\"submit\" value=\"Sign on\"></form></body></html>");
	}

	/** The form's fields (attribute names) with their defaults, or with the values the request gives. */
	private static Map<String, String> asked(HttpServletRequest req) {
		Map<String, String> f = new LinkedHashMap<String, String>();
		String[][] defaults = { { Propiedades.getAttDOCUMENTO(), "" }, { Propiedades.getAttPRIMERNOMBRE(), "" }, { Propiedades.getAttPRIMERAPELLIDO(), "" },
				{ Propiedades.getAttEMAIL(), "" }, { Propiedades.getAttPRESENCIAL(), "false" }, { Propiedades.getAttPAISDOCUMENTO(), "uy" },
				{ Propiedades.getAttTIPODOCUMENTO(), "ci" } };
		for (String[] d : defaults) {
			String v = req == null ? null : req.getParameter(d[0]);
			f.put(d[0], v != null ? v : d[1]);
		}
		return f;
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		req.setCharacterEncoding("UTF-8");
		Map<String, String> citizen = asked(req);
		System.out.println("idp: POST " + req.getRequestURI() + " " + citizen);
		AuthnRequest ar = (AuthnRequest) req.getSession().getAttribute(PENDING);
		if (ar == null || citizen.get(Propiedades.getAttDOCUMENTO()).trim().isEmpty()) {
			resp.sendError(400, ar == null ? "no AuthnRequest in this session: start at the service provider's /SSO" : "no document");
			return;
		}
		req.getSession().removeAttribute(PENDING);
		try {
			Messages m = new Messages();
			String response = m.response(ar, citizen);
			resp.setContentType("text/html;charset=UTF-8");
			resp.getWriter().println("<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"" + ar.getAssertionConsumerServiceURL()
					+ "\">\n<input type=\"hidden\" name=\"SAMLResponse\" value=\"" + response + "\">\n<input type=\"submit\" value=\"Continue\"></form></body></html>");
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private String sessionOf(String nameId) {
		for (Map.Entry<String, String> s : signOns.entrySet()) {
			if (s.getValue().equals(nameId)) {
				return s.getKey();
			}
		}
		return null;
	}

	/** The identity provider's key pair, in IdpCertPath's key store. */
	private static BasicX509Credential credential() throws Exception {
		KeyStore ks = KeyStore.getInstance(Propiedades.getKeyStoreTrustSt());
		char[] pwd = Propiedades.getKeyStPwdTrustSt().toCharArray();
		try (FileInputStream in = new FileInputStream(store())) {
			ks.load(in, pwd);
		}
		BasicX509Credential c = new BasicX509Credential();
		c.setEntityCertificate((X509Certificate) ks.getCertificate(Propiedades.getCriteriaKey()));
		c.setPrivateKey((PrivateKey) ks.getKey(Propiedades.getCriteriaKey(), pwd));
		return c;
	}

	private static String store() {
		return Propiedades.getIdpCertPath().replaceFirst("\\.[^./]*$", "") + ".p12";
	}

	/** Makes the key files the settings name, all anew when one of them is missing. */
	public static synchronized void keys() throws Exception {
		String sp = Propiedades.getKeyStPathCredential(), trust = Propiedades.getKeyStPathTrustSt(), crt = Propiedades.getIdpCertPath(), idp = store();
		String spPwd = Propiedades.getKeyStPwdCredential(), pwd = Propiedades.getKeyStPwdTrustSt(), alias = Propiedades.getCriteriaKey();
		if (new File(sp).exists() && new File(trust).exists() && new File(crt).exists() && new File(idp).exists()) {
			return;
		}
		for (String f : new String[] { sp, trust, crt, idp }) {
			new File(f).delete();
			new File(f).getAbsoluteFile().getParentFile().mkdirs();
		}
		keytool(sp, Propiedades.getKeyStoreCredential(), spPwd, "-genkeypair", "-alias", Propiedades.getKeyAliasCredential(), "-dname", "CN=sp", "-keyalg", "RSA", "-validity", "3650");
		keytool(idp, Propiedades.getKeyStoreTrustSt(), pwd, "-genkeypair", "-alias", alias, "-dname", "CN=idp", "-keyalg", "RSA", "-validity", "3650");
		keytool(idp, Propiedades.getKeyStoreTrustSt(), pwd, "-exportcert", "-alias", alias, "-rfc", "-file", crt);
		keytool(trust, Propiedades.getKeyStoreTrustSt(), pwd, "-importcert", "-alias", alias, "-file", crt, "-noprompt");
		System.out.println("idp: made the key files " + Arrays.asList(sp, idp, crt, trust));
	}

	private static void keytool(String store, String type, String pwd, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/keytool"));
		cmd.addAll(Arrays.asList(args));
		cmd.addAll(Arrays.asList("-keystore", store, "-storetype", type, "-storepass", pwd));
		if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) {
			throw new IOException("keytool failed: " + cmd);
		}
	}

	/** The identity provider's SAML messages, built with the project's SAML builder. */
	private class Messages extends SAMLBuilder {

		Messages() throws Exception {
		}

		private Issuer issuer() {
			Issuer i = buildSamlIssuer();
			i.setValue(Propiedades.getIdentityProviderEntityId());
			return i;
		}

		private NameID nameId(String value) {
			NameID n = buildSamlNameID();
			n.setValue(value);
			return n;
		}

		/** The Response to the AuthnRequest for the citizen, its Assertion signed, base64-encoded. */
		String response(AuthnRequest ar, Map<String, String> citizen) throws Exception {
			String doc = citizen.get(Propiedades.getAttDOCUMENTO()).trim();
			String uid = (citizen.get(Propiedades.getAttPAISDOCUMENTO()) + "-" + citizen.get(Propiedades.getAttTIPODOCUMENTO()) + "-" + doc).toLowerCase();
			String authnClass = ar.getRequestedAuthnContext() != null && !ar.getRequestedAuthnContext().getAuthnContextClassRefs().isEmpty()
					? ar.getRequestedAuthnContext().getAuthnContextClassRefs().get(0).getAuthnContextClassRef()
					: "urn:oasis:names:tc:SAML:2.0:ac:classes:PasswordProtectedTransport";
			Map<String, String> atts = new LinkedHashMap<String, String>(citizen);
			atts.put(Propiedades.getAttUID(), uid);
			atts.put(Propiedades.getAttNOMBRECOMPLETO(), citizen.get(Propiedades.getAttPRIMERNOMBRE()) + " " + citizen.get(Propiedades.getAttPRIMERAPELLIDO()));
			atts.put(Propiedades.getAttCERTIFICADO(), String.valueOf(SMARTCARD.equals(authnClass)));

			DateTime now = new DateTime();
			Assertion a = build(Assertion.DEFAULT_ELEMENT_NAME);
			a.setID(iDGenerator.generateIdentifier());
			a.setIssueInstant(now);
			a.setIssuer(issuer());
			Subject subject = build(Subject.DEFAULT_ELEMENT_NAME);
			subject.setNameID(nameId(uid));
			SubjectConfirmation bearer = build(SubjectConfirmation.DEFAULT_ELEMENT_NAME);
			bearer.setMethod(SubjectConfirmation.METHOD_BEARER);
			SubjectConfirmationData data = build(SubjectConfirmationData.DEFAULT_ELEMENT_NAME);
			data.setNotOnOrAfter(now.plusMinutes(5));
			data.setRecipient(ar.getAssertionConsumerServiceURL());
			data.setInResponseTo(ar.getID());
			bearer.setSubjectConfirmationData(data);
			subject.getSubjectConfirmations().add(bearer);
			a.setSubject(subject);
			Conditions conditions = build(Conditions.DEFAULT_ELEMENT_NAME);
			conditions.setNotBefore(now);
			conditions.setNotOnOrAfter(now.plusMinutes(5));
			AudienceRestriction restriction = build(AudienceRestriction.DEFAULT_ELEMENT_NAME);
			Audience audience = build(Audience.DEFAULT_ELEMENT_NAME);
			audience.setAudienceURI(ar.getIssuer().getValue());
			restriction.getAudiences().add(audience);
			conditions.getAudienceRestrictions().add(restriction);
			a.setConditions(conditions);
			AttributeStatement st = build(AttributeStatement.DEFAULT_ELEMENT_NAME);
			for (Map.Entry<String, String> nv : atts.entrySet()) {
				Attribute att = build(Attribute.DEFAULT_ELEMENT_NAME);
				att.setName(nv.getKey());
				XSString v = (XSString) Configuration.getBuilderFactory().getBuilder(XSString.TYPE_NAME).buildObject(AttributeValue.DEFAULT_ELEMENT_NAME, XSString.TYPE_NAME);
				v.setValue(nv.getValue());
				att.getAttributeValues().add(v);
				st.getAttributes().add(att);
			}
			a.getAttributeStatements().add(st);
			AuthnStatement authn = build(AuthnStatement.DEFAULT_ELEMENT_NAME);
			authn.setAuthnInstant(new DateTime());
			authn.setSessionIndex(iDGenerator.generateIdentifier());
			AuthnContext ctx = build(AuthnContext.DEFAULT_ELEMENT_NAME);
			AuthnContextClassRef ref = buildSamlAuthnContextClassRef();
			ref.setAuthnContextClassRef(authnClass);
			ctx.setAuthnContextClassRef(ref);
			authn.setAuthnContext(ctx);
			a.getAuthnStatements().add(authn);
			Signature sig = build(Signature.DEFAULT_ELEMENT_NAME);
			sig.setSigningCredential(credential());
			sig.setSignatureAlgorithm(SignatureConstants.ALGO_ID_SIGNATURE_RSA_SHA256);
			sig.setCanonicalizationAlgorithm(SignatureConstants.ALGO_ID_C14N_EXCL_OMIT_COMMENTS);
			a.setSignature(sig);

			Response r = status(build(Response.DEFAULT_ELEMENT_NAME), ar.getID(), "Success");
			r.setDestination(ar.getAssertionConsumerServiceURL());
			r.getAssertions().add(a);
			Configuration.getMarshallerFactory().getMarshaller(r).marshall(r);
			Signer.signObject(sig);
			String xml = XMLHelper.nodeToString(r.getDOM());
			signOns.put(authn.getSessionIndex(), uid);
			System.out.println("idp: sign-on " + authn.getSessionIndex() + " of " + uid + ", posting to " + ar.getAssertionConsumerServiceURL() + ":\n" + XMLHelper.prettyPrintXML(r.getDOM()));
			return Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8));
		}

		private <T extends StatusResponseType> T status(T r, String inResponseTo, String code) {
			r.setID(iDGenerator.generateIdentifier());
			r.setIssueInstant(new DateTime());
			r.setInResponseTo(inResponseTo);
			r.setIssuer(issuer());
			Status status = buildSamlStatus();
			status.setStatusCode(buildSamlStatusCode("urn:oasis:names:tc:SAML:2.0:status:" + code));
			r.setStatus(status);
			return r;
		}

		LogoutResponse logoutResponse(String inResponseTo, String code) {
			LogoutResponse r = status(buildSamlLogoutResponse(), inResponseTo, code);
			r.setDestination(Propiedades.getLogoutConsumerServiceURL());
			return r;
		}

		/** A LogoutRequest of the identity provider's own; its ID is the SessionIndex, so the answer names the sign-on. */
		LogoutRequest logoutRequest(String nameId, String session) {
			LogoutRequest r = buildSamlLogoutRequest();
			r.setID(session);
			r.setIssueInstant(new DateTime());
			r.setIssuer(issuer());
			r.setNameID(nameId(nameId));
			SessionIndex s = buildSamlSessionIndex();
			s.setSessionIndex(session);
			r.getSessionIndexes().add(s);
			r.setDestination(Propiedades.getLogoutConsumerServiceURL());
			return r;
		}

		/** Sends the message to the service provider's LogoutConsumerServiceURL (HTTP-Redirect, signed). */
		void redirect(SAMLObject message, HttpServletResponse resp) throws Exception {
			BasicSAMLMessageContext<SAMLObject, SAMLObject, SAMLObject> context = new BasicSAMLMessageContext<SAMLObject, SAMLObject, SAMLObject>();
			SingleSignOnService endpoint = buildSamlSingleSignOnServiceEndpoint();
			endpoint.setBinding("urn:oasis:names:tc:SAML:2.0:bindings:HTTP-Redirect");
			endpoint.setLocation(Propiedades.getLogoutConsumerServiceURL());
			context.setPeerEntityEndpoint(endpoint);
			context.setOutboundSAMLMessage(message);
			context.setOutboundSAMLMessageSigningCredential(credential());
			context.setOutboundMessageTransport(new HttpServletResponseAdapter(resp, false));
			new HTTPRedirectDeflateEncoder().encode(context);
			System.out.println("idp: sent to " + endpoint.getLocation() + ":\n" + XMLHelper.prettyPrintXML(message.getDOM()));
		}
	}
}
