/*
 * Runs a lookup on bus_ent_instance filtered on env_id 1, reg_status 0 and bus_ent_inst_name_pre
 * 'USU', and branches on whether it returns a row. When a row comes back it runs the UPDATE text,
 * and otherwise the INSERT text. Each statement is taken from StatementFactory on the current
 * connection. Every failure is wrapped in a BusClassException, and the finally block closes pst
 * and rst, printing close errors instead of throwing them.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class RegistrarModificarUsuario2 extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
	    	Connection conn = this.getCurrentConnection();
			PreparedStatement pst = null;
			ResultSet rst = null;
			String sql = "SELECT att_value_1, att_value_ " +
						 "FROM bus_ent_instance " +
					     "WHERE env_id =1 \t\t" +
								"and  reg_status = 0 " +
								"and  bus_ent_inst_name_pre ='USU' \t\t" +
								"and  att_value_? = ?" ;
				try {
					pst = StatementFactory.getStatement(conn, sql, true);
					rst = pst.executeQuery();
					// Only whether at least one row exists matters; no column of the result is
					// read.
					if(rst.next()){
						//si existe el user, actualiza los datos del usuario 
						sql =  "UPDATE bus_ent_instance " +
						"SET att_value_? =? " +
						"WHERE reg_status = ? \t\t" +
						"and  bus_ent_inst_name_pre = '?' \t\t" +
						"and  att_value_? = ?" ;
							try {
								pst = StatementFactory.getStatement(conn, sql, true);
								pst.executeQuery();
							}catch(Exception ex){
								
								throw new BusClassException(ex);
							}	
					}else{
						//si no existe el user, crea una nueva instancia de usuario
						sql = "INSERT INTO bus_ent_instance " +
						"WHERE " +
						"env_id= ? " +
						"and reg_status = ? "+
						"and bus_ent_inst_name_pre= '?' " +
						" VALUES ...";
						
						try {
							pst = StatementFactory.getStatement(conn, sql, true);
							pst.executeQuery();
						}catch(Exception ex){		
							throw new BusClassException(ex);
						}	
					}
						
				} catch (Exception ex) {
					// BusClassExceptions from the inner branches are wrapped a second time here.
					throw new BusClassException(ex);
				} finally {
					// A failure while closing is printed and swallowed, so it never replaces an
					// exception already being thrown.
					try {
						if (pst != null) {
							pst.close();
						}
	
						if (rst != null){
							rst.close();
						}
					
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			
							
	}
	
}
