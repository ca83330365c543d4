/*
 * Keeps the attribute values of one tramite definition instance in memory, read in a single pass
 * from DatosDefTrmDAO into seven maps keyed by attribute name, one per value type: string,
 * integer, date, lists of each, and Document. loadDatosDefinicionTramite must run before any
 * getter, because every map stays null until then. When a name is absent, the getters return ""
 * for strings, 0 for integers, the current time for dates, and null for lists and documents. The
 * static getDatoDefinicionTramiteDoc reads one document straight from the DAO and does not touch
 * these maps.
 */
package uy.com.st.domain;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.object.Document;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import uy.com.st.dao.DatosDefTrmDAO;

public class DatosDefinicionTramite {
	
	HashMap<String,String> hMDTS = null;
	HashMap<String,Integer> hMDTI = null;
	HashMap<String,Date> hMDTD = null;
	HashMap<String,ArrayList<String>> hMDTArrS = null;
	HashMap<String,ArrayList<Integer>> hMDTArrI = null;
	HashMap<String,ArrayList<Date>> hMDTArrD = null;
	HashMap<String,Document> hMDTDoc = null;
	
	public void loadDatosDefinicionTramite(int nroInstDefTrm,ApiaAbstractClass aac) throws Exception{
		DatosDefTrmDAO ddtd = new DatosDefTrmDAO();
		hMDTS = ddtd.getDatosDefinicionTramiteStr(nroInstDefTrm);
		hMDTI = ddtd.getDatosDefinicionTramiteInt(nroInstDefTrm);
		hMDTD = ddtd.getDatosDefinicionTramiteDate(nroInstDefTrm);
		hMDTArrS = ddtd.getDatosDefinicionTramiteArrStr(nroInstDefTrm);
		hMDTArrI = ddtd.getDatosDefinicionTramiteArrInt(nroInstDefTrm);
		hMDTArrD = ddtd.getDatosDefinicionTramiteArrDate(nroInstDefTrm);
		// Only the document lookup needs the Apia context, presumably to build Document objects
		// bound to the running class.
		hMDTDoc = ddtd.getDatosDefinicionTramiteDoc(nroInstDefTrm,aac);
	}
	
	public String getValorAttDefTrmStr(String attName,int nroInstDefTrm) throws Exception{
		String volor = "";
		if(hMDTS.get(attName)!=null){
			volor = hMDTS.get(attName);
		}
		return volor;
	}
	
	public ArrayList<String> getValorAttDefTrmArrStr(String attName) throws Exception{
		ArrayList<String> arrVolores = null;
		if(hMDTArrS.get(attName)!=null){
			arrVolores = hMDTArrS.get(attName);
		}
		return arrVolores;
	}
	
	public int getValorAttDefTrmInt(String attName,int nroInstDefTrm) throws Exception{
		int volor = 0;
		if(hMDTI.get(attName)!=null){
			// The value is unboxed only after the null check, so a missing name yields 0 instead
			// of failing on unboxing.
			volor = hMDTI.get(attName).intValue();
		}
		return volor;
	}
	
	public ArrayList<Integer> getValorAttDefTrmArrInt(String attName,int nroInstDefTrm) throws Exception{
		ArrayList<Integer> arrVolores = null;
		if(hMDTArrI.get(attName)!=null){
			arrVolores = hMDTArrI.get(attName);
		}
		return arrVolores;
	}
	
	public Date getValorAttDefTrmDate(String attName,int nroInstDefTrm) throws Exception{
		// The current time is the fallback, so a caller cannot tell a missing date from one stored
		// as now.
		Date volor = new Date();
		if(hMDTD.get(attName)!=null){
			volor = hMDTD.get(attName);
		}
		return volor;
	}
	
	public ArrayList<Date> getValorAttDefTrmArrDate(String attName,int nroInstDefTrm) throws Exception{
		ArrayList<Date> arrVolores = null;
		if(hMDTArrD.get(attName)!=null){
			arrVolores = hMDTArrD.get(attName);
		}
		return arrVolores;
	}
	
	public Document getValorAttDefTrmDoc(String attName) throws Exception{
		Document volor = null;
		if(hMDTDoc.get(attName)!=null){
			volor = hMDTDoc.get(attName);
		}
		return volor;
	}
	
	/**
	 * This is static and does not depend on a loaded instance: each call issues a fresh DAO read
	 * for one attribute.
	 */
	public static Document getDatoDefinicionTramiteDoc(String attName, int nroInstDefTrm,ApiaAbstractClass aac) throws Exception {
		return new DatosDefTrmDAO().getDatoDefinicionTramiteDoc(nroInstDefTrm, attName,aac);
	}

}
