/*
 * Renders a paged list of search results for a panel. draw runs one or three searches through
 * CoreFacade and merges the results. It drops repeated ids and disabled items, sorts by title, and
 * writes the first page of HTML with page links. action answers a navigate request by rendering
 * another page from the list that draw kept in no_repeated, and wraps that HTML in an Ajax call.
 * generateXml then returns that Ajax XML. The two enabled checks each open and close their own
 * database connection per item, and draw must run before action because only draw fills the result
 * list.
 */
package st.panel;

import biz.lanrevik.apia.framework.splash.panels.PanelExecutionClass;
import biz.lanrevik.apia.framework.splash.panels.skb.ItemHelper;
import biz.lanrevik.apia.framework.splash.panels.skb.ItemSearchResultPanelClass;
import biz.lanrevik.apia.xml.ajax.AjaxFunction;
import biz.lanrevik.apia.xml.ajax.AjaxLoad;
import biz.lanrevik.apia.xml.ajax.AjaxXml;
import biz.lanrevik.sdk.db.StatementFactory;
import biz.lanrevik.sdk.xml.BaseXml;

import com.apia.core.CoreFacade;
import com.talvalor.DogmaException;
import com.talvalor.UserData;
import com.talvalor.busClass.BusClassException;
import com.talvalor.dataAccess.DBManagerUtil;
import com.talvalor.vo.custom.BusEntInstPanelResultVo;
import com.talvalor.vo.filter.BusEntInstanceKBFilterVo;
import com.st.db.dataAccess.DBConnection;
import com.st.util.labels.LabelManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import st.access.DBConnectionLocal;
import st.constants.SQL;
import st.constants.Values;

public class ItemSearchResult extends ItemSearchResultPanelClass {

    /**
     * Value of the action parameter that action treats as a page request; any other value yields
     * NOTHING_TO_DO.
     */
    private static final String NAVIGATE_ACTION = "navigate";

    // this text chunk was taken from JS refreshResults
    private static final String AJAX_FUNCTION_REFRESH_RESULT = "refreshResults";
    /**
     * Both JS names are suffixed with getUniqueId() in the emitted HTML, so with panel id p1 a
     * page link calls navPagep1(2) and a title calls viewItemp1(id).
     */
    private final static String JS_NAV_PAGE = "navPage";
    private final static String JS_VIEW_ITEM = "viewItem";

    /**
     * Page size shared by draw and action; changing it changes both the first page and the offsets
     * of every later page.
     */
    private static final int RESULTS_PER_PAGE = 10;

    private String searchResume = null;

    private AjaxXml xml;

    /**
     * Holds the deduplicated, enabled and title-sorted results of the last draw. action pages
     * through this list, so it carries state between the two calls and is replaced on each draw.
     */
    private List<BusEntInstPanelResultVo> no_repeated;

    public ItemSearchResult() {
    }

