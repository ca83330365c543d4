<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="java.net.URLEncoder,java.util.ArrayList,java.util.Arrays,com.talvalor.UserData,biz.lanrevik.apia.web.bean.BasicBeanStatic,st.constants.Labels,st.constants.Values,st.stars.Stars"%><%!
	private static String enc(String value) throws java.io.UnsupportedEncodingException {
		return value == null ? "" : URLEncoder.encode(value, "UTF-8");
	}
%><%
	// The star rating that st.stars.CargarStars shows in a frame: the titles (separated by
	// Values.STARS_TITLE_SEPARATOR) and the current score come as request parameters. setScore(n)
	// asks for the page again with the new score and the update flag; the score is then kept in the
	// session's user attributes for the tab, where CargarStars reads it on event 3.
	String tabId = request.getParameter(Labels.PAR_STARS_TAB_ID);
	String titles = request.getParameter(Labels.PAR_STARS_TITLES);
	String score = request.getParameter(Labels.PAR_STARS_SCORE);
	int currScore = score == null || score.isEmpty() ? 0 : Integer.parseInt(score);

	if (request.getParameter(Labels.PAR_STARS_UPDATE) != null) {
		UserData uData = BasicBeanStatic.getUserDataStatic(request);
		uData.getUserAttributes().put(Values.STARS_SCORE_NAME + tabId, Integer.valueOf(currScore));
	}

	Stars stars = new Stars(new ArrayList<String>(Arrays.asList(titles.split(Values.STARS_TITLE_SEPARATOR))), currScore);
	String update = "?" + Labels.PAR_STARS_TITLES + "=" + enc(titles) + "&" + Labels.PAR_STARS_UPDATE + "=true"
			+ String.format(Values.STARS_FORMAT_TAB_ID_REQUEST, enc(tabId), enc(request.getParameter(Labels.PAR_STARS_TOKEN_ID)), enc(request.getParameter(Labels.PAR_STARS_SESSION_ID)))
			+ "&" + Labels.PAR_STARS_SCORE + "=";
%><!DOCTYPE html>
<html>
<head>
<%= Values.STARS_CSS_FILE_LINK %>
<script>
function setScore(score) {
	location.href = '<%= update %>' + score;
}
</script>
</head>
<body><%= stars %></body>
</html>
