package st.managers.documents.xml.apiaXml.vo;

import java.util.ArrayList;

/**
 * Holds the entity and process lists read from a document; both stay null until set, and the
 * setters keep the given lists rather than copying them.
 */
public class InformationVo {

	
	private ArrayList<EntityVo> entidades;
	private ArrayList<ProcessVo> procesos;

	/**
	 * @return the entidades
	 */
	public ArrayList<EntityVo> getEntidades() {
		return entidades;
	}

	/**
	 * @param entidades the entidades to set
	 */
	public void setEntidades(ArrayList<EntityVo> entidades) {
		this.entidades = entidades;
	}

	/**
	 * @return the procesos
	 */
	public ArrayList<ProcessVo> getProcesos() {
		return procesos;
	}

	/**
	 * @param procesos the procesos to set
	 */
	public void setProcesos(ArrayList<ProcessVo> procesos) {
		this.procesos = procesos;
	}
	

}
