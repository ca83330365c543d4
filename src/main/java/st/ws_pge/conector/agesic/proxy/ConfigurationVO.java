/*
 * Stores the per-call settings that an IProxyActionsConfiguration builds and returns from
 * getConfiguration. It only holds values: each setter assigns its argument as given, with no check
 * or conversion. Any field that is not set stays null, so whoever fills the object decides which
 * settings are present.
 */
package st.ws_pge.conector.agesic.proxy;

/**
 * Settings of the AGESIC PGE connector proxy for one call, as IProxyActionsConfiguration gives them:
 * SAML 1 property, STS address, issuer, policy, security actor, user, role and service, the
 * keystores (STS signing, SSL client) and truststore with their passwords and aliases, and the
 * target service address with its WS-Addressing Action and To.
 */
public class ConfigurationVO {
	private String saml1Property;
	private String stsURL;
	private String stsIssuer;
	private String stsPolicyName;
	private String stsSecurityActor;
	/**
	 * The STS keystore is described by path, password and alias, the same three settings the SSL
	 * client keystore has. The truststore has only a path and a password.
	 */
	private String stsKeyStoreFilePath;
	private String stsKeyStorePass;
	private String stsKeyStoreCertAlias;
	private String sslClientKeyStoreFilePath;
	private String sslClientKeyStorePass;
	private String sslClientKeyStoreCertAlias;
	private String sslTrustStoreFilePath;
	private String sslTrustStorePass;
	private String stsUserName;
	private String stsRole;
	/**
	 * Address of the target service, separate from stsURL. It is set through setURL.
	 */
	private String url;
	/**
	 * WS-Addressing Action and To values for the forwarded call, kept apart from url.
	 */
	private String wsaAction;
	private String wsaTo;
	private String stsService;

	public void setSaml1Property(String saml1Property) {
		this.saml1Property = saml1Property;
	}

	public void setStsURL(String stsURL) {
		this.stsURL = stsURL;
	}

	public void setStsIssuer(String stsIssuer) {
		this.stsIssuer = stsIssuer;
	}

	public void setStsPolicyName(String stsPolicyName) {
		this.stsPolicyName = stsPolicyName;
	}

	public void setStsSecurityActor(String stsSecurityActor) {
		this.stsSecurityActor = stsSecurityActor;
	}

	public void setStsKeyStoreFilePath(String stsKeyStoreFilePath) {
		this.stsKeyStoreFilePath = stsKeyStoreFilePath;
	}

	public void setStsKeyStorePass(String stsKeyStorePass) {
		this.stsKeyStorePass = stsKeyStorePass;
	}

	public void setStsKeyStoreCertAlias(String stsKeyStoreCertAlias) {
		this.stsKeyStoreCertAlias = stsKeyStoreCertAlias;
	}

	public void setSslClientKeyStoreFilePath(String sslClientKeyStoreFilePath) {
		this.sslClientKeyStoreFilePath = sslClientKeyStoreFilePath;
	}

	public void setSslClientKeyStorePass(String sslClientKeyStorePass) {
		this.sslClientKeyStorePass = sslClientKeyStorePass;
	}

	public void setSslClientKeyStoreCertAlias(String sslClientKeyStoreCertAlias) {
		this.sslClientKeyStoreCertAlias = sslClientKeyStoreCertAlias;
	}

	public void setSslTrustStoreFilePath(String sslTrustStoreFilePath) {
		this.sslTrustStoreFilePath = sslTrustStoreFilePath;
	}

	public void setSslTrustStorePass(String sslTrustStorePass) {
		this.sslTrustStorePass = sslTrustStorePass;
	}

	public void setStsUserName(String stsUserName) {
		this.stsUserName = stsUserName;
	}

	public void setStsRole(String stsRole) {
		this.stsRole = stsRole;
	}

	/**
	 * Named setURL rather than setUrl, so JavaBeans introspection reports the property as URL, not
	 * url.
	 */
	public void setURL(String url) {
		this.url = url;
	}

	public void setWsaAction(String wsaAction) {
		this.wsaAction = wsaAction;
	}

	public void setWsaTo(String wsaTo) {
		this.wsaTo = wsaTo;
	}

	/**
	 * As with every setter here, a null argument clears the field.
	 */
	public void setStsService(String stsService) {
		this.stsService = stsService;
	}
}
