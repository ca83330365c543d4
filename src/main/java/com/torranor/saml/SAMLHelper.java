/*
 * Builds SAML 2.0 authentication requests, logout requests and logout responses for this service
 * provider, signs them with a private key loaded from a configured keystore, and writes them to
 * the servlet response through an OpenSAML message encoder. Each public do* method builds its
 * message with a createStock* method, puts it in a BasicSAMLMessageContext with a peer endpoint,
 * the signing credential from getCredential and the response adapter, then calls encode. Every
 * endpoint, entity ID, binding flag and key location comes from the static Propiedades getters,
 * and the SAML objects come from the buildSaml* methods and iDGenerator inherited from
 * SAMLBuilder. The protected getTrustStore and getTrustStoreCredential load the configured trust
 * store and the identity provider's certificate for callers and subclasses.
 */
package com.torranor.saml;

import com.talvalor.controller.ThreadData;
import com.st.util.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.log.NullLogChute;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.joda.time.DateTime;
import org.opensaml.common.SAMLObject;
import org.opensaml.common.binding.BasicSAMLMessageContext;
import org.opensaml.saml2.binding.encoding.HTTPPostEncoder;
import org.opensaml.saml2.binding.encoding.HTTPRedirectDeflateEncoder;
import org.opensaml.saml2.core.AuthnContextClassRef;
import org.opensaml.saml2.core.AuthnContextComparisonTypeEnumeration;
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
import org.opensaml.ws.message.encoder.MessageEncoder;
import org.opensaml.ws.transport.http.HttpServletResponseAdapter;
import org.opensaml.xml.security.credential.Credential;
import org.opensaml.xml.security.x509.BasicX509Credential;

/**
 * Helper para la construcción de objetos SAML 2.0.
 *
 */
public class SAMLHelper extends SAMLBuilder {
	
    /**
     * Contruye el helper.
     */
    public SAMLHelper() throws GXCSAMLException {
		// The SAMLBuilder constructor may throw GXCSAMLException, so a helper either has its
		// builders and iDGenerator ready or is never created.
		super();
		Log.debug("[SAMLHelper.java: constructor]");
    }    

    /**
     * Crea un request de Autenticación SAML.
     * 
     * @return - Objecto AuthnRequest creado
     */
    public AuthnRequest createStockAuthnRequest(String authTypeString) {
		Log.debug("[SAMLHelper.java: createStockAuthnRequest]");
		// The same entity ID is both the Issuer value and the NameIDPolicy SPNameQualifier, so
		// both name this service provider.
		String serviceProviderEntityId = Propiedades.getServiceProviderEntityId();
		// clock tiempo en el servidor
		DateTime now = new DateTime();
		// Create Issuer object
		Issuer issuer = buildSamlIssuer();
		issuer.setValue(serviceProviderEntityId);
		// Create NameIDPolicy
		NameIDPolicy nameIDPolicy = buildSamlNameIDPolicy();
		nameIDPolicy.setSPNameQualifier(serviceProviderEntityId);
		// AllowCreate true lets the identity provider create a new identifier for a user who has
		// none yet for this service provider.
		nameIDPolicy.setAllowCreate(true);
		nameIDPolicy.setFormat("urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified");
		
		// Create AuthnRequest object
		AuthnRequest authnRequest = buildSamlAuthnAuthnRequest();
		// Each call takes a fresh ID from iDGenerator, so two requests never share an ID even when
		// built in the same instant.
		authnRequest.setID(iDGenerator.generateIdentifier());
		// Set request context
		if (authTypeString != null) {
			AuthnContextClassRef ref = buildSamlAuthnContextClassRef();
			// Sets the type of AuthnContext. 
			// Puede ser lo siguiente,
			// 		Cl@ve o Usuario/Password
			// 		Certificado
			if ("CI".equalsIgnoreCase(authTypeString)){
				ref.setAuthnContextClassRef("urn:oasis:names:tc:SAML:2.0:ac:classes:SmartcardPKI");
				Log.debug("[SAMLHelper.java: createStockAuthnRequest] AuthnContext urn:oasis:names:tc:SAML:2.0:ac:classes:SmartcardPKI");
			} else {
				ref.setAuthnContextClassRef("urn:oasis:names:tc:SAML:2.0:ac:classes:PasswordProtectedTransport");
				Log.debug("[SAMLHelper.java: createStockAuthnRequest] AuthnContext urn:oasis:names:tc:SAML:2.0:ac:classes:PasswordProtectedTransport");
			}
			
			// Sets the context in the request
			RequestedAuthnContext authnContext = buildSamlRequestedAuthnContext();
			authnContext.getAuthnContextClassRefs().add(ref);
			// EXACT asks the identity provider to authenticate with precisely the one class
			// reference added just above.
			authnContext.setComparison(AuthnContextComparisonTypeEnumeration.EXACT);
			authnRequest.setRequestedAuthnContext(authnContext);
		}
		authnRequest.setIssueInstant(now);
		authnRequest.setIssuer(issuer);
		authnRequest.setNameIDPolicy(nameIDPolicy);
		// This is the same property that doAuthenticationRedirect uses for the endpoint location,
		// so the Destination element and the address the message is sent to match.
		String samlDestination = Propiedades.getSamlEndpointLocation();
		authnRequest.setDestination(samlDestination);
		Log.debug("[SAMLHelper.java: createStockAuthnRequest] setDestination = " + samlDestination);
		String AssertionConsumerServiceURL = Propiedades.getAssertionConsumerServiceURL();
		authnRequest.setAssertionConsumerServiceURL(AssertionConsumerServiceURL);
		Log.debug("[SAMLHelper.java: createStockAuthnRequest] AssertionConsumerServiceURL = " + AssertionConsumerServiceURL);
		// The request sets only AssertionConsumerServiceURL and leaves AssertionConsumerServiceIndex
		// unset, so the identity provider receives one way to pick the return endpoint.
		authnRequest.setAssertionConsumerServiceIndex(null);
		
		return authnRequest;
    }
     
