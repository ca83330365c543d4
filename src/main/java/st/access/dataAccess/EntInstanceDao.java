/*
 * Builds and runs parameterized SQL queries over entity data and returns plain Java lists of rows,
 * possible values or value objects. Filter fragments come from getColumnFilter (text and date
 * filters) and getColumnFilterN (numeric filters). Each of these appends a condition with
 * placeholders and rewrites the matching entry of the caller's value list in place, so the list
 * can be bound by position afterwards. getEntInstances chains these fragments with a caller-given
 * operator, then binds the environment id, the entity name and the rewritten values in that order.
 * The remaining methods run a fixed query from SQL, bind the arguments and map each row.
 */
package st.access.dataAccess;

import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.PossibleValue;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import st.access.DBConnectionLocal;
import st.constants.SQL;
import st.helper.StringHelper;
import st.vo.EntDefVo;
import st.vo.EntInstanceVo;

public class EntInstanceDao {
	/**
	 * Created when the class loads; getInstance always returns this same object, while the static
	 * methods below create their own instance or need none.
	 */
	private static EntInstanceDao theInstance = new EntInstanceDao();

	public static EntInstanceDao getInstance() {
		return theInstance;
	} 
	
	/**
	 * Binds entity name, envId and the text column name into the fixed query, then builds one
	 * PossibleValue per row from the columns named by idColumn and textColumn. An empty result
	 * gives an empty list.
	 */
	public ArrayList< PossibleValue> getAllPossibleValuesEntInstances(Connection con, String  EntityName ,String idColumn, String textColumn, int envId) throws BusClassException {
		PreparedStatement statGet = null;
		ResultSet resultSet = null;
		ArrayList< PossibleValue> poss = new ArrayList< PossibleValue>();
		String sql = SQL.SQl_GET_ALL_VALUES_ENT_INSTANCE;

		PossibleValue pos;

		try {
			statGet = StatementFactory.getStatement(con, sql, true);
			statGet.setString(1, EntityName);
			statGet.setInt(2, envId);
			statGet.setString(3, textColumn);
			resultSet = statGet.executeQuery();

			while (resultSet.next()) {				
				// The id is passed through StringHelper.unDouble and then trimmed when not null;
				// the text is used as read.
				String id=StringHelper.unDouble(resultSet.getString(idColumn));
				String text=resultSet.getString(textColumn);                  
				if(id!=null)
					id=id.trim();
				pos= new PossibleValue(id,text);

				poss.add(pos);
			}

			return poss;

		} catch (SQLException e) {
			// Any SQLException from preparing, binding or reading reaches callers as a
			// BusClassException.
			throw new BusClassException(e);
		} finally {
			// Close failures are swallowed so they cannot replace the returned list or the
			// exception being thrown.
			try {
				if (statGet != null) {
					statGet.close();
				}
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Returns a condition on colName with one placeholder, or two for a date range. It also
	 * replaces filterValues[pos] with the text to bind, so it must run before the list is bound.
	 */
	public String getColumnFilter(int pos,String colName,ArrayList<Object> filterValues,int filterType){
		String result,value;
		result="";value="";
		switch (filterType){

		case 1://el campo es igual al valor ingresado
			result= colName + " = ? ";
			// Concatenating with "" turns the value into text, so a null entry becomes the string
			// "null".
			value=filterValues.get(pos) + "";
			break;
		case 2://el campo comienza con el valor ingresado
			result= "UPPER("+colName+")" + " LIKE UPPER(?) " ;
			// For input "ab" the bound value becomes "ab%", which matches any value starting with
			// AB in any letter case.
			value=filterValues.get(pos) + "%";
			break;
		case 3://el valor ingresado se encuentra al final del campo
			result="UPPER("+ colName +") LIKE UPPER(?) ";
			value="%"+filterValues.get(pos);
			break;

		case 4://el valor ingresado se encuentra en cualquier lugar del campo
			result="UPPER("+ colName +") LIKE UPPER(?) ";
			value="%"+filterValues.get(pos)+"%";
			break;
		case 5: //el campo es distinto al valor ingresado
			result="NOT ( UPPER("+colName+") = UPPER(?)) ";
			value=filterValues.get(pos) + "";
			break;
		case 6:// el campo no comienza con el valor ingresado
			result= "NOT ( UPPER("+colName+")" + " LIKE UPPER(?)) " ;
			value=filterValues.get(pos) + "%";
			break;
		case 7://el valor ingresado se encuentra al final del campo y distintos a dicho valor no cumplen la condicion de filtro
			result="NOT ( UPPER("+ colName +") LIKE UPPER(?)) ";
			value="%"+filterValues.get(pos);
			break;

		case 8: // el valor ingresado no se encuentra en ninguna parte del campo
			result= "NOT ( UPPER("+ colName +") LIKE UPPER(?)) ";
			value= "%"+filterValues.get(pos)+"%";
			break;

		case 9:
			result= "TO_CHAR( " + colName + ",'YYYYMMDD' ) >= ? " ;
			// The value must be text of the form dd/mm/yyyy. Splitting on "/" and joining the
			// parts in reverse order gives yyyymmdd, which compares correctly as text against
			// TO_CHAR(...,'YYYYMMDD'). With fewer than three parts the indexing throws
			// ArrayIndexOutOfBoundsException.
			String [] aux1=((String) filterValues.get(pos)).split("/");
			value= aux1[2]+aux1[1]+aux1[0];
			// If the next value is also a dd/mm/yyyy date, it becomes the upper bound of the
			// range. The fragment then holds a second placeholder, and the next value is rewritten
			// here to yyyymmdd.
			if(filterValues.size() > (pos+1) && ((String) filterValues.get(pos+1)).matches("^\\d{2}/\\d{2}/\\d{4}$")){
				//tengo intervalo de fechas
				result+=" and " +  "TO_CHAR( " + colName + ",'YYYYMMDD' ) <= ?";
				String [] aux2=((String) filterValues.get(pos+1)).split("/");
				String value2= aux2[2]+aux2[1]+aux2[0];
				filterValues.set(pos+1, value2);
			}
			break;
		case 10:
			result="TO_CHAR( "+colName+",'YYYYMMDD' ) <= ? ";
			String [] aux=((String) filterValues.get(pos)).split("/");
			value= aux[2]+aux[1]+aux[0];
			break;
		default:
			result= colName + " = ? " ;
			value=filterValues.get(pos) + "";
			break;
		}
		// The write-back happens for every case, including the default case, so each slot holds
		// exactly what its placeholder expects.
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
		// Numeric filters keep the original object; only the operator changes, and unknown types
		// fall back to equality.
		filterValues.set(pos, value);
		return result;
	}

	/**
	 * Builds the WHERE clause from parallel lists: filterColumns, filterValues, filterTypes and
	 * filterFieldTypes share an index. "S" entries use the text/date builder and other entries use
	 * the numeric builder. Fragments are joined with op inside one bracketed group, and
	 * finalCondition is appended after them.
	 */
	public ArrayList< ArrayList<Object > > getEntInstances (Connection con,String viewName,ArrayList<String> filterColumns,ArrayList filterValues,ArrayList<String> resultColumns,String finalCondition,ArrayList<Integer>filterTypes,ArrayList<String> filterFieldTypes,int envId, String op, String entName) throws BusClassException{
		//viewName: vista de la que se extraen los datos
		//filterColumns/filterValues: columnas y valores de los filtros
		//resultColumns: columnas a devolver
		if(filterColumns.size() != filterValues.size())
			throw (new BusClassException("Error en consulta - la cantidad de filtros y valores no coinciden"));
		ArrayList< ArrayList<Object > > rows = new ArrayList< ArrayList<Object>>();
		
		PreparedStatement statGet=null;
		ResultSet resultSet = null;
		String resultCol= StringHelper.concatenarColumnasResultado(resultColumns, ",");
		System.out.println();
		// The template's <resultCol> and <viewName> markers are replaced by plain text
		// substitution, not by binding.
		String sql =SQL.SQL_GET_INSTANCE_FROM_VIEW.replace("<resultCol>", resultCol).replace("<viewName>",viewName); 
		// The constant connector prefixes only the first fragment, followed by " and ("; every
		// later fragment is prefixed by op.
		String connector=" " + SQL.SQL_GET_INSTANCE_FROM_VIEW_CONNECTOR;
		boolean saltar=false;
		boolean first=true;
		for (int i=0;i<filterColumns.size(); i++){
			if(first){
				first=false; connector+=" and (";
			}	
			// While saltar is set by an earlier type 9 filter, the next type 10 filter adds no
			// fragment and only clears the flag. Its value slot is still bound below, matching the
			// second placeholder a date-range type 9 adds.
			if(saltar && filterTypes.get(i)==10){
				saltar=false; 
			}else{
				if(filterFieldTypes.get(i).equals("S")){
					sql+=connector+getColumnFilter(i, filterColumns.get(i), filterValues, filterTypes.get(i));
					}else{
					sql+=connector+getColumnFilterN(i, filterColumns.get(i), filterValues, filterTypes.get(i));
					}
				connector=" "+ op +" ";
				if(filterTypes.get(i)==9){ 
					saltar=true;
				}
			}
		}
		if(!first)			
			sql+=")";

			// finalCondition is appended whether or not any filter was added, so an empty list
			// yields only the base query plus this text.
			sql += " "+finalCondition;
			
  		try{
			statGet = StatementFactory.getStatement(con,sql, true);
			// Placeholders 1 and 2 belong to the template, so filter value k binds at index k+3.
			statGet.setInt(1,envId); //Se le setea EnvId
			statGet.setString(2,entName); //Se le setea Entity
			
			// The value type follows filterFieldTypes: "S" binds as String, "D" as Double, and
			// anything else is cast to int and bound as a double. A null value binds SQL NULL of
			// the matching type.
			for(int k=0; k<filterValues.size(); k++){
				if (filterFieldTypes.get(k).equals("S")){
					if (filterValues.get(k) != null)
						statGet.setString(k+3,(String)(filterValues.get(k)));
					else
						statGet.setNull(k+3,java.sql.Types.VARCHAR);
				} else if (filterFieldTypes.get(k).equals("D")){
					if (filterValues.get(k) != null)
						statGet.setDouble(k+3,(Double)(filterValues.get(k)));
					else
						statGet.setNull(k+3,java.sql.Types.DOUBLE);
				} else {
					if (filterValues.get(k) != null) {
						statGet.setDouble(k+3,(int)(filterValues.get(k)));
					}else
						statGet.setNull(k+3, java.sql.Types.DOUBLE);
				}		
					
			}
			resultSet = statGet.executeQuery();
			int totCols= resultColumns.size();
			while (resultSet.next()){
				// Each row lists the column values in resultColumns order, read by column name as
				// generic objects.
				ArrayList<Object> row = new ArrayList<Object>(totCols);
				for(int k=0; k<totCols; k++){
					row.add(resultSet.getObject(resultColumns.get(k)));
				}
				rows.add(row);
			}
 		}catch (SQLException e){
 			throw new BusClassException(e); 
		}finally{
			try{if (statGet != null)
				statGet.close();
				if (resultSet != null)
				{
				resultSet.close();
				}
			}catch (Exception ex){
			}
		}
 		return rows;
	}

	/**
	 * Binds entName, envId twice and nro, then reads att_value_cmb. If several rows match, the
	 * last one wins; no rows gives "".
	 */
	public static String getCmbValueFromApiaNumAndEntName(Connection conn, String entName, int nro, int envId) throws SQLException {
		PreparedStatement statGet = null;
		ResultSet resultSet = null;
		String sql = SQL.SQL_GET_CMB_VALUE_FROM_APIA_NUM_ENT_NAME;
		String result = "";

		statGet = StatementFactory.getStatement(conn, sql, true);
		statGet.setString(1, entName);
		statGet.setInt(2, envId);
		statGet.setInt(3, envId);
		statGet.setInt(4, nro);
		resultSet = statGet.executeQuery();

		while (resultSet.next()) {
			result = resultSet.getString("att_value_cmb");
		}
		try {
			if (statGet != null)
				statGet.close();
			if (resultSet != null)
				resultSet.close();
		} catch (Exception ignored) {
		}

		return result;
	}
	
	/**
	 * Returns one EntInstanceVo per row, tagged with entName; an empty result gives an empty list.
	 */
	public static ArrayList<EntInstanceVo> getAllEntityInstances(Connection conn, String entName, int envId) throws SQLException {
		PreparedStatement statGet = null;
		ResultSet resultSet = null;
		String sql = SQL.SQL_GET_ALL_ENTITY_INSTANCES;

		try {
		statGet = StatementFactory.getStatement(conn, sql, true);
		
		statGet.setInt(1, envId);
		statGet.setString(2, entName);
		
		resultSet = statGet.executeQuery();
		
		ArrayList<EntInstanceVo> entities = new ArrayList<EntInstanceVo>();
		EntInstanceVo aux = null;
		
		while(resultSet.next()){
			String pre = resultSet.getString("pre");
			String pos = resultSet.getString("pos");
			// getInt returns 0 for an SQL NULL, so a missing number becomes 0.
			Integer num = resultSet.getInt("num");
			
			// Empty pre or pos strings are turned into null, so callers see a single "absent"
			// form.
			if(pre != null && pre.isEmpty()) pre = null;
			if(pos != null && pos.isEmpty()) pos = null;
			
			aux = new EntInstanceVo(pre, pos, entName, num);
			entities.add(aux);
		}
		
		aux = null;
		
		return entities;
		} finally {
			// Statement and result set are handed to DBConnectionLocal.closeRecursos whether the
			// query succeeds or throws.
			DBConnectionLocal.closeRecursos(statGet, null, null, resultSet);
		}
	}

	/**
	 * Appends one name condition on bus_ent_name built by getColumnFilter at index 0. With
	 * filterType 2, input "ord" is rewritten to "ord%" before binding.
	 */
	public static ArrayList<EntDefVo> getEntitiesNamesFromNameFilter(Connection conn, String entNameFilter, Integer filterType, int envId) throws SQLException {
		PreparedStatement statGet = null;
		ResultSet resultSet = null;
		String sql = SQL.SQL_GET_ENTITIES_NAMES_FROM_NAME_FILTER;
		EntInstanceDao dao = new EntInstanceDao();
		ArrayList<Object> filterValues = new ArrayList<Object>();
		filterValues.add(entNameFilter);
		String filter = dao.getColumnFilter(0, "bus_ent_name", filterValues, filterType);
		sql += filter;
		
		try {
		statGet = StatementFactory.getStatement(conn, sql, true);
		
		// Reads the value back from the list because getColumnFilter has replaced it with the
		// pattern to bind.
		statGet.setString(1, String.valueOf(filterValues.get(0)));
		
		resultSet = statGet.executeQuery();
		
		ArrayList<EntDefVo> entities = new ArrayList<EntDefVo>();
		EntDefVo aux = null;
		
		while(resultSet.next()) {
			String name = resultSet.getString("name");
			String title = resultSet.getString("title");
			aux = new EntDefVo(name,title);
			entities.add(aux);
		}
		return entities;
		} finally {
			DBConnectionLocal.closeRecursos(statGet, null, null, resultSet);
		}
	}

}
