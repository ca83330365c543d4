/*
 * Runs one BPS certificate lookup for a fixed RUT and logs the number, dates and validity through
 * PGELogger.
 */
package st.ws_pge.bps;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import st.ws_pge.conector.PGELogger;

/**
 * Prueba del proxy de B.P.S.
 */
public class TestBPS extends ApiaAbstractClass {

	private static final String RUT_PRUEBA = "211159110015";

	private PGELogger log = null;

	protected void executeClass() throws BusClassException {
		// The logger is created at the start of each run; pruebaObtCertificado relies on it
		// already being set.
		log = new PGELogger(this.getClass());

		this.log.log("Inicio");

		pruebaObtCertificado();

		this.log.log("Fin");
	}

	/**
	 * Realiza las pruebas de conexión
	 * 
	 * @throws BusClassException
	 */
	private void pruebaObtCertificado() throws BusClassException {
		this.log.log("Realizando prueba ObtCertificado...");

		try {
			this.log.log("RUT utilizado: " + RUT_PRUEBA);
			this.log.log("Ejecuto...");

			CertificadoComun cert = CertificadoComun
					.getCertificadoComun(RUT_PRUEBA);

			this.log.log("Resultados:");
			this.log.log("Número: " + cert.getNumero());
			this.log.log("Emisión: " + cert.getEmision());
			this.log.log("Vigencia: " + cert.getVigencia());
			this.log.log("Vigente: " + cert.vigente());

		} catch (Exception e) {
			// Any failure is logged together with its exception and then rethrown wrapped, so the
			// calling flow sees the error.
			this.log.log("Error: " + e.getMessage(), e);
			throw new BusClassException("Error: " + e.getMessage(), e);
		}

	}

}
