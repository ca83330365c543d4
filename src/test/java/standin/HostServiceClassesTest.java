/*
 * Runs business classes that call further business classes by name and checks what those calls
 * leave on the entity, such as a generated XML document, expediente data, a professional's status
 * or a parameter list. Most scenarios reuse one procedure/process header. The expediente test
 * chains four runs that share database state: one creates the expediente, the next moves it, and
 * the last two read its state and history.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.Scenarios.run;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** Classes that run another business class by name through createBusClass, and read what it gives back. */
public class HostServiceClassesTest {

	/**
	 * The shared header: entity TRM number 7 and process TRM_PRTL number 7, both under the TRAMITE
	 * definitions.
	 */
	private static final String TRAMITE = "entity.def=TRAMITE\nentity.prefix=TRM\nentity.number=7\nprocess.def=TRAMITE_PORTAL\nprocess.prefix=TRM_PRTL\nprocess.number=7\n";

	/** CreateXmlToExpediente hands GENERATE_XML_PROCESS_APIA its in-parameters (pathConfP left declared and empty). */
	@Test
	public void expedienteXmlMapsDefinitionAttributes() throws Exception {
		// Definition 15 is of BO type 1 and maps TRM_NOMBRE_STR to EXP_NOMBRE_STR, so the
		// generated XML should carry the name under the destination tag.
		String report = run("class=st.listeners.documentGeneration.xml.CreateXmlToExpediente\n" + TRAMITE + "instance.d.def=DEF_TRAMITE\n"
				+ "instance.d.prefix=DEF_TRM_\ninstance.d.number=15\ninstance.d.att.DEF_TRM_BO_TIPO_NUM=1\ninstance.d.att.DEF_TRM_BO_TIPO_NUM.type=N\n"
				+ "instance.d.att.DEF_TRM_BO_ATT_ORIGEN_STR.0=TRM_NOMBRE_STR\ninstance.d.att.DEF_TRM_BO_ATT_DESTINO_STR.0=EXP_NOMBRE_STR\n"
				+ "entity.att.TRM_COD_TRAMITE_STR=15\nentity.att.TRM_NOMBRE_STR=Ana Pérez\nentity.att.TRM_TITULAR_TIPO_DOC_STR=\n"
				+ "entity.att.TRM_XML_FILES_STR=\n");
		// The XML is attached as a document on TRM_XML_FILES_STR and read back as UTF-8 so the
		// accented name compares correctly.
		String xml = new String(Files.readAllBytes(Host.get().entity.getAttribute("TRM_XML_FILES_STR").getDocumentValue().getFile().toPath()),
				StandardCharsets.UTF_8);
		assertTrue(report + xml, xml.contains("<EXP_NOMBRE_STR>Ana Pérez</EXP_NOMBRE_STR>"));
	}