    /**
     * Called when refresh panel.
     * @return - Html of results.
     */
    public String draw() {

        StringBuffer html = new StringBuffer();
        UserData uData = getUserData();

        // The filter is seeded with the user's environment and language, then reads its criteria
        // from the current HTTP request.
        BusEntInstanceKBFilterVo filter = new BusEntInstanceKBFilterVoCaseInsensitive();
        filter.init(uData.getEnvironmentId(), uData.getLangId());
        filter.setFilter(getHttpRequest());

        Collection<BusEntInstPanelResultVo> result = new ArrayList<>();

        // When the scope is ALL, the same filter object is run three times with its scope switched
        // to identifier, title and description, and the batches are concatenated. An item that
        // matches more than one scope appears several times until the dedup loop below.
        if (BusEntInstanceKBFilterVo.SEARCH_IN.ALL == filter.getFilterFieldValue(2)) {

            // busco por id
            result = new ArrayList<>();
            Collection<BusEntInstPanelResultVo> resultAux = new ArrayList<>();

            filter.setSearchIn(BusEntInstanceKBFilterVo.SEARCH_IN.IDENTIFIER);
            try {
                resultAux = CoreFacade.getInstance().getBusEntInstancesForPanelSearch(filter, uData.getUserId());
            } catch (DogmaException e) {
                e.printStackTrace();
            }
            // If the facade call threw, resultAux still holds the previous search's collection (or
            // an empty one on the first call), so that earlier batch is added again; duplicates are
            // later dropped by id.
            result.addAll(resultAux);

            // busco por title
            filter.setSearchIn(BusEntInstanceKBFilterVo.SEARCH_IN.TITLE);
            try {
                resultAux = CoreFacade.getInstance().getBusEntInstancesForPanelSearch(filter, uData.getUserId());
            } catch (DogmaException e) {
                e.printStackTrace();
            }
            result.addAll(resultAux);

            // busco por descripcion
            filter.setSearchIn(BusEntInstanceKBFilterVo.SEARCH_IN.DESCRIPTION);
            try {
                resultAux = CoreFacade.getInstance().getBusEntInstancesForPanelSearch(filter, uData.getUserId());
            } catch (DogmaException e) {
                e.printStackTrace();
            }
            result.addAll(resultAux);
        } else {

            try {
                // With a single scope, a failed search leaves result as the empty list, which
                // leads to the no-items message.
                result = CoreFacade.getInstance().getBusEntInstancesForPanelSearch(filter, uData.getUserId());
            } catch (DogmaException e) {
                e.printStackTrace();
            }
        }

        // Holds the ids already accepted; contains is a linear scan, so dedup cost grows with the
        // square of the result count.
        Collection<Integer> busEntInstanceIds = new ArrayList<>();

        no_repeated = new ArrayList<>();

        // Only an item that passes its enabled check has its id recorded, so a later copy of a
        // rejected id is checked again. An item whose check throws is logged and left out.
        for (BusEntInstPanelResultVo res : result) {
            if (!busEntInstanceIds.contains(res.getBusEntInstId())) {

                try {
                    //@todo revisar si aquí se sigue buscando cada iten. Debe optimizarse para no consultar por cada uno
                    boolean habilitado = true;
                    // The prefix is compared exactly, so an item with prefix DEF_TRM_EXT does not
                    // take this branch and falls through to the external check. An item without
                    // prefix takes neither check.
                    if ("DEF_TRM_".equals(res.getPrefix())) {
                        // verifico si el tramite interno esta habilitado.

                        if (!tramiteHabilitado(uData.getEnvironmentId(), res.getBusEntInstId())) {
                            habilitado = false;
                        }

                    } else {
                        if ("DEF_TRM_EXT".equals(res.getPrefix())) {
                            if (!tramiteExternoHabilitado(uData.getEnvironmentId(), res.getBusEntInstId())) {
                                habilitado = false;
                            }

                        }
                    }
                    if (habilitado) {
                        no_repeated.add(res);
                        busEntInstanceIds.add(res.getBusEntInstId());
                    }

                } catch (BusClassException e) {
                    e.printStackTrace();
                }
            }
        }

        // Order by title before pagination
        Collections.sort(no_repeated, new Comparator<BusEntInstPanelResultVo>() {

            @Override
            public int compare(BusEntInstPanelResultVo arg0, BusEntInstPanelResultVo arg1) {
                // String.valueOf turns a null title into the text null, so such items sort as if
                // titled with that word instead of failing.
                return String.valueOf(arg0.getTitle()).compareTo(String.valueOf(arg1.getTitle()));
            }
        });

        /* Pagination */
        int cant = 0;
        if (result != null) {
            for (BusEntInstPanelResultVo res : no_repeated) {

                // Each row shows the formatted item id in brackets and the escaped title. Clicking
                // the title calls viewItem plus the panel id with the instance id.
                html.append(new StringBuilder("<div class='resultContainer").append(getUniqueId()).append("'>")
                        .append("<span class='resultTitle focusable' onclick='").append(JS_VIEW_ITEM)
                        .append(getUniqueId()).append("(").append(res.getBusEntInstId()).append(");'>")
                        .append("<span class='resultEntId'>[")
                        .append(ItemHelper.getItemId(res.getPrefix(), res.getNumber(), res.getPostfix())).append("]")
                        .append("</span> ").append(escapeHtml(res.getTitle())).append("</span>").append("<div>")
                        .append(escapeHtml(res.getDescription())).append("</div>").append("</div>").toString());

                // cant counts the rendered rows so the loop stops after the first page; it also
                // drives the empty-result message below.
                cant++;
                if (cant == RESULTS_PER_PAGE)
                    break;
            }

            // Page links appear only when there is more than one page; for example, 23 items give
            // ceil(23/10.0) = 3 pages.
            if (no_repeated.size() > RESULTS_PER_PAGE) {
                int pages = (int) Math.ceil(no_repeated.size() / (double) RESULTS_PER_PAGE);

                html.append("<div class='pagination modalOptionsContainer'>");
                // The first page has no previous page, so the Anterior link is written only for
                // layout and hidden. In mobile mode only the arrows are shown.
                html.append(new StringBuilder("<div class='option optionAdd' style='visibility:hidden;'>").append("&lt;&lt; ")
                        .append(isMobileMode() ? "" : "Anterior").append("</div>").toString());
                int i = 1;
                // At most five numbered links are written here, with page 1 selected; for example,
                // 73 items (8 pages) show links 1 to 5.
                for (; (i <= pages) && (i <= 5); i++) {
                    html.append(new StringBuilder("<div class='option optionAdd ").append((i == 1 ? "optionSelected" : ""))
                            .append("' onclick='").append(JS_NAV_PAGE + getUniqueId()).append("(").append(i).append(");'>")
                            .append(i).append("</div>").toString());
                }

                if (pages > 1) {
                    // Siguiente points to page 2 because draw only renders page 1.
                    html.append(new StringBuilder("<div class='option optionAdd' onclick='" + JS_NAV_PAGE + getUniqueId()).append("(")
                            .append(2).append(");'>").append(isMobileMode() ? "" : "Siguiente").append(" &gt;&gt;</div>").toString());
                } else {
                    html.append(new StringBuilder("<div class='option optionAdd' style='visibility:hidden;'>")
                            .append(isMobileMode() ? "" : "Siguiente").append(" &gt;&gt;</div>").toString());
                }
                html.append("</div>");
            }
        }

        // cant stays 0 only when no item survived filtering, so the msgNoItemsFound label is shown
        // instead.
        if (cant == 0) {
            html.append(new StringBuilder("<div class='resultNoItemsFound'>")
                    .append(LabelManager.getName(uData, "msgNoItemsFound")).append(" </div>").toString());
        }

        return html.toString();
    }

