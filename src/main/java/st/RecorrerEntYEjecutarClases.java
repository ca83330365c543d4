package st;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Parameter;
import com.st.db.dataAccess.DAOException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import st.access.DBConnectionLocal;

/**
 * Recorre un ENTitático, a partir de un nombre del mismo, y en base a una lista de valores pasados por parámetros, va accediendo a cada uno de los mismos
 * buscando el nombre de la clase a ejecutar y va ejecutando dicha clase.
 */
public class RecorrerEntYEjecutarClases extends ApiaAbstractClass
{
	/**
	 * Values read from the rows: "1" and "2" pick entity or process attributes, "S", "N" and "D"
	 * match the attribute type.
	 */
	final static String VALUE_ATT_TYPE_ENT = "1";
	
	final static String VALUE_ATT_TYPE_PRO = "2";
	
	final static String VALUE_ATT_TYPE_STR = "S";
	
	final static String VALUE_ATT_TYPE_INT = "N";
	
	final static String VALUE_ATT_TYPE_DTE = "D"; 
	
	final static String DATE_FORMATER = "yyyy-MM-dd";
	
	//Nombre por defecto de la propiedad parametro de sql de datos del entitatico
	final static String par_SQL_DATOS = "att_value_1;att_value_2;att_value_3;att_value_4";
	
	//Nombre por defecto de la propiedad parametro del nombre del parametro out de la clase a ejecutar
	final static String par_PARAM_NAME = "outParam";
	
	//Nombre por defecto del ENTitático con el cual se quiere trabajar
	final static String par_ENT_PRE = "DRAROTOR";
	
	final static String par_DATO_PRO = "att_value_1";
	
	final static String par_DATO_ATT = "att_value_2";
	
	final static String par_DATO_T_A = "att_value_3";
	
	final static String par_DATO_C_N = "att_value_4";
	
	//Tag en la sql por defecto para indicar dónde va la lista de datos de los datos en los parametros
	final static String TAG_DATOS = "<TAG_SQL_DATOS>";

	//Tag en la sql por defecto para indicar dónde va el id de environment
	final static String TAG_ENV_ID = "<TAG_ENV_ID>";
	
	//Tag en la sql por defecto para indicar dónde va el nombre del ENTitatico
	final static String TAG_ENT = "<TAG_ENT_PRE>";
	
	//SQL por defecto para indicar que queremos recorrer todas las clases activas de un grupo
	final static String SQL = "SELECT "+TAG_DATOS+" FROM bus_ent_instance WHERE env_id = "+TAG_ENV_ID+" AND reg_status = 0 AND bus_ent_inst_name_pre = '"+TAG_ENT+"'";
	
