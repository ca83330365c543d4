/*
 * Builds a lazily filled static cache, shared by every instance, that maps each definition number
 * returned by getDefTramites to its fully loaded DatosDefinicionTramite. getDefinicionDeTramite
 * loads the whole cache when it is null or empty, then returns the entry for the requested number,
 * or null if there is none.
 */
package uy.com.st.domain;

import com.talvalor.busClass.ApiaAbstractClass;

import java.util.ArrayList;
import java.util.HashMap;

import uy.com.st.dao.DatosDefTrmDAO;

public class DefinicionDeTramites {
	
	static HashMap<Integer,DatosDefinicionTramite> hMDefTramite = null;
	
	private void loadDefTramites(ApiaAbstractClass aac){
		try{
			DatosDefTrmDAO ddtd = new DatosDefTrmDAO();
			// The map is replaced before loading starts, so an exception midway leaves only the
			// definitions loaded so far.
			hMDefTramite = new HashMap<Integer,DatosDefinicionTramite>();
			DatosDefinicionTramite ddt = null;
			int nroInstDefTrm = 0;
			ArrayList<Integer> arrDT = new ArrayList<Integer>();
			arrDT = ddtd.getDefTramites();
			for (int i = 0; i < arrDT.size(); i++) {
				nroInstDefTrm=arrDT.get(i);
				ddt = new DatosDefinicionTramite();
				ddt.loadDatosDefinicionTramite(nroInstDefTrm,aac);
				hMDefTramite.put(nroInstDefTrm,ddt);
			}
		}catch(Exception ex){
			// Failures are printed and swallowed. A cache that ends up empty is reloaded on the
			// next call, while a partial one is kept.
			ex.printStackTrace();
		}
	}
	
	public DatosDefinicionTramite getDefinicionDeTramite(int nroInstDefTrm,ApiaAbstractClass aac) throws Exception{
		DatosDefinicionTramite volor = null;
		if(hMDefTramite==null){
			loadDefTramites(aac);
		}else if (hMDefTramite.size()==0){
			loadDefTramites(aac);
		}
		if(hMDefTramite!=null){
			volor = hMDefTramite.get(nroInstDefTrm);
		}
		return volor;
	}
}
