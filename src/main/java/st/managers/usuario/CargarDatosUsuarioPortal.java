/*
 * Looks up a portal user by document data and copies the attributes of its stored entity into a
 * UsuarioPortal supplied by the caller. executeClass does nothing, so the class is used through
 * its two public getUsuarioPortal methods. Each method fills the placeholders of a SQL template
 * with quote-doubled values and passes the text to consultaUsuario. consultaUsuario runs the query
 * on a local connection built from the platform connection. A nonzero instance number in the first
 * row loads the ENT_USUARIO_PORTAL entity, and eleven of its attributes are set on the object.
 * Results come back only through that object, which is left unchanged when no row matches or the
 * number is zero.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import st.access.DBConnectionLocal;
import st.constants.SQL;
import st.representantesYPoderes.personas.UsuarioPortal;

public class CargarDatosUsuarioPortal extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {

	}
	
	
	
	public void getUsuarioPortal(String nroDoc, UsuarioPortal u) throws BusClassException{
		// The value is escaped before it replaces <nroDoc>, so an input of O'1 appears as O''1 in
		// the query.
		String sql = SQL.SQL_GET_USUARIO_PORTAL_NRO_DOC.replace("<nroDoc>", escaparSql(nroDoc));
		consultaUsuario(sql, u);
	}
	
	
	public void getUsuarioPortal(String nroDoc, String tipoDoc, String pais, UsuarioPortal u) throws BusClassException{
		// The same flow, keyed by nroDoc, tipoDoc and pais, with each value escaped before it
		// replaces its own placeholder.
		String sql = SQL.SQL_GET_USUARIO_PORTAL_DATOS_DOC.replace("<nroDoc>",escaparSql(nroDoc)).replace("<tipoDoc>", escaparSql(tipoDoc)).replace("<pais>",escaparSql(pais));
		consultaUsuario(sql, u);
	}

	// Duplica las comillas simples para que el valor no pueda cerrar el literal SQL
	private static String escaparSql(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}

	
	private void consultaUsuario(String sql, UsuarioPortal u) throws BusClassException{
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rst = null;
		Entity usuario = null;


		try{
			// The platform connection is kept in dbConn so that the finally block can release it
			// after the local connection built from it is closed.
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			int nroInst = 0;

			pst = StatementFactory.getStatement(conn,sql,true);

			rst = pst.executeQuery();
			// Only the first row is read, and any further matching rows are ignored.
			if (rst.next()) {
				nroInst = rst.getInt("bus_ent_inst_name_num");

				// A zero instance number is treated as having no entity to load.
				if (nroInst != 0){
    				
    					EntityDef entidadUsuDef = this.getEntityDef("ENT_USUARIO_PORTAL");
    	
    					// The definition's prefix and postfix, together with the instance number,
    					// identify the entity instance to load.
    					String pre = entidadUsuDef.getPrefix();
    					String post = entidadUsuDef.getPosfix();
   					
    				usuario = this.getEntity(pre, nroInst, post);
    
    				// All eleven attribute values are read before any setter runs, so a failure on
    				// any read leaves the caller's object unchanged.
    				String docTipo =  usuario.getAttribute("ENT_USU_DOC_TIPO_STR").getValueAsString();
    				String docEspecificacion =  usuario.getAttribute("ENT_USU_DOC_ESPECIFICACION_STR").getValueAsString();
    				String nacionalidad =  usuario.getAttribute("ENT_USU_NACIONALIDAD_STR").getValueAsString();
    		    	String primerNombre=  usuario.getAttribute("ENT_USU_NOMBRE_PRIMER_STR").getValueAsString();
    				String segundoNombre=  usuario.getAttribute("ENT_USU_NOMBRE_SEGUNDO_STR").getValueAsString();
    				String primerApellido= usuario.getAttribute("ENT_USU_APELLIDO_PRIMER_STR").getValueAsString();
    				String segundoApellido = usuario.getAttribute("ENT_USU_APELLIDO_SEGUNDO_STR").getValueAsString();
    		    	String telefono = usuario.getAttribute("ENT_USU_TELEFONO_STR").getValueAsString();
    		    	String otroTelefono = usuario.getAttribute("ENT_USU_OTRO_TELEFONO_STR").getValueAsString();
    				String email =  usuario.getAttribute("ENT_USU_EMAIL_STR").getValueAsString();
    				String esPresencial =  usuario.getAttribute("ENT_USU_ES_PRESENCIAL_STR").getValueAsString();

					
   		    	
    				u.setDocTipo(docTipo);
    				u.setDocEspecificacion(docEspecificacion);
    				u.setNacionalidad(nacionalidad);
    		    	u.setPrimerNombre(primerNombre);
    		    	u.setSegundoNombre(segundoNombre);
    		    	u.setPrimerApellido(primerApellido);
    		    	u.setSegundoApellido(segundoApellido);
    		    	u.setTelefono(telefono);
    		    	u.setOtroTelefono(otroTelefono);
    		    	u.setEmail(email);
    				u.setEsPresencial(esPresencial);

   				
					} else{								
						 u = null;
					}

    				}

		}catch(Exception ex){
			// Any failure, whether from SQL or from entity access, is wrapped in a
			// BusClassException built from the original exception.
			throw new BusClassException(ex);
		}finally{
			// The statement, connection and result set are closed first, then the platform
			// connection, on every exit path; a null dbConn means no connection was obtained.
			DBConnectionLocal.closeRecursos(pst, conn, null,rst);
            if (dbConn != null) DBManagerUtil.close(new DBConnection[] {dbConn});
		}

	}


}
