/*
 * Finds every instance of the origin entity whose filter attribute equals a value, and copies the
 * listed attributes from each one into the current entity or process. The value is either the
 * current user's login or the value of a current-entity attribute. Instances come from
 * EntityHelper.getEntInstancesAccordingToAtt and are loaded one by one. Nothing is looked up or
 * copied when run from the monitor.
 */
package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

import java.sql.Connection;
import java.util.ArrayList;

import st.helper.StringHelper;
import st.helper.apia.AttributeHelper;
import st.helper.apia.EntityHelper;
import st.vo.EntInstanceVo;

public class CopyAttributesFromEntityFetch extends ApiaAbstractClass
{
	
	protected void executeClass() throws BusClassException 
	{	
		String entNameOri = getParameter("entNameOri").getValueAsString();
		String attNamesOrig = getParameter("attsOrigNames").getValueAsString();
		String attNamesDes = getParameter("attsDesNames").getValueAsString();
		String areEntAttsDes = getParameter("areEntAttsDes").getValueAsString();		
		String entAttFilterOrig = getParameter("entAttFilterOrig").getValueAsString();
		String attFilterValue = getParameter("attFilterValue").getValueAsString();
		
		String[] attsOrig = attNamesOrig.split(";");
		String[] attsDes = attNamesDes.split(";");
		
		String fValue = "";
		// The literal "CURRENT_USER" selects the login, and any other value is taken as the name
		// of a current-entity attribute.
		if (attFilterValue.equals("CURRENT_USER"))
			fValue = getCurrentUser().getLogin();
		else
			fValue = getCurrentEntity().getAttribute(attFilterValue).getValueAsString();
		
		boolean areEntAttDes = StringHelper.parseBoolean(areEntAttsDes);
		
		EntityDef def = getEntityDef(entNameOri);
		Connection conn = getCurrentConnection();
		int envId = getEnvId();
		
		Entity entAct = null;
		com.talvalor.busClass.object.Process proAct = null; 
		
		// Source attributes always come from an entity (flag true below), while the destination is
		// the current entity or the current process.
		if (areEntAttDes)
			entAct = getCurrentEntity();
		else
			proAct = getCurrentProcess();
		
		if (!isFromMonitor())
		{
			// busco todas las entidades que cumplan con el filtro
			ArrayList<EntInstanceVo> instancias = 
				EntityHelper.getEntInstancesAccordingToAtt(entNameOri, entAttFilterOrig, fValue, conn, envId);
	
			// With several matches the copies run in instance-id order, and with none nothing is
			// copied.
			for (EntInstanceVo ent : instancias)
			{	
				Entity entInst = 
					getEntity(entNameOri, def.getPrefix(), ent.getNum(), def.getPosfix());
					
				// copio los atributos
				AttributeHelper.copyAttributes(entInst, null, entAct, proAct, attsOrig, true, attsDes, areEntAttDes);
			}
		}
	}
}
