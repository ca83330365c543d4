/*
 * Dashboard panel that opens an external process page in an iframe for the entity instance named
 * by the busEntInstId dashboard parameter. init looks the instance up and keeps its name number.
 * draw emits the empty iframe. Once the window loads, writeJS's script points the iframe at the
 * external open page with that number as a parameter and, on a 'custom_close_tab' message from the
 * iframe's origin, sends the window to the application's context path. init must run before
 * writeJS.
 */
package st.panel;

import biz.lanrevik.apia.framework.splash.panels.PanelExecutionClass;
import biz.lanrevik.apia.xml.ajax.AjaxFunction;
import biz.lanrevik.apia.xml.rss.RssItem;
import biz.lanrevik.sdk.xml.BaseXml;

import com.apia.core.CoreFacade;
import com.talvalor.DogmaException;
import com.talvalor.Parameters;
import com.talvalor.vo.BusEntInstanceVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.jfree.chart.JFreeChart;

public class ItemInitProcess extends PanelExecutionClass {

	/**
	 * Stays null when the parameter is absent or the lookup fails, and writeJS then returns null,
	 * so the iframe is never loaded.
	 */
	private Integer busEntInstNameNum = null;
	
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
		return 	new StringBuilder(
						"<iframe id='open_").append(getUniqueId())
						.append("' style='width: 100%; border: 0px;' frameborder=0></iframe>")
						.toString();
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
		
		@SuppressWarnings("unchecked")
		ArrayList<String> param = (ArrayList<String>) this.getDashboardParameter("busEntInstId");
		if(param == null)
			return;
		
		Integer envId = 1;
		Integer busEntId = 1027;
		// Only the first value is used; a non-numeric value makes parseInt throw
		// NumberFormatException.
		Integer busEntInstId = Integer.parseInt(param.get(0));
		
		BusEntInstanceVo entity;
		try {
			entity = CoreFacade.getInstance().getBusEntInstanceVo(envId, busEntId, busEntInstId);
			busEntInstNameNum = entity.getBusEntInstNameNum();
		} catch (DogmaException e) {
			e.printStackTrace();
		}
		
	}

	public PanelExecutionClass.Result newLocation() {
		return null;
	}

	public AjaxFunction refresh(boolean closeAll) {
		return null;
	}

	public String writeCSS() {
		return ".pnl_ITEM_INIT_PROCESS .title { display: none; }";
	}

	public String writeJS() {
		
		if(busEntInstNameNum == null)
			return null;
		
		StringBuffer res = new StringBuffer();
		this.getHttpRequest();
		
		String src = Parameters.EXTERNAL_URL;
		src = new StringBuilder(String.valueOf(src))
				.append("/page/externalAccess/open.jsp?logFromFile=true&onFinish=102&env=1&type=P&entCode=1006&proCode=1033&eatt_STR_TRM_COD_TRAMITE_STR=").append(busEntInstNameNum)
				.toString();
				
		
		res.append("window.addEvent('load', function() {\r\n");
		
		res.append(new StringBuilder("\t$('open_").append(getUniqueId()).append("').addEvent('load', function(e) {").append("\r\n").toString());
		
			res.append("\t\tvar split = e.target.get('src').split('/');\r\n");
			res.append("\t\tvar post_message_url = split[0] + '//' + split[2];\r\n");
			
			res.append("\t\tXD.receiveMessage(function(message) {\r\n");
			
			res.append("\t\t\tXD.receiveMessage(null, post_message_url);\r\n");
			
			res.append("\t\t\tif(message.data == 'custom_close_tab')\r\n");
			res.append(new StringBuilder("\t\t\t\twindow.location.href = '").append(this.getUserData().getContextPath()).append("';").append("\r\n").toString());
	
			res.append("\t\t}, post_message_url);\r\n");
		// The load listener is attached before src is set, so it fires for the external page's
		// load.
		res.append(new StringBuilder("\t}).set('src', '").append(src).append("');").append("\r\n").toString());
		res.append("});\r\n");
				
		return res.toString();
	}
}
