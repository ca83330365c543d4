/*
 * Fills the current-office attribute with the hierarchical structures linked to the current user's
 * login. The loader binds the login into a query and appends pool_name and pool_desc from each row
 * to two parallel lists. executeClass then sets a blank first option followed by one option per
 * row.
 */
package st.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.PossibleValue;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import st.access.DBConnectionLocal;
import st.constants.Labels;
import st.constants.SQL;

public class cargarEstructurasJerarquicasOrigen extends ApiaAbstractClass {
	
	private ArrayList<String> listaEstructurasValores = new ArrayList<String>();
	private ArrayList<String> listaEstructurasDescripciones = new ArrayList<String>();

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity entTrazaManual = getCurrentEntity();
		Attribute oficinaActual = entTrazaManual.getAttribute(Labels.ATT_TRZ_MAN_OFICINA_STR);
		
		String userLogin = getCurrentUser().getLogin();
		cargarListadoEstructurasGerarquicas(userLogin);  
		ArrayList<PossibleValue> listaPVOficinas = new ArrayList<PossibleValue>();
		
		PossibleValue pv;
		// The blank option always comes first. A user with no matching rows gets a list holding
		// exactly one empty entry.
		pv =new PossibleValue("", "");
		listaPVOficinas.add(pv);
		
		for(int i=0;i<listaEstructurasValores.size();i++)	
		{	
			pv =new PossibleValue(listaEstructurasValores.get(i), listaEstructurasDescripciones.get(i));
			listaPVOficinas.add(pv);
		}
		
		oficinaActual.setPossibleValues(listaPVOficinas);
	}


	private void cargarListadoEstructurasGerarquicas(String userLogin) {
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_GET_LISTADO_ESTRUCTURAS_JERARQUICAS_USR;

		try {
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			
			pst = conn.prepareStatement(sql);
			// The login is the query's only bind parameter, at position 1.
			pst.setString(1, userLogin);
			
			rst = pst.executeQuery();
			while (rst.next()) {
				listaEstructurasValores.add(rst.getString("pool_name"));
				listaEstructurasDescripciones.add(rst.getString("pool_desc"));
			}
		} catch (Exception e) {
			// Errors are only printed. A failed query leaves the combo with the blank option plus
			// any rows read before the failure.
			e.printStackTrace();
		} finally {
			// Runs on success and failure alike. The derived JDBC resources are closed before the
			// platform connection is released.
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if (dbConn != null)
				DBManagerUtil.close(dbConn);
		}
	}

}
