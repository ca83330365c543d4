package st.dialogBox;

import biz.lanrevik.sdk.util.CollectionUtil;

import org.apache.commons.lang.StringEscapeUtils;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.Parameter;
import com.talvalor.busClass.object.def.EntityDef;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import st.constants.Labels;
import st.constants.Values;
import st.dialogBox.msg.Message;

public class CargarDialogBoxFrmEdicion extends ApiaAbstractClass {

	@SuppressWarnings("static-access")
	@Override
	protected void executeClass() throws BusClassException {
		Parameter paramMsgConds = this
				.getParameter(Labels.PAR_MSG_ATT_MSG_CONDITIONS);
		Parameter paramAttMsgIds = this.getParameter(Labels.PAR_MSG_ATT_MSG_IDS);
		Parameter paramAttNames = this.getParameter(Labels.PAR_MSG_ATT_NAMES);
		Parameter paramLblName = this.getParameter(Labels.PAR_MSG_LBL_NAME);
		Entity currEnt = this.getCurrentEntity();

		// obtengo label
		Form frm = this.getCurrentForm();
		// The label comes from the current form, not from a form named by a parameter.
		Field lbl = frm.getField(paramLblName.getValueAsString());

		// obtengo condiciones
		ArrayList<String> conditions = new ArrayList<String>();
		// With no conditions parameter or an empty attribute the list stays empty and every
		// message is shown.
		if (paramMsgConds.getValueAsString() != null
				&& !paramMsgConds.getValueAsString().isEmpty()) {
			Attribute attMsgCond = currEnt.getAttribute(paramMsgConds.getValueAsString());
			if ((attMsgCond != null) && (attMsgCond.getValues().size() > 0)) {
				conditions.addAll((ArrayList<String>) CollectionUtil
						.convertToArrayList(attMsgCond.getValues(),
								String.class));
			}
		}

		// obtengo IDs de mensajes
		ArrayList<String> msgIds = new ArrayList<String>();
		Attribute attMsgIds = currEnt.getAttribute(paramAttMsgIds.getValueAsString());
		if ((attMsgIds != null) && (!attMsgIds.isEmpty())) {
			msgIds.addAll((ArrayList<String>) CollectionUtil.convertToArrayList(
					attMsgIds.getValues(), String.class));
		}

		// obtengo tags de mensajes
		ArrayList<String> msgTagAtts = new ArrayList<String>();
		Attribute attMsgTagAtts = currEnt.getAttribute(paramAttNames.getValueAsString());
		if ((attMsgTagAtts != null) && (!attMsgTagAtts.isEmpty())) {
			msgTagAtts.addAll((ArrayList<String>) CollectionUtil
					.convertToArrayList(attMsgTagAtts.getValues(),
							String.class));
		}

		String HTML = "";
		String currMsgIdStr = "";
		String currMsgTagAtts = "";
		int sizeIds = msgIds.size();
		int sizeTagAtts = msgTagAtts.size();
		// IDs, tag lists and conditions share index i; blank IDs are skipped and a non-integer ID
		// makes Integer.valueOf throw NumberFormatException.
		for (int i = 0; i < sizeIds; i++) {
			currMsgIdStr = msgIds.get(i);
			if (currMsgIdStr != null && currMsgIdStr.length() > 0) {

				// obtengo el id de message
				int currMsgId = Integer.valueOf(currMsgIdStr);

				// obtengo los valores de los atributos de los tags en un ArrayList
				ArrayList<String> currMsgTagValues = new ArrayList<String>();
				// Messages past the end of the tag list get no values.
				if (sizeTagAtts > i) {
					currMsgTagAtts = msgTagAtts.get(i);
					currMsgTagValues.addAll(this
							.getMsgTagValues(currMsgTagAtts));
				}

				// Rendered when index i has no condition, a null or empty one, or
				// evaluateCondition returns true.
				if (conditions.size() <= i
						|| conditions.get(i) == null
						|| conditions.get(i).isEmpty()
						|| this.evaluateCondition(conditions.get(i), false)) {
					HTML += generateMessageHTML(currMsgId, currMsgTagValues);
				}
			}
		}

		if (HTML.length() > 0) {
			// Flattens the joined HTML to one line with single quotes; with nothing rendered the
			// label is left as it was.
			HTML = HTML.replaceAll("\"", "'");
			HTML = HTML.replaceAll("\\r|\\n", "");
			HTML = HTML.trim();
			lbl.setProperty(6, HTML);
		}
	}

