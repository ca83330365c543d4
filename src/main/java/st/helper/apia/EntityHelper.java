/*
 * Static helpers for entity instances: collecting the local paths of an entity's documents,
 * parsing a text identifier into an EntInstanceVo, copying documents between entities, and listing
 * instances filtered by one attribute through EntInstanceDao. The two query methods send the same
 * single-filter request to the "vw_qry_generic_entity" view. They differ only in value and field
 * type ("S" with a String, "N" with an Integer) and in whether a null DAO result is checked. Each
 * row returned is turned into an EntInstanceVo from its name number, prefix and postfix. All
 * methods are static and share no state.
 */
package st.helper.apia;

import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import st.access.dataAccess.EntInstanceDao;
import st.vo.EntInstanceVo;

public class EntityHelper
{
	
	/**
	 * Agrega todos los paths
	 * de los documentos 
	 * de una entidad.
	 * 
	 * @param e
	 * @param paths
	 * @return
	 * @throws BusClassException 
	 */
	public static ArrayList<String> getEntityDocsPaths(Entity e, ArrayList<String> paths) throws BusClassException
	{
		// The cast requires getDocuments to return an ArrayList, and a null result skips the loop.
		ArrayList<Document> docs = (ArrayList<Document>)e.getDocuments();
		if (docs != null)
		{
			for (Iterator<Document> docsI = docs.iterator(); docsI.hasNext(); )
			{
				Document d = docsI.next();
				// Each document is downloaded and its returned path is appended to the caller's
				// list, which is changed in place and also returned; with no documents it comes
				// back unchanged.
				String path = d.download(true);
				paths.add(path);
			}
			return paths;
		}
		else
			return paths;
	}
	
	/**
	 * Splits on "_": "12" gives only the number, "A_12" gives prefix A and number 12, "A_12_B"
	 * adds postfix B, and parts after the third are ignored.
	 */
	public static EntInstanceVo getIdentifierFromString(String id)
	{
		String[] identifier = id.split("_");
		String num = "";
		String pre = "";
		String pos = "";
		
		if (identifier.length == 1)
			num = identifier[0];
		else if (identifier.length == 2)
		{
			pre = identifier[0];
			num = identifier[1];
		}
		else
		{
			pre = identifier[0];
			num = identifier[1];
			pos = identifier[2];
		}
		
		// The entity name is left as "", and a number part that is not an integer, as in "A_x",
		// makes Integer.valueOf throw NumberFormatException.
		EntInstanceVo entDef = new EntInstanceVo(pre, pos, "", Integer.valueOf(num));
		
		return entDef;
	}
	
	/**
	 * Método que copia todos los documentos
	 * de una entidad a otra.
	 * 
	 * @param copyFrom
	 * @param copyTo
	 */
	public static void copyEntityDocuments(Entity copyFrom, Entity copyTo) throws BusClassException
	{
		Collection<Document> entDocs = copyFrom.getDocuments();
		for (Document d : entDocs)
		{
			String path = d.download(true);
			// The target gets the same name and description as the source document, and the
			// temporary file is deleted only after addDocument has been given its path.
			copyTo.addDocument(path, d.getName(), d.getDescription(), true);
			File f = new File(path);
			f.delete();
		}
	}
	
