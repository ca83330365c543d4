package standin;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.User;

/**
 * Stands in for the host engine's own business class "Send mail with template" (also named
 * SEND_MAIL_WITH_TEMPLATE): sends the message template (tables mes_template and
 * mes_tem_translation, in the run's language) to the addresses in MAIL_DIRS, to the members of
 * the group POOL_NAME, and to the address in SMT_MAIL_ATTRIBUTE (or in the current entity's
 * attribute of that name). Parameters MESSAGE_TEMPLATE, MAIL_DIRS, POOL_NAME are also read with
 * the SMT_ names (SMT_TEMPLATE_NAME, SMT_MAIL_DIRS, SMT_MAIL_POOL_NAME, SMT_TEMPLATE_LANGUAGE).
 * Tokens <EA_ATT>/<EMA_ATT> and <PA_ATT>/<PMA_ATT> (also written &lt;EA_ATT&gt;) become the values
 * of that attribute of the current entity or process; given SMT_BUS_ENT_NAME and
 * SMT_BUS_ENT_INST_NAME_NUM, the <EA_ATT> tokens take that entity instance's values instead.
 */
public class SendMailWithTemplate extends ApiaAbstractClass {

	private String param(String name, String other) throws BusClassException {
		String v = getParameter(name) == null ? null : getParameter(name).getValueAsString();
		return v != null && !v.isEmpty() ? v : getParameter(other) == null ? null : getParameter(other).getValueAsString();
	}

	/** The entity of SMT_BUS_ENT_NAME and SMT_BUS_ENT_INST_NAME_NUM when both are given, else the current one. */
	private Entity entity() throws BusClassException {
		String name = param("SMT_BUS_ENT_NAME", "SMT_BUS_ENT_NAME"), num = param("SMT_BUS_ENT_INST_NAME_NUM", "SMT_BUS_ENT_INST_NAME_NUM");
		return name == null || name.isEmpty() || num == null || num.isEmpty() ? getCurrentEntity() : getEntity(name, null, Double.valueOf(num).intValue(), null);
	}

	/** The text with each attribute token replaced by the attribute's values ("" when there is no such attribute). */
	private String tokens(String text) throws BusClassException {
		Entity entity = entity();
		Matcher m = Pattern.compile("(?:<|&lt;)(E|P)M?A_(\\w+?)(?:>|&gt;)").matcher(text == null ? "" : text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			Attribute a = m.group(1).equals("E") ? (entity == null ? null : entity.getAttribute(m.group(2)))
					: getCurrentProcess() == null ? null : getCurrentProcess().getAttribute(m.group(2));
			m.appendReplacement(sb, Matcher.quoteReplacement(a == null ? "" : a.getValuesAsString()));
		}
		return m.appendTail(sb).toString();
	}

	@Override
	protected void executeClass() throws BusClassException {
		String template = param("MESSAGE_TEMPLATE", "SMT_TEMPLATE_NAME");
		Set<String> to = new LinkedHashSet<String>();
		String dirs = param("MAIL_DIRS", "SMT_MAIL_DIRS");
		for (String d : dirs == null ? new String[0] : dirs.split("[;,]")) {
			if (!d.trim().isEmpty()) {
				to.add(d.trim());
			}
		}
		String pool = param("POOL_NAME", "SMT_MAIL_POOL_NAME");
		if (pool != null && !pool.isEmpty()) {
			for (User u : getGroup(pool).getUsers()) {
				if (u.getEmail() != null && !u.getEmail().isEmpty()) {
					to.add(u.getEmail());
				}
			}
		}
		String att = param("SMT_MAIL_ATTRIBUTE", "SMT_MAIL_ATTRIBUTE");
		if (att != null && !att.isEmpty()) {
			Attribute a = getCurrentEntity() == null ? null : getCurrentEntity().getAttribute(att);
			to.add(a != null ? a.getValueAsString() : att);
		}
		to.remove(null);
		to.remove("");
		if (to.isEmpty()) {
			throw new BusClassException("mail template " + template + ": no recipient");
		}
		String lang = param("SMT_TEMPLATE_LANGUAGE", "SMT_TEMPLATE_LANGUAGE");
		String sql = "SELECT mtt.mes_tem_tra_subject, mtt.mes_tem_tra_body FROM mes_template mt, mes_tem_translation mtt"
				+ " WHERE mt.env_id = ? AND mt.mes_tem_name = ? AND mtt.lang_id = ? AND mtt.mes_tem_id = mt.mes_tem_id_auto";
		try (PreparedStatement ps = getCurrentConnection().prepareStatement(sql)) {
			ps.setInt(1, getEnvId().intValue());
			ps.setString(2, template);
			ps.setInt(3, lang == null || lang.isEmpty() ? Host.get().langId.intValue() : Integer.parseInt(lang.replaceFirst("\\.0$", "")));
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					throw new BusClassException("no mail template " + template);
				}
				sendMail(to.toArray(new String[0]), tokens(rs.getString(1)), tokens(rs.getString(2)));
			}
		} catch (SQLException e) {
			throw new BusClassException("cannot read mail template " + template + ": " + e.getMessage(), e);
		}
	}
}
