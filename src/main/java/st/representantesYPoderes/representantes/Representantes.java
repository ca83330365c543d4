/*
 * Groups a party's representation data: a type string, flags for legal, contract and
 * power-of-attorney representation, expiry dates for the contract and the power, a declared count
 * and the list of Representante objects. It is a plain holder with no logic. No method checks that
 * the flags, dates, count and list agree with one another.
 */
package st.representantesYPoderes.representantes;

import java.util.ArrayList;
import java.util.Date;

import st.representantesYPoderes.personas.Representante;

public class Representantes {
	private String tipoRepresentacion;
	private boolean representacionLegal;
	private boolean representacionContrato;
	private Date vencimientoContrato;
	private boolean representacionPoder;
	private Date vencimientoPoder;
	/**
	 * Set independently of the list; changing the list never updates this count, so the two can
	 * disagree.
	 */
	private int cantidadRepresentantes;
	/**
	 * Stored and returned by reference, so changes a caller makes to the list are seen here and by
	 * every other holder of it.
	 */
	private ArrayList<Representante> listaRepresentantes;
	
	/**
	 * Leaves the type, dates and list null, all three flags false and the count 0.
	 */
	public Representantes() {	
		
	}
	/**
	 * Stores the list argument through setListaRepresentantes, while the other arguments are
	 * assigned directly; no argument is checked, so nulls are kept as given.
	 */
	public Representantes(String tipoRepresentacion, boolean representacionLegal, boolean representacionContrato,
			Date vencimientoContrato, boolean representacionPoder, Date vencimientoPoder, int cantidadRepresentantes, ArrayList<Representante> representantes) {
		this.tipoRepresentacion = tipoRepresentacion;
		this.representacionLegal = representacionLegal;
		this.representacionContrato = representacionContrato;
		this.vencimientoContrato = vencimientoContrato;
		this.representacionPoder = representacionPoder;
		this.vencimientoPoder = vencimientoPoder;
		this.cantidadRepresentantes = cantidadRepresentantes;
		setListaRepresentantes(representantes);
	}
	
	public String getTipoRepresentacion() {
		return tipoRepresentacion;
	}
	public void setTipoRepresentacion(String tipoRepresentacion) {
		this.tipoRepresentacion = tipoRepresentacion;
	}
	public boolean isRepresentacionLegal() {
		return representacionLegal;
	}
	public void setRepresentacionLegal(boolean representacionLegal) {
		this.representacionLegal = representacionLegal;
	}
	public boolean isRepresentacionContrato() {
		return representacionContrato;
	}
	public void setRepresentacionContrato(boolean representacionContrato) {
		this.representacionContrato = representacionContrato;
	}
	public Date getVencimientoContrato() {
		return vencimientoContrato;
	}
	public void setVencimientoContrato(Date vencimientoContrato) {
		this.vencimientoContrato = vencimientoContrato;
	}
	public boolean isRepresentacionPoder() {
		return representacionPoder;
	}
	public void setRepresentacionPoder(boolean representacionPoder) {
		this.representacionPoder = representacionPoder;
	}
	public Date getVencimientoPoder() {
		return vencimientoPoder;
	}
	public void setVencimientoPoder(Date vencimientoPoder) {
		this.vencimientoPoder = vencimientoPoder;
	}
	public ArrayList<Representante> getListaRepresentantes() {
		return listaRepresentantes;
	}
	public void setListaRepresentantes(ArrayList<Representante> listaRepresentantes) {
		this.listaRepresentantes = listaRepresentantes;
	}
	public int getCantidadRepresentantes() {
		return cantidadRepresentantes;
	}
	public void setCantidadRepresentantes(int cantidadRepresentantes) {
		this.cantidadRepresentantes = cantidadRepresentantes;
	}
	
}
