package standin;

import static org.junit.Assert.assertTrue;
import static standin.Scenarios.run;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** Classes that run another business class by name through createBusClass, and read what it gives back. */
public class HostServiceClassesTest {

	private static final String TRAMITE = "entity.def=TRAMITE\nentity.prefix=TRM\nentity.number=7\nprocess.def=TRAMITE_PORTAL\nprocess.prefix=TRM_PRTL\nprocess.number=7\n";

	/** CreateXmlToExpediente hands GENERATE_XML_PROCESS_APIA its in-parameters (pathConfP left declared and empty). */
	@Test
	public void expedienteXmlMapsDefinitionAttributes() throws Exception {
		String report = run("class=st.listeners.documentGeneration.xml.CreateXmlToExpediente\n" + TRAMITE + "instance.d.def=DEF_TRAMITE\n"
				+ "instance.d.prefix=DEF_TRM_\ninstance.d.number=15\ninstance.d.att.DEF_TRM_BO_TIPO_NUM=1\ninstance.d.att.DEF_TRM_BO_TIPO_NUM.type=N\n"
				+ "instance.d.att.DEF_TRM_BO_ATT_ORIGEN_STR.0=TRM_NOMBRE_STR\ninstance.d.att.DEF_TRM_BO_ATT_DESTINO_STR.0=EXP_NOMBRE_STR\n"
				+ "entity.att.TRM_COD_TRAMITE_STR=15\nentity.att.TRM_NOMBRE_STR=Ana Pérez\nentity.att.TRM_TITULAR_TIPO_DOC_STR=\n"
				+ "entity.att.TRM_XML_FILES_STR=\ncustom.XML_PATH_OUTPUT_DOC=/\n");
		String xml = new String(Files.readAllBytes(Host.get().entity.getAttribute("TRM_XML_FILES_STR").getDocumentValue().getFile().toPath()),
				StandardCharsets.UTF_8);
		assertTrue(report + xml, xml.contains("<EXP_NOMBRE_STR>Ana Pérez</EXP_NOMBRE_STR>"));
	}
}
