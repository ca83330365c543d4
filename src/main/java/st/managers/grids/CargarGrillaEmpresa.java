/*
 * Fills three grid attributes of the current entity with company users read from the database. The
 * "grilla" parameter picks one query and three target attributes, for ADMINISTRADORES or USUARIOS.
 * Each result row then writes its login, full name and status into the same row of those
 * attributes.
 */
package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.Labels;
import st.constants.SQL;

public class CargarGrillaEmpresa extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		//RESCATO LOS PARAMETROS
		String rut = this.getCurrentEntity().getAttribute(this.getParameter("attRut").getValueAsString()).getValueAsString();
		String grilla = this.getParameter("grilla").getValueAsString();
		
		Connection conn = this.getCurrentConnection();
		
		PreparedStatement pst = null;
		ResultSet rst = null;
		
		//VARIABLES
		boolean lTramite = false;
		
		String sql = "";
		String attUsuario = "";
		String attNombre = "";
		String attTramite = "";
		
		//DETERMINO EL SQL QUE VOY A UTILIZAR SEGUN EL NOMBRE DE LA GRILLA
		if(grilla.equals("ADMINISTRADORES")){
			sql = SQL.SQL_GET_ADMINISTRADORES_EMPRESA;
			attUsuario = Labels.ATT_TRM_ADM_USUARIO_STR;
			attNombre = Labels.ATT_TRM_ADM_USUARIO_NOMBRE_STR;
			attTramite = Labels.ATT_TRM_ADM_ES_REPRESENTANTE_LEGAL; 
		}
		else if(grilla.equals("USUARIOS")){
			sql = SQL.SQL_GET_USUARIOS_EMPRESA;
			attUsuario = Labels.ATT_TRM_REP_USUARIO_STR;
			attNombre = Labels.ATT_TRM_REP_NOMBRE_STR;
			attTramite = Labels.ATT_TRM_REP_TRAMITE_STR;
			lTramite = true;
		}
		
		try{
			pst = StatementFactory.getStatement(conn, sql, true);
			// The environment id fills the first placeholder and the company RUT fills the second.
			pst.setInt(1, this.getCurrentEnvironmentId());
			pst.setString(2, rut);
			rst = pst.executeQuery();
			
			// The result row number becomes the grid row: the third row read is written at index 2
			// of each attribute.
			int i = 0;
			
			while(rst.next()){
				//LOGIN
				this.getCurrentEntity().getAttribute(attUsuario).setValue(rst.getString(1),i);
				
				//NOMBRE COMPLETO
				this.getCurrentEntity().getAttribute(attNombre).setValue(rst.getString(2),i);
				
				//ESTATUS
				this.getCurrentEntity().getAttribute(attTramite).setValue(rst.getString(3),i);
				
				i++;
			}
		}
		catch(Exception ex){
			throw new BusClassException(ex);
		}finally{
			try{
				// Close errors are only printed, so they never replace an exception thrown above.
				if(pst != null) pst.close();
				if(rst != null) rst.close();
			}
			catch(SQLException e){
				e.printStackTrace();
			}
		}
	
	}

}
