/*
 * Dashboard panel that embeds a fixed external process start page in an iframe and leaves for the
 * application's context path when that page posts 'custom_close_tab'. draw emits an empty iframe
 * whose id comes from getUniqueId. On window load, writeJS's script listens for messages from the
 * iframe's origin and then sets the iframe's src. The title is hidden both by showTitle and by the
 * CSS rule.
 */
package st.panel;

import biz.lanrevik.apia.framework.splash.panels.PanelExecutionClass;
import biz.lanrevik.apia.xml.ajax.AjaxFunction;
import biz.lanrevik.apia.xml.rss.RssItem;
import biz.lanrevik.sdk.xml.BaseXml;

import com.talvalor.Parameters;

import java.util.Collection;
import java.util.HashMap;

import org.jfree.chart.JFreeChart;

public class ItemRetomarTramite extends PanelExecutionClass {
	
	private static final long serialVersionUID = 5023788507901849140L;

	public ItemRetomarTramite() {}

	@Override
	public Result action(HashMap<String, String> arg0) {
		return null;
	}

	public boolean showTitle() {
		return false;
	}

	@Override
	public Result configurationApply() {
		return null;
	}

	@Override
	public void configure() {}

	@Override
	public String draw() {
		return 	new StringBuilder(
						"<iframe id='open_").append(getUniqueId())
						.append("' style='width: 100%; border: 0px;' frameborder=0></iframe>")
						.toString();
	}

	@Override
	public JFreeChart generateJFreeChart() {
		return null;
	}


	@Override
	public BaseXml generateXml() {
		return null;
	}

	@Override
	public void init() {

	}

	@Override
	public Result newLocation() {
		return null;
	}

	@Override
	public AjaxFunction refresh(boolean closeAll) {
		return null;
	}

	@Override
	public String writeCSS() {
		return ".pnl_ITEM_RETOMAR_TRAMITE .title { display: none; }";
	}

	@Override
	public String writeJS() {
		StringBuffer res = new StringBuffer();
		
		String urlExterna = Parameters.EXTERNAL_URL;
		if(!urlExterna.endsWith("/"))
			urlExterna = new StringBuilder(urlExterna).append("/").toString();
		
		String src = new StringBuilder(urlExterna).append("page/externalAccess/open.jsp?logFromFile=true&onFinish=102&env=1&type=P&entCode=1093&proCode=1049").toString();
		
		res.append("window.addEvent('load', function() {\r\n");
		
		// The id must match the one draw gives the iframe, "open_" plus the panel's unique id.
		res.append(new StringBuilder("\t$('open_").append(getUniqueId()).append("').addEvent('load', function(e) {").append("\r\n").toString());
		
			res.append("\t\tvar split = e.target.get('src').split('/');\r\n");
			res.append("\t\tvar post_message_url = split[0] + '//' + split[2];\r\n");
			
			res.append("\t\tXD.receiveMessage(function(message) {\r\n");
			
			res.append("\t\t\tXD.receiveMessage(null, post_message_url);\r\n");
			
			// Only this exact message data navigates away; any other message leaves the page in
			// place.
			res.append("\t\t\tif(message.data == 'custom_close_tab')\r\n");
			res.append(new StringBuilder("\t\t\t\twindow.location.href = '").append(this.getUserData().getContextPath()).append("';").append("\r\n").toString());
	
			res.append("\t\t}, post_message_url);\r\n");
		res.append(new StringBuilder("\t}).set('src', '").append(src).append("');").append("\r\n").toString());
		res.append("});\r\n");
				
		return res.toString();
	}

	@Override
	public Collection<RssItem> generateRssInformation() {
		return null;
	}

}
