/*
 * Queries process names and process instances with parameterized SQL and maps each row into value
 * objects. Text filter fragments for process names come from this class's own getColumnFilter,
 * which rewrites the caller's value list in place before the values are bound by position. The
 * instance queries bind the environment id and process name first, then map pre, pos and num
 * columns the same way the entity DAO does. Each query method closes its result set and statement
 * in a finally block.
 */
package st.access.dataAccess;

import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import st.constants.SQL;
import st.vo.EntDefVo;
import st.vo.EntInstanceVo;

public class ProInstanceDao {
	/**
	 * Holds an EntInstanceDao created at class load; getInstance returns that object, not a
	 * ProInstanceDao.
	 */
	private static EntInstanceDao theInstance = new EntInstanceDao();

	public static EntInstanceDao getInstance() {
		return theInstance;
	} 

	/**
	 * Same fragment and value rewriting as the entity DAO's builder, with two differences.
	 * Fragments end without a trailing space, and the default case compares in upper case on both
	 * sides.
	 */
	public String getColumnFilter(int pos,String colName,ArrayList<Object> filterValues,int filterType){
		String result,value;
		result="";value="";
		switch (filterType){

		case 1://el campo es igual al valor ingresado
			result= colName + " = ? ";
			value=filterValues.get(pos) + "";
			break;
		case 2://el campo comienza con el valor ingresado
			result= "UPPER("+colName+")" + " LIKE UPPER(?)" ;
			value=filterValues.get(pos) + "%";
			break;
		case 3://el valor ingresado se encuentra al final del campo
			result="UPPER("+ colName +") LIKE UPPER(?)";
			value="%"+filterValues.get(pos);
			break;

		case 4://el valor ingresado se encuentra en cualquier lugar del campo
			result="UPPER("+ colName +") LIKE UPPER(?)";
			value="%"+filterValues.get(pos)+"%";
			break;
		case 5: //el campo es distinto al valor ingresado
			result="NOT ( UPPER("+colName+") = UPPER(?))";
			value=filterValues.get(pos) + "";
			break;
		case 6:// el campo no comienza con el valor ingresado
			result= "NOT ( UPPER("+colName+")" + " LIKE UPPER(?))" ;
			value=filterValues.get(pos) + "%";
			break;
		case 7://el valor ingresado se encuentra al final del campo y distintos a dicho valor no cumplen la condicion de filtro
			result="NOT ( UPPER("+ colName +") LIKE UPPER(?))";
			value="%"+filterValues.get(pos);
			break;

		case 8: // el valor ingresado no se encuentra en ninguna parte del campo
			result= "NOT ( UPPER("+ colName +") LIKE UPPER(?))";
			value= "%"+filterValues.get(pos)+"%";
			break;

		case 9:
			result= "TO_CHAR( " + colName + ",'YYYYMMDD' ) >= ? ";
			String [] aux1=((String) filterValues.get(pos)).split("/");
			value=aux1[2]+aux1[1]+aux1[0];
			if(filterValues.size() > (pos+1) && ((String) filterValues.get(pos+1)).matches("^\\d{2}/\\d{2}/\\d{4}$")){
				//tengo intervalo de fechas
				result+=" and " +  "TO_CHAR( " + colName + ",'YYYYMMDD' ) <= ?";
				String [] aux2=((String) filterValues.get(pos+1)).split("/");
				String value2=aux2[2]+aux2[1]+aux2[0];
				filterValues.set(pos+1, value2);
			}
			break;
		case 10:
			result="TO_CHAR( "+colName+",'YYYYMMDD' ) <= ? ";
			String [] aux=((String) filterValues.get(pos)).split("/");
			value=aux[2]+aux[1]+aux[0];
			break;
		default:
			// Unknown filter types compare case-insensitively; type 1 stays an exact comparison.
			result= "UPPER (" + colName + ") = UPPER(?)";
			value=filterValues.get(pos) + "";
			break;
		}
		filterValues.set(pos, value);
		return result;
	}


	// Operadores < <= != >= > para campos numericos
	public String getColumnFilterN(int pos, String colName,
			ArrayList<Object> filterValues, int filterType) {
		String result = "";
		Object value = "";
		switch (filterType) {

		case 1:// filtro =

			result = colName + "= ? ";
			value = filterValues.get(pos);
			break;
		case 2:// filtro <
			result = colName + " < ?";
			value = filterValues.get(pos);
			break;
		case 3:// filtro >
			result = colName + "> ? ";
			value = filterValues.get(pos);
			break;
		case 4:// filtro !=
			result = colName + "!= ? ";
			value = filterValues.get(pos);
			break;
		case 5:// filtro <=
			result = colName + "<= ?";
			value = filterValues.get(pos);
			break;
		case 6:// filtro >=
			result = colName + " >= ? ";
			value = filterValues.get(pos);
			break;
		default:// filtro == por defecto
			result = colName + "= ? ";
			value = filterValues.get(pos);
			break;
		}
		filterValues.set(pos, value);
		return result;
	}


