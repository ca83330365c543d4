/*
 * Handles SAML single sign-on. A GET without the SAML parameter saves the modoExterno flag in the
 * session and has SAMLHelper redirect to the identity provider; a GET with it goes to the error
 * page. The identity provider's answer arrives by POST, where SAMLReceiver extracts the assertion
 * and login derives the user id, creates and logs in the user through LoginBean and records
 * whether the identity was verified in person. It then redirects to a pending procedure, the
 * splash page or a message page. ThreadData carries the current UserData through login, and the
 * session carries customExternalAccess, ID_TRAMITE and URL_TRAMITE between requests.
 */
package com.torranor.saml.servlet;

import biz.lanrevik.apia.web.bean.BasicBeanStatic;
import biz.lanrevik.apia.web.bean.security.LoginBean;
import biz.lanrevik.sdk.util.CollectionUtil;
import biz.lanrevik.sdk.util.StringUtil;

import com.apia.core.CoreFacade;
import com.talvalor.Configuration;
import com.talvalor.Parameters;
import com.talvalor.UserData;
import com.talvalor.controller.ThreadData;
import com.talvalor.dataAccess.DBManagerUtil;
import com.talvalor.vo.EnvironmentVo;
import com.talvalor.vo.ErrMessageVo;
import com.torranor.saml.GXCSAMLException;
import com.torranor.saml.Propiedades;
import com.torranor.saml.SAMLAssertion;
import com.torranor.saml.SAMLHelper;
import com.torranor.saml.SAMLReceiver;
import com.st.db.dataAccess.DBConnection;
import com.st.util.labels.LabelManager;
import com.st.util.log.Log;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.opensaml.saml2.core.Assertion;

import st.access.DBConnectionLocal;
import st.constants.SQL;
import st.url.TramiteHelper;

public class SSO extends HttpServlet {
	
	private static final long serialVersionUID = 6515092992727846423L;
	/**
	 * Resolved once at class load from Propiedades; both doGet and doPost use this name.
	 */
	private static final String SAMLPARAMETER = Propiedades.getSAMLPARAMETER();
	
	@Override
	public void init(ServletConfig config) throws ServletException {
		Log.debug("[SSO.java: init]" + "1130");
		super.init(config);
	}
	
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, IllegalStateException {

		Log.debug("[SSO.java: doPost]");
		String samlParameter = request.getParameter(SAMLPARAMETER);
		Log.debug("[SSO.java: doPost] SAML: " + samlParameter);		

		try {
			
			// A POST with no SAML parameter is only logged; no redirect or body is written.
			if (samlParameter == null) {
				Log.debug("[SSO.java: doPost] samlParameter == null");
				
			} else {
										
				SAMLReceiver receiver = new SAMLReceiver();
				Assertion assertion = receiver.getSAMLAssertion(samlParameter);	
					
				// A null result here sends the browser to the error page instead of logging in.
				SAMLAssertion samlAssertion = receiver.getDataFromAssertion(assertion);
				
				if (samlAssertion != null) {
					Log.debug("[SSO.java: doPost] samlAssertion != null");
					Log.debug("[SSO.java: doPost] samlAssertion: " + samlAssertion.toString());
					login(request, samlAssertion, response);
				} else {
					Log.debug("[SSO.java: doPost] samlAssertion == null");	
					try {
						
						logYError(request, response);
						
					} catch (Exception e1) {
						Log.debug("[SSO.java: doPost] catch Exception e1", e1);		
					}			
				}
			}
			
		} catch (Exception e) {
			// Parsing failures and every exception from login land here, including a bad user id
			// or a database error. The error redirect may itself fail if login already committed
			// the response, and that failure is only logged.
			Log.debug("[SSO.java: doPost] catch GXCSAMLException e", e);
			e.printStackTrace();
			try {
				
				logYError(request, response);
				
			} catch (Exception e1) {
				Log.debug("[SSO.java: doPost] catch Exception e1", e1);		
			}
		}
		
	}
	
