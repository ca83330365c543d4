/*
 * Loads one communication definition for an instance number and assembles it with its return
 * parameters, forms and start and end messages. getComunicacion reads the scalar attributes from a
 * single database row for the current environment. It then fills the four lists through Parametro,
 * Formulario and Mensaje, which read the same entity instance with different attribute prefixes.
 * Flags stored as text become booleans by comparing against the SI code.
 */
package st.access.comunicaciones;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import st.access.DBConnectionLocal;
import st.constants.SQL;

public class Comunicacion {
	
	private String id;
	private String nombre;
	private boolean retorno;
	
	private String vigencia;
	private String visibilidad;

	private boolean encuesta;
	private String claseRetorno;
	
	private ArrayList<Parametro> parametros;
	private ArrayList<Formulario> formularios;
	
	private ArrayList<Mensaje> mensajesInicio;
	private ArrayList<Mensaje> mensajesFin;
	
	/**
	 * Stored yes/no attributes use these codes, and conversion compares only against SI, so "1",
	 * null or any other text becomes false.
	 */
	private static final String NO = "1";
	private static final String SI = "2";
	
	/**
	 * Used by getComunicacion, which fills the object through setters, so every field stays null
	 * or false until a row is found.
	 */
	public Comunicacion(){
		
	}
	
	/**
	 * numInst must parse as an int. Integer.parseInt throws on null or non-numeric text, and that
	 * error reaches the caller wrapped in BusClassException. When no row matches, the result is an
	 * empty Comunicacion rather than null.
	 */
	public static Comunicacion getComunicacion(String numInst, ApiaAbstractClass aac) throws BusClassException{
		Comunicacion comunicacion = new Comunicacion();
		
		PreparedStatement pst = null;
		ResultSet rst = null;
		DBConnection dbConn = null;
		Connection conn = null;
		try {

			dbConn = DBManagerUtil.getApiaConnection();
			// conn is obtained from dbConn, so both must be released, and the finally block
			// handles each.
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			String sql = SQL.SQL_GET_BUS_ENT_INST_FOR_NUM_ID;
			pst = StatementFactory.getStatement(conn, sql, true);
			// Binds the placeholders in order: the caller's current environment id, the fixed
			// entity key "DEF_CMN", and the numeric instance.
			pst.setInt(1, aac.getCurrentEnvironmentId());
			pst.setString(2, "DEF_CMN");
			pst.setInt(3, Integer.parseInt(numInst));
			
			rst =  pst.executeQuery();
			
			// Only the first row is read, and the lists are loaded only when that row exists.
			if (rst.next()) {
				comunicacion.setNombre(rst.getString("att_value_1"));
				// For example, att_value_2 = "2" gives retorno true, and "1" or null gives false.
				comunicacion.setRetorno(SI.equals(rst.getString("att_value_2")));
				comunicacion.setVigencia(rst.getString("att_value_3"));
				comunicacion.setVisibilidad(rst.getString("att_value_4"));
				comunicacion.setId(rst.getString("att_value_5"));
				comunicacion.setEncuesta(SI.equals(rst.getString("att_value_6")));
				comunicacion.setClaseRetorno(rst.getString("att_value_7"));
				
				// The loaders parse numInst again with Double.valueOf. They catch their own parse
				// and lookup errors and return an empty list, so a failure there does not abort
				// this method.
				comunicacion.setParametros(Parametro.getParametro("DEF_COMUNICACIONES", numInst, "DEF_CMN_RETORNO_PARAM_", aac));
				comunicacion.setFormularios(Formulario.getFormularios("DEF_COMUNICACIONES", numInst, "DEF_CMN_", aac));
				comunicacion.setMensajesInicio(Mensaje.getMensajes("DEF_COMUNICACIONES", numInst, "DEF_CMN_MENSAJE_INICIO_", aac));
				comunicacion.setMensajesFin(Mensaje.getMensajes("DEF_COMUNICACIONES", numInst, "DEF_CMN_MENSAJE_FIN_", aac));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new BusClassException(ex);
		} finally {
			// The statement, result set and derived connection are closed before the underlying
			// dbConn, which is closed only if it was obtained.
			DBConnectionLocal.closeRecursos(pst, conn,null, rst);
			if(dbConn != null){
				DBManagerUtil.close(dbConn);
			}
		}
		
		return comunicacion;
	}

	/**
	 * This constructor takes no parameter list, so parametros stays null until setParametros is
	 * called.
	 */
	public Comunicacion(String id, String nombre, boolean retorno, String vigencia, String visibilidad, boolean encuesta, String claseRetorno,
						ArrayList<Formulario> formularios, ArrayList<Mensaje> mensajesInicio, ArrayList<Mensaje> mensajesFin){
		this.id = id;
		this.nombre = nombre;
		this.retorno = retorno;
		this.vigencia = vigencia;
		this.visibilidad = visibilidad;
		this.encuesta = encuesta;
		this.claseRetorno = claseRetorno;
		
		this.formularios = formularios;
		this.mensajesInicio = mensajesInicio;
		this.mensajesFin = mensajesFin;	
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public boolean isRetorno() {
		return retorno;
	}

	public void setRetorno(boolean retorno) {
		this.retorno = retorno;
	}

	public String getVigencia() {
		return vigencia;
	}

	public void setVigencia(String vigencia) {
		this.vigencia = vigencia;
	}

	public String getVisibilidad() {
		return visibilidad;
	}

	public void setVisibilidad(String visibilidad) {
		this.visibilidad = visibilidad;
	}

	public boolean isEncuesta() {
		return encuesta;
	}

	public void setEncuesta(boolean encuesta) {
		this.encuesta = encuesta;
	}

	public String getClaseRetorno() {
		return claseRetorno;
	}

	public void setClaseRetorno(String claseRetorno) {
		this.claseRetorno = claseRetorno;
	}

	public ArrayList<Parametro> getParametros() {
		return parametros;
	}

	public void setParametros(ArrayList<Parametro> parametros) {
		this.parametros = parametros;
	}


	public ArrayList<Formulario> getFormularios() {
		return formularios;
	}

	public void setFormularios(ArrayList<Formulario> formularios) {
		this.formularios = formularios;
	}

	public ArrayList<Mensaje> getMensajesInicio() {
		return mensajesInicio;
	}

	public void setMensajesInicio(ArrayList<Mensaje> mensajesInicio) {
		this.mensajesInicio = mensajesInicio;
	}

	public ArrayList<Mensaje> getMensajesFin() {
		return mensajesFin;
	}

	public void setMensajesFin(ArrayList<Mensaje> mensajesFin) {
		this.mensajesFin = mensajesFin;
	}
}