	/**
	 * Obtiene las instancias de una entidad
	 * de acuerdo a un atributo.
	 * 
	 * @param entName
	 * @param attFilterName nombre del atributo por el que va a filtrar
	 * @param attFilterValue valor del atributo por el que va a filtrar
	 * @param conn
	 * @return
	 * @throws BusClassException
	 */
	public static ArrayList<EntInstanceVo> getEntInstancesAccordingToAtt(String entName, String attFilterName, String attFilterValue, Connection conn, int envId) throws BusClassException
	{
		EntInstanceDao dao = new EntInstanceDao();	
	
		ArrayList<String> filterColumns = new ArrayList<String>();
		filterColumns.add(attFilterName);
		ArrayList filterValues = new ArrayList();
		filterValues.add(attFilterValue);
		ArrayList<Integer> filterTypes = new ArrayList<Integer>();
		// One filter column, one value, one filter type and one field type: the four lists are
		// matched by position.
		filterTypes.add(Integer.valueOf(1));
		ArrayList<String> filterFieldTypes = new ArrayList<String>();
		filterFieldTypes.add("S");
		
		ArrayList<String> resultColumns = new ArrayList<String>();
		resultColumns.add("bus_ent_inst_name_num");
		resultColumns.add("bus_ent_inst_name_pre");
		resultColumns.add("bus_ent_inst_name_pos");
		
		// Rows come back ordered by instance id, so the result list keeps that order.
		String finalCondition = "order by bus_ent_inst_id";
		
		ArrayList<ArrayList<Object>> filas = dao.getEntInstances(
				conn, 
				"vw_qry_generic_entity", 
				filterColumns, 
				filterValues, 
				resultColumns, 
				finalCondition, 
				filterTypes, 
				filterFieldTypes, 
				envId,
				"and",
				entName);
		
		ArrayList<EntInstanceVo> result = new ArrayList<EntInstanceVo>();
		// Row values follow resultColumns order: index 0 is the number, 1 the prefix, 2 the
		// postfix.
		for (ArrayList row : filas)
		{
			// A null prefix or postfix stays null here, while getIdentifierFromString uses "" for
			// missing parts.
			String pre = null;
			if (row.get(1) != null)
				pre = String.valueOf(row.get(1));
			
			String pos = null;
			if (row.get(2) != null)
				pos = String.valueOf(row.get(2));
			
			// The number is read through its string form, so any column type whose text is an
			// integer, such as "12", parses.
			Integer num = Integer.valueOf(String.valueOf(row.get(0)));
			
			EntInstanceVo ent = new EntInstanceVo(pre, pos, entName, num);
			result.add(ent);
		}
				
		return result;	
	}
	
	
	/**
	 * Same query as getEntInstancesAccordingToAtt, but the filter value is boxed as an Integer and
	 * sent with field type "N".
	 */
	public static ArrayList<EntInstanceVo> getEntInstancesAccordingToAttNum(String entName, String attFilterName, int attFilterValue, Connection conn, int envId) throws BusClassException
	{
		EntInstanceDao dao = new EntInstanceDao();	
	
		ArrayList<String> filterColumns = new ArrayList<String>();
		filterColumns.add(attFilterName);
		ArrayList filterValues = new ArrayList();
		filterValues.add(Integer.valueOf(attFilterValue));
		ArrayList<Integer> filterTypes = new ArrayList<Integer>();
		filterTypes.add(Integer.valueOf(1));
		ArrayList<String> filterFieldTypes = new ArrayList<String>();
		filterFieldTypes.add("N");
		
		ArrayList<String> resultColumns = new ArrayList<String>();
		resultColumns.add("bus_ent_inst_name_num");
		resultColumns.add("bus_ent_inst_name_pre");
		resultColumns.add("bus_ent_inst_name_pos");
		
		String finalCondition = "order by bus_ent_inst_id";
		
		ArrayList<ArrayList<Object>> filas = dao.getEntInstances(
				conn, 
				"vw_qry_generic_entity", 
				filterColumns, 
				filterValues, 
				resultColumns, 
				finalCondition, 
				filterTypes, 
				filterFieldTypes, 
				envId,
				"and",
				entName);
		
		ArrayList<EntInstanceVo> result = new ArrayList<EntInstanceVo>();
		// A null DAO result gives an empty list instead of failing in the loop.
		if (filas == null)
			return result;
		for (ArrayList row : filas)
		{
			String pre = null;
			if (row.get(1) != null)
				pre = String.valueOf(row.get(1));
			
			String pos = null;
			if (row.get(2) != null)
				pos = String.valueOf(row.get(2));
			
			Integer num = Integer.valueOf(String.valueOf(row.get(0)));
			
			EntInstanceVo ent = new EntInstanceVo(pre, pos, entName, num);
			result.add(ent);
		}
				
		return result;	
	}
}
