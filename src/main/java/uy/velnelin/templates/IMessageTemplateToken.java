/*
 * Holds the placeholder strings for message templates, each in a plain form in angle brackets and
 * an HTML-escaped form using &lt; and &gt;. As interface fields, all of them are implicitly public
 * static final constants.
 */
package uy.velnelin.templates;

public interface IMessageTemplateToken {

	String TOK_P_NAME       = "<P_NAME>";
	String TOK_P_TITLE      = "<P_TITLE>";
	String TOK_PRO_IDEN     = "<PRO_IDEN>";
	String TOK_PRO_CREATOR  = "<PRO_CREATOR>";
	String TOK_PRO_PRIORITY = "<PRO_PRIORITY>";
	String TOK_PRO_STATUS = "<PRO_STATUS>";
	String TOK_PRO_CREATE_DATE = "<PRO_CREATE_DATE>";

	String TOK_T_NAME       = "<T_NAME>";
	String TOK_T_TITLE      = "<T_TITLE>";
	String TOK_T_GROUP      = "<T_GROUP>";
	String TOK_T_USER       = "<T_USER>";

	String TOK_T_STATUS = "<T_STATUS>";
	String TOK_T_START_DATE = "<T_START_DATE>";
	String TOK_T_EXTERNAL_URL = "<T_EXTERNAL_URL>";

	String TOK_E_NAME       = "<E_NAME>";
	String TOK_E_TITLE      = "<E_TITLE>";
	/**
	 * The value uses the ENT_ prefix, while its HTML counterpart uses E_CREATOR; the same holds
	 * for the create-date token below.
	 */
	String TOK_E_CREATOR    = "<ENT_CREATOR>";
	String TOK_E_EXTERNAL_URL = "<E_EXTERNAL_URL>";
	String TOK_E_CREATE_DATE = "<ENT_CREATE_DATE>";
	String TOK_ENT_IDEN     = "<ENT_IDEN>";

	/**
	 * These are only the opening part of a token, with no closing '>'; the name that follows is
	 * open-ended, unlike the fixed tokens above.
	 */
	String TOK_PA_START     = "<PA_";
	String TOK_EA_START     = "<EA_";
    String TOK_TA_START     = "<TA_";
	String TOK_PMA_START    = "<PMA_";
	String TOK_EMA_START    = "<EMA_";

	String TOK_TIME         = "<TIME>";
	String TOK_DATE         = "<DATE>";
    String TOK_U_LOGIN      = "<U_LOGIN>";
	String TOK_U_NAME       = "<U_NAME>";

	/**
	 * The closing character of the plain-form tokens, kept as a char.
	 */
	char TOK_END            = '>';

	/**
	 * Each entry here repeats a plain token with '<' and '>' written as the HTML entities &lt; and
	 * &gt;.
	 */
	String TOK_HTML_P_NAME       = "&lt;P_NAME&gt;";
	String TOK_HTML_P_TITLE      = "&lt;P_TITLE&gt;";
	String TOK_HTML_PRO_IDEN     = "&lt;PRO_IDEN&gt;";
	String TOK_HTML_PRO_CREATOR  = "&lt;PRO_CREATOR&gt;";
	String TOK_HTML_PRO_PRIORITY = "&lt;PRO_PRIORITY&gt;";
	String TOK_HTML_PRO_STATUS = "&lt;PRO_STATUS&gt;";
	String TOK_HTML_PRO_CREATE_DATE = "&lt;PRO_CREATE_DATE&gt;";

	String TOK_HTML_T_NAME       = "&lt;T_NAME&gt;";
	String TOK_HTML_T_TITLE      = "&lt;T_TITLE&gt;";
	String TOK_HTML_T_GROUP      = "&lt;T_GROUP&gt;";
	String TOK_HTML_T_USER       = "&lt;T_USER&gt;";

	String TOK_HTML_T_STATUS = "&lt;T_STATUS&gt;";
	String TOK_HTML_T_START_DATE = "&lt;T_START_DATE&gt;";
	String TOK_HTML_T_EXTERNAL_URL = "&lt;T_EXTERNAL_URL&gt;";

	String TOK_HTML_E_NAME       = "&lt;E_NAME&gt;";
	String TOK_HTML_E_TITLE      = "&lt;E_TITLE&gt;";
	String TOK_HTML_E_CREATOR    = "&lt;E_CREATOR&gt;";
	String TOK_HTML_E_EXTERNAL_URL = "&lt;E_EXTERNAL_URL&gt;";
	String TOK_HTML_E_CREATE_DATE = "&lt;E_CREATE_DATE&gt;";
	String TOK_HTML_ENT_IDEN     = "&lt;ENT_IDEN&gt;";

	/**
	 * These are escaped opening parts, likewise lacking the closing &gt;.
	 */
	String TOK_HTML_PA_START     = "&lt;PA_";
	String TOK_HTML_EA_START     = "&lt;EA_";
	String TOK_HTML_TA_START     = "&lt;TA_";
	String TOK_HTML_PMA_START    = "&lt;PMA_";
	String TOK_HTML_EMA_START    = "&lt;EMA_";

	String TOK_HTML_TIME         = "&lt;TIME&gt;";
	String TOK_HTML_DATE         = "&lt;DATE&gt;";
	String TOK_HTML_U_LOGIN      = "&lt;U_LOGIN&gt;";
	String TOK_HTML_U_NAME       = "&lt;U_NAME&gt;";

	/**
	 * The escaped closing sequence, stored as a string and, below, as its four characters in
	 * order, so text can be matched one char at a time.
	 */
	String TOK_HTML_END            = "&gt;";
	char   TOK_HTML_END_1            = '&';
	char   TOK_HTML_END_2            = 'g';
	char   TOK_HTML_END_3            = 't';
	char   TOK_HTML_END_4            = ';';
}