	/**
	 * Loads the message, fills placeholder i + 1 with value i in all four text fields and renders
	 * it; values ["Ana", null] put Ana in tag 1 and leave tag 2 in the text.
	 */
	public String generateMessageHTML(int msgId, ArrayList<String> values)
			throws BusClassException {

		String currValue = "";
		String currTag = "";
		String currTitle = "";
		String currText = "";
		String currLinkURL = "";
		String currLinkTitle = "";

		Message msg = this.getMessage(msgId);

		// replace all tags
		for (int i = 0; i < values.size(); i++) {

			currValue = values.get(i);
			// Only non-empty values are escaped and substituted; a null or empty one skips its
			// tag, which then stays visible.
			if ((currValue != null) && (currValue.length() > 0)) {
				// construyo cada tag
				currTag = String.format(Values.MSG_FORMAT_REPLACEMENT_TAG,i + 1);
				currValue = escapeMarkup(currValue);

				// reemplazo en title
				currTitle = msg.getTitle();
				// Quoting keeps the tag and the value literal, so $ or \ in a value is copied as
				// is.
				currTitle = (currTitle.replaceAll(Pattern.quote(currTag),
						Matcher.quoteReplacement(currValue)));
				msg.setTitle(currTitle);

				// reemplazo en text
				currText = msg.getText();
				currText = (currText.replaceAll(Pattern.quote(currTag),
						Matcher.quoteReplacement(currValue)));
				msg.setText(currText);

				// reemplazo en linkURL
				currLinkURL = msg.getLinkURL();
				currLinkURL = (currLinkURL.replaceAll(Pattern.quote(currTag),
						Matcher.quoteReplacement(currValue)));
				msg.setLinkURL(currLinkURL);

				// reemplazo en linkTitle
				currLinkTitle = msg.getLinkTitle();
				currLinkTitle = (currLinkTitle.replaceAll(
						Pattern.quote(currTag),
						Matcher.quoteReplacement(currValue)));
				msg.setLinkTitle(currLinkTitle);
			}
		}

		DialogBox dBox = new DialogBox(msg);
		dBox.createDialogBox();

		return dBox.toString();
	}

	/**
	 * Fetches the message entity by number; the stored 1-based type is shifted to a 0-based
	 * DialogBox index, and the type attribute must hold a Double.
	 */
	public Message getMessage(int msgId) throws BusClassException {

		Message msg = null;

		EntityDef entMsgDef = getEntityDef(Labels.ENT_MENSAJE);
		Entity entMsg = getEntity(entMsgDef.getName(), entMsgDef.getPrefix(),
				msgId, entMsgDef.getPosfix());

		int type = ((Double) entMsg.getAttribute(Labels.ATT_TRM_MENSAJE_TIPO_NUM)
				.getValue()).intValue() - 1;
		String title = entMsg.getAttribute(Labels.ATT_TRM_MENSAJE_TITULO_STR)
				.getValueAsString();
		String text = entMsg.getAttribute(Labels.ATT_TRM_MENSAJE_TEXTO_STR)
				.getValuesAsString();
		String linkURL = entMsg
				.getAttribute(Labels.ATT_TRM_MENSAJE_LINK_URL_STR)
				.getValueAsString();
		String linkTitle = entMsg
				.getAttribute(Labels.ATT_TRM_MENSAJE_LINK_TITULO_STR)
				.getValueAsString();

		msg = new Message(type, title, text, linkURL, linkTitle);

		return msg;
	}

	/**
	 * Escapes HTML characters and single quotes.
	 */
	private static String escapeMarkup(String value) {
		return StringEscapeUtils.escapeHtml(value).replace("'", "&#39;");
	}

	/**
	 * Returns one value per attribute name in the separated list, null for a missing or empty
	 * attribute, keeping positions aligned with placeholder numbers.
	 */
	private ArrayList<String> getMsgTagValues(String msgTagAtts)
			throws BusClassException {

		ArrayList<String> msgTagValues = new ArrayList<String>();

		if (msgTagAtts != null && msgTagAtts.length() > 0) {

			// obtengo los nombres de los atributos a formatear
			String[] attNames = msgTagAtts.split(Values.MSG_SEPARATOR_SEMICOLON);
			String value = null;
			Attribute att = null;
			// recorro cada atributo para obtener el valor a formatear
			for (String attName : attNames) {

				// reseteo variables
				value = null;

				// obtengo atributo y su valor
				att = this.getCurrentEntity().getAttribute(attName);
				if (att != null && !att.isEmpty()) {
					value = att.getValuesAsString();
				}
				msgTagValues.add(value);
			}
			return msgTagValues;
		}
		return msgTagValues;
	}
}