	/**
	 * Starts the SAML authentication redirect when no SAML parameter is present
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, IllegalStateException {

		Log.debug("[SSO.java: doGet]");
		
		// Only a request without the parameter starts authentication; a GET that already carries
		// one is answered with the error page.
		if (request.getParameter(SAMLPARAMETER) == null)
		{
			Log.debug("[SSO.java: doGet] samlParameter == null");
			try {

				// the session is kept before the redirect commits the response
				String ext = request.getParameter("modoExterno");
				request.getSession().setAttribute("customExternalAccess", ext);

				crearSAMLAuthn(request, response);

			} catch (GXCSAMLException e) {
				Log.debug("[SSO.java: doGet] catch Exception e1", e);
				try {
					
					logYError(request, response);
					
				} catch (Exception e1) {
					Log.debug("[SSO.java: doGet] catch Exception e1", e1);		
				}
			}
		}
		else
		{
			try {
				
				logYError(request, response);
				
			} catch (Exception e2) {
				Log.debug("[SSO.java: doGet] catch Exception e2", e2);		
			}
		}
	}
	
	private void logYError(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException, IllegalStateException {

		Log.debug("[SSO.java: logYError]");
		response.sendRedirect(Parameters.ROOT_PATH + "/errorFacebookLogin.jsp?message=Error accessing with SAML.");
		
	}

	/**
	 * login derives the user id, logs the user in, stores the in-person flag and picks the
	 * redirect target.
	 */
	@SuppressWarnings({ "unchecked", "unused", "rawtypes" })
	private void login(HttpServletRequest request,
			SAMLAssertion samlAssertion, HttpServletResponse response) throws Exception {
		
		Log.debug("[SSO.java: login]");
		
		// The document number is used first. If it is empty, the uid is split on "-" and its third
		// piece is taken, e.g. "uy-ci-12345678" gives ["uy","ci","12345678"] and so "12345678".
		// Fewer than three pieces or an empty third piece throws, which doPost turns into the
		// error page.
		String userId = samlAssertion.getDocumento().toLowerCase().trim();
		if(userId.isEmpty()){
			String usuario[] = samlAssertion.getUid().toLowerCase().trim().split("-");
			if(usuario.length<3)
				throw new Exception("El campo documento no puede estar vacío");
			userId = usuario[2];
			if(userId.isEmpty())
				throw new Exception("El campo documento no puede estar vacío");
		}
		// Only the first name in the comma-separated list is used, e.g. "ENV1,ENV2" logs into
		// ENV1.
		String envs = Configuration.SAML_LOGIN_ENVS;		
		String[] envNames = envs.split(",");
		CoreFacade cf = CoreFacade.getInstance();		
		EnvironmentVo e = cf.getEnvironment(envNames[0]);


		
		UserData userData = BasicBeanStatic.getUserDataStatic(request);
		
		// The loginFromFaceBook flag is set only around user creation and login and is cleared
		// right after lb.login returns.
		ThreadData.set("uData", userData);			
		// The language is fixed at 1 for every SAML login.
		Integer langId = 1;
		Integer envId = e.getEnvId();	
		LoginBean lb = new LoginBean();
		ThreadData.set("loginFromFaceBook", "true");

		// The returned messages are used only if the login fails, as the first line of the error
		// text.
		String messages = lb.createFacebookGoogleUser(userId, samlAssertion.getNombreCompleto(), "", "SAML");

		// Zero is treated as success; any other result sends the user to errorLogin.jsp with the
		// built message.
		int res = lb.login(request, envId, userId, null, null, langId);
		ThreadData.set("loginFromFaceBook", null);

		if (res == 0) {			
			// A document whose country is "uy" and whose type is "dni", compared without regard to
			// case, is marked as verified in person even when the assertion says otherwise.
			if (!samlAssertion.isPresencial() && samlAssertion.getPaisDocumento().equalsIgnoreCase("uy") && samlAssertion.getTipoDocumento().equalsIgnoreCase("dni")){
				samlAssertion.setPresencial(true);
			}
			HashMap<String,Object> hm = new HashMap<String,Object>();
			hm.put("USUARIO_PRESENCIAL", samlAssertion.isPresencial());
			hm.put("samlAssertion", samlAssertion);
			// This runs before the attributes are set; a database failure throws out of login and
			// ends on the error page.
			persistirIsPresencial(samlAssertion.isPresencial(), userId);
		   // The attributes are placed on the UserData that ThreadData holds after login, not on
		   // the one read before it.
		   userData = (UserData)ThreadData.getUserData();
			userData.setUserAttributes(hm);
			
			String isExternal = (String)request.getSession().getAttribute("customExternalAccess");
			// Only the exact string "true" turns external mode on, and a missing attribute leaves
			// it off. The attribute is removed afterwards so a later login does not inherit it.
			userData.setExternalMode("true".equals(isExternal));
			
			request.getSession().removeAttribute("customExternalAccess"); 

			

			String tokenId = ((UserData) ThreadData.getUserData())
					.getTokenId();
			String usr = ((UserData) ThreadData.getUserData()).getUserId();
			
			int idTramite = 0;
			if(request.getSession().getAttribute("ID_TRAMITE") != null ){
				// The session value is turned into a string and parsed, so a non-numeric value
				// throws NumberFormatException.
				idTramite = Integer.parseInt(request.getSession().getAttribute("ID_TRAMITE")+"");
				TramiteHelper th = new TramiteHelper();
				if(th.isTareaDisponibleUsr(envId, idTramite, usr)){					
					if(request.getSession().getAttribute(
							"URL_TRAMITE") != null){
						// The stored path must already contain a query string, because tokenId and
						// tabId are appended with "&".
						response.sendRedirect(Parameters.ROOT_PATH
								+ request.getSession()
										.getAttribute("URL_TRAMITE").toString()
								+ "&tokenId=" + tokenId + "&tabId=1");
					}else{						
						response.sendRedirect(Parameters.ROOT_PATH
								+ "/apia.security.LoginAction.run?action=gotoSplash&tokenId="
								+ tokenId + "&tabId=1");
					}
				}else{					
					// When the user may not work on the procedure, the message page reads this
					// table from the session under MSG_PAGINA. That page is under EXTERNAL_URL
					// rather than ROOT_PATH.
					Hashtable<String, String> htPaginaMsg = new Hashtable<String, String>();
					htPaginaMsg.put("TIPO", "warning");
					htPaginaMsg.put("TITULO", "Trámite no disponible");
					htPaginaMsg.put(
							"MSG",
							"Estimado ciudadano, el trámite ya no se encuentra disponible para ser trabajado. Le fue asignado el número provisorio "
									+ idTramite
									+ ".<br>Para obtener más información, comuníquese con el organismo.");
					HttpSession session = request.getSession();
					session.setAttribute("MSG_PAGINA", htPaginaMsg);
					response.sendRedirect(Parameters.EXTERNAL_URL
							+ "/portal/paginaMensajes.jsp");
				}
			}else{				
				// Without a pending procedure, the same choice applies: the stored URL_TRAMITE if
				// present, otherwise the splash page.
				if(request.getSession().getAttribute(
				"URL_TRAMITE") != null){
					response.sendRedirect(Parameters.ROOT_PATH
							+ request.getSession()
									.getAttribute("URL_TRAMITE").toString()
							+ "&tokenId=" + tokenId + "&tabId=1");
				}else{
					response.sendRedirect(Parameters.ROOT_PATH
							+ "/apia.security.LoginAction.run?action=gotoSplash&tokenId="
							+ tokenId + "&tabId=1");
				}
			}
		} else {
			String errMessage = prepareErrorMessages(res, messages, lb.getMessages());
			request.getSession().setAttribute("message", errMessage);
			response.sendRedirect(Parameters.ROOT_PATH + "/errorLogin.jsp");
		}
	}
	
