package st.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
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

/**
 * Fills or hides the expedient-type combo depending on the back-office type of the procedure
 * definition.
 */
public class cargarTiposDeExpedientesEnCombo extends ApiaAbstractClass
{

	private ArrayList<String> listaNombresTipoExpedientes = new ArrayList<String>();
	private ArrayList<String> listaCodigosTipoExpedientes = new ArrayList<String>(); 
	
	@Override
	protected void executeClass() throws BusClassException
	{
		
		String combo = getParameter("combo").getValueAsString();
		
		// A missing "combo" parameter falls back to the expedient-type attribute of the procedure
		// definition.
		if(combo==null || combo.isEmpty())
		{
			combo = Labels.ATT_DEF_TRM_TRZ_MAN_TIPO_EXPEDIENTE_STR; //Combo del Tipo de Expediente en la definición del trámite.
		}
		
		Entity entDefTramite = getCurrentEntity();
		Attribute attTipoBO = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_BO_TIPO_NUM);
		Field campoTipoExpediente = getCurrentForm().getFieldByAttributeName(combo);
		
		/* TIPO DE BACK OFFICE
		 * Si el tipo de back office es 1.0 o 7.0, se cargan los tipos de expediente en el combo. */
		
		if(attTipoBO.getValue()!=null)
		{
			// The type is compared as text, so the value must print exactly as "7.0" or "1.0".
			if(attTipoBO.getValueAsString().equals("7.0") || attTipoBO.getValueAsString().equals("1.0"))
			{
				Attribute attTipoExpediente = entDefTramite.getAttribute(combo);	
				cargarListadoTipoExpedientes();
				ArrayList<PossibleValue> listaPVTipoExpedientes  =  new ArrayList<PossibleValue>();
				
				// The first option is a null entry, not an empty one.
				PossibleValue pvNulo = new PossibleValue(null, null);
				listaPVTipoExpedientes.add(pvNulo);
				
				PossibleValue pv;
				// This empty value is overwritten in the loop and never added to the list.
				pv =new PossibleValue("", "");
				
				for(int i=0;i<listaCodigosTipoExpedientes.size();i++)	
				{	
					pv =new PossibleValue(listaCodigosTipoExpedientes.get(i), listaNombresTipoExpedientes.get(i));
					listaPVTipoExpedientes.add(pv);
				}
				
				attTipoExpediente.setPossibleValues(listaPVTipoExpedientes);
				//Libero el campo de opciones del combo:
				campoTipoExpediente.setProperty(31 , false);
			}
			/* NO debe mostrarse el campo Tipo de Expediente en el resto de los casos */
			else
			{
				//Oculto el campo de opciones del combo:
				campoTipoExpediente.setProperty(31, true);
				// Property 7 is set to false together with hiding the combo.
				campoTipoExpediente.setProperty(7, false);
			}
		}
		else 
		{
			/* NO debe mostrarse el campo Tipo de Expediente si Tipo de BO no está definido */
			campoTipoExpediente.setProperty(31, true);
			campoTipoExpediente.setProperty(7, false);
		}
		
	}
	
	/**
	 * Loads the code/name pairs of every expedient-type instance. On error the lists stay as they
	 * are and the combo gets only the null option.
	 */
	private void cargarListadoTipoExpedientes()
	{
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rst=null;
	
		String sql = SQL.SQL_GET_BUS_ENT_INSTANCE_ATT1_ATT2;
	
		try
		{
			dbConn = DBManagerUtil.getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			pst = conn.prepareStatement(sql);
			
			pst.setString(1, Labels.PRE_ENT_TIPO_EXPEDIENTE);
			rst = pst.executeQuery();
	
			// The two lists are filled side by side, so index i holds the code and name from the
			// same row.
			while (rst.next())
			{
				listaCodigosTipoExpedientes.add(rst.getString("att_value_1"));
				listaNombresTipoExpedientes.add(rst.getString("att_value_2"));
			}	
		}
		catch (Exception e)
		{
			e.printStackTrace();
	
		}
		finally
		{
			DBConnectionLocal.closeRecursos(pst, conn, null, rst);
			if (dbConn != null)
				DBManagerUtil.close(dbConn);
		}
	}
	
}
