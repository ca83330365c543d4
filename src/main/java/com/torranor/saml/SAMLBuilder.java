/*
 * Prepares OpenSAML 2 for use and creates empty SAML 2.0 objects through its builder factory. Each
 * constructor first makes sure the library's default bootstrap has succeeded once per class
 * loader, then creates this instance's ID generator; the build methods all go through one generic
 * helper that looks up the builder registered for an element name.
 */
package com.torranor.saml;

import com.st.util.log.Log;

import java.security.NoSuchAlgorithmException;

import javax.xml.namespace.QName;

import org.opensaml.Configuration;
import org.opensaml.DefaultBootstrap;
import org.opensaml.common.IdentifierGenerator;
import org.opensaml.common.impl.SecureRandomIdentifierGenerator;
import org.opensaml.saml2.core.AuthnContextClassRef;
import org.opensaml.saml2.core.AuthnRequest;
import org.opensaml.saml2.core.Issuer;
import org.opensaml.saml2.core.LogoutRequest;
import org.opensaml.saml2.core.LogoutResponse;
import org.opensaml.saml2.core.NameID;
import org.opensaml.saml2.core.NameIDPolicy;
import org.opensaml.saml2.core.RequestedAuthnContext;
import org.opensaml.saml2.core.SessionIndex;
import org.opensaml.saml2.core.Status;
import org.opensaml.saml2.core.StatusCode;
import org.opensaml.saml2.metadata.SingleSignOnService;
import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.XMLObject;
import org.opensaml.xml.XMLObjectBuilder;

/**
 * The base class of {@link SAMLHelper}: starts
 * OpenSAML 2 once, keeps the generator of message IDs and builds the empty SAML 2.0 objects that
 * the helper fills in.
 */
public class SAMLBuilder {

	/**
	 * Read and written only inside the synchronized bootstrap(); it turns true only after success,
	 * so a failed bootstrap is tried again by the next constructor.
	 */
	private static boolean bootstrapped = false;

	/** Gives each request and response a new random ID. */
	protected IdentifierGenerator iDGenerator;

	public SAMLBuilder() throws GXCSAMLException {
		Log.debug("[SAMLBuilder.java: constructor]");
		// Must run before any build method, since the builder factory is filled by the bootstrap.
		bootstrap();
		try {
			// A missing secure random algorithm is rethrown as GXCSAMLException, so no instance
			// exists without a generator.
			iDGenerator = new SecureRandomIdentifierGenerator();
		} catch (NoSuchAlgorithmException e) {
			throw new GXCSAMLException(e);
		}
	}

	private static synchronized void bootstrap() throws GXCSAMLException {
		if (bootstrapped)
			return;
		try {
			DefaultBootstrap.bootstrap();
			bootstrapped = true;
		} catch (ConfigurationException e) {
			Log.debug("[SAMLBuilder.java: bootstrap] catch ConfigurationException", e);
			throw new GXCSAMLException(e);
		}
	}

	@SuppressWarnings("unchecked")
	protected static <T extends XMLObject> T build(QName name) {
		// The unchecked cast trusts the caller: if T does not match the element named, the
		// ClassCastException appears where the result is assigned, not here.
		XMLObjectBuilder<T> builder = (XMLObjectBuilder<T>) Configuration.getBuilderFactory().getBuilder(name);
		return builder.buildObject(name);
	}

	protected Issuer buildSamlIssuer() {
		return build(Issuer.DEFAULT_ELEMENT_NAME);
	}

	protected NameIDPolicy buildSamlNameIDPolicy() {
		return build(NameIDPolicy.DEFAULT_ELEMENT_NAME);
	}

	protected AuthnRequest buildSamlAuthnAuthnRequest() {
		return build(AuthnRequest.DEFAULT_ELEMENT_NAME);
	}

	protected AuthnContextClassRef buildSamlAuthnContextClassRef() {
		return build(AuthnContextClassRef.DEFAULT_ELEMENT_NAME);
	}

	protected RequestedAuthnContext buildSamlRequestedAuthnContext() {
		return build(RequestedAuthnContext.DEFAULT_ELEMENT_NAME);
	}

	protected SingleSignOnService buildSamlSingleSignOnServiceEndpoint() {
		return build(SingleSignOnService.DEFAULT_ELEMENT_NAME);
	}

	protected NameID buildSamlNameID() {
		return build(NameID.DEFAULT_ELEMENT_NAME);
	}

	protected SessionIndex buildSamlSessionIndex() {
		return build(SessionIndex.DEFAULT_ELEMENT_NAME);
	}

	protected LogoutRequest buildSamlLogoutRequest() {
		return build(LogoutRequest.DEFAULT_ELEMENT_NAME);
	}

	protected LogoutResponse buildSamlLogoutResponse() {
		return build(LogoutResponse.DEFAULT_ELEMENT_NAME);
	}

	protected Status buildSamlStatus() {
		return build(Status.DEFAULT_ELEMENT_NAME);
	}

	/** A status code carrying the given value, e.g. urn:oasis:names:tc:SAML:2.0:status:Success. */
	protected StatusCode buildSamlStatusCode(String value) {
		StatusCode statusCode = build(StatusCode.DEFAULT_ELEMENT_NAME);
		// The value goes into the StatusCode's Value attribute unchanged; no check is made against
		// the SAML status URIs.
		statusCode.setValue(value);
		return statusCode;
	}
}
