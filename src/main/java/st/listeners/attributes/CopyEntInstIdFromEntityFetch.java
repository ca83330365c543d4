/*
 * Finds the instances of the origin entity whose filter attribute equals either the current user's
 * login or the value of a current-entity attribute. It writes the identifier number of the matches
 * into one attribute of the current entity or process. Nothing is looked up or written when run
 * from the monitor.
 */
package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

import java.sql.Connection;
import java.util.ArrayList;

import st.helper.StringHelper;
import st.helper.apia.EntityHelper;
import st.vo.EntInstanceVo;

public class CopyEntInstIdFromEntityFetch extends ApiaAbstractClass
{
	
	protected void executeClass() throws BusClassException 
	{		
		String entNameOri = getParameter("entNameOri").getValueAsString();
		String attDesName = getParameter("attDesName").getValueAsString();
		String isEntAttDes = getParameter("isEntAttDes").getValueAsString();
		String entAttFilterOrig = getParameter("entAttFilterOrig").getValueAsString();
		String attFilterValue = getParameter("attFilterValue").getValueAsString();
		
		String fValue = "";
		// The literal "CURRENT_USER" selects the login, and any other value names a current-entity
		// attribute.
		if (attFilterValue.equals("CURRENT_USER"))
			fValue = getCurrentUser().getLogin();
		else
			fValue = getCurrentEntity().getAttribute(attFilterValue).getValueAsString();
		
		boolean areEntAttDes = StringHelper.parseBoolean(isEntAttDes);
		
		EntityDef def = getEntityDef(entNameOri);
		Connection conn = getCurrentConnection();
		int envId = getEnvId();
		
		Entity entAct = null;
		com.talvalor.busClass.object.Process proAct = null; 
		
		if (areEntAttDes)
			entAct = getCurrentEntity();
		else
			proAct = getCurrentProcess();
		
		if (!isFromMonitor())
		{
			// busco todas las entidades que cumplan con el filtro
			ArrayList<EntInstanceVo> instancias = 
				EntityHelper.getEntInstancesAccordingToAtt(entNameOri, entAttFilterOrig, fValue, conn, envId);
	
			// Each match overwrites the same destination attribute, so with several matches the
			// one with the highest instance id is kept, and with none the attribute stays
			// unchanged.
			for (EntInstanceVo ent : instancias)
			{	
				Entity entInst = 
					getEntity(entNameOri, def.getPrefix(), ent.getNum(), def.getPosfix());
					
				// copio el identificador de tramite
				if (areEntAttDes)
					entAct.getAttribute(attDesName).setValue(new Double(entInst.getIdentifierObject().getNumber().intValue()));
				else
					proAct.getAttribute(attDesName).setValue(new Double(entInst.getIdentifierObject().getNumber().intValue()));
			}
		}
	}
}