	/**
	 * Runs one business class per active row of the chosen entity and writes its out parameter
	 * into an attribute of the process.
	 */
	@Override
	protected void executeClass() throws BusClassException
	{
		try
		{
			//Se obtienen los parámetros de la clase
			String P_datos, P_envId, P_entPre, P_paramName, P_datoPro, P_datoCN, P_datoAtt_T, P_datoAtt_N;
			P_datos = this.getParameter("sqlDatos").getValueAsString();
			P_envId = this.getParameter("envId").getValueAsString();
			P_entPre = this.getParameter("entityPre").getValueAsString();
			P_paramName = this.getParameter("parameterName").getValueAsString();
			// The process-name column has no default; when it is left empty every row uses the
			// current process instead of a new creation process.
			P_datoPro = this.getParameter("datoProcessName").getValueAsString();
			P_datoCN = this.getParameter("datoClassName").getValueAsString();
			P_datoAtt_T = this.getParameter("datoAttributeType").getValueAsString();
			P_datoAtt_N = this.getParameter("datoAttributeName").getValueAsString();

			Boolean usaProParam = new Boolean(null);
			
			//Inicializo las variables con los valores por defecto si no vienen en los parámetros
			if(P_datos == null || "".equalsIgnoreCase(P_datos)) P_datos = par_SQL_DATOS;
			// The environment id is later parsed with parseInt, so a parameter value must be
			// numeric.
			if(P_envId == null || "".equalsIgnoreCase(P_envId)) P_envId = this.getCurrentEnvironmentId().toString();
			if(P_entPre == null || "".equalsIgnoreCase(P_entPre)) P_entPre = par_ENT_PRE;
			if(P_paramName == null || "".equalsIgnoreCase(P_paramName)) P_paramName = par_PARAM_NAME;
			if(P_datoCN == null || "".equalsIgnoreCase(P_datoCN)) P_datoCN = par_DATO_C_N;
			if(P_datoAtt_T == null || "".equalsIgnoreCase(P_datoAtt_T)) P_datoAtt_T = par_DATO_T_A;
			if(P_datoAtt_N == null || "".equalsIgnoreCase(P_datoAtt_N)) P_datoAtt_N = par_DATO_ATT;
			
			StringBuffer datosSb = new StringBuffer("");;
			StringBuffer sql = new StringBuffer(SQL);
			String[] datos = null;
			String MSG_ERROR = new String("Error: no se pudieron obtener datos a consultar, revise la parametrización de la clase de negocio.");
			
			Integer cont = new Integer(0);
			
			try 
			{
				//separo los datos del parametro utilizando ";" como separador
				datos = P_datos.split(";");
				
				// Por cada elemento del parametro se agrega el nombre de columna a la query para luego poder barrerla
				for(String dato:datos)
				{
					// Builds a comma separated column list; "a;b" gives "a, b" in the select.
					if(cont == 0)
					{
						datosSb.append(dato);
					}
					else
					{
						datosSb.append(", ").append(dato);	
					}
					
					cont++;
				}
				
				//Verifico que la lista de datos sea correcta y que la misma tenga al menos una referencia
				if(datos == null || datos.length == 0) throw new BusClassException(MSG_ERROR);
			}
			catch(Exception e)
			{
				// Any failure while splitting, including a null list, is reported with the same
				// configuration message.
				throw new BusClassException(MSG_ERROR);
			}
			
			//Reemplazo los TAGs en la sql; el environment y el nombre del ENTitático se pasan como parámetros de la sentencia
			sql = new StringBuffer
			(
					sql.toString()
			    	.replace(TAG_DATOS, datosSb.toString())
			    	.replace(TAG_ENV_ID, "?")
			    	.replace("'" + TAG_ENT + "'", "?")				
			);
			
			Connection conn = this.getCurrentConnection();
			PreparedStatement pst = null;
			ResultSet rst = null;
			String dato_className = new String("");;
			String dato_ProName = new String("");;
			String dato_attType = new String("");;
			String dato_attName = new String("");;
			String result = new String("");;
			com.talvalor.busClass.object.Process pro = null;
			ApiaAbstractClass clase = null;
			Parameter outParam = null;
			
			try
			{
				pst = conn.prepareStatement(sql.toString());
				pst.setInt(1, Integer.parseInt(P_envId.trim()));
				pst.setString(2, P_entPre);
				rst = pst.executeQuery();
				
				if(P_datoPro != null && !"".equalsIgnoreCase(P_datoPro))
				{
					usaProParam = true;
				}
				
				//Recorro la consulta obteniendo nombre de proceso, nombre de clase, tipo de atributo y nombre de atributo
				while(rst.next())
				{
					// Columns are matched to roles by name ignoring case; a column matching no
					// role is read for nothing, and values carry over from the previous row when a
					// role column is absent.
					for(String dato:datos)
					{
						// usaProParam starts as Boolean false and becomes true only when a process
						// column name was given.
						if(usaProParam)
						{
							if(dato.equalsIgnoreCase(P_datoPro))
							{			
								dato_ProName = rst.getString(dato);
							}
						}
						if(dato.equalsIgnoreCase(P_datoCN))
						{			
							dato_className = rst.getString(dato);
						}
						if(dato.equalsIgnoreCase(P_datoAtt_T))
						{			
							dato_attType = rst.getString(dato);
						}
						if(dato.equalsIgnoreCase(P_datoAtt_N))
						{			
							dato_attName = rst.getString(dato);
						}
					
					}
					
					//Si se indicó el dato de proceso creo un proceso de creación con ese nombre,
					//si no uso el proceso actual
					try
					{
						if(usaProParam)
						{
							// With a process column, each row creates a new creation process named
							// by that column.
							pro = this.createCreationProcess(dato_ProName);
						}
						else
						{
							pro = this.getCurrentProcess();
						}
							
					
						//Creo la clase de negocio y la ejecuto
						if(dato_className == null || "".equalsIgnoreCase(dato_className))
						{
							throw new BusClassException("Error: no se pudo obtener el valor del nombre de Clase de negocio.");
						}
						clase = this.createBusClass(dato_className);
						clase.execute();
						
						//obtengo el resultado dado el nombre del parametro
						outParam = clase.getParameter(P_paramName);
						result = outParam.getValueAsString();
					}
					catch(DogmaException d)
					{
						throw new BusClassException(d);
					}
					catch(DAOException e)
					{
						throw new BusClassException(e);
					}
					
					//De esta manera me salteo el seteo en caso que sea vacío alguno de los datos parámetros
					Boolean datosAttNotEmpty = dato_attType != null					  		&&
									"".equalsIgnoreCase(dato_attType) != true  			&&
									dato_attType.isEmpty() != true				&&
									dato_attName != null					&&
									"".equalsIgnoreCase(dato_attName) != true 			&&
									dato_attName.isEmpty() != true; 
					
					// The attribute is written only when both its type and name are present;
					// otherwise the process is still persisted unchanged.
					if(datosAttNotEmpty)
					{
						Attribute att = null;
						
						//"1" nombre de tipo de atributo de ENTitatico
						if(dato_attType.equalsIgnoreCase(VALUE_ATT_TYPE_ENT))
						{
							att = pro.getEntity().getAttribute(dato_attName);
						}
						//"2" nombre de tipo de atributo de PROCESO
						else if(dato_attType.equalsIgnoreCase(VALUE_ATT_TYPE_PRO))
						{
							att = pro.getAttribute(dato_attName);
						}
						
						//Se valida que tipo de dato es el atributo y se lo setea con el 
						//valor obtenido del resultado de la clase ejecutada
						//"S" nombre de tipo de atributo String
						if(att.getType().equalsIgnoreCase(VALUE_ATT_TYPE_STR))
						{
							att.setValue(result);
						}
						//"N" nombre de tipo de atributo Integer
						else if(att.getType().equalsIgnoreCase(VALUE_ATT_TYPE_INT))
						{
							// An "N" attribute needs a result that parseInt accepts; otherwise the
							// row fails.
							att.setValue(Integer.parseInt(result));
						}
						//"D" nombre de tipo de atributo Date
						else if(att.getType().equalsIgnoreCase(VALUE_ATT_TYPE_DTE))
						{
							// Formats are tried in this order and the first that parses wins, so
							// "2024-01-02 10:00:00.000" matches the first format, not the third.
							SimpleDateFormat VAL_DATE_FORMAT_1 = new SimpleDateFormat
									   ("yyyy-MM-dd HH:mm:ss.SSS");

							SimpleDateFormat VAL_DATE_FORMAT_2 = new SimpleDateFormat
									   ("yyyyMMddHHmmssSSS");

							SimpleDateFormat VAL_DATE_FORMAT_3 = new SimpleDateFormat
									   ("yyyy-MM-dd HH:mm:ss");

							SimpleDateFormat VAL_DATE_FORMAT_4 = new SimpleDateFormat
									   ("yyyy-MM-dd-hh-mm-ss");

							SimpleDateFormat VAL_DATE_FORMAT_5 = new SimpleDateFormat
									   ("yyyyMMddHHmmss");

							SimpleDateFormat VAL_DATE_FORMAT_6 = new SimpleDateFormat
									   ("yyyy");

							SimpleDateFormat VAL_DATE_FORMAT_7 = new SimpleDateFormat
									   ("dd/MM/yyyy HH:mm:ss");

							SimpleDateFormat VAL_DATE_FORMAT_8 = new SimpleDateFormat
									   ("dd/MM/yyyy HH:mm");

							SimpleDateFormat VAL_DATE_FORMAT_9 = new SimpleDateFormat
									   ("dd/MM/yyyy");
							
							SimpleDateFormat [] formatters = {	VAL_DATE_FORMAT_1, 
									VAL_DATE_FORMAT_2, 
									VAL_DATE_FORMAT_3,
									VAL_DATE_FORMAT_4,
									VAL_DATE_FORMAT_5,
									VAL_DATE_FORMAT_7,
									VAL_DATE_FORMAT_8,
									VAL_DATE_FORMAT_9,
									new SimpleDateFormat(DATE_FORMATER),
									VAL_DATE_FORMAT_6};
							
							Boolean end = false;
							for(SimpleDateFormat formatter:formatters)
							{
								if(end==false)
								{
									try{
										Date newDate = null;
										newDate = formatter.parse(result);
										
										att.setValue(newDate);
										end = true;
									}catch(Exception e)
									{
										// A failed format is printed and the next one is tried; if
										// none parses, the attribute keeps its old value.
										e.printStackTrace();
									}	
								}
								else
								{
									// Reassigning the loop variable has no effect on the
									// iteration.
									formatter = formatters[formatters.length-1]; 
								}
							}
						}
					}
					// Each row persists its process, so a creation process is stored even when no
					// attribute was set.
					pro.persist();
				}
			}
			catch(SQLException sqlEx)
			{
				throw new BusClassException(sqlEx);
			}
			finally
			{
				// Only the statement and result set are closed; the connection belongs to the
				// current context and stays open.
				DBConnectionLocal.closeRecursos(pst, null, null, rst);
			}

		}
		catch (Exception e)
		{
			throw new BusClassException(e);
		}
	}
	
}
