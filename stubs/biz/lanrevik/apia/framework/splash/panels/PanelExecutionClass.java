package biz.lanrevik.apia.framework.splash.panels;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpServletRequest;

import org.jfree.chart.JFreeChart;

import biz.lanrevik.apia.xml.ajax.AjaxFunction;
import biz.lanrevik.apia.xml.rss.RssItem;
import biz.lanrevik.sdk.xml.BaseXml;

import com.talvalor.DogmaException;
import com.talvalor.UserData;

import standin.Database;
import standin.Host;

/**
 * Stands in for the host's dashboard panel base: the host calls the hooks (init, draw, action,
 * refresh, writeJS, ...) and gives the panel its user, request, dashboard parameters and id.
 */
public abstract class PanelExecutionClass {

	private static final AtomicInteger IDS = new AtomicInteger();

	/** What the host does after action(). */
	public enum Result {
		NOTHING_TO_DO, SEND_XML
	}

	private final String uniqueId = "pnl" + IDS.incrementAndGet();
	private UserData userData;
	private HttpServletRequest httpRequest;
	private boolean mobileMode;
	private final Map<String, Object> dashboardParameters = new HashMap<String, Object>();
	/** The display settings asked for (mustCallRefreshOnStartup, mustCallRefreshOnDraw, hiddeEditOption). */
	public final Map<String, Boolean> settings = new LinkedHashMap<String, Boolean>();

	public abstract void init();

	public abstract String draw();

	public abstract Result action(HashMap<String, String> params);

	public abstract void configure();

	public abstract Result configurationApply();

	public abstract Result newLocation();

	public abstract BaseXml generateXml();

	public abstract JFreeChart generateJFreeChart();

	public abstract AjaxFunction refresh(boolean closeAll);

	public abstract String writeJS();

	public abstract String writeCSS();

	public abstract Collection<RssItem> generateRssInformation();

	/** What the host gives the panel before calling it: the user, the request and the dashboard's parameters. */
	public void setup(UserData user, HttpServletRequest request, Map<String, ?> parameters, boolean mobile) {
		userData = user;
		httpRequest = request;
		mobileMode = mobile;
		dashboardParameters.clear();
		if (parameters != null) {
			dashboardParameters.putAll(parameters);
		}
	}

	public String getUniqueId() {
		return uniqueId;
	}

	/** The panel's user (the current run's user when none was given). */
	public UserData getUserData() {
		return userData != null ? userData : Host.get().userData();
	}

	public HttpServletRequest getHttpRequest() {
		return httpRequest;
	}

	public boolean isMobileMode() {
		return mobileMode;
	}

	public Object getDashboardParameter(String name) {
		return dashboardParameters.get(name);
	}

	public void setMustCallRefreshOnStartup(boolean value) {
		settings.put("mustCallRefreshOnStartup", Boolean.valueOf(value));
	}

	public void setMustCallRefreshOnDraw(boolean value) {
		settings.put("mustCallRefreshOnDraw", Boolean.valueOf(value));
	}

	public void setHiddeEditOption(boolean value) {
		settings.put("hiddeEditOption", Boolean.valueOf(value));
	}

	/** A new connection to the host database (the caller closes it). */
	public Connection getConnectionApia() throws DogmaException {
		try {
			return Database.open();
		} catch (SQLException e) {
			throw new DogmaException("cannot open the host database: " + e.getMessage(), e);
		}
	}
}
