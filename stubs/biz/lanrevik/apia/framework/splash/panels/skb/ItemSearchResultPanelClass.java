package biz.lanrevik.apia.framework.splash.panels.skb;

import java.util.ArrayList;
import java.util.Collection;

import org.jfree.chart.JFreeChart;

import biz.lanrevik.apia.framework.splash.panels.PanelExecutionClass;
import biz.lanrevik.apia.xml.ajax.AjaxFunction;
import biz.lanrevik.apia.xml.rss.RssItem;

/**
 * Stands in for the host's knowledge-base search-result panel: subclasses draw the results and
 * answer the "navigate" action; this class gives the refresh, the page script and the styles.
 */
public abstract class ItemSearchResultPanelClass extends PanelExecutionClass {

	@Override
	public void init() {
		setMustCallRefreshOnStartup(true);
	}

	@Override
	public void configure() {
		setHiddeEditOption(true);
	}

	@Override
	public Result configurationApply() {
		return Result.NOTHING_TO_DO;
	}

	@Override
	public Result newLocation() {
		return Result.NOTHING_TO_DO;
	}

	/** A result panel has no chart. */
	@Override
	public JFreeChart generateJFreeChart() {
		return null;
	}

	/** Redraws the results into the panel ("refreshResults" + id with the html). */
	@Override
	public AjaxFunction refresh(boolean closeAll) {
		AjaxFunction f = new AjaxFunction("refreshResults" + getUniqueId());
		f.addProperty("id", getUniqueId());
		f.addProperty("html", draw());
		return f;
	}

	/** navPage{id}(page) asks for a page of results; viewItem{id}(id) opens an instance. */
	@Override
	public String writeJS() {
		String id = getUniqueId();
		return "function navPage" + id + "(idx) { callPanelAction('" + id + "', {action: 'navigate', idx: idx}); }\r\n"
				+ "function viewItem" + id + "(busEntInstId) { callPanelAction('" + id + "', {action: 'view', busEntInstId: busEntInstId}); }\r\n"
				+ "function refreshResults" + id + "() { var x = getLastFunctionAjaxCall(); document.id('" + id + "').set('html', x.getAttribute('html')); }\r\n";
	}

	@Override
	public String writeCSS() {
		return ".resultContainer" + getUniqueId() + " { margin-bottom: 8px; } .resultEntId { color: #808080; } .optionSelected { font-weight: bold; }";
	}

	/** A result panel publishes no feed. */
	@Override
	public Collection<RssItem> generateRssInformation() {
		return new ArrayList<RssItem>();
	}
}
