/*
 * Framework business class that looks up a process by the email and instance number in the current
 * entity. When executeClass finds a match, it writes "OK", the process instance number, the
 * creator's login and the resume URL back into the entity, and puts the URL into the user's
 * attributes. When nothing matches, it writes a not-found message to the result attribute.
 */
package st.retoma;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.controller.ThreadData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

import st.constants.SQL;

public class ChkDatosRetoma extends ApiaAbstractClass
{
	@Override
    protected void executeClass() throws BusClassException
    {
		String mail, ping, sql;
		Entity ent = getCurrentEntity();
		mail = ent.getAttribute("RET_TRM_EMAIL").getValueAsString();
		ping = ent.getAttribute("RET_TRM_INST_ENT_STR").getValueAsString();
		
		// An empty instance string is replaced with "0" before being bound to parameters 2 and 3.
		if (ping.equals("")) 
			ping = "0";
		
		sql = SQL.SQL_GET_RET_TRM_RESULT;

		PreparedStatement statement = null;
		ResultSet rs = null;

		try
		{
			Connection conn  =   getCurrentConnection();
			try
			{
				// Parameters are positional, so the five bindings below must follow the
				// placeholder order in SQL.SQL_GET_RET_TRM_RESULT; the environment id fills two of
				// those placeholders.
				statement = conn.prepareStatement(sql);
				statement.setString(1, mail);
				statement.setString(2, ping);
				statement.setString(3, ping);
				statement.setInt(4, getCurrentEnvironmentId());
				statement.setInt(5, getCurrentEnvironmentId());
				rs = statement.executeQuery();
				if(rs.next())
				{
					ent.getAttribute("RET_TRM_RESULT").setValue("OK");
					// Overwrites the instance number the user entered with the one returned by the
					// query.
					ent.getAttribute("RET_TRM_INST_ENT_STR").setValue(Integer.toString(rs.getInt("PRO_INST_NAME_NUM")));
					// The instance number is read as a double and the entity is fetched with
					// prefix "TRM" and an empty postfix.
					Entity entTrm = getEntity("TRM", rs.getDouble("BUS_ENT_INST_NAME_NUM"), "");
					ent.getAttribute("RET_TRM_USUARIO_STR").setValue(entTrm.getCreator().getLogin());
					
					
					// Variables de flujo
					HashMap<String,Object> hm = new HashMap<String, Object>();
					hm.put("URL_RETOMA", entTrm.getAttribute("TRM_URL_RETOMA_STR").getValuesAsString());
					// The same URL is stored under user attribute key URL_RETOMA here and in the
					// entity attribute below.
					ThreadData.getUserData().setUserAttributes(hm);
					
					// ATRIBUTO DE LA ENTIDAD
					ent.getAttribute("TRM_URL_RETOMA_STR").setValueLargeStr(entTrm.getAttribute("TRM_URL_RETOMA_STR").getValuesAsString());
					
					
				}
				else
				{
					ent.getAttribute("RET_TRM_RESULT").setValue("No se encontró ningún trámite con los datos ingresados.");
				}
			}

			catch(Exception e)
			{
				e.printStackTrace();
				// Only the message is passed on; the outer catch then catches this
				// BusClassException too and wraps its message again.
				throw new BusClassException(e.getMessage());
			}
			finally
			{
				try { if (rs != null) rs.close(); } catch (Exception e) { e.printStackTrace(); }
				try { if (statement != null) statement.close(); } catch (Exception e) { e.printStackTrace(); }
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new BusClassException(e.getMessage());
		}

    }
}
