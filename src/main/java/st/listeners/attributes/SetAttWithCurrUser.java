/*
 * Fills empty process attributes from the current user's entity. A SQL query keyed on the
 * environment id and the user's login gives that entity's instance number. Each destination
 * attribute in atributosDestino that is still empty then gets the value of the attribute at the
 * same position in atributosOrigen, read from the USU entity with that number. Any exception is
 * rethrown as BusClassException, and the statement and result set are closed in the finally block.
 */
package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;

public class SetAttWithCurrUser extends ApiaAbstractClass{
	
	@Override
	protected void executeClass() throws BusClassException{
		String paramAtributosOrigen = this.getParameter("atributosOrigen").getValueAsString();
		String paramAtributosDestino= this.getParameter("atributosDestino").getValueAsString();
		String currUser = this.getCurrentUser().getLogin();
		
		int nroInst=0;
		Connection conn = getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_OBTENER_ENTIDAD_CLIENTE;
		
		try{  
			pst = StatementFactory.getStatement(conn,sql,true);  
			
			pst.setInt(1,this.getCurrentEnvironmentId()); 
			pst.setString(2,currUser);
			
			rst = pst.executeQuery();      
			
			// Only the first matching row is used, and when no row matches nothing is written.
			if(rst.next()) {
			
				nroInst= rst.getInt("bus_ent_inst_name_num");	
				
				
				//Obtengo los atributos
				String[] attsOrig = paramAtributosOrigen.split(";");
				String[] attsDest = paramAtributosDestino.split(";");
				
				
				// The two lists pair by index, so atributosOrigen needs at least as many entries
				// as atributosDestino; for example, origin "A;B" with destination "X;Y" copies A
				// into X and B into Y.
				for (int i= 0; i<attsDest.length;i++){ 
					
					// A destination that already holds a value keeps it, so this step only fills
					// blanks.
					if (this.getCurrentProcess().getAttribute(attsDest[i]).getValueAsString().isEmpty()){
						this.getCurrentProcess().getAttribute(attsDest[i]).setValue((this.getEntity("USU",nroInst,"").getAttribute(attsOrig[i]).getValueAsString()));
					}
				}
			}
		}catch(Exception ex){
			throw new BusClassException(ex);
		}finally{				
			try{
				if(pst!=null){ pst.close(); }
				if(rst!=null){ rst.close(); }
		   }catch(SQLException e){
			   e.printStackTrace();
		   }
		}
}
}
