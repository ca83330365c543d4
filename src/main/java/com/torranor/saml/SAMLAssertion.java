/*
 * Holds one user's identity values: document number, country and type, full name, uid, email,
 * issuer, session index, name ID, authentication method and two boolean flags. An instance is
 * built either with every value through the long constructor, or empty and then filled through
 * setters. Only some getters and setters, and toString, write a debug log line.
 */
package com.torranor.saml;

import com.st.util.log.Log;

public class SAMLAssertion 
{
        
	/**
	 * One-letter codes for authenticationMethod; the empty constructor sets UNKNOWN, and
	 * setAuthenticationMethod accepts any string, not only these three.
	 */
	public static final String UNKNOWN = "U";
	public static final String PASSWORD = "P";
	public static final String SMARTCARD = "S";
        
	private String authenticationMethod;
	private boolean presencial;
	private boolean certificado;
	private String uid;
	private String documento;
	private String paisDocumento;
	private String tipoDocumento;
	private String nombreCompleto;
	private String issuer;
	private String email;
	private String sessionIndex;
	private String nameID;

	/**
	 * Logs at debug level on each read, as setIssuer and getAuthenticationMethod also do.
	 */
	public String getIssuer() 
	{ 
		Log.debug("[SAMLAssertion.java: getIssuer]");
		return issuer; 
    } 
	
	public void setIssuer(String issuer) 
	{ 
		Log.debug("[SAMLAssertion.java: setIssuer]");
        this.issuer = issuer;         
    }
	
	/**
	 * Arguments map to fields by name, except primerNombre and primerApellido, which are used only
	 * to build the full name when nombCompleto is null or empty. For example, "Ana" and "Diaz"
	 * with an empty nombCompleto give "Ana Diaz".
	 */
	public SAMLAssertion(String uid, String paisDocumento, String tipoDocumento, String documento,
	    String primerNombre, String primerApellido, boolean presencial, boolean certificado,
	    String authenticationMethod, String issuer, String email, String nombCompleto, String sessionIndex, String nameID)
	{
		Log.debug("[SAMLAssertion.java: constructor con datos]");
		this.uid = uid;
		this.paisDocumento = paisDocumento;
		this.tipoDocumento = tipoDocumento;
		this.documento = documento;

		// Verificamos si existe el atributo nombreCompleto con informacion
		if (nombCompleto != null && nombCompleto.length() > 0)
			this.nombreCompleto = nombCompleto;
		else
			this.nombreCompleto = primerNombre + " " + primerApellido;

		this.presencial = presencial;
		this.certificado = certificado;
		this.authenticationMethod = authenticationMethod;
		this.issuer = issuer;
		this.email = email;
		this.sessionIndex = sessionIndex;
		this.nameID = nameID;
		
		
	}

	/**
	 * Sets every string field to empty except email, sessionIndex and nameID, which stay null; the
	 * method starts as UNKNOWN and both flags as false.
	 */
	public SAMLAssertion()
	{
		Log.debug("[SAMLAssertion.java: constructor vacio]");
		uid = "";
		paisDocumento = "";
		tipoDocumento = "";
		documento = "";
		nombreCompleto = "";
		presencial = false;
		certificado = false;
		authenticationMethod = UNKNOWN;
		issuer = "";
	}

	/**
	 * Fields are printed in a fixed order; sessionIndex and nameID are left out, and a null email
	 * prints as "null".
	 */
	@Override
	public String toString()
	{
		Log.debug("[SAMLAssertion.java: toString]");
		StringBuffer buffer = new StringBuffer();
		buffer.append("SAMLAssertion [");
		buffer.append("authenticationMethod=");
		buffer.append(this.authenticationMethod);
		buffer.append(", presencial=");
		buffer.append(this.presencial);
		buffer.append(", certificado=");
		buffer.append(this.certificado);
		buffer.append(", nombreCompleto=");
		buffer.append(this.nombreCompleto);
		buffer.append(", documento=");
		buffer.append(this.documento);
		buffer.append(", paisDocumento=");
		buffer.append(this.paisDocumento);
		buffer.append(", tipoDocumento=");
		buffer.append(this.tipoDocumento);
		buffer.append(", uid=");
		buffer.append(this.uid);
		buffer.append(", email=");
		buffer.append(this.email);
		buffer.append(", issuer=");
		buffer.append(this.issuer);
		buffer.append("]");
		return buffer.toString();
	}
	
	/**
	 * @return the authenticationMethod
	 */
	public String getAuthenticationMethod() {
		Log.debug("[SAMLAssertion.java: getAuthenticationMethod]");
		return authenticationMethod;
	}

	/**
	 * @return the documento
	 */
	public String getDocumento() 
	{
		return documento;
	}

	/**
	 * @return the uid username
	 */
	public String getUid() 
	{
		return uid;
	}

	/**
	 * @return the paisDocumento
	 */
	public String getPaisDocumento() 
	{
		return paisDocumento;
	}
	
	/**
	 * @return the nombreCompleto
	 */
	public String getNombreCompleto() 
	{
		return nombreCompleto;
	}
	
	/**
	 * @return the tipoDocumento
	 */
	public String getTipoDocumento() 
	{
		return tipoDocumento;
	}

	/**
	 * @return the certificado
	 */
	public boolean isCertificado() 
	{
		return certificado;
	}

	/**
	 * @return the presencial
	 */
	public boolean isPresencial() 
	{
		return presencial;
	}		

	/**
	 * @param authenticationMethod the authenticationMethod to set
	 */
	public void setAuthenticationMethod(String authenticationMethod) {
		this.authenticationMethod = authenticationMethod;
	}

	/**
	 * @param certificado the certificado to set
	 */
	public void setCertificado(boolean certificado) {
		this.certificado = certificado;
	}

	/**
	 * @param documento the documento to set
	 */
	public void setDocumento(String documento) {
		this.documento = documento;
	}

	/**
	 * @param paisDocumento the paisDocumento to set
	 */
	public void setPaisDocumento(String paisDocumento) {
		this.paisDocumento = paisDocumento;
	}

	/**
	 * @param presencial the presencial to set
	 */
	public void setPresencial(boolean presencial) {
		this.presencial = presencial;
	}

	/**
	 * @param nombreCompleto the nombreCompleto to set
	 */
	public void setNombreCompleto(String nombreCompleto) {
		this.nombreCompleto = nombreCompleto;
	}

	/**
	 * @param tipoDocumento the tipoDocumento to set
	 */
	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	/**
	 * email, nameID and sessionIndex get no default in the empty constructor, so these getters
	 * return null until a value is set.
	 */
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNameID() {
		return nameID;
	}

	public void setNameID(String nameID) {
		this.nameID = nameID;
	}

	public String getSessionIndex() {
		return sessionIndex;
	}

	public void setSessionIndex(String sessionIndex) {
		this.sessionIndex = sessionIndex;
	}
}
