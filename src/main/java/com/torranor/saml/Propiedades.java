/*
 * Reads SAML login settings and attribute names from two I18N bundles, properties.samlLogin and
 * properties.attProps. Each static getter calls getInstance() and asks getGeneralProperty or
 * getAttProperty for one fixed key, returning the bundle's text. The bundles are static fields, so
 * the lazily created singleton holds no state of its own. The three keystore password getters
 * return the configured value unchanged and log only a masked placeholder, and a few getters trim
 * the value before returning it.
 */
package com.torranor.saml;

import com.st.util.i18n.I18N;
import com.st.util.log.Log;

public class Propiedades
{
	/**
	 * Created on the first call to getInstance() and then reused; the lookups read the static
	 * bundles, so any instance gives the same results.
	 */
	private static Propiedades instance = null;

	private Propiedades()
	{

	}

	public static Propiedades getInstance()
	{
		if (instance == null)
			instance = new Propiedades();

		return instance;
	}

	public static String getServiceProviderEntityId()
	{
		return Propiedades.getInstance().getGeneralProperty("ServiceProviderEntityId");
	}

	public static String getIdentityProviderEntityId()
	{
		return Propiedades.getInstance().getGeneralProperty("IdentityProviderEntityId");
	}
		
	public static String getSamlEndpointLocation()
	{
		return Propiedades.getInstance().getGeneralProperty("SamlEndpointLocation");
	}

	public static String getSamlLogoutEndpointLocation()
	{
		return Propiedades.getInstance().getGeneralProperty("SamlLogoutEndpointLocation");
	}

	/**
	 * The KeyStPath, KeyStPwd, KeyAlias and KeyStore getters form the credential keystore group;
	 * the TrustSt and TrustCred groups below follow the same pattern with their own keys.
	 */
	public static String getKeyStPathCredential()
	{
		return Propiedades.getInstance().getGeneralProperty("KeyStPathCredential");
	}

	/**
	 * Devuelve la clave tal como figura en la configuracion
	 * @return String
	 */
	public static String getKeyStPwdCredential()
	{
		// The value is read under KeyStPwdCredential and passed through as is, so decryptPass
		// always equals cryptPass.
		String cryptPass = Propiedades.getInstance().getGeneralProperty("KeyStPwdCredential");
		String decryptPass = cryptPass;

		// Only asterisks are logged, so the password text does not appear in the debug output.
		Log.debug("[Propiedades.java: CRYPT] KeyStPwdCredential_cryptPass: ****");
		Log.debug("[Propiedades.java: CRYPT] KeyStPwdCredential_DecryptPass: ****");

		return decryptPass;
	}

	public static String getKeyAliasCredential()
	{
		return Propiedades.getInstance().getGeneralProperty("KeyAliasCredential");
	}

	public static String getKeyStoreCredential()
	{
		return Propiedades.getInstance().getGeneralProperty("KeyStoreCredential");
	}

	public static String getKeyStPathTrustSt()
	{
		return Propiedades.getInstance().getGeneralProperty("KeyStPathTrustSt");
	}

	/**
	 * Devuelve la clave tal como figura en la configuracion
	 * @return String
	 */
	public static String getKeyStPwdTrustSt()
	{
		// Same pass-through as the credential password, for the KeyStPwdTrustSt key.
		String cryptPass = Propiedades.getInstance().getGeneralProperty("KeyStPwdTrustSt");
		String decryptPass = cryptPass;

		Log.debug("[Propiedades.java: CRYPT] KeyStPwdTrustSt_cryptPass: ****");
		Log.debug("[Propiedades.java: CRYPT] KeyStPwdTrustSt_DecryptPass: ****");

		return decryptPass;
	}

	public static String getKeyStoreTrustSt()
	{
		return Propiedades.getInstance().getGeneralProperty("KeyStoreTrustSt");
	}

	public static String getKeyAliasTrustSt()
	{
		return Propiedades.getInstance().getGeneralProperty("KeyAliasTrustSt");
	}

	public static String getKeyStoreFilePathTrustCred()
	{
		return Propiedades.getInstance().getGeneralProperty("KeyStoreFilePathTrustCred");
	}

	/**
	 * Devuelve la clave tal como figura en la configuracion
	 * @return String
	 */
	public static String getKeyStorePwdTrustCred()
	{
		String cryptPass = Propiedades.getInstance().getGeneralProperty("KeyStorePwdTrustCred");
		String decryptPass = cryptPass;

		Log.debug("[Propiedades.java: CRYPT] KeyStorePwdTrustCred_cryptPass: ****");
		Log.debug("[Propiedades.java: CRYPT] KeyStorePwdTrustCred_DecryptPass: ****");
		return decryptPass;
	}

