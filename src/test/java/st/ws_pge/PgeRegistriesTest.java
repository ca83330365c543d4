package st.ws_pge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.Scenarios.run;

import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Test;

import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;

import standin.Host;
import standin.pge.Bps;
import standin.pge.Dgi;
import standin.pge.Dnic;
import standin.pge.PgeServer;

/** A11 and A12 (jobs.md): registry checks run through the runner against the PGE stand-ins. */
public class PgeRegistriesTest {

	/** Frees the proxy's port for the other stand-ins that serve on it. */
	@After
	public void stopProxy() {
		PgeServer.stop();
	}


	private static Attribute att(String name) throws Exception {
		return Host.get().entity.getAttribute(name);
	}

	private static final String CERT = "entity.def=EMPRESA\nentity.att.RUT=%s\nentity.att.CERT=\nentity.att.VENCE=\nentity.att.VENCE.type=D\n"
			+ "entity.att.NRO=\nform=F\nparam.nomAtt=RUT\nparam.attCert=CERT\nparam.attFecha=VENCE\nparam.attNro=NRO\n";

	/** A11: a company whose DGI certificate is still valid gets the flag, its expiry and number. */
	@Test
	public void dgiCertificateFillsFlagExpiryAndNumber() throws Exception {
		Dgi.empresa("211234560015", "Denominacion", "ACME S.A.", "Numero", "CV-4411", "Emision", "2024-01-10", "Vencimiento", "2099-12-31");
		String report = run("class=st.ws_pge.dgi.ChequearCertificadoDgi\n" + String.format(CERT, "211234560015"));
		assertEquals(report, "true", att("CERT").getValueAsString());
		assertEquals("2099-12-31", new SimpleDateFormat("yyyy-MM-dd").format(att("VENCE").getValue()));
		assertEquals("CV-4411", att("NRO").getValueAsString());
	}

	/** A11: an expired BPS certificate is marked false, its validity date and number still written. */
	@Test
	public void bpsExpiredCertificateIsFalse() throws Exception {
		Bps.certificado("217654320018", "B-12", "2020-01-01", "2021-01-01");
		String report = run("class=st.ws_pge.bps.ChequearCertificadoBps\n" + String.format(CERT, "217654320018"));
		assertEquals(report, "false", att("CERT").getValueAsString());
		assertEquals("2021-01-01", new SimpleDateFormat("yyyy-MM-dd").format(att("VENCE").getValue()));
		assertEquals("B-12", att("NRO").getValueAsString());
	}

	/** A11: a RUT that is neither stored nor known to DGI is rejected: message, RUT and name cleared. */
	@Test
	public void unknownRutIsRejected() throws Exception {
		Dgi.clear();
		Dgi.start();
		String report = run("class=st.ws_pge.dgi.ObtenerRazonSocial\ndb=true\nentity.def=EMPRESA\nentity.att.RUT=219999990011\n"
				+ "entity.att.NOMBRE=Viejo\nform=F\nparam.nomAtt=RUT\nparam.attNombre=NOMBRE\nparam.checkCert=false\nparam.alta=\n"
				+ "param.attCert=\nparam.nomAttVal=\nparam.valor=\n");
		assertTrue(report, Host.get().messages.contains("El RUT ingresado no es válido."));
		assertEquals("", att("RUT").getValueAsString());
		assertEquals("", att("NOMBRE").getValueAsString());
	}

	/** A12: a valid cedula is filled in from the DNIC (names, birth date, front image). */
	@Test
	public void cedulaFilledFromDnic() throws Exception {
		Dnic.persona("12345672", "Nombre1", "Ana", "PrimerApellido", "Pérez", "FechaNacimiento", "1980-02-03");
		Dnic.imagen("12345672", 1, new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2 });
		String[][] params = { { "DNIC_DESTINATION", "1", "dnic/wsServicioDeInformacion" }, { "DNIC_ID_SOLICITUD", "2", "7" },
				{ "DNIC_NRO_IDENTIFICACION", "2", "1" }, { "DNIC_NRO_SERIE", "1", "M" }, { "DNIC_TIPO_DOCUMENTO", "1", "DO" },
				{ "DNIC_ORGANISMO", "1", "AGESIC" }, { "DNIC_CLAVE_ACCESO_1", "1", "clave" } };
		StringBuilder pge = new StringBuilder("instance.pge.def=TRM_PRMT_PGE\ninstance.pge.att.TRM_PRMT_PGE_CUSTOM_VALUE_NUM.type=N\n");
		for (int i = 0; i < params.length; i++) {
			boolean num = params[i][1].equals("2");
			pge.append("instance.pge.att.TRM_PRMT_PGE_CUSTOM_NAME_STR.").append(i).append('=').append(params[i][0]).append('\n')
					.append("instance.pge.att.TRM_PRMT_PGE_CUSTOM_TYPE_STR.").append(i).append('=').append(params[i][1]).append('\n')
					.append("instance.pge.att.TRM_PRMT_PGE_CUSTOM_VALUE_STR.").append(i).append('=').append(num ? "" : params[i][2]).append('\n')
					.append("instance.pge.att.TRM_PRMT_PGE_CUSTOM_VALUE_NUM.").append(i).append('=').append(num ? params[i][2] : "").append('\n');
		}
		String report = run("class=st.managers.usuario.ValidarCedulaUsuario\n" + pge + "entity.def=USUARIO\nentity.att.CI=12345672\n"
				+ "entity.att.TIPO_DOC=1\nentity.att.NOMBRE=\nentity.att.APELLIDO=\nentity.att.NACIMIENTO=\nentity.att.NACIMIENTO.type=D\n"
				+ "entity.att.FRENTE=\nform=F\nparam.attrib=CI\nparam.tipoDoc=TIPO_DOC\nparam.attribNacionalidad=\nparam.attImg1=FRENTE\n"
				+ "param.attImg2=\nparam.attApell1=APELLIDO\nparam.attApell2=\nparam.attNomb1=NOMBRE\nparam.attNomb2=\n"
				+ "param.attFechaNac=NACIMIENTO\nparam.formEdicion=\n");
		assertEquals(report, "Ana", att("NOMBRE").getValueAsString());
		assertEquals("Pérez", att("APELLIDO").getValueAsString());
		assertEquals("1980-02-03", new SimpleDateFormat("yyyy-MM-dd").format(att("NACIMIENTO").getValue()));
		Document frente = (Document) att("FRENTE").getValue();
		assertEquals("12345672_frente.jpg", frente.getName());
		assertNull(Host.get().userVars.get("MSG_ERROR"));
	}
}