		/**
		 * Applies one filterType to every entry of proNameFilter on column pro_name, joins the
		 * fragments with op inside "and (...)", then binds envId first and the rewritten names
		 * after it.
		 */
		public static ArrayList<EntDefVo> getProcessNamesFromNameFilter(Connection conn,ArrayList proNameFilter, Integer filterType, int envId, String op) throws SQLException {
			PreparedStatement statGet = null;
			ResultSet resultSet = null;
			String sql = SQL.SQL_GET_PROCESS_NAMES;
			try {
			
			ProInstanceDao dao = new ProInstanceDao();
			boolean first=true;
			
			for (int i=0;i<proNameFilter.size(); i++){
				// los filtros de fecha (9 y 10) no se agregan aqui
				if(filterType!=10 && filterType!=9){
					if(first){
						first=false; sql+="and (";
					}
					sql+=dao.getColumnFilter(i, "pro_name", proNameFilter, filterType);	
					// op is placed only between fragments, so n names give n-1 operators.
					if(i<proNameFilter.size()-1){
						sql+= " "+ op +" ";
					}
				}		
			}
			
			if(!first){			
				sql+=")";
			}
			
			statGet = StatementFactory.getStatement(conn, sql, true);
			
			statGet.setInt(1, envId);
			
			// Placeholder 1 is envId, so name k binds at k+2. Each value is passed through
			// String.valueOf.
			for(int k=0; !first && k<proNameFilter.size();k++){
				statGet.setString(k+2,String.valueOf(proNameFilter.get(k)));
			}
			
			resultSet = statGet.executeQuery();
			
			ArrayList<EntDefVo> procesos = new ArrayList<EntDefVo>();
			EntDefVo aux = null;
			
			while(resultSet.next()) {
				String name = resultSet.getString("nombre");
				String title = resultSet.getString("title");
				aux = new EntDefVo(name,title);
				procesos.add(aux);
			}
			// An empty result gives an empty list.
			return procesos;
			} finally {
				// Closing runs in finally; an SQLException from close propagates to the caller.
				if (resultSet != null) resultSet.close();
				if (statGet != null) statGet.close();
			}
		}
		
		/**
		 * Binds envId, proName, usr and the java.sql.Date in that order. Each row becomes an
		 * EntInstanceVo tagged with proName, with empty pre or pos turned into null and an SQL
		 * NULL num read as 0.
		 */
		public static ArrayList<EntInstanceVo> getAllProcessInstancesUserDate(Connection conn, String proName, int envId, String usr, Date when) throws SQLException {
			PreparedStatement statGet = null;
			ResultSet resultSet = null;
			String sql = SQL.SQL_GET_ALL_PROCESS_INSTANCE_USER_DATE;
			try {

			statGet = StatementFactory.getStatement(conn, sql, true);
			
			statGet.setInt(1, envId);
			statGet.setString(2, proName);
			statGet.setString(3, usr);
			statGet.setDate(4, when);
			
			resultSet = statGet.executeQuery();
			
			ArrayList<EntInstanceVo> entities = new ArrayList<EntInstanceVo>();
			EntInstanceVo aux = null;
			
			while(resultSet.next()){
				String pre = resultSet.getString("pre");
				String pos = resultSet.getString("pos");
				Integer num = resultSet.getInt("num");
				
				if(pre != null && pre.isEmpty()) pre = null;
				if(pos != null && pos.isEmpty()) pos = null;
				
				aux = new EntInstanceVo(pre, pos, proName, num);
				entities.add(aux);
			}
			
			aux = null;
			
			return entities;
			} finally {
				if (resultSet != null) resultSet.close();
				if (statGet != null) statGet.close();
			}
		}
		
		/**
		 * Uses the same row mapping as getAllProcessInstancesUserDate, with only envId and proName
		 * bound to the ready-instances query.
		 */
		public static ArrayList<EntInstanceVo> getAllProcessInstancesReady(Connection conn, String proName, int envId) throws SQLException {
			PreparedStatement statGet = null;
			ResultSet resultSet = null;
			String sql = SQL.SQL_GET_ALL_PROCESS_INSTANCES_READY;
			try {

			statGet = StatementFactory.getStatement(conn, sql, true);
			
			statGet.setInt(1, envId);
			statGet.setString(2, proName);
			
			resultSet = statGet.executeQuery();
			
			ArrayList<EntInstanceVo> entities = new ArrayList<EntInstanceVo>();
			EntInstanceVo aux = null;
			
			while(resultSet.next()){
				String pre = resultSet.getString("pre");
				String pos = resultSet.getString("pos");
				Integer num = resultSet.getInt("num");
				
				if(pre != null && pre.isEmpty()) pre = null;
				if(pos != null && pos.isEmpty()) pos = null;
				
				aux = new EntInstanceVo(pre, pos, proName, num);
				entities.add(aux);
			}
			
			aux = null;
			
			return entities;
			} finally {
				if (resultSet != null) resultSet.close();
				if (statGet != null) statGet.close();
			}
		}

	
}
