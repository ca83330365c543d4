/*
 * Checks the number entered at the fired row of the nomAtt attribute against the EMPR instances
 * found by SQL_GET_BUS_ENT_INST_NAME_NUM. On a match with attNombre set, the company's
 * TRM_EMPRESA_RAZON_SOCIAL_STR is copied into that attribute at the same row. With no match, the
 * number and name are blanked and an error is reported. An empty number only blanks the name.
 * Database errors are swallowed.
 */
package st.representantesYPoderes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.SQL;
import st.url.TramiteHelper;

public class ValidarEmpresaAutorizada extends ApiaAbstractClass {
	
	private static final String TIPO_PERSONA_FISICA = "1";
	
	protected void executeClass() throws BusClassException {
		
		int indice = ((Field)this.getEvtSource()).getFireIndex();
		// A negative fire index is clamped to 0 so that the value reads and writes below receive a
		// valid position.
		if (indice < 0)
			indice = 0;
		
		boolean isGrid = false;
		// isGrid defaults to false; only the exact text "true" enables it.
		if (this.getParameter("isGrid").getValueAsString() != null && !this.getParameter("isGrid").getValueAsString().isEmpty())
			isGrid = this.getParameter("isGrid").getValueAsString().equals("true");
	
		String nomAtt = this.getParameter("nomAtt").getValueAsString();
		String numero = this.getCurrentEntity().getAttribute(nomAtt).getValueAsString(indice);
		String nomAttNombre = this.getParameter("attNombre").getValueAsString();
		Attribute attNom = null; 
		// attNom stays null when attNombre is empty, so each later use repeats the same guard.
		if (nomAttNombre != null && !nomAttNombre.isEmpty())
			attNom = this.getCurrentEntity().getAttribute(nomAttNombre);
	
		Entity ent;
		Connection conn = this.getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		if (!numero.isEmpty()){
			String sql = SQL.SQL_GET_BUS_ENT_INST_NAME_NUM;
			int nroInst = 0;
			try {
				pst = StatementFactory.getStatement(conn, sql, true);
				pst.setString(1, "EMPR");
				pst.setString(2, numero);
				rst = pst.executeQuery();
				if (rst.next()) {
					nroInst = rst.getInt("bus_ent_inst_name_num");
					ent = this.getEntity("EMPR", nroInst, "");
					ent.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString();
					
					if (nomAttNombre != null && !nomAttNombre.isEmpty())
						attNom.setValue(ent.getAttribute("TRM_EMPRESA_RAZON_SOCIAL_STR").getValueAsString(), indice);
				} else {
					this.getCurrentEntity().getAttribute(nomAtt).setValue("", indice);
					if (nomAttNombre != null && !nomAttNombre.isEmpty())
						attNom.setValue("", indice);
					// In a grid, the error is added as a general message; otherwise TramiteHelper
					// attaches it to the nomAtt field of the current form.
					if (isGrid)
						this.addMessage("No existe una persona/empresa autorizada con ese número");
					else
						new TramiteHelper().showMsgError(this,
								this.getCurrentForm().getName(),
								nomAtt,
								"No existe una persona/empresa autorizada con ese número");
				}
			} catch (Exception ex) {
				// errors are ignored
			} finally {
				try {
					if (pst != null) pst.close();
					if (rst != null) rst.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}			
			}
		}else{
			if (nomAttNombre != null && !nomAttNombre.isEmpty())
				attNom.setValue("", indice);
		}
	}
}
