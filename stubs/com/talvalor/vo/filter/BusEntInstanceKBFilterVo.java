package com.talvalor.vo.filter;

import java.io.Serializable;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import com.talvalor.util.SQLUtil;

/**
 * Stands in for the host engine's knowledge-base search filter over entity instances: read
 * from the request, it gives the WHERE condition (columns env_id, bus_ent_id_auto, cat_id,
 * bus_ent_inst_name_pre/num/pos, tit, descr, reg_date) of the panel search.
 */
public class BusEntInstanceKBFilterVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Where the query text is searched. */
	public enum SEARCH_IN {
		ALL, IDENTIFIER, TITLE, DESCRIPTION
	}

	/** How far back the search goes. */
	public enum SEARCH_FOR {
		ANYTIME, DAY, WEEK, MONTH, YEAR
	}

	/** 0 query, 1 entity type id, 2 SEARCH_IN, 3 SEARCH_FOR, 4 category id, 5 environment, 6 language. */
	private final Object[] fields = new Object[7];

	public void init(Integer envId, Integer langId) {
		fields[5] = envId;
		fields[6] = langId;
	}

	public void setFilter(HttpServletRequest req) {
		fields[0] = getParString(req, "qry");
		Integer type = getParInt(req, "type");
		fields[1] = type == null || type.intValue() == 0 ? null : type;
		fields[4] = getParInt(req, "category");
		String in = getParString(req, "searchIn");
		String since = getParString(req, "searchFor");
		fields[2] = in == null ? SEARCH_IN.ALL : SEARCH_IN.valueOf(in);
		fields[3] = since == null ? SEARCH_FOR.ANYTIME : SEARCH_FOR.valueOf(since);
	}

	public void setSearchIn(SEARCH_IN searchIn) {
		fields[2] = searchIn;
	}

	public Object getFilterFieldValue(int index) {
		return fields[index];
	}

	/** The request parameter, trimmed; null when missing or empty. */
	public String getParString(HttpServletRequest req, String name) {
		String v = req == null ? null : req.getParameter(name);
		return v == null || v.trim().isEmpty() ? null : v.trim();
	}

	/** The request parameter as a number; null when missing, empty or not a number. */
	public Integer getParInt(HttpServletRequest req, String name) {
		try {
			String v = getParString(req, name);
			return v == null ? null : Integer.valueOf(v);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void addToBuffer(StringBuffer buffer, String condition) {
		if (condition != null) {
			buffer.append(condition);
		}
	}

	/** Splits "PRE_123_POS" into prefix, number and postfix (missing parts null); null for empty text. */
	public Object[] parsePreNumPos(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		Matcher m = Pattern.compile("^([^0-9]*?)_?([0-9]+)_?(.*)$").matcher(text.trim());
		if (!m.matches()) {
			return new Object[] { text.trim(), null, null };
		}
		return new Object[] { m.group(1).isEmpty() ? null : m.group(1), m.group(2), m.group(3).isEmpty() ? null : m.group(3) };
	}

	public String getSQLFilter() {
		StringBuffer sql = new StringBuffer(" env_id = " + fields[5]);
		addToBuffer(sql, fields[1] == null ? null : " and bus_ent_id_auto = " + fields[1]);
		addToBuffer(sql, fields[4] == null ? null : " and cat_id = " + fields[4]);
		SQLUtil u = SQLUtil.getInstance();
		String q = (String) fields[0];
		if (q != null) {
			Object[] id = parsePreNumPos(q);
			String byId = " (bus_ent_inst_name_pre" + u.addLike(String.valueOf(id[0] == null ? "" : id[0])) + " and cast(bus_ent_inst_name_num as varchar)"
					+ u.addLike(String.valueOf(id[1] == null ? "" : id[1])) + ")";
			String byTitle = " tit" + u.addLike(q);
			String byDescr = " descr" + u.addLike(q);
			Object in = fields[2];
			addToBuffer(sql, " and" + (in == SEARCH_IN.IDENTIFIER ? byId : in == SEARCH_IN.TITLE ? byTitle : in == SEARCH_IN.DESCRIPTION ? byDescr
					: " (" + byId + " or" + byTitle + " or" + byDescr + ")"));
		}
		if (fields[3] != null && fields[3] != SEARCH_FOR.ANYTIME) {
			Calendar c = Calendar.getInstance();
			int[] back = { 0, Calendar.DAY_OF_MONTH, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR };
			c.add(back[((SEARCH_FOR) fields[3]).ordinal()], -1);
			addToBuffer(sql, " and reg_date >= " + u.getSQLDate(c.getTime(), false));
		}
		return sql.toString();
	}
}
