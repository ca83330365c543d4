package st.ws_pge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.Scenarios.run;

import java.io.File;
import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;

import standin.Host;
import standin.Runner;
import standin.pge.PgeServer;

/** A11 and A12 (jobs.md): registry checks run through the runner against the PGE stand-ins. */
public class PgeRegistriesTest {

	/** Starts the proxy with the example data file beside it. */
	@Before
	public void startProxy() throws Exception {
		// Loaded before every test, so each test starts from the example file's answers.
		PgeServer.load(new File("stubs/standin/pge/pge-data.properties"));
	}

	@After
	public void stopProxy() {
		// Stopped after every test, so the next test's load is not paired with a server still
		// running.
		PgeServer.stop();
	}


	/**
	 * Reads from the entity of the last run, so it is only meaningful after run().
	 */
	private static Attribute att(String name) throws Exception {
		return Host.get().entity.getAttribute(name);
	}

	/**
	 * %s takes the RUT; CERT, VENCE and NRO start empty, VENCE typed D so its value comes back as
	 * a Date, and the param lines name which attributes the job reads and fills.
	 */
	private static final String CERT = "entity.def=EMPRESA\nentity.att.RUT=%s\nentity.att.CERT=\nentity.att.VENCE=\nentity.att.VENCE.type=D\n"
			+ "entity.att.NRO=\nform=F\nparam.nomAtt=RUT\nparam.attCert=CERT\nparam.attFecha=VENCE\nparam.attNro=NRO\n";

	/** A11: a company whose DGI certificate is still valid gets the flag, its expiry and number. */
	@Test
	public void dgiCertificateFillsFlagExpiryAndNumber() throws Exception {
		String report = run("class=st.ws_pge.dgi.ChequearCertificadoDgi\n" + String.format(CERT, "211234560015"));
		assertEquals(report, "true", att("CERT").getValueAsString());
		// Compared as a formatted day, so the time part of the stored date does not matter.
		assertEquals("2099-12-31", new SimpleDateFormat("yyyy-MM-dd").format(att("VENCE").getValue()));
		assertEquals("CV-4411", att("NRO").getValueAsString());
	}

	/** A11: an expired BPS certificate is marked false, its validity date and number still written. */
	@Test
	public void bpsExpiredCertificateIsFalse() throws Exception {
		String report = run("class=st.ws_pge.bps.ChequearCertificadoBps\n" + String.format(CERT, "217654320018"));
		assertEquals(report, "false", att("CERT").getValueAsString());
		assertEquals("2021-01-01", new SimpleDateFormat("yyyy-MM-dd").format(att("VENCE").getValue()));
		assertEquals("B-12", att("NRO").getValueAsString());
	}

	/** A11: a RUT that is neither stored nor known to DGI is rejected: message, RUT and name cleared. */
	@Test
	public void unknownRutIsRejected() throws Exception {
		String report = run("class=st.ws_pge.dgi.ObtenerRazonSocial\ndb=true\nentity.def=EMPRESA\nentity.att.RUT=219999990011\n"
				+ "entity.att.NOMBRE=Viejo\nform=F\nparam.nomAtt=RUT\nparam.attNombre=NOMBRE\nparam.checkCert=false\nparam.alta=\n"
				+ "param.attCert=\nparam.nomAttVal=\nparam.valor=\n");
		assertTrue(report, Host.get().messages.contains("El RUT ingresado no es válido."));
		// Both the RUT and the name that held "Viejo" are emptied, not left as they were.
		assertEquals("", att("RUT").getValueAsString());
		assertEquals("", att("NOMBRE").getValueAsString());
	}

	/** A12: a valid cedula is filled in from the DNIC (names, birth date, front image). */
	@Test
	public void cedulaFilledFromDnic() throws Exception {
		String report = Runner.run(new File("scenarios/pge-cedula.properties"));
		assertEquals(report, "Ana", att("USR_NOMBRE_STR").getValueAsString());
		assertEquals("Pérez", att("USR_APELLIDO_STR").getValueAsString());
		assertEquals("1980-02-03", new SimpleDateFormat("yyyy-MM-dd").format(att("USR_NACIMIENTO_DTE").getValue()));
		Document frente = (Document) att("USR_CI_FRENTE_DOC").getValue();
		assertEquals("12345672_frente.jpg", frente.getName());
		// No MSG_ERROR user variable means the lookup reported no error.
		assertNull(Host.get().userVars.get("MSG_ERROR"));
	}
}
