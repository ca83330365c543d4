/*
 * Holds a portal user's identity and contact data as string properties and loads it from the
 * business-entity layer. getUsuarioPortal takes a document number and queries for an entity
 * instance number. It then fetches that entity through the supplied ApiaAbstractClass and copies
 * its attributes, through the setters, into a new instance that it returns. It never reads or
 * changes the fields of the object it is called on. The caller owns the connection, which stays
 * open; only the statement and result set are closed here.
 */
package st.representantesYPoderes.personas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;

public class UsuarioPortal {
	
	private String docTipo;
	private String docEspecificacion;
	private String nacionalidad;
	private String primerNombre;
	private String segundoNombre;
	private String primerApellido;
	private String segundoApellido;
	/**
	 * Stored as its own entity attribute, not built from the four name parts, so it can differ
	 * from them.
	 */
	private String nombreCompleto;
	private String telefono;
	private String otroTelefono;
	private String email;
	/**
	 * Kept as the raw string read from the entity attribute rather than converted to a boolean.
	 */
	private String esPresencial;
	
	public String getOtroTelefono() {
		return otroTelefono;
	}

	public void setOtroTelefono(String otroTelefono) {
		this.otroTelefono = otroTelefono;
	}

	public String getDocTipo() {
		return docTipo;
	}

	public void setDocTipo(String docTipo) {
		this.docTipo = docTipo;
	}

	public String getDocEspecificacion() {
		return docEspecificacion;
	}

	public void setDocEspecificacion(String docEspecificacion) {
		this.docEspecificacion = docEspecificacion;
	}

	public String getNacionalidad() {
		return nacionalidad;
	}

	public void setNacionalidad(String nacionalidad) {
		this.nacionalidad = nacionalidad;
	}

	public String getPrimerNombre() {
		return primerNombre;
	}

	public void setPrimerNombre(String primerNombre) {
		this.primerNombre = primerNombre;
	}

	public String getSegundoNombre() {
		return segundoNombre;
	}

	public void setSegundoNombre(String segundoNombre) {
		this.segundoNombre = segundoNombre;
	}

	public String getPrimerApellido() {
		return primerApellido;
	}

	public void setPrimerApellido(String primerApellido) {
		this.primerApellido = primerApellido;
	}

	public String getSegundoApellido() {
		return segundoApellido;
	}

