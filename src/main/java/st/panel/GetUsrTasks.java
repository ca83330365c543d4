/*
 * Dashboard panel that shows how many tasks the user has acquired plus those ready to take, and
 * keeps the number current through AJAX refreshes. draw renders the number inside the span with id
 * tsk_counter_panel. refresh returns an AJAX call named fnc_tsk_counter_panel that carries the new
 * amount. writeJS defines that function, which reads the amount attribute and writes it into the
 * span, so the span id and function name must stay the same in all three methods. Apart from init,
 * the remaining hooks return null or do nothing.
 */
package st.panel;

import biz.lanrevik.apia.framework.splash.panels.PanelExecutionClass;
import biz.lanrevik.apia.xml.ajax.AjaxFunction;
import biz.lanrevik.apia.xml.rss.RssItem;
import biz.lanrevik.sdk.util.CollectionUtil;
import biz.lanrevik.sdk.xml.BaseXml;

import com.talvalor.DogmaException;
import com.talvalor.business.execution.TasksListService;
import com.talvalor.vo.custom.UserWorwResumeRowVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.jfree.chart.JFreeChart;

public class GetUsrTasks extends PanelExecutionClass {
	
	private static final long serialVersionUID = 3552005691191213831L;

	public void init() {
		// Refreshing on startup and on each draw makes the counter fetch a fresh amount whenever
		// the panel is shown.
		setMustCallRefreshOnStartup(true);
		setMustCallRefreshOnDraw(true);
		setHiddeEditOption(true);
	}

	public String draw() {
		StringBuffer html = new StringBuffer();
		
		html.append("<div style='width: 100%; text-align: center; font-size: 33pt; color: #BDBDBD; margin-top: 10px; margin-bottom: 10px;'>");
		html.append("<span id='tsk_counter_panel'>");
		html.append(getAmount());
		html.append("</span>");
		html.append("</div>");
		
		return html.toString();
	}

	public PanelExecutionClass.Result action(HashMap<String, String> arg0) {
		return null;
	}

	public void configure() {}

	public PanelExecutionClass.Result configurationApply() {
		return null;
	}

	public PanelExecutionClass.Result newLocation() {
		return null;
	}

	public BaseXml generateXml() {
		return null;
	}

	public JFreeChart generateJFreeChart() {
		return null;
	}

	public AjaxFunction refresh(boolean closeAll) {
		AjaxFunction ajaxFunction = null;
		
		// This name must match the function defined in writeJS.
		ajaxFunction = new AjaxFunction("fnc_tsk_counter_panel");
		ajaxFunction.addProperty("amount", getAmount());
		
		return ajaxFunction;
	}

	public String writeJS() {
		StringBuffer js = new StringBuffer();
		
		js.append("function fnc_tsk_counter_panel() {\r\n");
		
		js.append("\tvar ajaxCallXml = getLastFunctionAjaxCall();\r\n");
		js.append("\tvar amount = ajaxCallXml.getAttribute('amount');\r\n");
		js.append("\tdocument.id('tsk_counter_panel').set('html', amount);");
		
		js.append("}");
		
		return js.toString();
	}

	public String writeCSS() {
		return null;
	}

	/**
	 * Sums the counts over the panel's own database connection; on a DogmaException the error is
	 * printed and the sum so far is returned, e.g. "0" when the first query fails.
	 */
	private String getAmount() {
		int cant = 0;
		
		String userId = getUserData().getUserId();
		Integer envId = getUserData().getEnvironmentId();
		
		try {
			
			Collection<UserWorwResumeRowVo> acquiredList = new ArrayList<UserWorwResumeRowVo>();
			Collection<UserWorwResumeRowVo> freeList = new ArrayList<UserWorwResumeRowVo>();
			UserWorwResumeRowVo vo;
			Integer count;
			
			acquiredList = TasksListService.getInstance().getUserResumeAcquired(getConnectionApia(), envId, userId);
			
			if( CollectionUtil.notEmpty(acquiredList) ){
				for( Iterator<UserWorwResumeRowVo> it = acquiredList.iterator(); it.hasNext(); ){
					vo = it.next();
					
					count = vo.getCount();
					
					cant += count.intValue();
				}
			}
			
			freeList = TasksListService.getInstance().getUserResumeReady(getConnectionApia(), envId, userId);
			
			if( CollectionUtil.notEmpty(freeList) ){
				for( Iterator<UserWorwResumeRowVo> it = freeList.iterator(); it.hasNext(); ){
					vo = it.next();
					
					count = vo.getCount();
					
					cant += count.intValue();
				}
			}
			
		} catch (DogmaException de) {
			de.printStackTrace();
		}
		
		return Integer.toString(cant);
	}

	public Collection<RssItem> generateRssInformation() {
		return null;
	}
}
