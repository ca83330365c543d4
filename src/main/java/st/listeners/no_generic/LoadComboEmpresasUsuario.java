/*
 * Fills a combo attribute with the companies the current user is enabled to represent for the
 * current procedure, using SQL_GET_EMPRESAS_HABILITADAS_DE_USUARIO. Each entry is labelled "nombre
 * (empresa)" and keyed by the instance number. Unlike the unfiltered listing, the procedure code
 * is passed to the query itself. When nothing is found, an error message is attached to the combo
 * field through TramiteHelper.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.PossibleValue;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import st.constants.Labels;
import st.constants.SQL;
import st.url.TramiteHelper;

public class LoadComboEmpresasUsuario extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		// Nothing is loaded when the form is opened from the monitor or is read-only.
		if( isFromMonitor() || getCurrentForm().isReadOnly())
			return;

		String nomAtt = "URSEC_EMPRESA_REPRESENTADA_STR"; //Valor por default
		if(getParameter("nomAtt").getValueAsString()!=null &&
		   !getParameter("nomAtt").getValueAsString().isEmpty())
			nomAtt = getParameter("nomAtt").getValueAsString();

		boolean lTramite = false;
		if(getParameter("filtroTrm").getValueAsString()!=null &&
				   !getParameter("filtroTrm").getValueAsString().isEmpty())
					lTramite = getParameter("filtroTrm").getValueAsString().equals("true");

		Attribute empresas = getCurrentEntity().getAttribute(nomAtt);
		empresas.clearPossibleValues();
		ArrayList<PossibleValue> posiblesValores = new ArrayList<PossibleValue>();
		posiblesValores.add(new PossibleValue(null, null));
		// The procedure code is read once here and bound as the eighth query parameter.
		String codTrm = getCurrentEntity().getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
		Connection conn = this.getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_GET_EMPRESAS_HABILITADAS_DE_USUARIO;
		try {
			pst = StatementFactory.getStatement(conn, sql, true);
			// The binding order must match the markers in the query: the environment id three
			// times, the literal "EMPR" twice, the user login twice, and then the procedure code.
			pst.setInt(1, this.getCurrentEnvironmentId());
			pst.setString(2, "EMPR");
			pst.setInt(3, this.getCurrentEnvironmentId());
			pst.setString(4, this.getCurrentUser().getLogin());
			pst.setInt(5, this.getCurrentEnvironmentId());
			pst.setString(6, "EMPR");
			pst.setString(7, this.getCurrentUser().getLogin());
			pst.setString(8, codTrm);

			rst = pst.executeQuery();
			while (rst.next()) {
				posiblesValores.add(new PossibleValue(rst.getDouble("bus_ent_inst_name_num"), rst.getString("nombre")+" ("+rst.getString("empresa")+")"));
			}
			// Size 1 means only the leading empty entry is present, so no company was returned.
			if(posiblesValores.size()>1)
				empresas.setPossibleValues(posiblesValores);
			else{
				// The error is shown on the field of attribute nomAtt, inside the current form.
				new TramiteHelper().showMsgError(this, this.getCurrentForm().getName(), nomAtt, "No está autorizado a representar a ninguna empresa o persona física para este trámite. "
								+ "Solicite al administrador que lo habilite.");
			}
		} catch (Exception ex) {
			throw new BusClassException(ex);
		} finally {
			try {
				if(pst!=null)
					pst.close();
				if(rst != null)
					rst.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