	/**
	 * Builds an HTML string: the login message first, then each ErrMessageVo resolved through
	 * LabelManager with the user's label set and language, with its parameters filled in, each
	 * ending in "<br/>". When both inputs are empty it returns "".
	 */
	private String prepareErrorMessages(int resultLogin, String loginMessage, Collection<ErrMessageVo> messages){
		UserData userData = (UserData) ThreadData.getUserData();
		String resultMsg = "";
		if (StringUtil.notEmpty(loginMessage)) {
			resultMsg += loginMessage + "<br/>";
		}

		if (!CollectionUtil.notEmpty(messages))
			return resultMsg;
		for (ErrMessageVo errMsgVo : messages) {
			String label = LabelManager.getName(userData.getLabelSetId(), userData.getLangId(), errMsgVo.getMsg());
			label = StringUtil.parseMessage(label, errMsgVo.getParams());

			resultMsg += label + "<br/>";
		}
		return resultMsg;		
	}
	
	/**
	 * Both updates take the same two parameters, the in-person value and the user id, first for
	 * the instance table and then for the portal user table. Any failure is rethrown wrapped, and
	 * the statement and connections are closed in finally.
	 */
	public void persistirIsPresencial(boolean presencial,String usuario) throws Exception{
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = null;
		DBConnection dbConn = null;
		try {
			// "2" marks a user verified in person and "1" one who is not.
			String valorPresencial = "1";
			if(presencial){
				valorPresencial = "2";
			}
			dbConn = DBManagerUtil.getApiaConnection();
			DBConnectionLocal dbc = new DBConnectionLocal();
			conn = dbc.getDBConnectionLocal(dbConn);
			
			String sql = SQL.SQL_UPDATE_INSTANCE_USUARIO_PORTAL;
			pst = conn.prepareStatement(sql);

			pst.setString(1, valorPresencial);
			pst.setString(2, usuario);
			int res = pst.executeUpdate();
			pst.close();
			
			sql = SQL.SQL_UPDATE_USUARIO_PORTAL_PRESENCIAL;
			pst = conn.prepareStatement(sql);

			pst.setString(1, valorPresencial);
			pst.setString(2, usuario);
			res = pst.executeUpdate();
			
		} catch (Exception ex) {
			ex.printStackTrace();

			throw new Exception(ex);

		} finally {
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if (dbConn != null)
				DBManagerUtil.close(dbConn);
		}
	}
	
	/**
	 * USUARIO_PRESENCIAL is set only by a successful login. If it is absent, the null Boolean is
	 * unboxed and a NullPointerException is thrown.
	 */
	public static boolean CheckUserPresencial() throws Exception{
		return (Boolean) ((UserData) ThreadData.getUserData()).getUserAttributes().get("USUARIO_PRESENCIAL");
	}

	/**
	 * The helper's failure is logged and rethrown wrapped, so doGet can redirect to the error
	 * page.
	 */
	private void crearSAMLAuthn(HttpServletRequest request, HttpServletResponse response) throws GXCSAMLException {
		
		Log.debug("[SSO.java: crearSAMLAuthn]");
		try {
			
			SAMLHelper helper = new SAMLHelper();
			helper.doAuthenticationRedirect(request, response);
		
		} catch (GXCSAMLException e) {
			Log.debug("[SSO.java: crearSAMLAuthn] catch GXCSAMLException", e);
			throw new GXCSAMLException(e);
		}
		
	}
	
}
