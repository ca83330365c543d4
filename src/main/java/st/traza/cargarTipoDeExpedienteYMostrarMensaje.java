package st.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.def.EntityDef;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import st.access.DBConnectionLocal;
import st.constants.Labels;
import st.constants.SQL;

/**
 * Copies the expedient type from the procedure definition into the manual trace and shows its name
 * in a message field.
 */
public class cargarTipoDeExpedienteYMostrarMensaje extends ApiaAbstractClass
{

	@Override
	protected void executeClass() throws BusClassException
	{
		
		Entity entTramite = getCurrentEntity();
		// The procedure code must be numeric text. A non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		int idEntidadDefTramite = Integer.valueOf(entTramite.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString());
		
		EntityDef entDefDefTrm = getEntityDef(Labels.ENT_DEF_TRAMITE);
		Entity entDefTramite = getEntity(entDefDefTrm.getName(), entDefDefTrm.getPrefix(), idEntidadDefTramite, entDefDefTrm.getPosfix());
		
		Attribute attTipoExpediente = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_TRZ_MAN_TIPO_EXPEDIENTE_STR);
		
		// Does nothing when the definition has no expedient type set.
		if(attTipoExpediente.getValue()!=null && !attTipoExpediente.getValueAsString().equals("")) 
		{	
			
			// Almaceno el id del tipo de expediente cargado en el campo "Tipo de expediente" (en la traza manual)
			String idTipoExpedienteElegido = attTipoExpediente.getValueAsString();
			// Returns 0 when no row matches or the query fails, so the lookup below then asks for
			// instance number 0.
			int idTipoExpediente = obtenerIdTipoExpediente(idTipoExpedienteElegido);
			
			EntityDef entDefTipoExpediente = getEntityDef("TIPO_EXPEDIENTE");
			// This call uses the suffix of TIPO_EXPEDIENTE.
			Entity entTipoExpediente = getEntity(entDefTipoExpediente.getPrefix(), idTipoExpediente, entDefTipoExpediente.getPosfix());
			
			String valorTipoExpediente = entTipoExpediente.getAttribute("ENT_TIPO_EXP_NOMBRE_STR").getValueAsString();
			
			/* Cargo al atributo "Tipo de expediente" el NAME de la instancia de tipo de expediente cargada en la definición del trámite. */
			entTramite.getAttribute(Labels.ATT_TRZ_MAN_TIPO_EXPEDIENTE_STR).setValue(idTipoExpedienteElegido);
			
			// Configuro, en el campo de mensaje de la traza manual, el mensaje que informa cuál tipo de expediente fue elegido
			Field campoMensajeTipoExpedienteElegido = getCurrentForm().getField("tipoExpedienteElegido");
			
			// Property id 6 is the one this field receives the message text through.
			int propId = 6;
			String texto = "El tipo de expediente elegido es " + valorTipoExpediente;
			campoMensajeTipoExpedienteElegido.setProperty(propId, texto);
			
		}
		
	}

	/**
	 * Finds the instance number of the expedient type whose value matches the chosen one, within
	 * the current environment. Returns 0 when nothing is found.
	 */
	private int obtenerIdTipoExpediente(String idTipoExpedienteElegido)
	{
		int nameNumEnt = 0;
		DBConnection dbConn = null;
	    Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rst=null;
	
		String sql = SQL.SQL_GET_BUS_ENT_INSTANCE_BEI_NUM;
	
		try
		{
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			pst = conn.prepareStatement(sql);
	    	 
			// Parameters are bound in this order: environment, entity prefix, chosen value.
			pst.setInt(1, getCurrentEnvironmentId());
			pst.setString(2, Labels.PRE_ENT_TIPO_EXPEDIENTE);
			pst.setString(3, idTipoExpedienteElegido);
			rst = pst.executeQuery();
			
			// Only the first matching row is used.
			if(rst.next())
			{
				nameNumEnt = rst.getInt("bus_ent_inst_name_num");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if (dbConn != null)
				DBManagerUtil.close(dbConn);
		}
		
		return nameNumEnt;
	}

}