    /**
     * Checks an internal item with the SQL_GET_DEF_TRM_ENABLED query, bound to the environment and
     * instance id. It returns true when no row is found. For a found row it is true only if
     * att_value_6 is exactly "1" and reg_status equals Values.REG_STATUS_ACTIVO. Any failure is
     * rethrown as BusClassException, and finally releases the statement, the result set and both
     * connection layers either way.
     */
    public boolean tramiteHabilitado(int envId, int busEntInstId) throws BusClassException {
        java.sql.PreparedStatement ps = null;
        java.sql.ResultSet rs = null;
        java.sql.Connection conn = null;
        DBConnection dbConn = null;
        boolean retorno = true;

        try {
            // The local JDBC connection is derived from the framework connection; finally closes
            // the local resources first and the framework connection last.
            dbConn = DBManagerUtil.getApiaConnection();
            conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
            ps = StatementFactory.getStatement(conn, SQL.SQL_GET_DEF_TRM_ENABLED, StatementFactory.DO_DEBUG);
            ps.setInt(1, envId);
            ps.setInt(2, busEntInstId);
            rs = ps.executeQuery();
            if (rs.next()) {
                retorno = (rs.getString("att_value_6") != null && rs.getString("att_value_6").equals("1") && rs
                        .getInt("reg_status") == Values.REG_STATUS_ACTIVO);
            }
        } catch (java.sql.SQLException sqlE) {
            throw new BusClassException(sqlE.getMessage(), sqlE);
        } catch (Exception dogE) {
            throw new BusClassException(dogE.getMessage(), dogE);
        } finally {
            DBConnectionLocal.closeRecursos(ps, conn, null, rs);

            if (dbConn != null) {
                DBManagerUtil.close(dbConn);
            }
        }
        return retorno;
    }