    /**
     * Realiza la redirección al End-Point de Autenticación
     * 
     * @param request
     * @param response
     * @throws GXCSAMLException
     */
    public void doAuthenticationRedirect(HttpServletRequest request, HttpServletResponse response) 
    		throws GXCSAMLException {
    	Log.debug("[SAMLHelper.java: doAuthenticationRedirect]");
    	// A missing authType parameter arrives as null, so the request is built without any
    	// requested authentication context.
    	String authTypeString = request.getParameter("authType");
    	
		AuthnRequest authnRequest = createStockAuthnRequest(authTypeString);

		// The true argument marks the outbound transport as secure for the encoder.
		HttpServletResponseAdapter responseAdapter = new HttpServletResponseAdapter(response, true);
	
		BasicSAMLMessageContext<SAMLObject, AuthnRequest, SAMLObject> context = 
				new BasicSAMLMessageContext<SAMLObject, AuthnRequest, SAMLObject>();
		Log.debug("[SAMLHelper.java: doAuthenticationRedirect] context: " + context.toString());
		SingleSignOnService samlEndpoint = buildSamlSingleSignOnServiceEndpoint();
		
		String isRedirectBinding = Propiedades.isRedirectBinding();
		// Only the exact string "true" selects HTTP-Redirect; any other value, e.g. "TRUE" or
		// "yes", falls through to HTTP-POST, and a null property value throws NullPointerException
		// at compareTo.
		if(isRedirectBinding.compareTo("true") == 0) {
			samlEndpoint.setBinding("urn:oasis:names:tc:SAML:2.0:bindings:HTTP-Redirect");
			Log.debug("[SAMLHelper.java: doAuthenticationRedirect] SAMLConstants.SAML2_REDIRECT_BINDING_URI");
		} else {
			samlEndpoint.setBinding("urn:oasis:names:tc:SAML:2.0:bindings:HTTP-POST");
			Log.debug("[SAMLHelper.java: doAuthenticationRedirect] SAMLConstants.SAML2_POST_BINDING_URI");
		}
		// Aqui pasamos la redireccion o el post, depende de lo dicho anteriormente HTTP-Redirect o HTTP-Post
		String samlEndpointLocation = Propiedades.getSamlEndpointLocation();
		samlEndpoint.setLocation(samlEndpointLocation);
		
		// The encoder reads the target address and binding from this peer endpoint, so the binding
		// and location must be set before encode runs.
		context.setPeerEntityEndpoint(samlEndpoint);
		Log.debug("[SAMLHelper.java: doAuthenticationRedirect] samlEndpoint: " + samlEndpoint.toString());
		context.setPeerEntityEndpoint(samlEndpoint);
		context.setOutboundSAMLMessage(authnRequest);
		// getCredential reads the keystore from disk here, and any keystore failure is thrown as
		// GXCSAMLException before anything is written to the response.
		Credential c = getCredential();
		context.setOutboundSAMLMessageSigningCredential(c);
		
		context.setOutboundMessageTransport(responseAdapter);

		// The encoder follows the endpoint binding above: HTTPRedirectDeflateEncoder for
		// HTTP-Redirect, HTTPPostEncoder (the library's form template) for HTTP-POST.
		MessageEncoder encoder = new HTTPRedirectDeflateEncoder();
		
		try {
			// The same test as above, inverted, so the POST encoder replaces the redirect encoder
			// exactly when the endpoint binding is HTTP-POST.
			if (isRedirectBinding.compareTo("true") != 0) {
				VelocityEngine velocityEngine = new VelocityEngine();
				// Velocity loads the form template from the classpath, so
				// /templates/saml2-post-binding.vm must be packaged with the application;
				// NullLogChute discards Velocity's own log output.
				velocityEngine.setProperty(RuntimeConstants.RESOURCE_LOADER, "classpath");
				velocityEngine.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
				velocityEngine.setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM_CLASS, NullLogChute.class.getName());
				velocityEngine.init();
				encoder = new HTTPPostEncoder(velocityEngine, "/templates/saml2-post-binding.vm");
			}
			// encode writes the redirect, or the page that posts the request, to the servlet
			// response through responseAdapter, so nothing else may commit or write that response
			// before this call. Any encoding failure is wrapped in GXCSAMLException.
			encoder.encode(context);
			Log.debug(encoder.toString());
		} catch (Exception e) {
			Log.debug("[SAMLHelper.java: doAuthenticationRedirect] MessageEncodingException");
			throw new GXCSAMLException(e);
		}
    }
    

    /**
     * Realiza la redirección al End-Point de Logout
     * 
     * @param request
     * @param response
     * @throws GXCSAMLException
     */
    public void doLogoutRedirect(HttpServletRequest request, HttpServletResponse response) 
    		throws GXCSAMLException {
    	Log.debug("[SAMLHelper.java: doLogoutRedirect]");
    	// Both values start as null and stay null unless the stored assertion yields them.
    	String vNameID = null;
    	String vSessionIndex = null;
		try {
			// The assertion is looked up under the key "samlAssertion" in the current thread's
			// user attributes; if the user data, its attribute map or the assertion is null, the
			// NullPointerException is caught below.
			SAMLAssertion samlAssertion = ((SAMLAssertion) ThreadData.getUserData().getUserAttributes().get("samlAssertion"));
			vNameID = samlAssertion.getNameID();
			vSessionIndex = samlAssertion.getSessionIndex();
		} catch (NullPointerException e) {
			// With no stored assertion the logout request is still built and sent, carrying a
			// NameID and SessionIndex with null values.
			vNameID = null;
			vSessionIndex = null;
		}
		
		LogoutRequest logoutRequest = createStockLogoutRequest(vNameID, vSessionIndex);
		
		HttpServletResponseAdapter responseAdapter = new HttpServletResponseAdapter(response, true);
	
		BasicSAMLMessageContext<SAMLObject, LogoutRequest, SAMLObject> context = 
				new BasicSAMLMessageContext<SAMLObject, LogoutRequest, SAMLObject>();
		Log.debug("[SAMLHelper.java: doLogoutRedirect] context: " + context.toString());
		SingleSignOnService samlEndpoint = buildSamlSingleSignOnServiceEndpoint();
		
		// Logout always uses HTTP-Redirect, whatever the isRedirectBinding property says, which
		// matches the HTTPRedirectDeflateEncoder created below.
		samlEndpoint.setBinding("urn:oasis:names:tc:SAML:2.0:bindings:HTTP-Redirect");
		
		// The logout location is a separate property from the single sign-on location used for
		// authentication.
		String samlEndpointLocation = Propiedades.getSamlLogoutEndpointLocation();
		samlEndpoint.setLocation(samlEndpointLocation);
		
		context.setPeerEntityEndpoint(samlEndpoint);
		Log.debug("[SAMLHelper.java: doLogoutRedirect] samlEndpoint: " + samlEndpoint.toString());
		context.setPeerEntityEndpoint(samlEndpoint);
		context.setOutboundSAMLMessage(logoutRequest);
		Credential c = getCredential();
		context.setOutboundSAMLMessageSigningCredential(c);
		
		context.setOutboundMessageTransport(responseAdapter);
		// The redirect encoder deflates and Base64-encodes the message into a query parameter and,
		// because a signing credential is set on the context, adds a signature over the query
		// string.
		HTTPRedirectDeflateEncoder encoder = new HTTPRedirectDeflateEncoder();
		
		try {
			encoder.encode(context);
			Log.debug(encoder.toString());
		} catch (Exception e) {
			Log.debug("[SAMLHelper.java: doLogoutRedirect] MessageEncodingException");
			throw new GXCSAMLException(e);
		}
    }
    
    /**
     * Realiza la redirección al End-Point de Logout con la respuesta del recibo de la
     * Petición de logout. Responde al Logout Request
     * 
     * @param request
     * @param response
     * @throws GXCSAMLException
     */
    public void doLogoutResponse(HttpServletRequest request, HttpServletResponse response, String requestID) 
    		throws GXCSAMLException {
    	Log.debug("[SAMLHelper.java: doLogoutResponse]");
    	// requestID becomes the response's InResponseTo, tying this answer to the identity
    	// provider's logout request.
    	LogoutResponse logoutResponse = createStockLogoutResponse(requestID);
		HttpServletResponseAdapter responseAdapter = new HttpServletResponseAdapter(response, true);
		BasicSAMLMessageContext<SAMLObject, LogoutResponse, SAMLObject> context = 
				new BasicSAMLMessageContext<SAMLObject, LogoutResponse, SAMLObject>();
		Log.debug("[SAMLHelper.java: doLogoutResponse] context: " + context.toString());
		// Unlike the two redirect methods, no binding is set on this endpoint; the encoder choice
		// below decides how the response is sent.
		SingleSignOnService samlEndpoint = buildSamlSingleSignOnServiceEndpoint();
		String samlEndpointLocation = Propiedades.getSamlEndpointLocation();
		samlEndpoint.setLocation(samlEndpointLocation);
		context.setPeerEntityEndpoint(samlEndpoint);
		Log.debug("[SAMLHelper.java: doLogoutResponse] samlEndpoint: " + samlEndpoint.toString());
		context.setPeerEntityEndpoint(samlEndpoint);
		// The logout response is signed with the same credential as the authentication and
		// logout requests.
		context.setOutboundSAMLMessage(logoutResponse);
		Credential c = getCredential();
		context.setOutboundSAMLMessageSigningCredential(c);
		
		context.setOutboundMessageTransport(responseAdapter);
		HTTPRedirectDeflateEncoder encoder = new HTTPRedirectDeflateEncoder();
		
		try {
			encoder.encode(context);
			Log.debug(encoder.toString());
		} catch (Exception e) {
			Log.debug("[SAMLHelper.java: doLogoutResponse] MessageEncodingException");
			throw new GXCSAMLException(e);
		}
    }
    
	/**
	 * Método que crea el objeto Logout Request
	 * 
	 * @return
	 */
	private LogoutRequest createStockLogoutRequest(String vNameID, String vSessionIndex) {
		Log.debug("[SAMLHelper.java: createStockLogoutRequest]");
		String serviceProviderEntityId = Propiedades.getServiceProviderEntityId();
		// clock tiempo en el servidor
		DateTime now = new DateTime();
		// Create Issuer object
		Issuer issuer = buildSamlIssuer();
		issuer.setValue(serviceProviderEntityId);
		
		// NameID and SessionIndex take the values read from the stored assertion in
		// doLogoutRedirect, so the identity provider can tell which session ends.
		NameID nameID = buildSamlNameID();
		nameID.setValue(vNameID);
		
		SessionIndex sessionIndex = buildSamlSessionIndex();
		sessionIndex.setSessionIndex(vSessionIndex);
		
		// Create LogoutRequest object
		LogoutRequest logoutRequest = buildSamlLogoutRequest();
		logoutRequest.setID(iDGenerator.generateIdentifier());
		logoutRequest.setIssueInstant(now);
		logoutRequest.setNameID(nameID);
		logoutRequest.setIssuer(issuer); 
		// The request carries exactly one SessionIndex, even when its value is null.
		logoutRequest.getSessionIndexes().add(sessionIndex);
		
		String samlLogoutDestination = Propiedades.getSamlLogoutEndpointLocation();
		logoutRequest.setDestination(samlLogoutDestination);
		Log.debug("[SAMLHelper.java: createStockLogoutRequest] setDestination = " + samlLogoutDestination);
				
		return logoutRequest;
	}
	
	/**
	 * Método que crea el objeto Logout Response. Responde al Logout Request
	 *
	 * @param vInResposeTo. La ID del Logout Request al que se responde
	 */
	private LogoutResponse createStockLogoutResponse(String vInResposeTo) {
		Log.debug("[SAMLHelper.java: createStockLogoutResponse]");
		// clock tiempo en el servidor
		DateTime now = new DateTime();
		// Create Issuer object
		Issuer issuer = buildSamlIssuer();
		// The Issuer of this response is the service provider entity ID, as used in the requests.
		issuer.setValue(Propiedades.getServiceProviderEntityId());
		
		Status status = buildSamlStatus();
		// The status code is always Success; the response reports a completed logout without any
		// check on this side.
		StatusCode statusCode = buildSamlStatusCode("urn:oasis:names:tc:SAML:2.0:status:Success");
		status.setStatusCode(statusCode);
		
		// Create LogoutResponse object
		LogoutResponse logoutResponse = buildSamlLogoutResponse();
		// A fresh ID distinguishes this response from the request ID it echoes in InResponseTo.
		logoutResponse.setID(iDGenerator.generateIdentifier());
		logoutResponse.setInResponseTo(vInResposeTo);
		logoutResponse.setIssueInstant(now);
		logoutResponse.setIssuer(issuer);
		
		logoutResponse.setStatus(status);
		String samlLogoutDestination = Propiedades.getSamlLogoutEndpointLocation();
		logoutResponse.setDestination(samlLogoutDestination);
		Log.debug("[SAMLHelper.java: createStockLogoutResponse] setDestination = " + samlLogoutDestination);
				
		return logoutResponse;
	}
	
	
	/**
	 * Obtiene las credenciales del ServiceProvider 
	 * 
	 * @return
	 */
	private Credential getCredential() throws GXCSAMLException {
		Log.debug("[SAMLHelper.java: getCredential]");
		
		// Path, password and alias all come from properties, and the keystore password is reused
		// as the private key password at getKey.
		String keyStoreFilePath = Propiedades.getKeyStPathCredential();
		String keyStorePwd = Propiedades.getKeyStPwdCredential();
		String keyAlias = Propiedades.getKeyAliasCredential();
		File keyStoreFile = new File(keyStoreFilePath);
		
		BasicX509Credential credential = null;
		
		FileInputStream keyStoreFis = null;
		try {
			// The stream is closed in the finally block below. The keystore file is still read
			// again on every call.
			keyStoreFis = new FileInputStream(keyStoreFile);
			// The keystore type also comes from a property, e.g. "JKS" or "PKCS12", and an
			// unsupported type raises KeyStoreException.
			KeyStore keyStore = KeyStore.getInstance(Propiedades.getKeyStoreCredential());
			keyStore.load(keyStoreFis, keyStorePwd.toCharArray());
			credential = new BasicX509Credential();
			// If the alias holds no key, getKey returns null and the credential carries a null
			// private key; if it holds no certificate, getCertificate returns null and the next
			// line throws NullPointerException, which is not wrapped.
			PrivateKey pk = (PrivateKey) keyStore.getKey(keyAlias, keyStorePwd.toCharArray());
			credential.setPrivateKey(pk);
			credential.setPublicKey(keyStore.getCertificate(keyAlias).getPublicKey());
		} catch (UnrecoverableKeyException e) {
			Log.debug("[SAMLHelper.java: getCredential] catch UnrecoverableKeyException");
			throw new GXCSAMLException(e);
		} catch (FileNotFoundException e) {
			Log.debug("[SAMLHelper.java: getCredential] catch FileNotFoundException");
			throw new GXCSAMLException(e);
		} catch (KeyStoreException e) {
			Log.debug("[SAMLHelper.java: getCredential] catch KeyStoreException");
			// wrapKeyStoreException always throws, so this branch never reaches the return below.
			wrapKeyStoreException(e);
		} catch (NoSuchAlgorithmException e) {
			Log.debug("[SAMLHelper.java: getCredential] catch NoSuchAlgorithmException");
			throw new GXCSAMLException(e);
		} catch (CertificateException e) {
			Log.debug("[SAMLHelper.java: getCredential] catch CertificateException");
			throw new GXCSAMLException(e);
		} catch (IOException e) {
			Log.debug("[SAMLHelper.java: getCredential] catch IOException");
			throw new GXCSAMLException(e);
		} finally {
			// A failure to close is only logged, and the credential already loaded is still
			// returned.
			if (keyStoreFis != null) {
				try {
					keyStoreFis.close();
				} catch (IOException e) {
					Log.debug("[SAMLHelper.java: getCredential] catch IOException on close");
				}
			}
		}
		return credential;
	}
	
	/**
	 * Loads the trust store from its own path, password and type properties and returns it as
	 * loaded; every load failure comes back as GXCSAMLException.
	 */
	protected KeyStore getTrustStore() throws GXCSAMLException {
		Log.debug("[SAMLHelper.java: getTrustStore]");
		String keyStoreFilePath = Propiedades.getKeyStPathTrustSt();
		String keyStorePwd = Propiedades.getKeyStPwdTrustSt();
		
		KeyStore keyStore = null;
		File keyStoreFile = new File(keyStoreFilePath);
		try {
			FileInputStream keyStoreFis = new FileInputStream(keyStoreFile);
			// The trust store type is read separately from the credential keystore type, so the
			// two files may use different formats.
			keyStore = KeyStore.getInstance(Propiedades.getKeyStoreTrustSt());
			keyStore.load(keyStoreFis, keyStorePwd.toCharArray());
		} catch (FileNotFoundException e) {
			Log.debug("[SAMLHelper.java: getTrustStore] catch FileNotFoundException");
			throw new GXCSAMLException(e);
		} catch (KeyStoreException e) {
			Log.debug("[SAMLHelper.java: getTrustStore] catch KeyStoreException");
			wrapKeyStoreException(e);
		} catch (NoSuchAlgorithmException e) {
			Log.debug("[SAMLHelper.java: getTrustStore] catch NoSuchAlgorithmException");
			throw new GXCSAMLException(e);
		} catch (CertificateException e) {
			Log.debug("[SAMLHelper.java: getTrustStore] catch CertificateException");
			throw new GXCSAMLException(e);
		} catch (IOException e) {
			Log.debug("[SAMLHelper.java: getTrustStore] catch IOException");
			throw new GXCSAMLException(e);
		}
		return keyStore;
	}
	
	/**
	 * Always throws, wrapping the KeyStoreException in GXCSAMLException, so the caller's code
	 * after the call never runs.
	 */
	private void wrapKeyStoreException(KeyStoreException e) throws GXCSAMLException  {
		throw new GXCSAMLException(e);
		
	}
	
	/**
	 * Reads one X.509 certificate from the configured identity provider certificate path and
	 * returns a credential holding only its public key, with no private key set.
	 */
	protected BasicX509Credential getTrustStoreCredential() throws GXCSAMLException {
		Log.debug("[SAMLHelper.java: getTrustStoreCredential]");
		BasicX509Credential credential = null;
		
		try {
			InputStream in = new FileInputStream(Propiedades.getIdpCertPath());
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			// generateCertificate reads the first certificate in the stream, in DER or PEM form; a
			// missing or unparsable file ends in GXCSAMLException.
			Certificate cert = factory.generateCertificate(in);
			
			credential = new BasicX509Credential();
			credential.setPublicKey(cert.getPublicKey());	        
			
			return credential;
		} catch (FileNotFoundException e) {
			Log.debug("[SAMLHelper.java: getTrustStoreCredential] catch FileNotFoundException");
			throw new GXCSAMLException(e);
		} catch (CertificateException e) {
			Log.debug("[SAMLHelper.java: getTrustStoreCredential] catch CertificateException");
			throw new GXCSAMLException(e);
		}
	}
}
