/*
 * Builds a SQL condition string for searching entity instances, matching title and description
 * text without regard to case. init records the environment and decides whether translated columns
 * are used. setFilter then reads the search parameters from the request. getSQLFilter joins the
 * fields into conditions on env_id, type, category, name parts, text and registration date, so
 * init and setFilter must run before it.
 */
package st.panel;

import com.apia.core.CoreFacade;
import com.talvalor.DogmaException;
import com.talvalor.util.SQLUtil;
import com.talvalor.vo.filter.BusEntInstanceKBFilterVo;
import com.st.util.StringUtil;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

public class BusEntInstanceKBFilterVoCaseInsensitive extends BusEntInstanceKBFilterVo {
	
	private static final long serialVersionUID = -7774799477834475621L;
	
	private String query;
	private String type;
	private Integer category;
	private BusEntInstanceKBFilterVo.SEARCH_IN searchIn;
	private BusEntInstanceKBFilterVo.SEARCH_FOR searchFor;
	private Integer envId;
	/**
	 * Null means the base tit and descr columns are searched; otherwise it is the suffix of the
	 * translated columns, e.g. 2 selects tit_tran_2 and descr_tran_2.
	 */
	private Integer langId;

	@Override
	public void init(Integer envId, Integer langId) {
		super.init(envId, langId);
		
		this.envId = envId;
	    
	    Integer envLangId = null;
		// If the environment lookup fails the exception is only printed, envLangId stays null and
		// the base columns are used.
		try {
			envLangId = CoreFacade.getInstance().getEnvironment(envId).getLangId();
		} catch (DogmaException e) {
			e.printStackTrace();
		}
		// Translated columns are used only when the requested language differs from the
		// environment's own; environment language 1 with request language 1 leaves langId null.
		if(envLangId == null || envLangId.equals(langId)) {
			this.langId = null;
		}else {
			this.langId = langId;
		}
	}
	@Override
	public void setSearchIn(SEARCH_IN search) {
		this.searchIn = search;
	}
	@Override
	public void setFilter(HttpServletRequest req) {
		super.setFilter(req);
		query = getParString(req, "qry");
		type = getParString(req, "type");
		
		
		category = getParInt(req, "category");
		
		// A type of "0" means no type filter.
		if("0".equals(type))
			type = null;
		String searchInStr = getParString(req, "searchIn");
		// A missing searchIn searches title and description together; a value naming no SEARCH_IN
		// constant makes valueOf throw IllegalArgumentException, and a missing searchFor likewise
		// means no date limit.
		if(searchInStr == null)
			searchIn = BusEntInstanceKBFilterVo.SEARCH_IN.ALL;
		else
			searchIn = BusEntInstanceKBFilterVo.SEARCH_IN.valueOf(searchInStr);
		String searchForStr = getParString(req, "searchFor");
		if(searchForStr == null)
			searchFor = BusEntInstanceKBFilterVo.SEARCH_FOR.ANYTIME;
		else
			searchFor = BusEntInstanceKBFilterVo.SEARCH_FOR.valueOf(searchForStr);
	}
	public String getSQLFilter() {
		StringBuffer buffer = new StringBuffer();
		if(envId != null)
			addToBuffer(buffer,new StringBuilder(" env_id = ").append(StringUtil.escapeSQL(envId.toString())).toString());
		// type is written unquoted into the SQL, so only numeric ids are accepted
		if(type != null && type.matches("-?\\d+"))
			addToBuffer(buffer,new StringBuilder(" and bus_ent_id_auto = ").append(StringUtil.escapeSQL(type.toString())).toString());
		if(category != null)
			addToBuffer(buffer,new StringBuilder(" and cat_id = ").append(StringUtil.escapeSQL(category.toString())).toString());
		// With a translation language, only rows that have both translated texts are kept.
		if(langId != null) {
			addToBuffer(buffer,new StringBuilder(" and tit_tran_").append(langId).append(" is not null ").toString());
			addToBuffer(buffer,new StringBuilder(" and descr_tran_").append(langId).append(" is not null ").toString());
		}
		if(query != null) {
			if(SEARCH_IN.IDENTIFIER == searchIn) {
				// Each non-null part of the parsed identifier adds its own LIKE condition on the
				// prefix, number or suffix column, so a partial identifier narrows only the parts
				// it gives.
				Object[] idx = parsePreNumPos(query);
				if(idx != null) {
					if(idx[0] != null)
						addToBuffer(buffer,new StringBuilder(" and bus_ent_inst_name_pre").append(SQLUtil.getInstance().addLike(idx[0].toString())).toString());
					if(idx[1] != null)
						addToBuffer(buffer,new StringBuilder(" and bus_ent_inst_name_num").append(SQLUtil.getInstance().addLike(idx[1].toString())).toString());
					if(idx[2] != null)
						addToBuffer(buffer,new StringBuilder(" and bus_ent_inst_name_pos").append(SQLUtil.getInstance().addLike(idx[2].toString())).toString());
				}
			}else if(SEARCH_IN.TITLE == searchIn) {
				if(langId == null) {
					// Both column and query are upper-cased, so a query "abc" matches a title
					// "ABC".
					addToBuffer(buffer,new StringBuilder(" and upper(tit)").append(SQLUtil.getInstance().addLike(query.toUpperCase())).toString());
				}else {
					addToBuffer(buffer,new StringBuilder(" and upper(tit_tran_").append(langId).append(")").append(SQLUtil.getInstance().addLike(query.toUpperCase())).toString());
				}
			}else if(SEARCH_IN.DESCRIPTION == searchIn) {
				if(langId == null) {
					addToBuffer(buffer,new StringBuilder(" and upper(descr)").append(SQLUtil.getInstance().addLike(query.toUpperCase())).toString());
				}else {
					addToBuffer(buffer,new StringBuilder(" and upper(descr_tran_").append(langId).append(")").append(SQLUtil.getInstance().addLike(query.toUpperCase())).toString());
				}
			}else if(SEARCH_IN.ALL == searchIn) {
				if(langId == null) {
					addToBuffer(buffer,new StringBuilder(" and (upper(tit)").append(SQLUtil.getInstance().addLike(query.toUpperCase())).append(" or upper(descr)").append(SQLUtil.getInstance().addLike(query.toUpperCase())).append(")").toString());
				}else {
					addToBuffer(buffer,new StringBuilder(" and (upper(tit_tran_").append(langId).append(")").append(SQLUtil.getInstance().addLike(query.toUpperCase())).append(" or upper(descr_tran_").append(langId).append(")").append(SQLUtil.getInstance().addLike(query.toUpperCase())).append(")").toString());
				}
			}
			
		}
		// The cutoff is now moved back by one day, seven days, one month or one year; for WEEK, a
		// search on the 10th keeps rows with reg_date from the 3rd at the same time of day.
		if(searchFor != null && SEARCH_FOR.ANYTIME != searchFor) {
			Calendar cal = Calendar.getInstance();
			if(SEARCH_FOR.DAY == searchFor) {
				cal.add(Calendar.DAY_OF_MONTH,-1);
			}else if(SEARCH_FOR.WEEK == searchFor) {
				cal.add(Calendar.DAY_OF_MONTH,-7);
			}else if(SEARCH_FOR.MONTH == searchFor) {
				cal.add(Calendar.MONTH,-1);
			}
			if(SEARCH_FOR.YEAR == searchFor) {
				cal.add(Calendar.YEAR,-1);
			}
			addToBuffer(buffer,new StringBuilder(" and reg_date >= ").append(SQLUtil.getInstance().getSQLDate(cal.getTime(),false)).toString());
		}

		return buffer.toString();
	}
	
}