	public static String getKeyCrypt()
	{
		return Propiedades.getInstance().getGeneralProperty("KeyCrypt");
	}
	
	public static String getKeyAliasTrustCred()
	{
		return Propiedades.getInstance().getGeneralProperty("KeyAliasTrustCred");
	}
	
	public static String getKeyStoreTrustCred()
	{
		return Propiedades.getInstance().getGeneralProperty("KeyStoreTrustCred");
	}
		
	public static String getIdpCertPath()
	{
		return Propiedades.getInstance().getGeneralProperty("IdpCertPath");
	}
	
	public static String getValidarFirmaPass()
	{
		return Propiedades.getInstance().getGeneralProperty("ValidarFirmaPass");
	}

	public static String getCriteriaKey()
	{
		return Propiedades.getInstance().getGeneralProperty("CriteriaKey");
	}

	/**
	 * Despite the "is" prefix, this returns the trimmed String from the bundle rather than a
	 * boolean, so spaces around the value in the properties file do not change the result.
	 */
	public static String isSmartCardContext()
	{
		return Propiedades.getInstance().getGeneralProperty("SmartCardAuthContext").trim();
	}

	public static String isRedirectBinding()
	{
		return Propiedades.getInstance().getGeneralProperty("isRedirectBinding").trim();
	}

	public static String getAssertionConsumerServiceURL()
	{
		return Propiedades.getInstance().getGeneralProperty("AssertionConsumerServiceURL").trim();
	}

	public static String getLogoutConsumerServiceURL()
	{
		return Propiedades.getInstance().getGeneralProperty("LogoutConsumerServiceURL").trim();
	}

	/**
	 * From here on, the getters read the attribute bundle instead of the login bundle; each one
	 * returns the text stored under the key of the same name.
	 */
	public static String getSAMLPARAMETER()
	{
		return Propiedades.getInstance().getAttProperty("SAMLPARAMETER");
	}

	public static String getAttSamlParameter()
	{
		return Propiedades.getInstance().getAttProperty("AttSamlParameter");
	}

	public static String getAttDOCUMENTO()
	{
		return Propiedades.getInstance().getAttProperty("AttDOCUMENTO");
	}

	public static String getAttPAISDOCUMENTO()
	{
		return Propiedades.getInstance().getAttProperty("AttPAISDOCUMENTO");
	}

	public static String getAttPRESENCIAL()
	{
		return Propiedades.getInstance().getAttProperty("AttPRESENCIAL");
	}

	public static String getAttTIPODOCUMENTO()
	{
		return Propiedades.getInstance().getAttProperty("AttTIPODOCUMENTO");
	}

	public static String getAttNOMBRECOMPLETO()
	{
		return Propiedades.getInstance().getAttProperty("AttNOMBRECOMPLETO");
	}

	public static String getAttPRIMERNOMBRE()
	{
		return Propiedades.getInstance().getAttProperty("AttPRIMERNOMBRE");
	}

	public static String getAttPRIMERAPELLIDO()
	{
		return Propiedades.getInstance().getAttProperty("AttPRIMERAPELLIDO");
	}

	public static String getAttCERTIFICADO()
	{
		return Propiedades.getInstance().getAttProperty("AttCERTIFICADO");
	}

	public static String getAttTRUE()
	{
		return Propiedades.getInstance().getAttProperty("AttTRUE");
	}

	public static String getAttUID()
	{
		return Propiedades.getInstance().getAttProperty("AttUID");
	}

	public static String getAttEMAIL()
	{
		return Propiedades.getInstance().getAttProperty("AttEMAIL");
	}
	
	/**
	 * Both bundles are built once, at class load, and every call shares them, whichever instance
	 * it goes through.
	 */
	private static final I18N samlLoginBundle = new I18N("properties.samlLogin");
	private static final I18N attPropsBundle = new I18N("properties.attProps"); 
	/**
	 * Looks up prop in the login bundle; every general getter above goes through here.
	 */
	public String getGeneralProperty(String prop) {
		return samlLoginBundle.getString(prop);
	}
	
	/**
	 * Same lookup against the attribute bundle, used by the getAtt getters and by
	 * getSAMLPARAMETER.
	 */
	public String getAttProperty(String prop) {
		return attPropsBundle.getString(prop);
	}
}