    /**
     * Runs the same query as tramiteHabilitado but ignores att_value_6. A found row counts as
     * enabled when its reg_status is active, and no row also counts as enabled.
     */
    public boolean tramiteExternoHabilitado(int envId, int busEntInstId) throws BusClassException {
        java.sql.PreparedStatement ps = null;
        java.sql.ResultSet rs = null;
        java.sql.Connection conn = null;
        DBConnection dbConn = null;
        boolean retorno = true;

        try {
            dbConn = DBManagerUtil.getApiaConnection();
            conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
            ps = StatementFactory.getStatement(conn, SQL.SQL_GET_DEF_TRM_ENABLED, StatementFactory.DO_DEBUG);
            ps.setInt(1, envId);
            ps.setInt(2, busEntInstId);
            rs = ps.executeQuery();
            if (rs.next()) {
                retorno = (rs.getInt("reg_status") == Values.REG_STATUS_ACTIVO);
            }
        } catch (java.sql.SQLException sqlE) {
            throw new BusClassException(sqlE.getMessage(), sqlE);
        } catch (Exception dogE) {
            throw new BusClassException(dogE.getMessage(), dogE);
        } finally {
            DBConnectionLocal.closeRecursos(ps, conn, null, rs);

            if (dbConn != null)
                DBManagerUtil.close(dbConn);
        }
        return retorno;
    }

