/*
 * Handles SAML single logout over GET. With no SAML parameter it starts a logout by having
 * SAMLHelper redirect the browser to the identity provider. With one, SAMLReceiver decodes it and
 * the decoded type picks the branch. A LogoutResponse means a logout begun here has come back, so
 * the browser goes to the application's logout action. A LogoutRequest means the identity provider
 * began it, so the named user's sessions are killed and a LogoutResponse is sent back. Failures
 * are logged, and only a failure to start the outgoing logout ends on the error page.
 */
package com.torranor.saml.servlet;

import com.talvalor.Parameters;
import com.talvalor.dataAccess.DBManagerUtil;
import com.talvalor.security.client.SecurityClient;
import com.torranor.saml.GXCSAMLException;
import com.torranor.saml.Propiedades;
import com.torranor.saml.SAMLHelper;
import com.torranor.saml.SAMLReceiver;
import com.st.db.dataAccess.DBConnection;
import com.st.util.log.Log;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.opensaml.saml2.core.impl.LogoutRequestImpl;
import org.opensaml.saml2.core.impl.LogoutResponseImpl;
import org.opensaml.xml.XMLObject;

public class SLO extends HttpServlet {

	private static final long serialVersionUID = 3223537659083360863L;
	/**
	 * Read once when the class loads; doGet checks this name first and falls back to "SAMLRequest"
	 * only when it is absent.
	 */
	private static final String SAMLPARAMETER = Propiedades.getSAMLPARAMETER();

	@Override
	public void init(ServletConfig config) throws ServletException {
		Log.debug("[SLO.java: init]" + "1130");
		super.init(config);
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, IllegalStateException {

		Log.debug("[SLO.java: doGet]");
		// the identity provider's LogoutRequest comes as SAMLRequest (HTTP-Redirect binding)
		String samlParameter = request.getParameter(SAMLPARAMETER) != null ? request.getParameter(SAMLPARAMETER) : request.getParameter("SAMLRequest");
		Log.debug("[SLO.java: doGet] SAML: " + samlParameter);
		
		// Anything thrown while decoding, killing the session or building the response ends in the
		// outer catch, which only logs, so the browser gets no redirect in those cases.
		try {
		
			/**
			 * Desconexion iniciada por uno mismo
			 */
			if (samlParameter == null) {
				Log.debug("[SLO.java: doGet] samlParameter == null");
				
				try {
					
					// A GXCSAMLException here is the only path in doGet that reaches the error
					// page.
					crearSAMLLogoutRequest(request, response);
					
				} catch (GXCSAMLException e) {
					Log.debug("[SLO.java: doGet] catch (GXCSAMLException e)",e);
					
					try {
						
						// If the response was already committed, sendRedirect throws
						// IllegalStateException; it is caught and logged so doGet still returns
						// normally.
						logYError(request, response);
						
					} catch (Exception e1) {
						Log.debug("[SLO.java: doGet] catch Exception e1", e1);		
					}
					
				}
				
			} else {

				SAMLReceiver receiver = new SAMLReceiver();
				
				XMLObject logoutObject = receiver.getSAMLLogoutObject(samlParameter);
				
				/**
				 * Respuesta de desconexion (mi servicio fue el primero)
				 */
				if (logoutObject instanceof LogoutResponseImpl) {
					Log.debug("[SLO.java: doGet] global logout response");
					String logoutAction = Parameters.ROOT_PATH + "/apia.security.LoginAction.run?action=logout";
					response.sendRedirect(logoutAction);
				/**
				 * Desconexion iniciada por el IdP 
				 */
				} else if (logoutObject instanceof LogoutRequestImpl) {
					LogoutRequestImpl logoutReq = (LogoutRequestImpl) logoutObject;
					Log.debug("[SLO.java: doGet] local logout request");
					// If the request has no NameID, getNameID() returns null and the
					// NullPointerException lands in the outer catch, so nothing is sent back.
					String nameID = logoutReq.getNameID().getValue();
					// replace drops every occurrence, not just a leading one: "uy-ci-12345678"
					// becomes "12345678".
					String userID = nameID.replace("uy-ci-", "");
					Log.debug("[SLO.java: doGet] local logout: " + userID);
					// The local sessions are killed before the response is built; if logout
					// throws, no LogoutResponse is sent.
					logout(userID);
					String requestID = logoutReq.getID();
					crearSAMLLogoutResponse(request, response, requestID);
					
				} else {
					// No redirect or body is written for any other decoded type.
					Log.debug("[SLO.java: doGet] Unknown SAML Logout Type");			
				}
			}
			
		} catch (Exception e) {
			Log.debug("[SLO.java: doGet] catch GXCSAMLException e", e);
			e.printStackTrace();
		}
			
	}

	private void logYError(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException, IllegalStateException {
	
		Log.debug("[SLO.java: logYError]");
		response.sendRedirect(Parameters.ROOT_PATH + "/errorFacebookLogin.jsp?message=Error accessing with SAML.");
		
	}
	
	/**
	 * Logs and rethrows the helper's failure wrapped in a new GXCSAMLException, so doGet can send
	 * the error redirect.
	 */
	private void crearSAMLLogoutRequest(HttpServletRequest request, HttpServletResponse response) throws GXCSAMLException {
		
		Log.debug("[SLO.java: crearSAMLLogoutRequest]");
		try {
			
			SAMLHelper helper = new SAMLHelper();
			helper.doLogoutRedirect(request, response);
			
		} catch (GXCSAMLException e) {
			Log.debug("[SLO.java: crearSAMLLogoutRequest] catch GXCSAMLException",e);
			throw new GXCSAMLException(e);
		}
		
	}

	private void crearSAMLLogoutResponse(HttpServletRequest request, HttpServletResponse response, String requestID) throws GXCSAMLException {
		
		Log.debug("[SLO.java: crearSAMLLogoutResponse]");
		try {
			
			SAMLHelper helper = new SAMLHelper();
			helper.doLogoutResponse(request, response, requestID);
			
		} catch (GXCSAMLException e) {
			Log.debug("[SLO.java: crearSAMLLogoutResponse] catch GXCSAMLException",e);
			throw new GXCSAMLException(e);
		}
		
	}

	/**
	 * Only SecurityException is absorbed here; any other failure propagates to doGet's outer
	 * catch, which skips the LogoutResponse.
	 */
	private void logout(String userID) throws Exception {
		Log.debug("[SLO.java: logout]");
			
		try {
			
			DBConnection conn = DBManagerUtil.getApiaConnection();
			SecurityClient client = new SecurityClient();
			client.setDBConnection(conn);
			client.killUser(userID, null);
			client.cleanConnection();
			
			Log.debug("[SLO.java: user session killed:" + userID + "]");
			
		} catch (SecurityException se) {
			Log.debug("[SLO.java: logout] catch SecurityException",se);
		}
		
	}
	
}
