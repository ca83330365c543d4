/*
 * Static facade with one entry point per external service group: a BPS certificate lookup, two DGI
 * queries by RUC, a DNIC digital ID lookup, a DNPT record query and ping, and trace header and
 * line operations. Each method forwards its arguments to the matching helper class and returns its
 * result, letting BusClassException propagate unchanged. No fields are held here, so calls share
 * no state through this class.
 */
package st.ws_pge;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import st.ws_pge.bps.CertificadoComun;
import st.ws_pge.dgi.CVA_WS;
import st.ws_pge.dgi.PersonaGetEntidad;
import st.ws_pge.dgi.obj.CVA_WSResponse;
import st.ws_pge.dgi.obj.PersonaGetEntidadResponse;
import st.ws_pge.dnic.obj.CIDigital;
import st.ws_pge.dnic.obj.HelperCIDigital;
import st.ws_pge.dnpt.DNPT;
import st.ws_pge.dnpt.obj.DatosProntuario;
import st.ws_pge.traza.TrazaCabezal;
import st.ws_pge.traza.TrazaLinea;
import st.ws_pge.traza.cabezalService.Cabezal;
import st.ws_pge.traza.lineaService.Linea;

public class Servicios {

	// METODOS BPS
	public static CertificadoComun getCertificadoComunBPS(String RUT)
			throws BusClassException {
		return CertificadoComun.getCertificadoComun(RUT);
	}

	// METODOS DGI

	public static CVA_WSResponse getCertificadoUnicoVigenciaDGI(String RUC)
			throws BusClassException {
		return CVA_WS.getResponse(RUC);
	}

	public static PersonaGetEntidadResponse getEntidadDGI(String RUC)
			throws BusClassException {
		return PersonaGetEntidad.getResponse(RUC);
	}

	// METODOS DNIC

	public static CIDigital getCIDigitalDNIC(String nroDocumento,
			ApiaAbstractClass aac) throws BusClassException {
		// A new HelperCIDigital is built on every call, and the ApiaAbstractClass context is
		// passed through to it.
		return (new HelperCIDigital()).getCIDigital(nroDocumento, aac);
	}

	// METODOS DNPT

	public static DatosProntuario getDatosProntuarioDNPT(
			String nroDocumento, String nroDocumentoFuncionario)
			throws BusClassException {
		// Both document numbers are forwarded unchanged and in the same order.
		return DNPT.getDatosProntuario(nroDocumento, nroDocumentoFuncionario);
	}

	public static String pingDNPT() throws BusClassException {
		return DNPT.ping();
	}

	// METODOS TRAZA CABEZAL

	public static String trazarCabezal(Cabezal cabezal)
			throws BusClassException {
		return TrazaCabezal.trazar(cabezal);
	}

	/**
	 * Trace headers and lines each come in two forms: tracing the Cabezal or Linea object
	 * directly, or first building a platform Entity with the context and then tracing that entity.
	 */
	public static Entity crearEntidadCabezal(ApiaAbstractClass aac,
			Cabezal cabezal) throws BusClassException {
		return TrazaCabezal.crearEntidad(aac, cabezal);
	}

	public static void trazarEntidadCabezal(ApiaAbstractClass aac,
			Entity entCabezalTraza) throws BusClassException {
		TrazaCabezal.trazarEntidad(aac, entCabezalTraza);
	}

	public static String pingTrazaCabezal() throws BusClassException {
		return TrazaCabezal.ping();
	}

	// METODOS TRAZA LINEA

	public static void trazarLinea(Linea linea) throws BusClassException {
		// Unlike trazarCabezal, tracing a line returns nothing to the caller.
		TrazaLinea.trazar(linea);
	}

	public static Entity crearEntidadLinea(ApiaAbstractClass aac, Linea linea)
			throws BusClassException {
		return TrazaLinea.crearEntidad(aac, linea);
	}

	public static void trazarEntidadLinea(ApiaAbstractClass aac,
			Entity entLineaTraza) throws BusClassException {
		TrazaLinea.trazarEntidad(aac, entLineaTraza);
	}

	public static String pingTrazaLinea() throws BusClassException {
		return TrazaLinea.ping();
	}

}
