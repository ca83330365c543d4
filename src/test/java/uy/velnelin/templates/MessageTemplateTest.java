package uy.velnelin.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Collections;

import org.junit.Test;

import com.talvalor.UserData;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Identifier;
import com.talvalor.busClass.object.Process;
import com.talvalor.busClass.object.User;
import com.talvalor.busClass.object.def.ProcessDef;
import com.talvalor.vo.MesTemTranslationsVo;
import com.talvalor.vo.MessagesTemplatesVo;

/** The process, task and entity of a message template's tokens. */
public class MessageTemplateTest {

	/** A template built without a context does not fill its tokens with the process of a template built before it. */
	@Test
	public void templateWithoutContextDoesNotTakeAnEarlierTemplatesProcess() throws Exception {
		MessagesTemplatesVo vo = new MessagesTemplatesVo(1, Collections.singletonList(new MesTemTranslationsVo(1)));
		UserData user = new UserData("ana", 1, 1, null);
		Process process = new Process(new ProcessDef("P_HABILITACION", "Habilitación", "HAB", null, null), new Identifier("HAB", 9725001, null), null, new User("ana", null, "Ana", null));
		new MessageTemplate(vo, 1, user, null, process, null);
		assertEquals("Trámite P_HABILITACION", MessageTemplate.replaceTokens("Trámite <P_NAME>", false));
		new MessageTemplate(vo, 1, user);
		try {
			fail(MessageTemplate.replaceTokens("Trámite <P_NAME>", false));
		} catch (BusClassException e) {
			assertEquals("La plantilla usa datos del proceso, pero no hay un proceso en el contexto", e.getMessage());
		}
	}
}
