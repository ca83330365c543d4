/*
 * Sets a check attribute on the firing row to whether the electronic address record found for the
 * RUT is active. It needs both a RUT and a document type, and a false check results when either is
 * empty. With verMensaje left unset, empty or "true", the user is told when the record is inactive
 * or missing, and query failures are rethrown. With verMensaje "false", the messages are skipped
 * and failures are silently dropped.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

import st.constants.SQL;
import st.dialogBox.msg.Helper;
import st.dialogBox.msg.Message;
import st.url.TramiteHelper;

public class SetearCheckboxDomEl extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		Message msg;
	
		boolean verMensaje = true;
		if (this.getParameter("verMensaje").getValueAsString() != null && !this.getParameter("verMensaje").getValueAsString().isEmpty()) {
			verMensaje = (this.getParameter("verMensaje").getValueAsString().equals("true") ? true : false);
		}
	
		if(getParameter("attRut").getValueAsString().isEmpty()) {
			addMessage("No fue definido el atributo que contiene el RUT");
		} else {
			Attribute attRut = this.getCurrentEntity().getAttribute(this.getParameter("attRut").getValueAsString());
			Attribute attCheck = this.getCurrentEntity().getAttribute(this.getParameter("attCheck").getValueAsString());
			
			// The document type may be given as a number. Otherwise a non-empty value is the name of
			// the attribute that holds it.
			String tipoDoc = "";
			String parTipoDoc = this.getParameter("tipoDoc").getValueAsString();
			
			try {
				// For example, "2" gives "2". "TIPO_DOC" fails to parse and is read as an
				// attribute name. An empty value fails to parse and leaves tipoDoc empty.
				Integer nroTipoDoc = Integer.parseInt(parTipoDoc);
				tipoDoc = nroTipoDoc.toString();
			} catch(Exception e) {
				if(!parTipoDoc.isEmpty()) {
					tipoDoc = getCurrentEntity().getAttribute(parTipoDoc).getValueAsString();
				} 
			}
			
			Collection<Object> valAtt = null;
	
			valAtt = attRut.getValues();
			int index = 0;
			
			if (valAtt.size() > 1) {
				// The fire index is used only when the RUT attribute holds more than one value,
				// and it assumes a Field source.
				index = ((Field) getEvtSource()).getFireIndex();
			}
	
			// tipoDoc only decides whether the lookup runs; the query itself uses just the
			// environment id and the RUT.
			if (attRut.getValueAsString(index).isEmpty() || tipoDoc.isEmpty()) {				
				attCheck.setValue("false", index);
			} else {
				String rut = getCurrentEntity().getAttribute(this.getParameter("attRut").getValueAsString()).getValueAsString(index);
				
				Connection conn = this.getCurrentConnection();
				PreparedStatement pst = null;
				ResultSet rst = null;
	
				String sql = SQL.SQL_GET_DOM_ELECTRONICO;
	
				try {
					pst = StatementFactory.getStatement(conn, sql, true);
					pst.setInt(1, this.getCurrentEnvironmentId());
					pst.setString(2, rut);
	
					rst = pst.executeQuery();
	
					if (rst.next()) {
						// Only the exact string "true" counts as active; a null column value does not.
						String activo = rst.getString("att_value_3");
						
						if ("true".equals(activo)) {
							attCheck.setValue("true", index);
						} else {
							attCheck.setValue("false", index);						
							
							if (verMensaje) {
								addMessage("El domicilio electrónico para ese RUT no está activo.");
							}
						}
					} else {
						attCheck.setValue("false", index);
						
						if (verMensaje) {
							// Message 19 of the environment is shown as an error through the
							// helper, tied to the current form and TRM_REPRESENTANDO_STR.
							msg = Helper.getMessage(this.getCurrentEnvironmentId(), 19);
							new TramiteHelper().showMsgError(this, getCurrentForm().getName(), "TRM_REPRESENTANDO_STR", msg.getText());
						}
					}
				} catch (Exception ex) {
					// When messages are off, a failure is dropped, and the check keeps whatever
					// value it had been given before the failure.
					if (verMensaje) {
						throw new BusClassException(ex);
					}						
				} finally {
					try {
						if (pst != null)
							pst.close();
						if (rst != null)
							rst.close();
					} catch (SQLException e) {
						if (verMensaje) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
}
