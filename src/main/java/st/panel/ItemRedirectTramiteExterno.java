/*
 * Dashboard panel whose script redirects the browser to a URL stored on an entity instance.
 * writeJS reads the busEntInstId dashboard parameter and loads that instance of a fixed entity
 * type. It then emits a location.href assignment holding the instance's second attribute value,
 * escaped for a single-quoted script string. It returns an empty script when the parameter is
 * absent or the lookup fails, and draw renders nothing.
 */
package st.panel;

import biz.lanrevik.apia.framework.splash.panels.PanelExecutionClass;
import biz.lanrevik.apia.xml.ajax.AjaxFunction;
import biz.lanrevik.apia.xml.rss.RssItem;
import biz.lanrevik.sdk.xml.BaseXml;

import com.apia.core.CoreFacade;
import com.talvalor.DogmaException;
import com.talvalor.vo.BusEntInstanceVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.jfree.chart.JFreeChart;

public class ItemRedirectTramiteExterno extends PanelExecutionClass {

	public PanelExecutionClass.Result action(HashMap<String, String> params) {
		return null;
	}

	public boolean showTitle() {
		return false;
	}

	public PanelExecutionClass.Result configurationApply() {
		return null;
	}

	public void configure() {
	}

	public String draw() {
		return "";
	}

	public JFreeChart generateJFreeChart() {
		return null;
	}

	public Collection<RssItem> generateRssInformation() {
		return null;
	}

	public BaseXml generateXml() {
		return null;
	}

	public void init() {

	}

	public PanelExecutionClass.Result newLocation() {
		return null;
	}

	public AjaxFunction refresh(boolean closeAll) {
		return null;
	}

	public String writeCSS() {
		return null;
	}

	public String writeJS() {
		
		@SuppressWarnings("unchecked")
		ArrayList<String> param = (ArrayList<String>) this.getDashboardParameter("busEntInstId");
		if(param == null)
			return "";
		
		Integer envId = 1;
		Integer busEntId = 1087;
		Integer busEntInstId = Integer.parseInt(param.get(0));
		
		BusEntInstanceVo entity;
		try {
			entity = CoreFacade.getInstance().getBusEntInstanceVo(envId, busEntId, busEntInstId);
			// String.valueOf turns a null attribute into the text "null".
			return new StringBuilder("location.href =' ").append(escapeJsString(String.valueOf(entity.getAttValue2()))).append("';").toString();
		} catch (DogmaException e) {
			e.printStackTrace();
		}
		
		return "";
		
	}

	private static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