	/** An expediente created for a procedure, moved to another office, then queried and its history read back. */
	@Test
	public void expedienteCreatedMovedAndReadBack() throws Exception {
		String def = "instance.d.def=DEF_TRAMITE\ninstance.d.prefix=DEF_TRM_\ninstance.d.number=15\n";
		// replaceFirst adds _STR before the first "=", so "OFICINA_ORIGEN=Mesa de Entrada" becomes
		// instance.d.att.DEF_TRM_EXPEDIENTE_OFICINA_ORIGEN_STR=Mesa de Entrada; empty values such
		// as ADJUNTO_1= declare blank attributes.
		for (String a : "OFICINA_ORIGEN=Mesa de Entrada,CLASIFICACION=C1,DOC_FISICA=NO,CONFIDENCIALIDAD=NO,PRIORIDAD=ALTA,ASUNTO=Habilitación,TIPO=Solicitud,ADJUNTO=1,ADJUNTO_1=,ADJUNTO_2=,ADJUNTO_3=,ADJUNTO_4=".split(",")) {
			def += "instance.d.att.DEF_TRM_EXPEDIENTE_" + a.replaceFirst("=", "_STR=") + "\n";
		}
		String trm = TRAMITE + "entity.att.TRM_TRAMITE_ID_STR=TRM-97801\n";
		// The seed deletes any expediente for TRM-97801 first, so creation does not meet a
		// leftover row.
		String report = run("class=st.managers.ws.CallGenericExpediente\n" + Scenarios.seed("DELETE FROM expediente WHERE trm_nro = 'TRM-97801';")
				+ def + trm + "instance.d.att.DEF_TRM_CONCATENAR_PDF_STR=1\nentity.att.TRM_COD_TRAMITE_STR=15\nentity.att.TRM_NRO_INSTANCIA_STR=7\n"
				+ "entity.att.TRM_XML_FILES_STR=\nentity.att.TRM_NRO_EXPEDIENTE_STR=\nparam.adjuntos=false\n");
		String nro = Host.get().entity.getAttribute("TRM_NRO_EXPEDIENTE_STR").getValueAsString();
		// The created number must have the form four digits, a dash and six digits, and it is
		// reused by the later runs.
		assertTrue(report, nro.matches("\\d{4}-\\d{6}"));
		// Moves the procedure to office 4, whose A_CODIGUERA_VALUE Jurídica is expected later as
		// the current office, with mrodriguez acting.
		report = run("class=st.listeners.ws.CallWsSetearUbicacion\nuser.login=mrodriguez\n" + trm + "instance.o.def=OF\ninstance.o.number=4\n"
				+ "instance.o.att.A_CODIGUERA_VALUE=Jurídica\nprocess.att.TRZ_MAN_OFICINA_STR=4\n");
		assertTrue(report, report.contains("Acción realizada con Éxito."));
		// The blank WS_* attributes give the query classes places to write their results for the
		// expediente number just created.
		String ws = trm + "entity.att.WS_NRO_EXPEDIENTE_STR=" + nro + "\nentity.att.RESULTMESSAGE_STR=\nentity.att.RESULTCODE_NUM=\n";
		for (String a : ("OFICINA_ACTUAL,DEPENDENCIA,ASUNTO,AREA,USUARIO_ACTUAL,TIPO_EXPEDIENTE,PRIORIDAD,CONFIDENCIAL,OFICINA_CREADORA,DOCUMENTACION_FISICA,"
				+ "HIS_USUARIO_ACTUANTE,HIS_TIPO_PASE_REALIZADO,HIS_TIPO_ACTUACION,HIS_PAGINA_INICIO,HIS_FECHA_ACTUACION,HIS_OFICINA_ACTUACION,HIS_PAGINA_FIN").split(",")) {
			ws += "entity.att.WS_" + a + "_STR=\n";
		}
		// Queries the expediente's state; the date attribute is declared with type D, unlike the
		// string attributes.
		report = run("class=st.listeners.ws.CallWsConsultaExpediente\nparam.claseSOA=WS_CONSULTA_ESTADO_EXPEDIENTE\nform=DATOS_EXPEDIENTE_WS\n"
				+ "form.HISTORIAL_EXPEDIENTE_WS.fields=\nentity.att.WS_FECHA_CREACION_DATE.type=D\n" + ws);
		assertEquals(report, "Jurídica", Host.get().entity.getAttribute("WS_OFICINA_ACTUAL_STR").getValueAsString());
		assertEquals("Mesa de Entrada", Host.get().entity.getAttribute("WS_OFICINA_CREADORA_STR").getValueAsString());
		assertEquals("mrodriguez", Host.get().entity.getAttribute("WS_USUARIO_ACTUAL_STR").getValueAsString());
		report = run("class=st.listeners.ws.CallWsHistoricoExpediente\n" + ws);
		// The history lists offices oldest first: the creating office, then the one set by the
		// move.
		assertEquals(report, Arrays.asList("Mesa de Entrada", "Jurídica"), Host.get().entity.getAttribute("WS_HIS_OFICINA_ACTUACION_STR").getValues());
	}

	/** A registered, enabled notary's cedula is reported enabled. */
	@Test
	public void notaryCedulaCheckedAgainstRegisteredProfessionals() throws Exception {
		// Seeds one professional, enabled ('S') with type 'E', under the cedula that the scenario
		// puts in TRM_CEDULA_STR.
		String report = run("class=st.ws_poder_judicial.ValidarCedulaEscribano\n" + Scenarios.seed("DELETE FROM pj_profesional WHERE cedula = 97801234;\n"
				+ "INSERT INTO pj_profesional (cedula, matricula, prftpoprf, apellido1, habilitado) VALUES (97801234, 978, 'E', 'Gómez', 'S');")
				+ TRAMITE + "entity.att.TRM_CEDULA_STR=97801234\nentity.att.TRM_RESULTADO_STR=\nparam.cedula=TRM_CEDULA_STR\nparam.resultado=TRM_RESULTADO_STR\n");
		assertEquals(report, "Habilitado", Host.get().entity.getAttribute("TRM_RESULTADO_STR").getValueAsString());
	}

	/** LoadParametersBusClass lists the named class's in-parameters with their types, clearing the old rows (limpiarValor empty: clear). */
	@Test
	public void listsParametersOfNamedClassWithTypes() throws Exception {
		// The three old PAR_NOM rows a, b and c must be replaced, not extended, because
		// limpiarValor is empty.
		String report = run("class=st.managers.ws.LoadParametersBusClass\nentity.def=TRAMITE\nform=F\nentity.att.CLASE=CHECK_ATT_VALUE_NOT_EMPTY\n"
				+ "entity.att.PAR_NOM.0=a\nentity.att.PAR_NOM.1=b\nentity.att.PAR_NOM.2=c\nentity.att.PAR_DES=\nentity.att.PAR_TIPO=\nentity.att.PAR_VAL=\n"
				+ "param.nomAttBusClass=CLASE\nparam.nomAttParNom=PAR_NOM\nparam.nomAttParDes=PAR_DES\nparam.nomAttParTipo=PAR_TIPO\n"
				+ "param.nomAttParVal=PAR_VAL\nparam.limpiarValor=\n");
		// These are the two parameter names the CheckAttributeValueNotEmpty scenario sets, and
		// both are expected to be reported with type S.
		assertEquals(report, Arrays.asList("attsToCheck", "multiValue"), Host.get().entity.getAttribute("PAR_NOM").getValues());
		assertEquals(report, Arrays.asList("S", "S"), Host.get().entity.getAttribute("PAR_TIPO").getValues());
	}
}
