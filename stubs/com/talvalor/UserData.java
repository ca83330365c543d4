package com.talvalor;

import java.util.HashMap;
import java.util.UUID;

import javax.servlet.http.HttpSession;

import com.talvalor.busClass.object.ApiaParameters;

/** Stands in for the host engine's UserData: the logged user's session data. */
public class UserData {

	private final String userId;
	private final int environmentId;
	private final Integer langId;
	private final HttpSession session;
	private final String tokenId;
	private final Integer labelSetId = Integer.valueOf(1);
	private HashMap<String, Object> userAttributes = new HashMap<String, Object>();
	private boolean externalMode;
	private String digitalCertificateUserKey;

	public UserData(String userId, int environmentId, Integer langId, HttpSession session) {
		this(userId, environmentId, langId, session, UUID.randomUUID().toString());
	}

	/** The same with a given token (the runner's user.token). */
	public UserData(String userId, int environmentId, Integer langId, HttpSession session, String tokenId) {
		this.userId = userId;
		this.environmentId = environmentId;
		this.langId = langId;
		this.session = session;
		this.tokenId = tokenId;
	}

	public String getUserId() {
		return userId;
	}

	public int getEnvironmentId() {
		return environmentId;
	}

	public Integer getLangId() {
		return langId;
	}

	public Integer getLabelSetId() {
		return labelSetId;
	}

	public String getTokenId() {
		return tokenId;
	}

	public HttpSession getSession() {
		return session;
	}

	/** The HTTP session's id, or the token when the user has no web session. */
	public String getSessionId() {
		return session != null ? session.getId() : tokenId;
	}

	public String getContextPath() {
		return ApiaParameters.Web.context();
	}

	public HashMap<String, Object> getUserAttributes() {
		return userAttributes;
	}

	public void setUserAttributes(HashMap<String, Object> attributes) {
		userAttributes = attributes != null ? attributes : new HashMap<String, Object>();
	}

	public void setExternalMode(boolean externalMode) {
		this.externalMode = externalMode;
	}

	public boolean isExternalMode() {
		return externalMode;
	}

	public void setDigitalCertificateUserKey(String key) {
		digitalCertificateUserKey = key;
	}

	public String getDigitalCertificateUserKey() {
		return digitalCertificateUserKey;
	}
}
