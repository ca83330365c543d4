/*
 * Runs scheduler, procedure-numbering, step, user and mail classes and checks the process, task,
 * entity and message state each leaves. Tests that use seed.sql put the env.id=9716 line first, so
 * the classes query only that environment's rows; other tests seed their own environment ids
 * inline. Files are created once in a temporary directory that is removed when the JVM exits.
 * Several tests run a class twice or read rows written by an earlier statement of the same seed,
 * so they rely on the seed's delete-then-insert order.
 */
package standin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.Process;

/**
 * One job each of jobs.md A08, A13, A17, A18, A19 and A20, run through the runner. The database
 * rows live in environment 9716 (seed.sql deletes that environment's rows first), so rows of
 * other tests in environment 1 are not seen by the classes' queries.
 */
public class ProcedureJobsTest {

	/**
	 * Put first in scenarios that use seed.sql, so queries look only at environment 9716.
	 */
	private static final String ENV = "env.id=9716\n";
	private static File dir;

	@BeforeClass
	public static void files() throws Exception {
		dir = Files.createTempDirectory("procjobs").toFile();
		// deleteOnExit removes entries in reverse order of registration, so the files registered
		// afterwards are deleted before this directory, which by then is empty.
		dir.deleteOnExit();
		// The seed deletes child rows before parents, then inserts two running portal processes 40
		// and 10 days old, instance USU 31 with document number 41234567, and message MSG 13. Its
		// typed attribute rows hold the title and text with <TAGn> placeholders.
		write("seed.sql", "DELETE FROM bus_ent_inst_attribute WHERE env_id = 9716;\nDELETE FROM bus_ent_instance WHERE env_id = 9716;\n"
				+ "DELETE FROM pro_instance WHERE env_id = 9716;\nDELETE FROM process WHERE pro_id_auto = 971601;\n"
				+ "DELETE FROM bus_entity WHERE bus_ent_id_auto IN (971602, 971603, 971604);\n"
				+ "DELETE FROM attribute WHERE att_id_auto BETWEEN 971611 AND 971615;\n"
				+ "INSERT INTO process (pro_id_auto, env_id, pro_name) VALUES (971601, 9716, 'TRAMITE_PORTAL');\n"
				+ "INSERT INTO pro_instance (env_id, pro_id, pro_inst_name_pre, pro_inst_name_num, pro_inst_status, reg_date)"
				+ " VALUES (9716, 971601, 'TRM_PRTL', 7, 'R', now() - interval '40 days'), (9716, 971601, 'TRM_PRTL', 8, 'R', now() - interval '10 days');\n"
				+ "INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name) VALUES (971602, 9716, 'DEF_TRAMITE'), (971603, 9716, 'USUARIO'),"
				+ " (971604, 9716, 'MENSAJE');\n"
				+ "INSERT INTO bus_ent_instance (bus_ent_inst_id_auto, env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1)"
				+ " VALUES (97160201, 9716, 971602, 'DEF_TRM_', 15, NULL), (97160301, 9716, 971603, 'USU', 31, '41234567'),"
				+ " (97160401, 9716, 971604, 'MSG', 13, NULL);\n"
				+ "INSERT INTO attribute (att_id_auto, env_id, att_name, att_type) VALUES (971611, 9716, 'TRM_MENSAJE_TIPO_NUM', 'N'),"
				+ " (971612, 9716, 'TRM_MENSAJE_TITULO_STR', 'S'), (971613, 9716, 'TRM_MENSAJE_TEXTO_STR', 'S'),"
				+ " (971614, 9716, 'TRM_MENSAJE_LINK_URL_STR', 'S'), (971615, 9716, 'TRM_MENSAJE_LINK_TITULO_STR', 'S');\n"
				+ "INSERT INTO bus_ent_inst_attribute (env_id, bus_ent_inst_id, att_id, att_index_id, ent_inst_att_str_value, ent_inst_att_num_value)"
				+ " VALUES (9716, 97160401, 971611, 1, NULL, 4), (9716, 97160401, 971612, 1, 'Trámite <TAG1> iniciado', NULL),"
				+ " (9716, 97160401, 971613, 1, 'Su trámite número <TAG2> fue iniciado el <TAG3>.', NULL);\n");
		// A small text file with PDF markers, used as the document to encode.
		write("adjunto.pdf", "%PDF-1.4\n% solicitud de expediente, adjunto 1\n%%EOF\n");
	}

