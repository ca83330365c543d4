/*
 * Creates or updates the portal user entity for one person from attribute values on the current
 * entity, then copies the full name and email onto the platform user whose login is that document
 * number. It looks for an existing instance by document number with an SQL query. If a row comes
 * back, it loads that instance and overwrites it; if not, it creates a new entity. Thirteen fields
 * are then copied, and the entity is persisted unless running from the monitor. After that the
 * matching platform user is looked up and updated, and any failure in that last step is ignored.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.User;
import com.talvalor.busClass.object.def.EntityDef;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.Labels;
import st.constants.SQL;

public class CrearModificarUsuario extends ApiaAbstractClass {

    protected void executeClass() throws BusClassException {
    	
    	//Parametros
    	String nomAttPais = this.getParameter("attPais").getValueAsString();
    	// Each parameter holds the name of an attribute on the current entity, not a value; the
    	// values are read from those attributes further down.
    	String nomAttTipoDoc = this.getParameter("attTipoDoc").getValueAsString();
    	String nomAttNroDoc = this.getParameter("attNroDoc").getValueAsString();
    	String nomAttPrimerNombre = this.getParameter("attPrimerNombre").getValueAsString();
    	String nomAttSegundoNombre = this.getParameter("attSegundoNombre").getValueAsString();
    	String nomAttPrimerApellido = this.getParameter("attPrimerApellido").getValueAsString();
    	String nomAttSegundoApellido = this.getParameter("attSegundoApellido").getValueAsString();
    	String nomAttTelefono = this.getParameter("attTelefono").getValueAsString();
    	String nomAttOtroTelefono = this.getParameter("attOtroTelefono").getValueAsString();
    	String nomAttEmail = this.getParameter("attEmail").getValueAsString();
    	String nomAttEspecificacionDoc = this.getParameter("attEspecificacion").getValueAsString();
    	String nomAttPresencial = this.getParameter("attPresencial").getValueAsString();
		// The full-name attribute is read under this fixed name rather than a configured
		// parameter, so the current entity must carry an attribute called exactly this.
		String nomAttNombreCompleto = "ENT_USU_NOMBRE_COMPLETO_STR"; 
		
		//Atributos
    	Attribute attPais = this.getCurrentEntity().getAttribute(nomAttPais);
    	Attribute attTipoDoc = this.getCurrentEntity().getAttribute(nomAttTipoDoc);
    	Attribute attNroDoc = this.getCurrentEntity().getAttribute(nomAttNroDoc);
    	Attribute attTelefono = this.getCurrentEntity().getAttribute(nomAttTelefono);
    	Attribute attOtroTelefono = this.getCurrentEntity().getAttribute(nomAttOtroTelefono);
    	Attribute attEmail = this.getCurrentEntity().getAttribute(nomAttEmail);
    	Attribute attPrimerNombre = this.getCurrentEntity().getAttribute(nomAttPrimerNombre);
    	Attribute attSegundoNombre = this.getCurrentEntity().getAttribute(nomAttSegundoNombre);
    	Attribute attPrimerApellido = this.getCurrentEntity().getAttribute(nomAttPrimerApellido);
    	Attribute attSegundoApellido = this.getCurrentEntity().getAttribute(nomAttSegundoApellido);
    	Attribute attEspecificacionDoc = this.getCurrentEntity().getAttribute(nomAttEspecificacionDoc);
    	Attribute attPresencial = this.getCurrentEntity().getAttribute(nomAttPresencial);
    	Attribute attNombreCompleto = this.getCurrentEntity().getAttribute(nomAttNombreCompleto);
    	
    	//Abro conexion y chequeo
    	Connection conn = this.getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_GET_USUARIO_MODIFICAR_USUARIO;
    	
    	//Se recorren los resultados (uno solo)
		try {
	    	//Busco si existe un usuario con ese nro de Cedula
			pst = StatementFactory.getStatement(conn, sql, true);
			// The document number is bound as typed; only the platform-user lookup further down
			// lowercases it.
			pst.setString(1, attNroDoc.getValueAsString());
			rst = pst.executeQuery();
			boolean existeUsuario = false;
			int nroInst = 0;
			// Only the first returned row is read. Its bus_ent_inst_name_num becomes the instance
			// number, and nroInst stays 0 and unused when there is no row.
			if (rst.next()) {
				//existe el usuario, modifico
				nroInst = rst.getInt("bus_ent_inst_name_num");
				existeUsuario = true;
			} 
			    			
			//Entidad
			Entity entidadUsuario;
		    if (existeUsuario) {
		    	//Si ya existe modifico los datos sobreescribiendolos
		    	EntityDef entidadUsuarioPortalDef = this.getEntityDef("ENT_USUARIO_PORTAL");
				String pre = entidadUsuarioPortalDef.getPrefix();
				String post = entidadUsuarioPortalDef.getPosfix();
				entidadUsuario = this.getEntity(pre, nroInst, post);
		    } else {
		    	//Si no existe, creo un nuevo usuario
		    	entidadUsuario = this.createEntity(Labels.ENT_ENT_USUARIO_PORTAL);
		    }
		    
		    //Seteo los atributos
		    entidadUsuario.getAttribute("ENT_USU_DOC_NRO_STR").setValue(attNroDoc.getValueAsString());
		    // On an existing instance each set overwrites the stored value, including with
		    // whatever empty value the source attribute has, so no field keeps its earlier
		    // content.
		    entidadUsuario.getAttribute("ENT_USU_DOC_TIPO_STR").setValue(attTipoDoc.getValueAsString());
		    entidadUsuario.getAttribute("ENT_USU_NACIONALIDAD_STR").setValue(attPais.getValueAsString());			    
		    entidadUsuario.getAttribute("ENT_USU_NOMBRE_PRIMER_STR").setValue(attPrimerNombre.getValueAsString());
		    entidadUsuario.getAttribute("ENT_USU_NOMBRE_SEGUNDO_STR").setValue(attSegundoNombre.getValueAsString());
		    entidadUsuario.getAttribute("ENT_USU_APELLIDO_PRIMER_STR").setValue(attPrimerApellido.getValueAsString());
		    entidadUsuario.getAttribute("ENT_USU_APELLIDO_SEGUNDO_STR").setValue(attSegundoApellido.getValueAsString());
		    entidadUsuario.getAttribute("ENT_USU_TELEFONO_STR").setValue(attTelefono.getValueAsString());
		    entidadUsuario.getAttribute("ENT_USU_OTRO_TELEFONO_STR").setValue(attOtroTelefono.getValueAsString());
		    entidadUsuario.getAttribute("ENT_USU_EMAIL_STR").setValue(attEmail.getValueAsString());
		    entidadUsuario.getAttribute("ENT_USU_DOC_ESPECIFICACION_STR").setValue(attEspecificacionDoc.getValueAsString());
		    entidadUsuario.getAttribute("ENT_USU_ES_PRESENCIAL_STR").setValue(attPresencial.getValueAsString());
		    entidadUsuario.getAttribute("ENT_USU_NOMBRE_COMPLETO_STR").setValue(attNombreCompleto.getValueAsString());
		    
		    // In monitor mode the values are set in memory but neither the entity here nor the
		    // user below is persisted.
		    if (!isFromMonitor()){
		    	entidadUsuario.persist();
		    }
		    
		    //Busco el usuario
			try {
				// The login is the lowercased document number, e.g. "AB123" is looked up as
				// "ab123". Any exception here, including no such user, is caught and dropped, so
				// the entity change above still stands.
				User u = this.getUser(attNroDoc.getValueAsString().toLowerCase());
				u.setName(attNombreCompleto.getValueAsString());
				u.setEmail(attEmail.getValueAsString());
				if (!isFromMonitor()){
					u.persist();
				}
			} catch (Exception e) {
				e.getMessage();
			}
	    	
		} catch (SQLException e) {
			// Only SQLExceptions are wrapped here; BusClassExceptions from getEntity, createEntity
			// or persist propagate unchanged.
			throw new BusClassException("Error SQL: " + e.getMessage(), e);
		}
	}
}
