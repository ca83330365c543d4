package uy.com.st.at;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

import standin.Runner;
import uy.com.st.mtprocess.message.Message;
import uy.com.st.mtransfer.constants.MTProperties;

/** A14 AT remote transfer: the entity's data and documents go to AD_Prueba's channel and its answer is reported. */
public class InvocarAtComunicacionesTest {

	@Test
	public void sendsEntityToRemoteApplicationAndReportsItsAnswer() throws Exception {
		File dir = Files.createTempDirectory("mt").toFile(), doc = new File(dir, "solicitud.txt"), seed = new File(dir, "seed.sql");
		Files.write(doc.toPath(), "pedido de revisión".getBytes(StandardCharsets.UTF_8));
		String channel = "ad-prueba-" + System.nanoTime();
		Files.write(seed.toPath(), ("DELETE FROM mt_remote_channel WHERE rem_app_id = 9914; DELETE FROM mt_remote_application WHERE rem_app_id = 9914;\n"
				+ "INSERT INTO mt_remote_application VALUES (1, 9914, 'AD_Prueba');\n"
				+ "INSERT INTO mt_remote_channel VALUES (1, 9914, 1, '" + channel + "');\n").getBytes(StandardCharsets.UTF_8));
		Properties p = new Properties();
		p.load(new StringReader("class=uy.com.st.at.InvocarAtComunicaciones\nseed=" + seed.getAbsolutePath().replace("\\", "/")
				+ "\ninstance.m.def=MP_MOD_MNS\ninstance.m.number=1\ninstance.m.att.NOMBRE=\ninstance.m.att.SOLICITUD=TRM_DOC\n"
				+ "entity.def=TRAMITE\nentity.prefix=TRM\nentity.number=7\nentity.att.NOMBRE=Ana Pérez\nentity.att.TRM_DOC=doc:"
				+ doc.getAbsolutePath().replace("\\", "/") + "\n"));
		String report = Runner.run(p, null);
		assertTrue(report, report.contains("Comunicación enviada: 1solicitud.txt"));
		Message received = Message.read(new File(MTProperties.TMP_DIR_PATH, channel + "/in/1/" + Message.FILE_NAME));
		assertEquals("TRM_7", received.getSource());
		assertEquals("Ana Pérez", received.getElementTransfer().getValue("NOMBRE"));
		assertEquals("solicitud.txt", received.getElementTransfer().getValue("SOLICITUD"));
		assertArrayEquals(Files.readAllBytes(doc.toPath()), Files.readAllBytes(received.getDocuments().get(0).getFile().toPath()));
	}
}
