/*
 * Validates a new communication: its definition must exist under COMUNICACIONES, and a return
 * communication needs a file number. The recipient type and recipient must also fit the
 * definition's visibility. Anonymous visibility ("1") allows an email address, checked for an @,
 * or a procedure number found in the database for the current environment. Other visibilities
 * allow a user, group or procedure, each checked for existence. Failed checks throw
 * BusClassException with a user-facing message, and only when every check passes is
 * CMN_NRO_COM_STR set to the process identifier number.
 */
package st.comunicaciones;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.def.EntityDef;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.access.comunicaciones.Comunicacion;
import st.constants.SQL;

/**
 * Clase que valida los atributos de la nueva comunicaci&oacute;n guardada
 *
 */
public class ValidarComunicaciones extends ApiaAbstractClass {

	/**
	 * Recipient type codes read from CMN_DESTINATARIO_TIPO_STR. ANONIMO shares the value "1" with
	 * USUARIO but is compared against the definition's visibility, not the recipient type.
	 */
	private static String USUARIO = "1";
	private static String GRUPO = "2";
	private static String TRAMITE = "3";
	private static String CORREO_ELEC = "4";
	private static String ANONIMO = "1";


	@Override
	protected void executeClass() throws BusClassException {

		String codCmn = this.getCurrentEntity().getAttribute("CMN_NRO_INSTANCIA_STR").getValuesAsString();
		String tipoDest = this.getCurrentEntity().getAttribute("CMN_DESTINATARIO_TIPO_STR").getValuesAsString();
		String destinatario = this.getCurrentEntity().getAttribute("CMN_DESTINATARIO_STR").getValuesAsString();
		String nroExpediente = this.getCurrentEntity().getAttribute("CMN_NRO_EXPEDIENTE_STR").getValuesAsString();

		//Obtiene la definicion de la comunicación bajo la entidad de comunicaciones
		try {
			EntityDef defCmn = this.getEntityDef("COMUNICACIONES");
			// The loaded entity is discarded because the call only proves the definition exists. A
			// BusClassException from either lookup becomes the "not defined" message.
			this.getEntity(defCmn.getPrefix(), Integer.parseInt(codCmn), defCmn.getPosfix());
		} catch (BusClassException e) {
			throw new BusClassException("Comunicación "+codCmn+" no definida.");
		}

		Comunicacion com1 = Comunicacion.getComunicacion(codCmn, this);
		
		// Visibility is read from the definition, not the entity, so the allowed recipient types
		// are fixed for each communication type.
		String visibilidad = com1.getVisibilidad();

		//Verificamos si es de retorno o no, si es de retorno validamos el ingreso del nro de expediente
		if (com1.isRetorno())
		if(nroExpediente.isEmpty()){
			throw new BusClassException("Falta número de expediente para retorno");
		}

		//Si la visibilidad es anonima
		
		if (ANONIMO.equals(visibilidad)){
			
			if (!CORREO_ELEC.equals(tipoDest)&& !TRAMITE.equals(tipoDest)){
			     throw new BusClassException("El tipo de destinatario debe ser CORREO ELECTRONICO ó TRAMITE");
			}
			
			if (CORREO_ELEC.equals(tipoDest)){
				
				// Only the presence of an @ is checked, so "a@" passes and "user.example" fails.
				if(destinatario.indexOf("@")==-1)
				{
					throw new BusClassException("El destinatario no es un correo electrónico válido.");
				}

			}
			
			if (TRAMITE.equals(tipoDest)){//Validamos que el nro de tramite exista.
				
				Connection conn = this.getCurrentConnection();
				
				PreparedStatement pst = null;
				ResultSet rst = null;
				String sql = SQL.SQL_GET_TRAMITE_FOR_NUMBER;
				
				try {
					
					pst = StatementFactory.getStatement(conn, sql, true);
					// Binds the current environment id and the recipient text to the two
					// placeholders of SQL_GET_TRAMITE_FOR_NUMBER; an empty result means the
					// procedure does not exist.
					pst.setInt(1, this.getCurrentEnvironmentId());
					pst.setString(2, destinatario);
					
					rst = pst.executeQuery();
					
					if (!rst.next()){
						throw new BusClassException("No existe el trámite "+ destinatario);
					}
					
				} catch(BusClassException ex) {
					
					// Rethrown unchanged so that the generic catch below does not replace the
					// "does not exist" message.
					throw ex;
					
				} catch(Exception ex) {
					
					throw new BusClassException("No se pudo buscar el trámite");
					
				} finally {
					// Close failures are only printed, so they never change the validation
					// outcome.
					try {
						if (pst!=null)
							pst.close();
						if (rst!=null)
							rst.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				
			}
			

		} else {
			
			if (!USUARIO.equals(tipoDest)&& !GRUPO.equals(tipoDest) && !TRAMITE.equals(tipoDest)){
			     throw new BusClassException("El tipo de destinatario debe ser CORREO ELECTRONICO ó TRAMITE");
			}

			if (USUARIO.equals(tipoDest)){

		    	// getUser is called only for its exception, and the returned user is ignored.
		    	try {
		    		// Verifico la existencia del usuario
		    		this.getUser(destinatario);
		    	} catch (BusClassException e) {
		    		throw new BusClassException("Usuario no existente!");
		    	}
			    
			}

			if (GRUPO.equals(tipoDest)){
		    	try {
		    		// Verifico la existencia del grupo
		    		this.getGroup(destinatario);
					    		
		    	} catch (BusClassException e) {
		    		throw new BusClassException("Grupo no existente!");
		    	}
			}

			// This is the same database check as in the anonymous branch.
			if (TRAMITE.equals(tipoDest)){//Validamos que el nro de tramite exista.
				
				Connection conn = this.getCurrentConnection();
				
				PreparedStatement pst = null;
				ResultSet rst = null;
				String sql = SQL.SQL_GET_TRAMITE_FOR_NUMBER;
				
				try {
					
					pst = StatementFactory.getStatement(conn, sql, true);
					pst.setInt(1, this.getCurrentEnvironmentId());
					pst.setString(2, destinatario);
					
					rst = pst.executeQuery();
					
					if (!rst.next()){
						throw new BusClassException("No existe el trámite "+ destinatario);
					}
					
				} catch(BusClassException ex) {
					
					throw ex;
					
				} catch(Exception ex) {
					
					throw new BusClassException("No se pudo buscar el trámite");
					
				} finally {
					try {
						if (pst!=null)
							pst.close();
						if (rst!=null)
							rst.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				
			}

		}

		// Reached only when no check threw; stores the process identifier number as text.
		this.getCurrentEntity().getAttribute("CMN_NRO_COM_STR").setValue(this.getCurrentProcess().getIdentifierObject().getNumber()+"");

	}
}
