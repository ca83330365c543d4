package st.managers.usuario;

import biz.lanrevik.sdk.db.StatementFactory;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;

/**
 * Fills the cedula, first name and last name attributes of the current entity from the logged-in
 * user and, when registered, from the portal user record.
 */
public class SetearAttWithDatosUsuarioPortal extends ApiaAbstractClass {
	
	/* (non-Javadoc)
	 * @see com.talvalor.busClass.ApiaAbstractClass#executeClass()
	 */
	@Override
	protected void executeClass() throws BusClassException {
		/*
		 * Obtengo el atributo a setear en cada caso
		 */
		String attCedula = this.getParameter("attCedula").getValueAsString();
		String attNombre = this.getParameter("attNombre").getValueAsString();
		String attApellido = this.getParameter("attApellido").getValueAsString();
		/*
		 * Se adjunta entre "try-catch" porque si el usuario envía un login que no es una cédula, generará una excepción...
		 * entonces no entra...
		 * Si puede parsearse a cedula, coloco el login (que es la cédula) en el atributo correspondiente del caso.
		 */
		try {
			//Se trata de parsear el login (me espero como login una cédula por lo tanto lo parseo como tal)
			Integer.parseInt(this.getCurrentUser().getLogin());
			/*
			 * Coloco la cedula en su atributo
			 */
			this.getCurrentEntity().getAttribute(attCedula).setValue(this.getCurrentUser().getLogin());
		} catch (NumberFormatException e) {
			//El login no es una cedula
		} finally {
			// Runs whether or not the login parsed: the first word of the name is the first name,
			// the second the last name. "Ana Pérez Gómez" gives "Ana" and "Pérez"; the third word
			// is dropped.
			String[] nombre = this.getCurrentUser().getName().split(" ");
			this.getCurrentEntity().getAttribute(attNombre).setValue(nombre[0]);
			if (nombre.length > 1)
				this.getCurrentEntity().getAttribute(attApellido).setValue(nombre[1]);
		}
		/*
		 * Obtengo los demás datos, busco los demás atributos en la base de datos
		 */
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			/*
			 * Creo el PreparedStatement y "armo" el sql usando "?"
			 */
			ps = StatementFactory.getStatement(this.getCurrentConnection(), SQL.SQL_GET_USUARIO_PORTAL, StatementFactory.DO_DEBUG);
			/*
			 * Paso los parametros para armar el sql
			 */
			ps.setInt(1, this.getCurrentEnvironmentId());
			// Looks up the record by environment id, prefix "USU" and login.
			ps.setString(2, "USU");
			ps.setString(3, this.getCurrentUser().getLogin());
			/*
			 * Ejecuto el query...
			 */
			rs = ps.executeQuery();
			/*
			 * Si la consulta tuvo resultados (lo que quiere decir que el usuario conectado está registrado), entonces, seteo los atributos...
			 */
			if (rs.next()) {
				// A registered user's stored values replace the ones taken from the display name.
				this.getCurrentEntity().getAttribute(attNombre).setValue(rs.getString("att_value_2"));
				this.getCurrentEntity().getAttribute(attApellido).setValue(rs.getString("att_value_3"));
			}
		} catch (SQLException e) {
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		} finally {
			try {
				if (rs != null) rs.close();
				if (ps != null) ps.close();
			} catch (SQLException e) {
				// Close failures are raised as BusClassException, unlike the printed-only handling
				// elsewhere.
				throw new BusClassException("Error cerrando recursos: " + e.getMessage(), e);
			}
		}
	}
}
