/*
 * For the current user, fills a combo attribute with the companies they may represent, taken from
 * SQL_GET_EMPRESAS_REPRESENTADAS_CON_NOMBRES for the given representatives entity. Each entry is
 * labelled "name (att_value_2)". When filtroTrm is "true", a company is kept only if its
 * representative instance lists the current procedure code in TRM_REP_TRAMITE_STR. If no company
 * is found, a message is added and the combo is left without options.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.PossibleValue;
import com.talvalor.busClass.object.def.EntityDef;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import st.constants.Labels;
import st.constants.SQL;

public class LoadComboEmpresas extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		// Nothing is loaded when the form is opened from the monitor or is read-only.
		if( isFromMonitor() || getCurrentForm().isReadOnly())
			return;

		// nomAtt and nomEnt fall back to these defaults when their parameters are null or empty.
		String nomAtt = "URSEC_EMPRESA_REPRESENTADA_STR"; //Valor por default
		if(getParameter("nomAtt").getValueAsString()!=null &&
		   !getParameter("nomAtt").getValueAsString().isEmpty())
			nomAtt = getParameter("nomAtt").getValueAsString();

		String nomEnt = "URSEC_ADMINISTRACION_REPRESENTANTES";
		if(getParameter("nomEnt").getValueAsString()!=null &&
		   !getParameter("nomEnt").getValueAsString().isEmpty())
			nomEnt = getParameter("nomEnt").getValueAsString();

		boolean lTramite = false;
		if(getParameter("filtroTrm").getValueAsString()!=null &&
				   !getParameter("filtroTrm").getValueAsString().isEmpty())
					lTramite = getParameter("filtroTrm").getValueAsString().equals("true");

		Attribute tramites = getCurrentEntity().getAttribute(nomAtt);
		tramites.clearPossibleValues();
		ArrayList<PossibleValue> posiblesValores = new ArrayList<PossibleValue>();
		posiblesValores.add(new PossibleValue(null, null));
		Connection conn = this.getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_GET_EMPRESAS_REPRESENTADAS_CON_NOMBRES;
		try {
			pst = StatementFactory.getStatement(conn, sql, true);
			pst.setInt(1, this.getCurrentEnvironmentId());
			pst.setInt(2, this.getCurrentEnvironmentId());
			pst.setString(3, nomEnt);
			pst.setString(4, this.getCurrentUser().getLogin());
			rst = pst.executeQuery();
			while (rst.next()) {
				boolean lesta = false;
				// Per row, this loads the representative instance by the entity's prefix, the row
				// number and the postfix, and then scans its multi-valued procedure list for the
				// code of the current procedure. The code and the entity definition are looked up
				// again on every row.
				if(lTramite) {
					Double entInst = rst.getDouble("bus_ent_inst_name_num");
					String codTrm = getCurrentEntity().getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
					EntityDef ent = getEntityDef(nomEnt);
					Collection<Object> usrTrm = this.getEntity(ent.getPrefix(),entInst,ent.getPosfix()).getAttribute("TRM_REP_TRAMITE_STR").getValues();
					for(int i=0; i<usrTrm.size() && !lesta; i++){
						// toArray is rebuilt on every iteration, so the scan is quadratic in the
						// number of procedures.
						String trm = usrTrm.toArray()[i].toString();
						if(trm.equals(codTrm))
							lesta = true;
					}
				}
				if(!lTramite ||lesta)
				posiblesValores.add(new PossibleValue(rst.getDouble("bus_ent_inst_name_num"), rst.getString("nombre_empresa")+" ("+rst.getString("att_value_2")+")"));
			}
			if(posiblesValores.size()>1)
				tramites.setPossibleValues(posiblesValores);
			else
				this.addMessage("No está autorizado a representar a ninguna empresa o persona física para este trámite.<br/>  Solicite al administrador que lo habilite.");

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
