package st.managers.process;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import st.url.TramiteHelper;

/**
 * Marks the trámite as discarded, shows a link to resume it and cancels the process.
 */
public class descartarTramite extends ApiaAbstractClass {
	protected void executeClass() throws BusClassException { 
		// marco como descartado el trámite  por el usuario
		getCurrentEntity().getAttribute("TRM_DESCARTADO_STR").setValue("SI");
		// obtengo el link para volver a entrar
		String link = getCurrentEntity().getAttribute("TRM_URL_ACCESO_EXTERNO_STR").getValueAsString();
		// le digo al usuario que puede volver a ingresar en otro momento con el otro link 
		TramiteHelper m = new TramiteHelper();
		// The link is inserted into the HTML as read; an empty attribute yields an empty href.
		m.showPaginaMsg(this, "INFO", "Trámite cancelado.", "Puede iniciarlo nuevamente mediante este <a href='"+ link +"' TARGET='_blank' >link</a>");
		//finalizo el proceso
		getCurrentProcess().cancelProcess();
	}
}
