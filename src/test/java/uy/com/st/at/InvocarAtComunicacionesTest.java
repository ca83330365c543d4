/*
 * Seeds a remote application with one channel and runs InvocarAtComunicaciones on a TRAMITE
 * entity, with an MP_MOD_MNS instance mapping NOMBRE and SOLICITUD onto entity attributes. The
 * first test then reads the message file written to the channel's inbox folder and compares its
 * source, values and document bytes with what was sent. The second test leaves out the mapped
 * document attribute and expects the reason in the report.
 */
package uy.com.st.at;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.Scenarios.seed;
import static standin.Scenarios.run;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import uy.com.st.mtprocess.message.Message;
import uy.com.st.mtransfer.constants.MTProperties;

/** A14 AT remote transfer: the entity's data and documents go to AD_Prueba's channel and its answer is reported. */
public class InvocarAtComunicacionesTest {

	@Test
	public void sendsEntityToRemoteApplicationAndReportsItsAnswer() throws Exception {
		// The document lives in its own temporary folder and is attached to TRM_DOC through its
		// absolute path.
		File dir = Files.createTempDirectory("mt").toFile(), doc = new File(dir, "solicitud.txt");
		Files.write(doc.toPath(), "pedido de revisión".getBytes(StandardCharsets.UTF_8));
		// System.nanoTime() gives each run its own channel name, so the inbox folder under
		// MTProperties.TMP_DIR_PATH is not shared with earlier runs.
		String channel = "ad-prueba-" + System.nanoTime();
		// Deletes the channel row before the application row, then inserts in the reverse order,
		// so reruns start from the same two rows.
		String report = run(seed("DELETE FROM mt_remote_channel WHERE rem_app_id = 9914; DELETE FROM mt_remote_application WHERE rem_app_id = 9914;\n"
				+ "INSERT INTO mt_remote_application VALUES (1, 9914, 'AD_Prueba');\n"
				+ "INSERT INTO mt_remote_channel VALUES (1, 9914, 1, '" + channel + "');\n")
				+ "class=uy.com.st.at.InvocarAtComunicaciones\ninstance.m.def=MP_MOD_MNS\ninstance.m.number=1\ninstance.m.att.NOMBRE=\ninstance.m.att.SOLICITUD=TRM_DOC\n"
				+ "entity.def=TRAMITE\nentity.prefix=TRM\nentity.number=7\nentity.att.NOMBRE=Ana Pérez\nentity.att.TRM_DOC=doc:"
				+ doc.getAbsolutePath().replace("\\", "/") + "\n");
		// The report must carry the job's sent message together with the document's file name.
		assertTrue(report, report.contains("Comunicación enviada: 1solicitud.txt"));
		// The message is read back from the channel's in/1 folder, under the file name
		// Message.FILE_NAME.
		Message received = Message.read(new File(MTProperties.TMP_DIR_PATH, channel + "/in/1/" + Message.FILE_NAME));
		// The message's source is the entity's prefix and number, TRM and 7.
		assertEquals("TRM_7", received.getSource());
		assertEquals("Ana Pérez", received.getElementTransfer().getValue("NOMBRE"));
		// SOLICITUD is mapped to TRM_DOC, a document attribute, so the transferred value is the
		// document's file name.
		assertEquals("solicitud.txt", received.getElementTransfer().getValue("SOLICITUD"));
		// The attached document must match the original byte for byte.
		assertArrayEquals(Files.readAllBytes(doc.toPath()), Files.readAllBytes(received.getDocuments().get(0).getFile().toPath()));
	}

	/** A message that cannot be built from the entity stops the job with the reason, before anything is sent. */
	@Test
	public void reportsWhyTheMessageCannotBeBuilt() throws Exception {
		// Without a seed this run has no channel rows, and the entity has no TRM_DOC attribute for
		// SOLICITUD to map to.
		String report = run("class=uy.com.st.at.InvocarAtComunicaciones\ninstance.m.def=MP_MOD_MNS\ninstance.m.number=1\ninstance.m.att.SOLICITUD=TRM_DOC\n"
				+ "entity.def=TRAMITE\nentity.prefix=TRM\nentity.number=97820\nentity.att.NOMBRE=Ana Pérez\n");
		// The report must name the missing attribute.
		assertTrue(report, report.contains("has no attribute TRM_DOC"));
	}
}
