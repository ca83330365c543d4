/*
 * Fills the user attributes of a grid row from the stored portal user whose document number is
 * already in the row's document attribute. When that user exists with a non-null presencial flag,
 * nationality, document type, names, phones, email and full name are copied from the record. The
 * country and type fields then get form property 2 when their values are non-empty. The two
 * private helpers run the same code-lookup queries as in CargarDatosUsuarioRegistrado.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;
import st.representantesYPoderes.personas.UsuarioPortal;

public class CargarDatosUsuarioRegistradoGrilla extends ApiaAbstractClass {	
	
		/**
		 * Unlike CargarDatosUsuarioRegistrado, there is no read-only or monitor check, so the row
		 * is filled every time this runs.
		 */
		protected void executeClass() throws BusClassException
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
				String nomAttNombreCompleto="ENT_USU_NOMBRE_COMPLETO_STR";
				
				//Obtengo los atributos referidos al usuario de la entidad
				Attribute attPais=getCurrentEntity().getAttribute(nomAttPais);
				Attribute attTipoDoc=getCurrentEntity().getAttribute(nomAttTipoDoc);
				Attribute attNroDoc=getCurrentEntity().getAttribute(nomAttNroDoc);
				// The key comes from the attribute value rather than the login, so the row must
				// already hold a document number before this runs.
				String nroDoc = attNroDoc.getValueAsString();
				
				Attribute attPrimerNombre=getCurrentEntity().getAttribute(nomAttPrimerNombre);
				Attribute attSegundoNombre=getCurrentEntity().getAttribute(nomAttSegundoNombre);
				Attribute attPrimerApellido=getCurrentEntity().getAttribute(nomAttPrimerApellido);
				Attribute attSegundoApellido=getCurrentEntity().getAttribute(nomAttSegundoApellido);
				Attribute attTelefono=getCurrentEntity().getAttribute(nomAttTelefono);
				Attribute attOtroTelefono=getCurrentEntity().getAttribute(nomAttOtroTelefono);
				Attribute attEmail=getCurrentEntity().getAttribute(nomAttEmail);
				Attribute attNombreCompleto=getCurrentEntity().getAttribute(nomAttNombreCompleto);
		
				String tipoPais = "";
				String tipoDocumento = "";
				UsuarioPortal usuPortal = new UsuarioPortal().getUsuarioPortal(nroDoc, this, conn);
				if (usuPortal != null && usuPortal.getEsPresencial() != null) {
					
					// The values are copied as stored on the portal user, with no translation
					// through the lookup queries.
					tipoPais = usuPortal.getNacionalidad();
					tipoDocumento = usuPortal.getDocTipo();
					attPais.setValue(tipoPais);
					attTipoDoc.setValue(tipoDocumento);
					
					// The same number read above is written back, leaving the attribute unchanged.
					attNroDoc.setValue(nroDoc);

					attPrimerNombre.setValue(usuPortal.getPrimerNombre());
					attSegundoNombre.setValue(usuPortal.getSegundoNombre());
					attPrimerApellido.setValue(usuPortal.getPrimerApellido());
					attSegundoApellido.setValue(usuPortal.getSegundoApellido());
					attTelefono.setValue(usuPortal.getTelefono());
					attOtroTelefono.setValue(usuPortal.getOtroTelefono());
					attEmail.setValue(usuPortal.getEmail());
					attNombreCompleto.setValue(usuPortal.getNombreCompleto());
				}
				
				// For example, a portal user with nationality "uy" gives the country field
				// property 2, while a missing record leaves tipoPais "" and the field untouched.
				if(!tipoPais.equals(""))
				{
					getCurrentForm().getFieldByAttributeName(nomAttPais).setProperty(2,true);
				}
				if(!tipoDocumento.equals(""))
				{
					getCurrentForm().getFieldByAttributeName(nomAttTipoDoc).setProperty(2,true);
				}
		}
		
		/**
		 * Turns a country value into its code by querying the "PAIS_REG_USU" entity with the
		 * trimmed, lowercased value, returning "" when no row matches and wrapping any failure in
		 * BusClassException.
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
		 * Same query and rules as setDocumentoPais, on the "TIP_DOC_REG_USU" entity.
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
