/*
 * Writes an email taken from the current entity into the stored user record for a chosen login.
 * The login is the current user's, unless attUser names an attribute whose lowercased value is
 * looked up as a user. The email comes from the attribute named by attMail, and both values are
 * bound into a prepared update statement.
 */
package st.managers.Email;

import biz.lanrevik.sdk.db.StatementFactory;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;

public class SetearMailUsuario extends ApiaAbstractClass {

	/* (non-Javadoc)
	 * @see com.talvalor.interfaces.ApiaClassInterface#executeClass()
	 */
	@Override
	protected void executeClass() throws BusClassException {
		String attMail;
		String attUser = "";
		//Id usuario realizar tarea
		String usrLogin = "";
			
		//Atributo usuario
		if(this.getParameter("attUser").getValueAsString()!=null && !this.getParameter("attUser").getValueAsString().isEmpty()) {
			attUser = this.getParameter("attUser").getValueAsString();
			usrLogin = this.getUser(this.getCurrentEntity().getAttribute(attUser).getValueAsString().toLowerCase()).getLogin();
		} else {
			usrLogin = this.getCurrentUser().getLogin();
		}
		this.getUser(usrLogin);
		
		//Atributo email
		attMail = this.getParameter("attMail").getValueAsString();

		//Recupero email desde entidad
		String email = this.getCurrentEntity().getAttribute(attMail).getValueAsString();
		
		//Seteo email en tabla APIA_USERS
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = StatementFactory.getStatement(this.getCurrentConnection(), SQL.SQL_UPDATE_MAIL_USER, StatementFactory.DO_DEBUG);
			// The binding order assumes the statement's first placeholder is the email and the
			// second is the login.
			ps.setString(1, email);
			ps.setString(2, usrLogin);

			ps.executeUpdate();

		} catch (SQLException e) {
			// SQL failures are rethrown as BusClassException with the cause kept, and the finally
			// block closes the statement either way.
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (SQLException e) {
				throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
			}
		}
	}

}