	private static void write(String name, String content) throws Exception {
		Files.write(new File(dir, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
		// Each file is marked for deletion on exit after the directory, so it is removed first.
		new File(dir, name).deleteOnExit();
	}

	private static String run(String scenario) throws Exception {
		return Scenarios.run(scenario, dir);
	}

	/**
	 * Returns the attribute of the last run's entity as text, so date and number attributes
	 * compare as strings.
	 */
	private static String att(String name) throws Exception {
		return Host.get().entity.getAttribute(name).getValueAsString();
	}

	/** A08: of two portal procedures at a due-date task, the one older than its definition's days is finalized. */
	@Test
	public void finalizesProcedureOlderThanItsDueDays() throws Exception {
		// The definition allows 30 days, so of processes 7 (40 days old) and 8 (10 days old) only
		// 7 is past due.
		StringBuilder sc = new StringBuilder(ENV + "class=scheduler.FinalizarTramitesViejos\nseed=seed.sql\ninstance.d.def=DEF_TRAMITE\n"
				+ "instance.d.prefix=DEF_TRM_\ninstance.d.number=15\ninstance.d.att.DEF_TRM_DIAS_VENCIMIENTO_STR=30\n");
		for (int n = 7; n <= 8; n++) {
			// %1$d reuses the single argument n in every slot, so each process, entity and number
			// shares the value 7 or 8.
			sc.append(String.format("proc.p%1$d.def=TRAMITE_PORTAL\nproc.p%1$d.prefix=TRM_PRTL\nproc.p%1$d.number=%1$d\nproc.p%1$d.tasks=CARGA_DATOS_TRAMITE\n"
					+ "proc.p%1$d.entity.def=TRAMITE\nproc.p%1$d.entity.prefix=TRM\nproc.p%1$d.entity.number=%1$d\nproc.p%1$d.entity.att.TRM_COD_TRAMITE_STR=15\n", n));
		}
		String report = run(sc.toString());
		// The test takes processes.get(0) as number 7 and get(1) as number 8.
		Process old = Host.get().processes.get(0), recent = Host.get().processes.get(1);
		assertEquals(report, "F", old.status);
		assertTrue(old.tasks.get(0).completed);
		assertTrue(old.isPersisted());
		assertEquals(report, "R", recent.status);
		assertFalse(recent.tasks.get(0).completed);
	}

	/** A portal procedure asked for clarifications ten days ago has its task completed, with no inactivity-hours parameter set. */
	@Test
	public void completesClarificationTaskPastDefaultHours() throws Exception {
		// Environment 81 has one portal process linked to a clarification process whose
		// PEDIR_ACLARACIONES element was created ten days ago. The test expects that age to exceed
		// the limit applied when no hours parameter is given.
		String report = run(Scenarios.seed("DELETE FROM pro_ele_instance WHERE env_id = 81;\nDELETE FROM pro_instance WHERE env_id = 81;\n"
				+ "DELETE FROM process WHERE pro_id_auto IN (97101, 97102);\nDELETE FROM task WHERE tsk_id_auto = 97103;\n"
				+ "INSERT INTO process (pro_id_auto, env_id, pro_name) VALUES (97101, 81, 'TRAMITE_PORTAL'), (97102, 81, 'PEDIR_ACLARACIONES');\n"
				+ "INSERT INTO task (tsk_id_auto, env_id, tsk_name) VALUES (97103, 81, 'PEDIR_ACLARACIONES');\n"
				+ "INSERT INTO pro_instance (pro_inst_id_auto, env_id, pro_id, pro_inst_name_pre, pro_inst_name_num, bus_ent_inst_id)"
				+ " VALUES (97104, 81, 97101, 'TRM_PRTL', 97104, 97106), (97105, 81, 97102, 'PACL', 97105, 97106);\n"
				+ "INSERT INTO pro_ele_instance (env_id, pro_inst_id, tsk_id, pro_ele_inst_create_date) VALUES (81, 97105, 97103, now() - interval '10 days');\n")
				+ "class=scheduler.CompletarPedirAlcaraciones\nenv.id=81\nprocdef.TRAMITE_PORTAL.prefix=TRM_PRTL\nprocdef.PEDIR_ACLARACIONES.prefix=PACL\n"
				+ "proc.t.def=TRAMITE_PORTAL\nproc.t.prefix=TRM_PRTL\nproc.t.number=97104\nproc.t.tasks=PEDIR_ACLARACIONES\n"
				+ "proc.t.entity.def=TRAMITE\nproc.t.entity.att.TRZ_MAN_ACLARACIONES_STR=\n");
		assertTrue(report, Host.get().processes.get(0).tasks.get(0).completed);
	}

	/** A19: a resume whose procedure is found but cannot be loaded fails with the host's message instead of answering OK. */
	@Test
	public void resumeThatCannotLoadTheProcedureFails() throws Exception {
		// The database holds TRM 98003 and its running portal process in environment 98000, but
		// the scenario declares no such entity. Loading it in the host therefore fails, and the
		// report must show that exception.
		String report = run(Scenarios.seed("DELETE FROM pro_instance WHERE pro_inst_id_auto = 98004;\nDELETE FROM bus_ent_instance WHERE bus_ent_inst_id_auto = 98005;\n"
				+ "INSERT INTO bus_ent_instance (bus_ent_inst_id_auto, env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_2)"
				+ " VALUES (98005, 98000, 1, 'TRM', 98003, 'ana@example.com');\n"
				+ "INSERT INTO pro_instance (pro_inst_id_auto, env_id, pro_id, pro_inst_name_pre, pro_inst_name_num, pro_inst_status, bus_ent_inst_id)"
				+ " VALUES (98004, 98000, 1, 'TRM_PRTL', 98003, 'R', 98005);\n")
				+ "class=st.retoma.ChkDatosRetoma\nenv.id=98000\nentity.def=RETOMA\nentity.att.RET_TRM_EMAIL=ana@example.com\n"
				+ "entity.att.RET_TRM_INST_ENT_STR=98003\nentity.att.RET_TRM_RESULT=\nentity.att.RET_TRM_USUARIO_STR=\nentity.att.TRM_URL_RETOMA_STR=\n");
		assertTrue(report, report.contains("exception: com.talvalor.DogmaException: no entity instance TRM_98003"));
	}

	/** A task acquired longer ago than the time limit is released, and its procedure saved with the acquisition date cleared. */
	@Test
	public void releasesTaskHeldPastTimeLimitAndSavesClearedDate() throws Exception {
		// The task is held by ana of pool FUNCIONARIOS with an acquisition date in
		// TRM_FECHA_ADQUIRIDA_DTE; tiempo 30 is the limit compared against that date for procedure
		// code 15 and task REVISAR_SOLICITUD.
		String report = run(Scenarios.seed("DELETE FROM pro_instance WHERE env_id = 9727100;\nDELETE FROM process WHERE pro_id_auto = 9727101;\n"
				+ "INSERT INTO process (pro_id_auto, env_id, pro_name) VALUES (9727101, 9727100, 'TRAMITE_PORTAL');\n"
				+ "INSERT INTO pro_instance (env_id, pro_id, pro_inst_name_pre, pro_inst_name_num, pro_inst_status) VALUES (9727100, 9727101, 'TRM_PRTL', 9727102, 'R');\n")
				+ "class=scheduler.LiberarTramites\nenv.id=9727100\nusers.ana=FUNCIONARIOS\nprocess.def=TRAMITE_PORTAL\nprocess.prefix=TRM_PRTL\n"
				+ "process.number=9727102\ntask.name=REVISAR_SOLICITUD\ntask.pool=FUNCIONARIOS\ntask.user=ana\nentity.def=TRAMITE\nentity.prefix=TRM\n"
				+ "entity.att.TRM_COD_TRAMITE_STR=15\nentity.att.TRM_FECHA_ADQUIRIDA_DTE=02/01/2025\nentity.att.TRM_FECHA_ADQUIRIDA_DTE.type=D\n"
				+ "param.nomAtt=TRM_FECHA_ADQUIRIDA_DTE\nparam.tiempo=30\nparam.tiempo.type=N\nparam.tramites=15\nparam.tareas=REVISAR_SOLICITUD\n");
		assertFalse(report, Host.get().task.isAcquired());
		// The cleared date reads back as an empty string, and the entity must also have been
		// saved.
		assertEquals(report, "", att("TRM_FECHA_ADQUIRIDA_DTE"));
		assertTrue(report, Host.get().entity.isPersisted());
	}

	/** A13: a procedure document is stored as base64 text for the expediente call. */
	@Test
	public void encodesDocumentAsBase64ForExpediente() throws Exception {
		String report = run("class=st.managers.documents.DocToStringEncode64\nentity.def=TRAMITE\nentity.prefix=TRM\n"
				+ "entity.att.TRM_ADJ_1_STR=doc:adjunto.pdf\nentity.att.TRM_ADJ_1_B64_STR=\nprocess.def=TRAMITE_PORTAL\n"
				+ "param.attDoc=TRM_ADJ_1_STR\nparam.attStr=TRM_ADJ_1_B64_STR\n");
		assertTrue(report, report.contains("result: ok"));
		// The MIME decoder accepts line breaks in the base64 text, so the check holds whether or
		// not the encoder wraps lines, and it compares every byte with the source file.
		assertArrayEquals(report, Files.readAllBytes(new File(dir, "adjunto.pdf").toPath()), Base64.getMimeDecoder().decode(att("TRM_ADJ_1_B64_STR")));
		assertTrue(Host.get().entity.isPersisted());
	}

	/** A17: the procedure's form lists become forms by step (the last step as 10), hidden and read-only as listed. */
	@Test
	public void loadsProcedureFormsByStep() throws Exception {
		// Rows are SOLICITANTE (step 1, read-only 1, hidden 1), EMPRESA (step 1, 1, 2) and PAGO
		// (step 2, 2, 1). The assertions read read-only 2 as read-only and hidden 2 as hidden
		// property true, with the last step 2 stored as 10.
		String report = run("class=st.listeners.no_generic.LoadTaskWithFormFromEntity\nentity.def=TRAMITE\nentity.prefix=TRM\n"
				+ "entity.att.TRM_FORMULARIO_NOMBRE_STR.0=FRM_SOLICITANTE\nentity.att.TRM_FORMULARIO_NOMBRE_STR.1=FRM_EMPRESA\n"
				+ "entity.att.TRM_FORMULARIO_NOMBRE_STR.2=FRM_PAGO\nentity.att.TRM_FORMULARIO_READ_ONLY_STR.0=1\n"
				+ "entity.att.TRM_FORMULARIO_READ_ONLY_STR.1=1\nentity.att.TRM_FORMULARIO_READ_ONLY_STR.2=2\n"
				+ "entity.att.TRM_FORMULARIO_OCULTO_STR.0=1\nentity.att.TRM_FORMULARIO_OCULTO_STR.1=2\nentity.att.TRM_FORMULARIO_OCULTO_STR.2=1\n"
				+ "entity.att.TRM_FORMULARIO_CONDICION_EDITABLE_STR.0=\nentity.att.TRM_FORMULARIO_STEP_STR.0=1\n"
				+ "entity.att.TRM_FORMULARIO_STEP_STR.1=1\nentity.att.TRM_FORMULARIO_STEP_STR.2=2\nentity.att.TRM_STEP_CANTIDAD_NUM=\n"
				+ "entity.att.TRM_STEP_CANTIDAD_NUM.type=N\nentity.att.TRM_STEP_ACTUAL_NUM=\nentity.att.TRM_STEP_ACTUAL_NUM.type=N\n"
				+ "entity.att.TRM_STEP_NOMBRE_STR=\n");
		Entity e = Host.get().entity;
		Form sol = e.getForm("FRM_SOLICITANTE"), emp = e.getForm("FRM_EMPRESA"), pago = e.getForm("FRM_PAGO");
		assertEquals(report, 1, sol.step);
		// Forms of the same step get consecutive orders, 120 then 121.
		assertEquals(120, sol.order);
		assertFalse(sol.readOnly);
		assertEquals(Boolean.FALSE, sol.properties.get(3));
		assertEquals(1, emp.step);
		assertEquals(121, emp.order);
		assertEquals(Boolean.TRUE, emp.properties.get(3));
		assertEquals(10, pago.step);
		assertTrue(pago.readOnly);
		assertEquals(1.0, (Double) e.getAttribute("TRM_STEP_CANTIDAD_NUM").getValue(), 0);
		assertEquals(1.0, (Double) e.getAttribute("TRM_STEP_ACTUAL_NUM").getValue(), 0);
		// The step names are joined with a trailing semicolon.
		assertEquals("Step1;Step2;", att("TRM_STEP_NOMBRE_STR"));
	}

	/** A17: a pending step kept in the session's user attributes under the user's token becomes the next step, once. */
	@Test
	public void goesToPendingStepKeptUnderTheSessionToken() throws Exception {
		// The pending step 3 is stored under PBAR_STEP_ plus the token T9; with five steps and
		// current step 1, the run should jump to 3.
		String report = run("class=st.managers.steps.IrAStep\nuser.token=T9\nuser.att.PBAR_STEP_T9=3\nuser.att.PBAR_STEP_T9.type=N\nentity.def=TRAMITE\n"
				+ "entity.att.TRM_STEP_CANTIDAD_NUM=5\nentity.att.TRM_STEP_CANTIDAD_NUM.type=N\nentity.att.TRM_STEP_ACTUAL_NUM=1\nentity.att.TRM_STEP_ACTUAL_NUM.type=N\n");
		assertEquals(report, Integer.valueOf(3), Host.get().nextStep);
		// The number attribute reads back as 3.0 because it holds a double.
		assertEquals("3.0", att("TRM_STEP_ACTUAL_NUM"));
		// The user attribute is removed, so a second run would not jump again.
		assertTrue(report, Host.get().userData().getUserAttributes().isEmpty());
	}

	/** A18: the portal user with the procedure's document number is marked presencial and saved. */
	@Test
	public void marksPortalUserAsPresencial() throws Exception {
		// TRM_CI_STR 41234567 matches att_value_1 of seeded instance USU 31, whose
		// ENT_USU_ES_PRESENCIAL_STR starts at 1 and is expected to become 2.
		String report = run(ENV + "class=st.managers.usuario.SetearUsuarioPresencial\nseed=seed.sql\ninstance.u.def=USUARIO\n"
				+ "instance.u.prefix=USU\ninstance.u.number=31\ninstance.u.att.ENT_USU_ES_PRESENCIAL_STR=1\nentity.def=TRAMITE\n"
				+ "entity.prefix=TRM\nentity.att.TRM_CI_STR=41234567\nparam.nomAtt=TRM_CI_STR\n");
		Entity usu = Host.get().findEntity("USUARIO", "USU", 31, null);
		assertEquals(report, "2", usu.getAttribute("ENT_USU_ES_PRESENCIAL_STR").getValueAsString());
		assertTrue(usu.isPersisted());
	}

	/** A18: a logged-in user who is not presencial, checked with no user attribute named, gets the message and nothing fails. */
	@Test
	public void warnsCurrentUserWhoIsNotPresencial() throws Exception {
		// Message 98100 is of type 3 with text "No presencial"; even with excepcion=true, the run
		// is expected to finish ok, with the text in the host's messages.
		String report = run(ENV + "class=st.managers.usuario.ValidarUsuarioPresencial\ndb=true\nuser.login=98100001\nentity.def=TRAMITE\n"
				+ "form=F\ninstance.m.def=MENSAJE\ninstance.m.prefix=MSG\ninstance.m.number=98100\ninstance.m.att.TRM_MENSAJE_TIPO_NUM=3\n"
				+ "instance.m.att.TRM_MENSAJE_TIPO_NUM.type=N\ninstance.m.att.TRM_MENSAJE_TITULO_STR=\ninstance.m.att.TRM_MENSAJE_TEXTO_STR=No presencial\n"
				+ "instance.m.att.TRM_MENSAJE_LINK_URL_STR=\ninstance.m.att.TRM_MENSAJE_LINK_TITULO_STR=\nparam.msgId=98100\nparam.excepcion=true\n"
				+ "param.attUsu=\nparam.nomFrm=\nparam.attRepresentando=\nparam.attPresencial=\n");
		assertTrue(report, report.contains("result: ok") && Host.get().messages.contains("No presencial"));
	}

	/** A19: the procedure id is built from the definition's parts and this year's sequence, each run the next number. */
	@Test
	public void numbersProcedureFromYearSequence() throws Exception {
		String scenario = "class=st.managers.tramites.ObtenerIdTramite\ndb=true\ninstance.d.def=DEF_TRAMITE\ninstance.d.prefix=DEF_TRM_\n"
				+ "instance.d.number=12\ninstance.d.att.DEF_TRM_COD_INCISO_STR=07\ninstance.d.att.DEF_TRM_UNIDAD_EJECUTORA_STR=003\n"
				+ "instance.d.att.DEF_TRM_NOMBRE_STR=Habilitación comercial\nentity.def=TRAMITE\nentity.prefix=TRM\n"
				+ "entity.att.TRM_COD_TRAMITE_STR=12\nentity.att.TRM_ID_STR=\nentity.att.TRM_NOMBRE_STR=\n"
				+ "entity.att.TRM_NUMERACION_PREFIJO_STR=PRE\nentity.att.TRM_NUMERACION_ANIO_STR=2\nentity.att.TRM_NUMERACION_INCISO_STR=2\n"
				+ "entity.att.TRM_NUMERACION_UNIDAD_EJECUTORA_STR=2\nentity.att.TRM_NUMERACION_COD_EXTERNO_STR=2\n"
				+ "entity.att.TRM_COD_UNICO_STR=HAB\nprocess.def=TRAMITE_PRESENCIAL\nparam.nomAtt=TRM_ID_STR\n";
		// The id is prefix, current year, inciso 07, executing unit 003 and unique code HAB, then
		// a six-digit sequence; the year is taken from the clock so the pattern follows the
		// calendar.
		Pattern id = Pattern.compile("PRE-" + Calendar.getInstance().get(Calendar.YEAR) + "-07-003-HAB-(\\d{6})");
		String report = run(scenario);
		Matcher first = id.matcher(att("TRM_ID_STR"));
		assertTrue(report, first.matches());
		assertEquals("Habilitación comercial", att("TRM_NOMBRE_STR"));
		// The first message shows the new id in bold.
		assertTrue(report, Host.get().messages.get(0).contains("<b>" + att("TRM_ID_STR") + "</b>"));
		run(scenario);
		Matcher second = id.matcher(att("TRM_ID_STR"));
		assertTrue(second.matches());
		// The second run of the same scenario must draw a larger sequence number than the first.
		assertTrue(Integer.parseInt(second.group(1)) > Integer.parseInt(first.group(1)));
	}

	/** A20: the stored message, its tags filled from the procedure, is mailed to each address. */
	@Test
	public void mailsStoredMessageWithProcedureTags() throws Exception {
		// The two addresses are separated by ";". The tags fill <TAG1>, <TAG2> and <TAG3> of
		// message 13 in order with the name, id and date, giving the subject "Trámite Habilitación
		// comercial iniciado".
		String report = run(ENV + "class=ENVIAR_MAIL_CON_ENT_MENSAJE\nseed=seed.sql\nentity.def=TRAMITE\nentity.prefix=TRM\n"
				+ "entity.att.TRM_EMAIL_STR=ana.9716@example.org;luis.9716@example.org\nentity.att.TRM_NOMBRE_STR=Habilitación comercial\n"
				+ "entity.att.TRM_ID_STR=PRE-2026-07-000002\nentity.att.TRM_FECHA_DTE=05/03/2026\nentity.att.TRM_FECHA_DTE.type=D\n"
				+ "entity.att.TRM_FILE_DATOS_STR=\nparam.attMail=TRM_EMAIL_STR\nparam.IdMsg=13\n"
				+ "param.tags=TRM_NOMBRE_STR;TRM_ID_STR;TRM_FECHA_DTE\nparam.attAdjunto=TRM_FILE_DATOS_STR\n");
		String mail = null;
		// Any report line ending in .txt is read as the path of a written mail, and the last one
		// addressed to ana.9716@ is kept.
		for (String line : report.split("\n")) {
			String text = line.trim().endsWith(".txt") ? new String(Files.readAllBytes(new File(line.trim()).toPath()), StandardCharsets.UTF_8) : "";
			mail = text.contains("ana.9716@") ? text : mail;
		}
		// The mail joins the recipients with ", " on one To line.
		assertEquals(report, "To: ana.9716@example.org, luis.9716@example.org\nSubject: Trámite Habilitación comercial iniciado\n\n"
				+ "Su trámite número PRE-2026-07-000002 fue iniciado el 05/03/2026.\n", mail);
	}
}
