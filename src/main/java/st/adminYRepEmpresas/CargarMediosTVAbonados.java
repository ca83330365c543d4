/*
 * Fills the TV-by-subscribers media grid with the MEDIO entities linked to the company RUT whose
 * att_value_2 is "4", the complement of the rows loaded by CargarMediosRadiodifusion. The same
 * clear-then-fill steps are used: the grid is cleared when the flag is not "true", the RUT is
 * empty or the RUT differs from the one kept in ThreadData. After that, only empty cells are
 * filled, from the shared SQL_GET_MEDIOS_POR_RUT query.
 */
package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.controller.ThreadData;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import st.constants.Labels;
import st.constants.SQL;

/**
	 * Llena la tabla de medios de TV por abonados con los medios de ese tipo asociados al RUT de la empresa.
	 */

public class CargarMediosTVAbonados extends ApiaAbstractClass {

	/* (non-Javadoc)
	 * @see com.talvalor.busClass.ApiaAbstractClass#executeClass()
	 */
	protected void executeClass() throws BusClassException {
		Entity currEnt = this.getCurrentEntity();
		if(!this.isFromMonitor() && !this.getCurrentForm().isReadOnly()) {

			// A separate key from RPE_RUT_TDF, so a RUT change is tracked for this grid
			// independently of the radio grid.
			String rpeRut = (String)ThreadData.get("RPE_RUT_TVA");
			String rut = currEnt.getAttribute(this.getParameter("attRut").getValueAsString()).getValueAsString();

			// Example: a flag other than "true" clears the grid, and because the next condition
			// then fails, the grid stays empty.
			boolean borrar = !currEnt.getAttribute("GENERIC_OPERADOR_TV_ABONADOS_STR").getValueAsString().equals("true") || rut.isEmpty() || (rpeRut != null && !rpeRut.equals(rut));
			if(borrar) {
				//elimino todas las posibles opciones en las tablas relacionadas a las tablas de los RpE
				currEnt.getAttribute(Labels.ATT_URSEC_MEDIO_DEPARTAMENTO_STR).clear();
				currEnt.getAttribute(Labels.ATT_URSEC_MEDIO_LOCALIDAD_STR).clear();
				currEnt.getAttribute(Labels.ATT_URSEC_MEDIO_NOMBRE_STR).clear();
				currEnt.getAttribute(Labels.ATT_URSEC_MEDIO_EMAIL_STR).clear();
				currEnt.getAttribute(Labels.ATT_URSEC_MEDIO_SITIO_WEB_STR).clear();
				
				// Cleared together with the five data columns so that ids and data stay on the
				// same lines.
				currEnt.getAttribute("URSEC_MEDIO_TV_ABONADO_ID_STR").clear();
			}

			if (currEnt.getAttribute("GENERIC_OPERADOR_TV_ABONADOS_STR").getValueAsString().equals("true") && !rut.isEmpty()) {
				// Saved before querying so that the next run can tell whether the RUT changed.
				ThreadData.set("RPE_RUT_TVA", rut);

				//busco todos los medios asociado a este rut de los RpE
				Connection conn = this.getCurrentConnection();
				PreparedStatement pst = null;
				ResultSet rst = null;
				String sql = SQL.SQL_GET_MEDIOS_POR_RUT;
				try {
					pst = StatementFactory.getStatement(conn, sql, true);
					pst.setInt(1, this.getCurrentEnvironmentId());
					pst.setString(2, rut);
					
					rst = pst.executeQuery();

					// Counts only rows of type "4", so these lines are contiguous even when other
					// media types come first in the results.
					int indice = 0;
					while(rst.next()) {
						if(rst.getString("att_value_2").equals("4")){ // tipo medio TV por Abonados

							Entity medio = this.getEntity("MEDIO", rst.getInt("bus_ent_inst_name_num"), "");
	
							// Here the grid columns carry the same attribute names as the MEDIO
							// entity, so a single list serves both sides. Only five fields are
							// copied: department, locality, name, email and web site.
							ArrayList<String> datos = new ArrayList<>();
	
							datos.add(Labels.ATT_URSEC_MEDIO_DEPARTAMENTO_STR); 
							datos.add(Labels.ATT_URSEC_MEDIO_LOCALIDAD_STR);
							datos.add(Labels.ATT_URSEC_MEDIO_NOMBRE_STR);
							datos.add(Labels.ATT_URSEC_MEDIO_EMAIL_STR); 
							datos.add(Labels.ATT_URSEC_MEDIO_SITIO_WEB_STR);
							
							for(int i = 0; i < datos.size(); i++) {
								Attribute linea = currEnt.getAttribute(datos.get(i)); 
								// Cells that already hold a value are kept, so only gaps are
								// filled from the MEDIO entity.
								if(linea.getValueAsString(indice).isEmpty()) {
									linea.setValue(medio.getAttribute(datos.get(i)).getValueAsString(), indice); 
								}
							}
							// The instance number is always written for each line that is kept.
							currEnt.getAttribute("URSEC_MEDIO_TV_ABONADO_ID_STR").setValue(rst.getInt("bus_ent_inst_name_num") + "", indice);
							indice++;
						}
					}
				} catch (Exception ex) {
					// SQL and attribute errors alike reach the caller as a BusClassException.
					throw new BusClassException(ex);
				} finally {
					try{	
						if(pst != null){
							pst.close();
						}
						if(rst != null){
							rst.close();
						}
						
					}catch(SQLException e){
						e.printStackTrace();
					}
				}
			}
		}
	}
}
