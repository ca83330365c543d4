/*
 * Runs the create-or-update of portal user entities once per row of a grid on the current entity,
 * where each configured attribute is multi-valued and index i is one person. The row count comes
 * from the number of values in the document-number attribute. For each row it queries for an
 * existing instance by that row's document number, then loads or creates the entity. It copies the
 * row's values, persists unless running from the monitor, and updates the platform user with the
 * same login. The loop holds no state between rows.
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

public class CrearModificarUsuarioGrilla extends ApiaAbstractClass {
	
	
    /**
     * The other grid attributes are read by the same index, so each must have at least as many
     * values as the document-number attribute. With zero document numbers the loop body never
     * runs.
     */
    protected void executeClass() throws BusClassException {

    	//Cantidad de filas de la grilla segun los nros de documento
    	int cantidadUsuarios = this.getCurrentEntity().getAttribute(this.getParameter("attNroDoc").
    			getValueAsString()).getValues().size();
    	
    	// Each pass reads the grid attributes at row i.
    	for(int i=0;i<cantidadUsuarios;i++){
    		
	    	//Parametros
	    	String nomAttPais = this.getParameter("attPais").getValueAsString();
	    	// These names do not depend on i, so every pass resolves the same attributes again and
	    	// only the row index changes.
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
			// The full-name attribute is looked up under a fixed name, not through a parameter.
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
	    	// Unlike the other attributes, full name is later read with getValueAsString() without
	    	// a row index. Every row therefore gets the same full name, not one per grid row.
	    	Attribute attNombreCompleto = this.getCurrentEntity().getAttribute(nomAttNombreCompleto);
			
	    	//Abro conexion y chequeo
	    	Connection conn = this.getCurrentConnection();
			PreparedStatement pst = null;
			ResultSet rst = null;
			String sql = SQL.SQL_GET_USUARIO_MODIFICAR_USUARIO;
	    	
	    	//Se recorren los resultados (uno solo)
			try {
		    	//Busco si existe un usuario con ese nro de Nro Doc
				pst = StatementFactory.getStatement(conn, sql, true);
				// The bind value is the document number of row i, e.g. on the third pass
				// valorFila(attNroDoc, 2).
				pst.setString(1, valorFila(attNroDoc, i));
				rst = pst.executeQuery();
				boolean existeUsuario = false;
				int nroInst = 0;
				// Only the first returned row is used. Its instance number identifies the entity
				// to overwrite, and nroInst stays 0 and unused when none is found.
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
					// The existing instance is rebuilt from the definition's prefix and posfix
					// around the number returned by the query.
					entidadUsuario = this.getEntity(pre, nroInst, post);
			    } else {
			    	//Si no existe, creo un nuevo usuario
			    	entidadUsuario = this.createEntity(Labels.ENT_ENT_USUARIO_PORTAL);
			    }
			    
			    //Seteo los atributos
			    entidadUsuario.getAttribute("ENT_USU_DOC_NRO_STR").setValue(valorFila(attNroDoc, i));
			    entidadUsuario.getAttribute("ENT_USU_DOC_TIPO_STR").setValue(valorFila(attTipoDoc, i));
			    entidadUsuario.getAttribute("ENT_USU_NACIONALIDAD_STR").setValue(valorFila(attPais, i));			    
			    entidadUsuario.getAttribute("ENT_USU_NOMBRE_PRIMER_STR").setValue(valorFila(attPrimerNombre, i));
			    entidadUsuario.getAttribute("ENT_USU_NOMBRE_SEGUNDO_STR").setValue(valorFila(attSegundoNombre, i));
			    entidadUsuario.getAttribute("ENT_USU_APELLIDO_PRIMER_STR").setValue(valorFila(attPrimerApellido, i));
			    entidadUsuario.getAttribute("ENT_USU_APELLIDO_SEGUNDO_STR").setValue(valorFila(attSegundoApellido, i));
			    entidadUsuario.getAttribute("ENT_USU_TELEFONO_STR").setValue(valorFila(attTelefono, i));
			    entidadUsuario.getAttribute("ENT_USU_OTRO_TELEFONO_STR").setValue(valorFila(attOtroTelefono, i));
			    entidadUsuario.getAttribute("ENT_USU_EMAIL_STR").setValue(valorFila(attEmail, i));
			    entidadUsuario.getAttribute("ENT_USU_DOC_ESPECIFICACION_STR").setValue(valorFila(attEspecificacionDoc, i));
			    // Presencial is always stored as the string "true" for grid rows instead of being
			    // read from an attribute.
			    entidadUsuario.getAttribute("ENT_USU_ES_PRESENCIAL_STR").setValue("true");
			    entidadUsuario.getAttribute("ENT_USU_NOMBRE_COMPLETO_STR").setValue(attNombreCompleto.getValueAsString());
			    
			    // Each row's entity is persisted inside the loop, before the next row is read,
			    // except in monitor mode where nothing is persisted.
			    if (!isFromMonitor()){
			    	entidadUsuario.persist();
			    }
			    
			    //Buscar el usuario
				try {
					// Login is the row's document number in lowercase. A missing user or any other
					// exception is swallowed, so the loop goes on to the next row.
					User u = this.getUser(valorFila(attNroDoc, i).toLowerCase());
					u.setName(attNombreCompleto.getValueAsString());
					u.setEmail(valorFila(attEmail, i));
					if (!isFromMonitor()){
						u.persist();
					}
				} catch (Exception e) {
					e.getMessage();
				}
		    	
			} catch (SQLException e) {
				// An SQLException on any row ends the whole loop, and the remaining rows are not
				// processed.
				throw new BusClassException("Error SQL: " + e.getMessage(), e);
			}
    	}
	}

    /**
     * Returns the value of att at index fila, e.g. fila 0 is the first grid row.
     */
    private String valorFila(Attribute att, int fila) throws BusClassException {
    	return att.getValueAsString(fila);
    }
}