	public void setSegundoApellido(String segundoApellido) {
		this.segundoApellido = segundoApellido;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEsPresencial(String presencial) {
		this.esPresencial = presencial;	
	}

	public String getEsPresencial() {
		return this.esPresencial;
	}

	public String getNombreCompleto() {
		return nombreCompleto;
	}

	public void setNombreCompleto(String nombreCompleto) {
		this.nombreCompleto = nombreCompleto;
	}

	/**
	 * Leaves every field null; getUsuarioPortal starts from this and fills the object through the
	 * setters.
	 */
	public UsuarioPortal () {
		
	}
	
	/**
	 * Parameter order differs from field order (telefono, otroTelefono, email, esPresencial, then
	 * nombreCompleto last); all are Strings, so the compiler cannot catch a swapped argument.
	 */
	public UsuarioPortal(String docTipo, String docEspecificacion, String nacionalidad, String primerNombre,
			String segundoNombre, String primerApellido, String segundoApellido, String telefono, String otroTelefono,
			String email, String esPresencial, String nombreCompleto) {
		super();
		this.docTipo = docTipo;
		this.docEspecificacion = docEspecificacion;
		this.nacionalidad = nacionalidad;
		this.primerNombre = primerNombre;
		this.segundoNombre = segundoNombre;
		this.primerApellido = primerApellido;
		this.segundoApellido = segundoApellido;
		this.telefono = telefono;
		this.otroTelefono = otroTelefono;
		this.email = email;
		this.esPresencial = esPresencial;
		this.nombreCompleto = nombreCompleto;
	}



	/**
	 * Has three outcomes: null when the query returns no row, an instance with all fields null
	 * when the row's instance number is 0, and otherwise a filled instance; only the first row is
	 * read, and any exception raised while querying or reading attributes is wrapped in a
	 * BusClassException.
	 */
	public UsuarioPortal getUsuarioPortal(String nroDoc, ApiaAbstractClass aac, Connection conn) throws BusClassException {
		
		UsuarioPortal usu = new UsuarioPortal();
		
		String sql = SQL.SQL_GET_USUARIO_MODIFICAR_USUARIO;
		PreparedStatement pst = null;
		ResultSet rst = null;
		Entity usuario = null;
		
		try
        {
            // JDBC getInt returns 0 for SQL NULL, so a null instance number also leads to the
            // all-null object.
            int nroInst = 0;
            pst = StatementFactory.getStatement(conn, sql, true);
            pst.setString(1, nroDoc);
            rst = pst.executeQuery();
            if(rst.next())
            {
            	nroInst = rst.getInt("bus_ent_inst_name_num");
            	if(nroInst != 0) {
            		// The definition supplies the prefix and postfix that, together with the
            		// instance number, locate the entity instance, for example prefix, 42,
            		// postfix.
            		EntityDef entidadUsuDef = aac.getEntityDef("ENT_USUARIO_PORTAL");
        			String pre = entidadUsuDef.getPrefix();
        			String post = entidadUsuDef.getPosfix();

        			usuario = aac.getEntity(pre, nroInst, post);

                    String docTipo = usuario.getAttribute("ENT_USU_DOC_TIPO_STR").getValueAsString();
                    String docEspecificacion = usuario.getAttribute("ENT_USU_DOC_ESPECIFICACION_STR").getValueAsString();
                    String nacionalidad = usuario.getAttribute("ENT_USU_NACIONALIDAD_STR").getValueAsString();
                    String nombreCompleto = usuario.getAttribute("ENT_USU_NOMBRE_COMPLETO_STR").getValueAsString();
                    String primerNombre = "";
                    String segundoNombre = "";
                    String primerApellido = "";
                    String segundoApellido = "";
                    
            		primerNombre = usuario.getAttribute("ENT_USU_NOMBRE_PRIMER_STR").getValueAsString();
                	segundoNombre = usuario.getAttribute("ENT_USU_NOMBRE_SEGUNDO_STR").getValueAsString();
                    primerApellido = usuario.getAttribute("ENT_USU_APELLIDO_PRIMER_STR").getValueAsString();
                    segundoApellido = usuario.getAttribute("ENT_USU_APELLIDO_SEGUNDO_STR").getValueAsString();
                        
                    String telefono = usuario.getAttribute("ENT_USU_TELEFONO_STR").getValueAsString();
                    String otroTelefono = usuario.getAttribute("ENT_USU_OTRO_TELEFONO_STR").getValueAsString();
                    String email = usuario.getAttribute("ENT_USU_EMAIL_STR").getValueAsString();
                    String esPresencial = usuario.getAttribute("ENT_USU_ES_PRESENCIAL_STR").getValueAsString();
		
                    usu.setDocTipo(docTipo);
                    usu.setDocEspecificacion(docEspecificacion);
                    usu.setNacionalidad(nacionalidad);
                    usu.setPrimerNombre(primerNombre);
                    usu.setSegundoNombre(segundoNombre);
                    usu.setPrimerApellido(primerApellido);
                    usu.setSegundoApellido(segundoApellido);
                    usu.setTelefono(telefono);
                    usu.setOtroTelefono(otroTelefono);
                    usu.setEmail(email);
                    usu.setEsPresencial(esPresencial);
                    usu.setNombreCompleto(nombreCompleto);
            		
            		
            	}
            	
				
            }
            else
            {
            	// Signals that no user matched the document number, so callers must check for null
            	// before using the result.
            	usu = null;
			}
        }
        catch (Exception ex)
        {
            throw new BusClassException(ex);
        }
        finally
        {
        	// Both closes share one try, and close errors are only printed, never rethrown, so
        	// they cannot replace the returned value or the wrapped exception.
        	try {
				if (pst != null)	pst.close();
				if (rst != null)	rst.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
        }
		return usu;
	}
	
	
	
	

	
	
}
