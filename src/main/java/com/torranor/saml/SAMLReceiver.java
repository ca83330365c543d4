package com.torranor.saml;

import com.st.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.joda.time.DateTime;
import org.opensaml.Configuration;
import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Attribute;
import org.opensaml.saml2.core.AttributeStatement;
import org.opensaml.saml2.core.Audience;
import org.opensaml.saml2.core.AudienceRestriction;
import org.opensaml.saml2.core.AuthnContextClassRef;
import org.opensaml.saml2.core.AuthnStatement;
import org.opensaml.saml2.core.Conditions;
import org.opensaml.saml2.core.Subject;
import org.opensaml.saml2.core.SubjectConfirmation;
import org.opensaml.saml2.core.SubjectConfirmationData;
import org.opensaml.saml2.core.impl.ResponseImpl;
import org.opensaml.security.SAMLSignatureProfileValidator;
import org.opensaml.xml.XMLObject;
import org.opensaml.xml.io.Unmarshaller;
import org.opensaml.xml.io.UnmarshallerFactory;
import org.opensaml.xml.io.UnmarshallingException;
import org.opensaml.xml.schema.XSAny;
import org.opensaml.xml.schema.XSString;
import org.opensaml.xml.security.Criteria;
import org.opensaml.xml.security.CriteriaSet;
import org.opensaml.xml.security.credential.KeyStoreCredentialResolver;
import org.opensaml.xml.security.criteria.EntityIDCriteria;
import org.opensaml.xml.signature.SignatureValidator;
import org.opensaml.xml.util.Base64;
import org.opensaml.xml.validation.ValidationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class SAMLReceiver extends SAMLHelper {

	/** Diferencia de reloj admitida con el proveedor de identidad, en segundos */
	private static final int DESFASE_RELOJ = 180;
	private boolean error;
	private String errorMessage;
	private String errorTrace;
	private String sAMLString;
	
	public SAMLReceiver() throws GXCSAMLException {
	}
	
	/**
	 * Indica si se produjo un error
	 * @return Si se produce un error
	 */
	public boolean isError() {
		Log.debug("[SAMLReceiver.java: isError] isError: " + this.error);
		return this.error;
	}
	
	/**
	 * Obtener el mensaje de error, si hubo uno
	 * @return El mensaje de error, si o hubo devuelve null
	 */
	public String getErrorMessage() {
		Log.debug("[SAMLReceiver.java: getErrorMessage] errorMessage: " + this.errorMessage);
		return this.errorMessage;
	}
	
	/**
	 * Obtener el stackTrace del error
	 * @return El stackTrace, si o hubo error devuelve null
	 */
	public String getErrorTrace() {
		Log.debug("[SAMLReceiver.java: getErrorTrace] errorTrace: " + this.errorTrace);
		return this.errorTrace;
	}
	
	/**
	 * Decodificar un SAML 
	 * @param responseMessage SAML codificado en base64
	 * @param inflateXml Indica si se debe inflar el XML
	 * @return XMLObject
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 * @throws UnmarshallingException
	 */
	
	private XMLObject getSAMLDecodedMessage(String responseMessage, boolean inflateXml) throws ParserConfigurationException, SAXException, IOException, UnmarshallingException {
		// Correr el response SAML de Base 64 a un array de bytes
        byte[] base64DecodedResponse = Base64.decode(responseMessage);
		
        ByteArrayInputStream is = new ByteArrayInputStream(base64DecodedResponse);
        
        InputStream sendInputStream = null;
        
        // Vemos si aplicamos la inflación del XML o no
        if (inflateXml) 
        	sendInputStream = new InflaterInputStream(is, new Inflater(true));
        else
        	sendInputStream = is;
		
		// Correr el array en un docuemnto DOM
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        documentBuilderFactory.setNamespaceAware(true);
        // No se admiten DOCTYPE para evitar entidades externas
        documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        documentBuilderFactory.setExpandEntityReferences(false);
        DocumentBuilder docBuilder;
		
		docBuilder = documentBuilderFactory.newDocumentBuilder();
		Document document = docBuilder.parse(sendInputStream);
		Element element = document.getDocumentElement();
		UnmarshallerFactory unmarshallerFactory = Configuration.getUnmarshallerFactory();
		Unmarshaller unmarshaller = unmarshallerFactory.getUnmarshaller(element); 
		return unmarshaller.unmarshall(element);
	}
	
	/**
	 * Obtener el assertion firmado de una respuesta SAML
	 * @param responseMessage Respuesta SAML en base64
	 * @return El primer assertion si su firma es valida y es vigente para este proveedor de servicio, si no null
	 * @throws GXCSAMLException
	 */
	public Assertion getSAMLAssertion(String responseMessage)	throws GXCSAMLException {
		Log.debug("[SAMLReceiver.java: getSAMLAssertion]");
		try {
			// Recibir la respuesta del proveedor de identidad en un XMLObject
			ResponseImpl resp = (ResponseImpl) this.getSAMLDecodedMessage(responseMessage, false);
			// Blanquear el error
			this.clearError();
			// Obtener los las assertions del SAML
			if (resp.getAssertions().size() > 0){
				// Validar firma, emisor, vigencia, audiencia y confirmacion del sujeto
				Assertion assertion = resp.getAssertions().get(0);
				if (this.validarFirma(assertion) && this.validarCondiciones(assertion)) {
					this.sAMLString = responseMessage;
					return assertion;
				} else
					return null;
			} else {
				// Si no tiene assertion lo ponemos como null
				Log.debug("[SAMLReceiver.java: getSAMLAssertion] resp.getAssertions().size() == 0");
				return null;
			}
		} catch (ParserConfigurationException e1){
			this.setError(e1);
			Log.debug("[SAMLReceiver.java: getSAMLAssertion] catch IOException");
			throw new GXCSAMLException(e1);
		} catch (SAXException e1) {
			this.setError(e1);
			Log.debug("[SAMLReceiver.java: getSAMLAssertion] catch IOException");
			throw new GXCSAMLException(e1);
		} catch (UnmarshallingException e1) {
			this.setError(e1);
			Log.debug("[SAMLReceiver.java: getSAMLAssertion] catch IOException");
			throw new GXCSAMLException(e1);
		} catch (IOException e1) {
			this.setError(e1);
			Log.debug("[SAMLReceiver.java: getSAMLAssertion] catch IOException");
			throw new GXCSAMLException(e1);
		}
	}
	
	/**
	 * Validar firma de un SAML
	 * @param assertion El SAML decodeado
	 * @return Indicar si la firma es valida o no
	 * @throws GXCSAMLException Si falla la validacion de la firma
	 */
	private boolean validarFirma(Assertion assertion) throws GXCSAMLException{
		Log.debug("[SAMLReceiver.java: validarFirma]");
		// Verificar si el assertion esta firmado
		if (assertion.isSigned() == false){
			Log.debug("[SAMLReceiver.java: validarFirma] assertion.isSigned() == false");
			return false; 
		} else {
			Log.debug("[SAMLReceiver.java: validarFirma] assertion.isSigned() == true");
		}
		boolean firmaValida = false;
	    Map<String,String> passwordMap = new HashMap<String,String>();
	    passwordMap.put(Propiedades.getValidarFirmaPass(), "");
	    KeyStoreCredentialResolver resolver = new KeyStoreCredentialResolver(this.getTrustStore(), passwordMap);
		try{
		    Criteria criteria = new EntityIDCriteria(Propiedades.getCriteriaKey());
		    CriteriaSet criteriaSet = new CriteriaSet(criteria);
		    resolver.resolveSingle(criteriaSet);
		    
		    // Validaciones de seguridad en el assertion
			SAMLSignatureProfileValidator profileValidator = new SAMLSignatureProfileValidator();
			profileValidator.validate(assertion.getSignature());

			// Validar la firma
			SignatureValidator sigValidator = new SignatureValidator(getTrustStoreCredential());
			sigValidator.validate(assertion.getSignature());
			firmaValida = true;
		} catch (org.opensaml.xml.security.SecurityException e) {
			firmaValida = false;
			Log.debug("[SAMLReceiver.java: validarFirma] catch SecurityException");
			throw new GXCSAMLException(e);
		} catch (ValidationException e1) {
			firmaValida = false;
			Log.debug("[SAMLReceiver.java: validarFirma] catch ValidationException");
			throw new GXCSAMLException(e1);
		}
		Log.debug("[SAMLReceiver.java: validarFirma] firmaValida: " + firmaValida);
		return firmaValida;
	}
	
	/**
	 * Validar que el assertion lo emitio el proveedor de identidad configurado, que esta vigente, que
	 * su audiencia es este proveedor de servicio y que su sujeto se confirma (bearer) para la URL de
	 * consumo configurada
	 * @param assertion El SAML decodeado
	 * @return Indicar si el assertion vale ahora para este proveedor de servicio
	 */
	private boolean validarCondiciones(Assertion assertion) {
		DateTime now = new DateTime();
		Conditions conditions = assertion.getConditions();
		if (assertion.getIssuer() == null || !Propiedades.getIdentityProviderEntityId().equals(assertion.getIssuer().getValue())
				|| conditions == null || conditions.getAudienceRestrictions().isEmpty()
				|| conditions.getNotBefore() != null && now.plusSeconds(DESFASE_RELOJ).isBefore(conditions.getNotBefore())
				|| conditions.getNotOnOrAfter() != null && !now.minusSeconds(DESFASE_RELOJ).isBefore(conditions.getNotOnOrAfter())) {
			return false;
		}
		// Cada restriccion de audiencia debe nombrar a este proveedor de servicio
		for (AudienceRestriction restriction : conditions.getAudienceRestrictions()) {
			boolean audiencia = false;
			for (Audience audience : restriction.getAudiences())
				audiencia |= Propiedades.getServiceProviderEntityId().equals(audience.getAudienceURI());
			if (!audiencia)
				return false;
		}
		if (assertion.getSubject() != null) {
			for (SubjectConfirmation confirmation : assertion.getSubject().getSubjectConfirmations()) {
				SubjectConfirmationData data = confirmation.getSubjectConfirmationData();
				if (SubjectConfirmation.METHOD_BEARER.equals(confirmation.getMethod()) && data != null && data.getNotOnOrAfter() != null
						&& now.minusSeconds(DESFASE_RELOJ).isBefore(data.getNotOnOrAfter())
						&& Propiedades.getAssertionConsumerServiceURL().equals(data.getRecipient()))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Setear el error sucedido en la libreria
	 * @param e1 Error sucedido
	 */
	private void setError(Exception e1){
		Log.debug("[SAMLReceiver.java: setError]");
		this.error = true;
		this.errorMessage = e1.getMessage();
		Log.debug("[SAMLReceiver.java: setError] errorMessage: " + this.errorMessage);
		this.errorTrace = e1.toString();
		Log.debug("[SAMLReceiver.java: setError] errorTrace: " + this.errorTrace);
	}
	
	/**
	 * Blanquear el error sucedido en la libreria
	 */
	private void clearError(){
		Log.debug("[SAMLReceiver.java: clearError]");
		this.error = false;
		this.errorMessage = "";
		this.errorTrace = "";
	}
	
	/**
	 * Obtener los datos de un assertion
	 * @param assertion El assertion de donde se saca la informacion
	 * @return La informacion
	 */
	public SAMLAssertion getDataFromAssertion(Assertion assertion) {
		Log.debug("[SAMLReceiver.java: getDataFromAssertion]");
		String authenticationMethod = "U";
		String sessionIndex = "";
		String nameId = "";
		boolean presencial = false;
		boolean certificado = false;
		String uid = "";
		String documento = "";
		String paisDocumento = "";
		String tipoDocumento = "";
		String primerNombre = "";
		String primerApellido = "";
		String email = "";
		String issuer = "";
		String nombreCompleto = "";
		
		// Obtener el emisor del SAML
		issuer = assertion.getIssuer().getValue();
		
		// Listado de atributos del assertion
		for (AttributeStatement attributeStatement:assertion.getAttributeStatements() ) {
			for (Attribute data:attributeStatement.getAttributes() ){
				// Nombre del atributo
				String attributeName = data.getName();
				
				// Obtenermos el valor si solo hay 1, con esto filtramos por las dudas
				if (data.getAttributeValues().size() == 1){
					// Obtener el valor del atributo
					String attributeValue = getStringValueFromXMLObject(data.getAttributeValues().get(0));
					
					// ---------------------
					// Obtener el uid
					if (attributeName.equalsIgnoreCase(Propiedades.getAttUID())){
						uid = attributeValue;
						continue;
					}
					
					// ---------------------
					// Obtener el primer nombre
					if (attributeName.equalsIgnoreCase(Propiedades.getAttPRIMERNOMBRE())){
						primerNombre = attributeValue;
						continue;
					}
					
					// ---------------------
					// Obtener el primer apellido
					if (attributeName.equalsIgnoreCase(Propiedades.getAttPRIMERAPELLIDO())){
						primerApellido = attributeValue;
						continue;
					}
					
					// ---------------------
					// Documento
					if (attributeName.equalsIgnoreCase(Propiedades.getAttDOCUMENTO())){
						documento = attributeValue;
						continue;
					}
					
					// ---------------------
					// País documento
					if (attributeName.equalsIgnoreCase(Propiedades.getAttPAISDOCUMENTO())){
						paisDocumento = attributeValue;
						continue;
					}
					
					// ---------------------
					// Presencial
					if (attributeName.equalsIgnoreCase(Propiedades.getAttPRESENCIAL())){
						presencial = isTrueString(attributeValue);
						continue;
					}
					
					// ---------------------
					// Tipo documento
					if (attributeName.equalsIgnoreCase(Propiedades.getAttTIPODOCUMENTO())){
						tipoDocumento = attributeValue;
						continue;
					}
					
					// ---------------------
					// Certificado
					if (attributeName.equalsIgnoreCase(Propiedades.getAttCERTIFICADO())){
						certificado = isTrueString(attributeValue);
						continue;
					}
					
					// ---------------------
					// Email
					if (attributeName.equalsIgnoreCase(Propiedades.getAttEMAIL())){
						email = attributeValue;
						continue;
					}
					
					// ---------------------
					// Nombre completo
					if (attributeName.equalsIgnoreCase(Propiedades.getAttNOMBRECOMPLETO())){
						nombreCompleto = attributeValue;
						continue;
					}
					
				}
			}
		}
		
		// -----------------------------------------
		// Obtener el método de autenticación y el sessionIndex
		if (assertion.getAuthnStatements().size() == 1){
			Log.debug("[SAMLReceiver.java: getDataFromAssertion] assertion.getAuthnStatements().size() == 1");
			AuthnStatement authnStatement = assertion.getAuthnStatements().get(0);
			// Sessionindex
			Log.debug("[SAMLReceiver.java: getDataFromAssertion] sessionIndex");
			sessionIndex = authnStatement.getSessionIndex();
			// Método de autenticacion
			String aMethod = getStringValueFromXMLObject(authnStatement.getAuthnContext().getAuthnContextClassRef());
			if (aMethod != null){
				if (aMethod.equalsIgnoreCase("urn:oasis:names:tc:SAML:2.0:ac:classes:Password"))	{	
					Log.debug("[SAMLReceiver.java: getDataFromAssertion] aMethod != null && aMethod.equalsIgnoreCase(AuthnContext.PASSWORD_AUTHN_CTX)");
					authenticationMethod = "P";
					Log.debug("[SAMLReceiver.java: getDataFromAssertion] authenticationMethod = SAMLAssertion.PASSWORD");
				} else if (aMethod.equalsIgnoreCase("urn:oasis:names:tc:SAML:2.0:ac:classes:PasswordProtectedTransport")) {
					Log.debug("[SAMLReceiver.java: getDataFromAssertion] aMethod != null && aMethod.equalsIgnoreCase(AuthnContext.PPT_AUTHN_CTX)");
					authenticationMethod = "P";
					Log.debug("[SAMLReceiver.java: getDataFromAssertion] authenticationMethod = SAMLAssertion.PASSWORD");
				} else if (aMethod.equalsIgnoreCase("urn:oasis:names:tc:SAML:2.0:ac:classes:Smartcard")) {
					Log.debug("[SAMLReceiver.java: getDataFromAssertion] aMethod != null && aMethod.equalsIgnoreCase(AuthnContext.SMARTCARD_AUTHN_CTX)");
					authenticationMethod = "S";
					Log.debug("[SAMLReceiver.java: getDataFromAssertion] authenticationMethod = SAMLAssertion.SMARTCARD");
				} else if (aMethod.equalsIgnoreCase("urn:oasis:names:tc:SAML:2.0:ac:classes:SmartcardPKI")) {
					Log.debug("[SAMLReceiver.java: getDataFromAssertion] aMethod != null && aMethod.equalsIgnoreCase(AuthnContext.SMARTCARD_PKI_AUTHN_CTX)");
					authenticationMethod = "S";
					Log.debug("[SAMLReceiver.java: getDataFromAssertion] authenticationMethod = SAMLAssertion.SMARTCARD");
				}
			}
		}
		
		// --------------------------------------------
		// Generamos el nameid
		Subject subject = assertion.getSubject();
		if(subject!=null) {
			try {

				Log.debug("[SAMLReceiver.java: getDataFromAssertion] subject NAMEID");
				nameId = subject.getNameID().getValue();
			}catch (Exception e){
				//Si el NameID no existe, esto no hace nada.
				Log.debug("[SAMLReceiver.java: getDataFromAssertion] subject NAMEID not found");
			}
		}
		
		// ------------------------
		// Generamos el objeto con toda la informacion que nos da el assertion
		return new SAMLAssertion(uid, paisDocumento, tipoDocumento, documento, primerNombre,
								primerApellido, presencial, certificado, authenticationMethod,
								issuer, email, nombreCompleto, sessionIndex, nameId);
	}
	
	/**
	 * Obtiene el objeto de logout
	 * @param responseMessage Mensaje recibido del logout
	 * @return XMLObjet del mensaje pasado
	 * @throws GXCSAMLException De todas las Exceptions se arma esta que las encapsula a todas
	 */
	public XMLObject getSAMLLogoutObject(String responseMessage) throws GXCSAMLException{
		Log.debug("[SAMLReceiver.java: getSAMLLogoutObject]");
		try {
			// Recibir la respuesta del proveedor de identidad en un XMLObject
			XMLObject logoutObject = this.getSAMLDecodedMessage(responseMessage,  true);
			// Blanquear el error
			this.clearError();
			return logoutObject;
		} catch (ParserConfigurationException e1){
			this.setError(e1);
			Log.debug("[SAMLReceiver.java: getSAMLAssertion] catch IOException");
			throw new GXCSAMLException(e1);
		} catch (SAXException e1) {
			this.setError(e1);
			Log.debug("[SAMLReceiver.java: getSAMLAssertion] catch IOException");
			throw new GXCSAMLException(e1);
		} catch (UnmarshallingException e1) {
			this.setError(e1);
			Log.debug("[SAMLReceiver.java: getSAMLAssertion] catch IOException");
			throw new GXCSAMLException(e1);
		} catch (IOException e1) {
			this.setError(e1);
			Log.debug("[SAMLReceiver.java: getSAMLAssertion] catch IOException");
			throw new GXCSAMLException(e1);
		}
	}
	
	
	/**
	 * Saber si un string del assertion es true o false
	 * @param attributeValue El string a evaluar
	 * @return Se evalua si el string es igual al valor verdadero configurado sin importar mayuculas o minisculas
	 */
	private boolean isTrueString(String attributeValue) {
		Log.debug("[SAMLReceiver.java: isTrueString]");
		return attributeValue.equalsIgnoreCase(Propiedades.getAttTRUE());
	}
	
	/**
	 * Obtener un valor String a partir de un XMLObject
	 * @param xmlObj XMLObject con el valor a devolver
	 * @return Valor String del XMLObject
	 */
	public static String getStringValueFromXMLObject(XMLObject xmlObj) {
		Log.debug("[SAMLReceiver.java: getStringValueFromXMLObject]");
	    if (xmlObj instanceof XSString) {
	    	Log.debug("[SAMLReceiver.java: getStringValueFromXMLObject] xmlObj instanceof XSString");
	    	return ((XSString) xmlObj).getValue();
	    } else if (xmlObj instanceof XSAny) {
	    	Log.debug("[SAMLReceiver.java: getStringValueFromXMLObject] xmlObj instanceof XSAny");
	    	return ((XSAny) xmlObj).getTextContent();
	    } else if (xmlObj instanceof AuthnContextClassRef) {
	    	Log.debug("[SAMLReceiver.java: getStringValueFromXMLObject] xmlObj instanceof AuthnContextClassRef");
	    	return ((AuthnContextClassRef) xmlObj).getAuthnContextClassRef();
	    }
	    return null;
	}

	public String getSAMLString() {
		Log.debug("[SAMLReceiver.java: getSAMLString] SAMLString: " + this.sAMLString);
		return this.sAMLString;
	}
}
