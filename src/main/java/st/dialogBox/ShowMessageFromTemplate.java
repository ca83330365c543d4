/*
 * Shows a dialog whose title and body come from a stored message template. This happens outside
 * monitor runs when the optional condicion parameter is empty or evaluates to true. The template's
 * subject and body are looked up for the current environment, and their tokens and attribute
 * tokens are replaced. The result is rendered through DialogBox and stored on one line as property
 * 6 of the named label field. A failed query is rethrown as BusClassException.
 */
package st.dialogBox;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;
import st.dialogBox.msg.Message;

import uy.velnelin.templates.MessageTemplate;

public class ShowMessageFromTemplate extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		String condicion = getParameter("condicion").getValueAsString();
		// A null or empty condicion counts as satisfied, and evaluateCondition is called only when
		// it has text.
		if (!isFromMonitor() && (condicion == null || condicion.isEmpty() || evaluateCondition(condicion, false))) {
			String lblName = getParameter("lblName").getValueAsString();
			String template = getParameter("template").getValueAsString();
			String nomForm = getParameter("nomForm").getValuesAsString();
			Integer msgTipo = Integer.parseInt(getParameter("msgTipo").getValueAsString());
			Form frm = null;
			try {
				// If the named form cannot be fetched, the current form is used only when
				// getFiringEvent() returns 2.
				frm = getCurrentEntity().getForm(nomForm);
			} catch (Exception e) {
				if (getFiringEvent() == 2) {
					frm = getCurrentForm();
				}
			}

			Field lbl = frm.getField(lblName);
			String subject = "";
			String body = "";
			Connection conn = getCurrentConnection();
			PreparedStatement pst = null;
			ResultSet rst = null;
			String sql = SQL.SQL_GET_MESSAGE_TEMPLATE_BY_NAME;
			try {
				pst = StatementFactory.getStatement(conn, sql, true);
				// Binds the environment id, the template name and the fixed value 1 as the three
				// query parameters.
				pst.setInt(1, getCurrentEnvironmentId());
				pst.setString(2, template);
				pst.setInt(3, 1);
				rst = pst.executeQuery();
				// Only the first matching row is read; with no match, subject and body stay as
				// empty strings.
				if (rst.next()) {
					subject = rst.getString("mes_tem_tra_subject");
					body = rst.getString("mes_tem_tra_body");
				}
			} catch (Exception ex) {
				throw new BusClassException(ex);
			} finally {
				// The statement and result set are closed even when the query throws; a failure
				// while closing is only printed.
				try {
					if (pst != null) {
						pst.close();
					}
					if (rst != null) {
						rst.close();
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			// General tokens are replaced first and attribute tokens second, on both the title and
			// the body.
			String titulo = MessageTemplate.replaceTokens(subject, true);
			String texto = MessageTemplate.replaceTokens(body, true);
			titulo = MessageTemplate.replaceTokensAttributes(this, titulo, true);
			texto = MessageTemplate.replaceTokensAttributes(this, texto, true);

			Message msg = null;
			msg = new Message(msgTipo, titulo, texto, "", "");

			String HTML = "";
			DialogBox dBox = new DialogBox(msg);
			dBox.createDialogBox();
			HTML += dBox.toString();
			// An empty rendering leaves the label unchanged; otherwise quotes are made single and
			// CR and LF characters are removed before the markup is stored.
			if (HTML.length() > 0) {
				HTML = HTML.replaceAll("\"", "'");
				HTML = HTML.replaceAll("\\r|\\n", "");
				HTML = HTML.trim();
				lbl.setProperty(6, HTML);
			}
		}
	}

}
