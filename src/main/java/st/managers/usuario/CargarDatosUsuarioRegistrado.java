/*
 * Fills in the user attributes of the current entity for the logged-in user, but only when the
 * form is editable and not opened from the monitor. The document number is first taken from the
 * login. A portal user is then looked up by that number. On tramite "41", if that user exists with
 * a non-null presencial flag, the process is cancelled with an error page. Otherwise, if the SAML
 * assertion stored for the session carries a document, its country and type are turned into codes
 * through two lookup queries, and the name fields give way to the assertion's full name. Finally,
 * form property 39 is set on the fields whose values came from these sources.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.controller.ThreadData;
import com.torranor.saml.SAMLAssertion;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;
import st.representantesYPoderes.personas.UsuarioPortal;
import st.url.TramiteHelper;

public class CargarDatosUsuarioRegistrado extends ApiaAbstractClass
{
	/**
	 * Every step below runs against the entity and form of the current process step; parameters
	 * only supply the attribute names to use.
	 */
	protected void executeClass() throws BusClassException
	{
		// Skipping read-only forms and monitor views keeps this class from overwriting values the
		// user cannot edit.
		if (!getCurrentForm().isReadOnly()&&!isFromMonitor())
		{
			Connection conn=this.getCurrentConnection();
			String nomAttPais=getParameter("attPais").getValueAsString();
			String nomAttTipoDoc=getParameter("attTipoDoc").getValueAsString();
			String nomAttNroDoc=getParameter("attNroDoc").getValueAsString();
			String nomAttPrimerNombre=getParameter("attPrimerNombre").getValueAsString();
			String nomAttSegundoNombre=getParameter("attSegundoNombre").getValueAsString();
			String nomAttPrimerApellido=getParameter("attPrimerApellido").getValueAsString();
			String nomAttSegundoApellido=getParameter("attSegundoApellido").getValueAsString();
			String nomAttTelefono=getParameter("attTelefono").getValueAsString();
			String nomAttOtroTelefono=getParameter("attOtroTelefono").getValueAsString();
			String nomAttEmail=getParameter("attEmail").getValueAsString();			
			// Unlike the other names, the full-name attribute is fixed here, so the entity and
			// form must define ENT_USU_NOMBRE_COMPLETO_STR for the later calls on it to work.
			String nomAttNombreCompleto="ENT_USU_NOMBRE_COMPLETO_STR";
			
			//Obtengo los atributos referidos al usuario de la entidad
			Attribute attPais=getCurrentEntity().getAttribute(nomAttPais);
			Attribute attTipoDoc=getCurrentEntity().getAttribute(nomAttTipoDoc);
			Attribute attNroDoc=getCurrentEntity().getAttribute(nomAttNroDoc);
			// This preset from the login stays in place unless the assertion branch replaces it
			// with the assertion's own document number.
			String nroDoc = getCurrentUser().getLogin();
			attNroDoc.setValue(nroDoc);
			
			Attribute attPrimerNombre=getCurrentEntity().getAttribute(nomAttPrimerNombre);
			Attribute attSegundoNombre=getCurrentEntity().getAttribute(nomAttSegundoNombre);
			Attribute attPrimerApellido=getCurrentEntity().getAttribute(nomAttPrimerApellido);
			Attribute attSegundoApellido=getCurrentEntity().getAttribute(nomAttSegundoApellido);
			Attribute attTelefono=getCurrentEntity().getAttribute(nomAttTelefono);
			Attribute attOtroTelefono=getCurrentEntity().getAttribute(nomAttOtroTelefono);
			Attribute attEmail=getCurrentEntity().getAttribute(nomAttEmail);
			Attribute attNombreCompleto=getCurrentEntity().getAttribute(nomAttNombreCompleto);
	
			// Starting from an empty assertion means samlAssertion is never null later, even when
			// the thread's user attributes hold no entry under "samlAssertion".
			SAMLAssertion samlAssertion = new SAMLAssertion();
			if (ThreadData.getUserData().getUserAttributes() != null && ThreadData.getUserData().getUserAttributes().get("samlAssertion") != null) {
				samlAssertion = (SAMLAssertion) ThreadData.getUserData().getUserAttributes().get("samlAssertion");
			}
			
			// Empty strings mean no code was found; the checks before the country and type field
			// properties rely on this.
			String tipoPais = "";
			String tipoDocumento = "";
			// The login-based number is used for this lookup, before any assertion value could
			// replace it.
			UsuarioPortal usuPortal = new UsuarioPortal().getUsuarioPortal(nroDoc, this, conn);

			// All three conditions must hold to cancel: a portal user record, a non-null
			// presencial flag, and tramite code exactly "41".
			if (usuPortal != null && usuPortal.getEsPresencial() != null && getCurrentEntity().getAttribute("TRM_COD_TRAMITE_STR").getValueAsString().equals("41")) {
				getCurrentEntity().getAttribute("TRM_PROCESO_CANCELADO_STR").setValue("SI");
				new TramiteHelper().showPaginaMsg(this, "ERROR", "Usuario ya registrado", "El usuario " + nroDoc + " ya está registrado.<br>Para obtener más información, comuníquese con el organismo.");
				getCurrentProcess().cancelProcess();
			} else if (samlAssertion != null && samlAssertion.getDocumento() != null) {
				// Each helper trims and lowercases its input before the lookup, so an assertion
				// country of " UY" is looked up as "uy".
				tipoPais = setDocumentoPais(samlAssertion.getPaisDocumento(), conn);
				attPais.setValue(tipoPais);
				tipoDocumento =  setDocumentoTipo(samlAssertion.getTipoDocumento(), conn);
				attTipoDoc.setValue(tipoDocumento);
				attNroDoc.setValue(samlAssertion.getDocumento());
				// The separate name, phone and email attributes are blanked, and only the full
				// name is taken from the assertion.
				attPrimerNombre.setValue("");
				attSegundoNombre.setValue("");
				attPrimerApellido.setValue("");
				attSegundoApellido.setValue("");
				attNombreCompleto.setValue(samlAssertion.getNombreCompleto());
				attTelefono.setValue("");
				attOtroTelefono.setValue("");
				attEmail.setValue("");
			}
						
			// The document number and full-name fields get property 39 whenever the form is
			// editable, whichever branch ran above.
			getCurrentForm().getFieldByAttributeName(nomAttNroDoc).setProperty(39,true);
			getCurrentForm().getFieldByAttributeName(nomAttNombreCompleto).setProperty(39, true);
			
			// Country and type get the property only when the lookup returned a non-empty code.
			if(!tipoPais.equals(""))
			{
				getCurrentForm().getFieldByAttributeName(nomAttPais).setProperty(39,true);
			}
			if(!tipoDocumento.equals(""))
			{
				getCurrentForm().getFieldByAttributeName(nomAttTipoDoc).setProperty(39,true);
			}
			
			// This check runs even after cancellation or when no assertion was found, and it compares
			// the constants against the assertion's country and type, which may be null.
			if ("uy".equalsIgnoreCase(samlAssertion.getPaisDocumento()) && ("dni".equalsIgnoreCase(samlAssertion.getTipoDocumento()) || "ci".equalsIgnoreCase(samlAssertion.getTipoDocumento()) || "68909".equalsIgnoreCase(samlAssertion.getTipoDocumento()))) {
				getCurrentForm().getFieldByAttributeName(nomAttPrimerNombre).setProperty(39,true);
				getCurrentForm().getFieldByAttributeName(nomAttSegundoNombre).setProperty(39,true);
				getCurrentForm().getFieldByAttributeName(nomAttPrimerApellido).setProperty(39,true);
				getCurrentForm().getFieldByAttributeName(nomAttSegundoApellido).setProperty(39,true);
			}
		}
	}

	/**
	 * Replaces the "<entidad>" placeholder with "PAIS_REG_USU", binds the trimmed, lowercased
	 * value as the only parameter, and returns bus_ent_inst_name_num from the first row, or ""
	 * when no row matches. Any exception is wrapped in BusClassException, including the
	 * NullPointerException from trim when pais is null.
	 */
	private String setDocumentoPais(String pais, Connection conn) throws BusClassException 
	{
		String sql=SQL.SQL_GET_BEI_NUM_DOCUMENTO_DATO.replace("<entidad>", "PAIS_REG_USU");
		
		PreparedStatement pst = null;
		ResultSet rst = null;
		
		String codigo = "";

		try {
			pst = StatementFactory.getStatement(conn, sql, true);
			pst.setString(1, pais.trim().toLowerCase());
			rst = pst.executeQuery();
			if (rst.next()) {
				codigo =  rst.getString("bus_ent_inst_name_num");
			}
		} catch (Exception ex) {
				throw new BusClassException(ex);
		} finally {
			// Close failures are only printed, so the returned code or the wrapped exception from
			// the try block is still what the caller sees.
			try {
				if (pst!=null)
					pst.close();
				if (rst!=null)
					rst.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return codigo;
	}
	
	
	/**
	 * Works like setDocumentoPais but on the "TIP_DOC_REG_USU" entity; despite its name, the
	 * argument holds the document type.
	 */
	private String setDocumentoTipo(String pais, Connection conn) throws BusClassException 
	{
		String sql=SQL.SQL_GET_BEI_NUM_DOCUMENTO_DATO.replace("<entidad>", "TIP_DOC_REG_USU");
		
		PreparedStatement pst = null;
		ResultSet rst = null;
		
		String codigo = "";

		try {
			pst = StatementFactory.getStatement(conn, sql, true);
			pst.setString(1, pais.trim().toLowerCase());
			rst = pst.executeQuery();
			if (rst.next()) {
				codigo =  rst.getString("bus_ent_inst_name_num");
			}
		} catch (Exception ex) {
				throw new BusClassException(ex);
		} finally {
			try {
				if (pst!=null)
					pst.close();
				if (rst!=null)
					rst.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return codigo;
	}
}
