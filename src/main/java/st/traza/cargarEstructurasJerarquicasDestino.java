/*
 * Fills the possible values of a destination-office attribute with the hierarchical structures
 * returned by a fixed SQL query. executeClass picks the attribute and calls the loader, which
 * appends pool_name and pool_desc from each row to two parallel lists. It then sets a blank first
 * option followed by one option per row.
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

public class cargarEstructurasJerarquicasDestino extends ApiaAbstractClass
{
	/**
	 * Parallel to listaEstructurasDescripciones. Index i of both lists comes from the same result
	 * row, so both lists keep the same length.
	 */
	private ArrayList<String> listaEstructurasValores = new ArrayList<String>();
	private ArrayList<String> listaEstructurasDescripciones = new ArrayList<String>();

	@Override
	protected void executeClass() throws BusClassException
	{
		Entity entTrazaManual = getCurrentEntity();
		Attribute oficinaDestino;
		
		// A non-null, non-empty "atributo" parameter names the attribute to fill. Otherwise the
		// default destination-office attribute is used.
		if(getParameter("atributo").getValueAsString()!=null && !getParameter("atributo").getValueAsString().isEmpty())
		{
			oficinaDestino = entTrazaManual.getAttribute(getParameter("atributo").getValueAsString());
		}
		else
		{
			oficinaDestino = entTrazaManual.getAttribute(Labels.ATT_TRZ_MAN_OFICINA_DEST_STR);
		}
		
		cargarListadoEstructurasJerarquicas();  
		ArrayList<PossibleValue> listaPVOficinas  =  new ArrayList<PossibleValue>();
		
		PossibleValue pv;
		// A blank value/description pair is always the first option. With two query rows, the list
		// holds three entries.
		pv =new PossibleValue("", "");
		listaPVOficinas.add(pv);
		
		for(int i=0;i<listaEstructurasValores.size();i++)	
		{	
			pv =new PossibleValue(listaEstructurasValores.get(i), listaEstructurasDescripciones.get(i));
			listaPVOficinas.add(pv);
		}
		
		oficinaDestino.setPossibleValues(listaPVOficinas);
	}
	
	private void cargarListadoEstructurasJerarquicas()
	{
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rst=null;
	
		String sql = SQL.SQL_GET_LISTADO_ESTRUCTURAS_JERARQUICAS;
	
		try
		{
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			pst = conn.prepareStatement(sql);
			rst = pst.executeQuery();
	
			while (rst.next())
			{
				listaEstructurasValores.add(rst.getString("pool_name"));
				listaEstructurasDescripciones.add(rst.getString("pool_desc"));
			}	
		}
		catch (Exception e)
		{
			// Failures are only printed, and the lists keep whatever rows were read. On an early
			// failure the combo shows just the blank option.
			e.printStackTrace();
	
		}
		finally
		{
			// The statement, connection and result set are closed first, then the platform
			// connection they came from. This runs on both success and failure.
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if (dbConn != null)
				DBManagerUtil.close(dbConn);
		}
	}
}
