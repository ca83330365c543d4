package st.ws_pge.bps;

import com.talvalor.busClass.BusClassException;

import java.util.Date;

import st.ws_pge.bps.obj.IWsCertificadosConsultas;
import st.ws_pge.bps.obj.WsCertificadosConsultasServiceLocator;
import st.ws_pge.bps.obj.datatypes.ParamObtCertificadoComun;
import st.ws_pge.bps.obj.datatypes.ResultObtCertificadoComun;

/**
 * Certificado de B.P.S.
 */
public class CertificadoComun {

	/** Número */
	private String numero;
	/** Emisión */
	private Date emision;
	/** Vigencia */
	private Date vigencia;

	/** Obtiene el número */
	public String getNumero() {
		return numero;
	}

	/** Asigna el número */
	public void setNumero(String numero) {
		this.numero = numero;
	}

	/** Obtiene la fecha de emisión */
	public Date getEmision() {
		return emision;
	}

	/** Asigna la fecha de emisión */
	public void setEmision(Date emision) {
		this.emision = emision;
	}

	/** Obtiene la fecha de vigencia */
	public Date getVigencia() {
		return vigencia;
	}

	/** Asigna la fecha de vigencia */
	public void setVigencia(Date vigencia) {
		this.vigencia = vigencia;
	}

	/** Indica si el certificado esta vigente */
	public boolean vigente() {
		if (vigencia == null)
			return false;

		// A certificate whose validity date lies in the past is expired; a validity equal to the
		// current instant still counts as valid.
		if (vigencia.before(new Date()))
			return false;

		return true;
	}

	/**
	 * Obtiene el certificado para el RUT indicado.
	 * 
	 * @param RUT
	 *            Número de RUT.
	 * @throws BusClassException
	 *             Si ocurre un error.
	 * 
	 */
	public static CertificadoComun getCertificadoComun(String RUT)
			throws BusClassException {
		// On an empty or partial reply the empty certificate is returned rather than null, so
		// callers can always call vigente(), which yields false.
		CertificadoComun cert = new CertificadoComun();

		try {
			WsCertificadosConsultasServiceLocator locator = new WsCertificadosConsultasServiceLocator();
			IWsCertificadosConsultas ws = locator
					.getWsCertificadosConsultasPort();

			ParamObtCertificadoComun params = new ParamObtCertificadoComun();
			params.setNroContribuyente(RUT);
			// The taxpayer type is fixed to RUT, so other taxpayer kinds cannot be queried through
			// this method.
			params.setTipoContribuyente("RUT");

			Object resultObject = ws.obtCertificadoComun(params);

			if (resultObject != null) {
				ResultObtCertificadoComun result = (ResultObtCertificadoComun) resultObject;

				// All three fields must be present, otherwise none is copied and the certificate
				// stays empty.
				if (result != null && result.getNroCertificado() != null
						&& result.getFechaEmision() != null
						&& result.getFechaVigencia() != null) {

					cert.setNumero(result.getNroCertificado());
					cert.setEmision(result.getFechaEmision());
					cert.setVigencia(result.getFechaVigencia());

				}
			}

			return cert;
		} catch (Exception e) {
			// Any failure, including remote faults and a failed cast, is wrapped in
			// BusClassException.
			throw new BusClassException(e);
		}
	}

}