    /**
     * Handles actions sent from the panel; the navigate action renders the
     * requested page of results.
     * @return SEND_XML when a page was built, otherwise NOTHING_TO_DO.
     */
    public PanelExecutionClass.Result action(HashMap<String, String> params) {
        String action = params.get("action");
        getUserData();
        // **********************************************************************
        // Codigo de protocolo Panel <--> Servidor para interactuar con el
        // framework
        // **********************************************************************

        if (NAVIGATE_ACTION.equals(action)) {
            // idx is the page number sent by a navPage link; a non-numeric value makes parseInt
            // throw NumberFormatException.
            Integer page = Integer.parseInt(params.get("idx"));

            // Reads no_repeated as left by the last draw, so draw must have run first. With ten or
            // fewer results there is only one page and nothing is sent.
            if (no_repeated.size() > RESULTS_PER_PAGE) {
                int pages = (int) Math.ceil(no_repeated.size() / (double) RESULTS_PER_PAGE);

                // A page number past the last page falls through to NOTHING_TO_DO.
                if (page <= pages) {
                    int cant = 0;
                    // start and end are zero-based offsets of the page slice. For page 3 of 23
                    // items, start is 20 and end is 30, so twenty items are skipped and the loop
                    // ends after the remaining three when the list runs out.
                    int start = (page - 1) * RESULTS_PER_PAGE;

                    int end = start + RESULTS_PER_PAGE;

                    StringBuffer html = new StringBuffer();

                    for (BusEntInstPanelResultVo res : no_repeated) {
                        if (cant < start) {
                            cant++;
                            continue;
                        }

                        // Uses the same row markup as draw, so both must be changed together.
                        html.append(new StringBuilder("<div class='resultContainer").append(getUniqueId()).append("'>")
                                .append("<span class='resultTitle focusable' onclick='").append(JS_VIEW_ITEM)
                                .append(getUniqueId()).append("(").append(res.getBusEntInstId()).append(");'>")
                                .append("<span class='resultEntId'>[")
                                .append(ItemHelper.getItemId(res.getPrefix(), res.getNumber(), res.getPostfix()))
                                .append("]</span> ").append(escapeHtml(res.getTitle())).append("</span>").append("<div>")
                                .append(escapeHtml(res.getDescription())).append("</div>").append("</div>").toString());

                        cant++;
                        if (cant == end)
                            break;
                    }

                    // The pagination bar is always written here because this branch is reached
                    // only when there is more than one page.
                    html.append("<div class='pagination modalOptionsContainer'>");

                    // Anterior points to page - 1 and is hidden on page 1.
                    if (page > 1) {
                        html.append(new StringBuilder("<div class='option optionAdd' onclick='" + JS_NAV_PAGE + getUniqueId())
                                .append("(").append((page - 1)).append(");'>").append("&lt;&lt; ")
                                .append(isMobileMode() ? "" : "Anterior").append("</div>").toString());
                    } else {
                        html.append(
                                new StringBuilder("<div class='option optionAdd' style='visibility:hidden;'>").append("&lt;&lt; ")
                                        .append(isMobileMode() ? "" : "Anterior").append("</div>").toString());
                    }

                    int i = 1;
                    // The numbered links form a window from page - 2 to page + 2. For pages 1 and
                    // 2 the upper bound is fixed at 6, so links 1 to 5 still show. For example,
                    // page 4 of 7 shows 2 to 6, and page 3 of 3 starts at 1 and stops after 3.
                    int to_page = page + 3;
                    if (page <= 2) {
                        to_page = 6;
                    }
                    for (i = (page - 2); (i < to_page); i++) {

                        // Window positions below 1 are skipped, and a position past the last page
                        // ends the loop.
                        if (i < 1)
                            continue;
                        if (i > pages)
                            break;
                        html.append(new StringBuilder("<div class='option optionAdd ")
                                .append((i == page ? "optionSelected" : "")).append("' onclick='").append(JS_NAV_PAGE + getUniqueId())
                                .append("(").append(i).append(");'>").append(i).append("</div>").toString());

                    }

                    // Siguiente points to page + 1 and is hidden on the last page.
                    if (page < pages) {
                        html.append(new StringBuilder("<div class='option optionAdd' onclick='" + JS_NAV_PAGE + getUniqueId())
                                .append("(").append((page + 1)).append(");'>").append(isMobileMode() ? "" : "Siguiente")
                                .append(" &gt;&gt;</div>").toString());
                    } else {
                        html.append(new StringBuilder("<div class='option optionAdd' style='visibility:hidden;'>")
                                .append(isMobileMode() ? "" : "Siguiente").append(" &gt;&gt;</div>").toString());
                    }
                    html.append("</div>");

                    // Construccion de ajax necesario para actualizar el padre
                    AjaxFunction ajaxFunction = null;
                    // The client function name is refreshResults plus the panel id, which matches
                    // the per-panel JS names used in the links; the page HTML travels as the html
                    // property.
                    String id = getUniqueId();
                    ajaxFunction = new AjaxFunction(AJAX_FUNCTION_REFRESH_RESULT + id);
                    ajaxFunction.addProperty("id", id);
                    ajaxFunction.addProperty("html", html.toString());
                    // The Ajax XML is kept in the xml field, which generateXml returns after this
                    // action reports SEND_XML.
                    xml = new AjaxXml(new AjaxLoad(ajaxFunction));
                    return PanelExecutionClass.Result.SEND_XML;
                }
            }

            return PanelExecutionClass.Result.NOTHING_TO_DO;
        }

        return PanelExecutionClass.Result.NOTHING_TO_DO;
    }

    /**
     * @return the XML built by the last action.
     */
    public BaseXml generateXml() {
        // Returns whatever the last successful navigate built, or null before any. A navigate that
        // yields NOTHING_TO_DO leaves the previous XML in place.
        return xml;
    }

    /**
     * Replaces the five HTML-special characters with entities so that titles and descriptions
     * appear as text in the generated markup. A null input returns null, which
     * StringBuilder.append writes as the text null. For example, a<b & 'c' becomes a&lt;b &amp;
     * &#39;c&#39;.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
