/*
 * Fills the radio-broadcast media grid of the current entity with the MEDIO entities linked to the
 * company RUT, skipping rows whose att_value_2 is "4", which CargarMediosTVAbonados loads instead.
 * It acts only on an editable form that is not opened from the monitor. The RUT loaded last is
 * kept in ThreadData under RPE_RUT_TDF. When the operator flag is not "true", the RUT is empty or
 * the RUT has changed, every grid column is cleared first. Rows from SQL_GET_MEDIOS_POR_RUT are
 * then copied line by line, and only into cells that are still empty.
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
 * Llena la tabla de medios de radiodifusión con los medios asociados al RUT de la empresa, excepto los de tipo TV por abonados.
 */
public class CargarMediosRadiodifusion extends ApiaAbstractClass {

	/* (non-Javadoc)
	 * @see com.talvalor.busClass.ApiaAbstractClass#executeClass()
	 */
	protected void executeClass() throws BusClassException {
		//comprobar que tipo de formulario admin vs consulta
		if(!this.isFromMonitor() && !this.getCurrentForm().isReadOnly()) {
			Entity currEnt = this.getCurrentEntity();

			// Null on the first run, so the RUT-change clause of borrar stays false until a RUT
			// has been stored.
			String rpeRut = (String)ThreadData.get("RPE_RUT_TDF");
			String rut = currEnt.getAttribute(this.getParameter("attRut").getValueAsString()).getValueAsString();

			// Example: with stored RUT "A", current RUT "B" and flag "true", borrar is true and
			// lines loaded for "A" are removed before "B" is loaded. With the same RUT the grid is
			// kept, and only its empty cells are filled below.
			boolean borrar = !currEnt.getAttribute("GENERIC_OPERADOR_RADIODIFUSION_STR").getValueAsString().equals("true") || rut.isEmpty() || (rpeRut != null && !rpeRut.equals(rut));
			if(borrar) {

				//elimino todas las posibles opciones en las tablas relacionadas a las tablas de los RpE
				currEnt.getAttribute(Labels.ATT_URSEC_RADIODIFUSOR_DEPARTAMENTO_STR).clear(); 
				currEnt.getAttribute(Labels.ATT_URSEC_RADIODIFUSOR_LOCALIDAD_STR).clear(); 
				currEnt.getAttribute(Labels.ATT_URSEC_RADIODIFUSOR_MODO_STR).clear(); 
				currEnt.getAttribute(Labels.ATT_URSEC_RADIODIFUSOR_TIPO_STR).clear(); 
				currEnt.getAttribute(Labels.ATT_URSEC_RADIODIFUSOR_DISTINTIVO_STR).clear(); 
				currEnt.getAttribute(Labels.ATT_URSEC_RADIODIFUSOR_NOMBRE_STR).clear(); 
				currEnt.getAttribute(Labels.ATT_URSEC_RADIODIFUSOR_EMAIL_STR).clear(); 
				currEnt.getAttribute(Labels.ATT_URSEC_RADIODIFUSOR_SITIO_WEB_STR).clear(); 

				// The id column is cleared together with the data columns, so no line keeps an id
				// without its data.
				currEnt.getAttribute("URSEC_MEDIO_RADIODIFUSOR_ID_STR").clear();
			}

			if (currEnt.getAttribute("GENERIC_OPERADOR_RADIODIFUSION_STR").getValueAsString().equals("true") && !rut.isEmpty()) {
				// Stored before the query runs, so the next run compares against this RUT even if
				// the query fails.
				ThreadData.set("RPE_RUT_TDF", rut);

				//busco todos los medios asociado a este rut de los RpE de la empresa
				Connection conn = this.getCurrentConnection();
				PreparedStatement pst = null;
				ResultSet rst = null;
				String sql = SQL.SQL_GET_MEDIOS_POR_RUT;
				try {
					pst = StatementFactory.getStatement(conn, sql, true);
					pst.setInt(1, this.getCurrentEnvironmentId());
					pst.setString(2, rut);
					
					rst = pst.executeQuery();

					int indice = 0;
					while(rst.next()) {
						// A null att_value_2 throws here and ends in the BusClassException below.
						if(!rst.getString("att_value_2").equals("4")){ // tipo Medio distinto al tipo TV por Abonados. En ese caso ira a la tabla "Medios para tv por abonados"

							Entity medio = this.getEntity("MEDIO", rst.getInt("bus_ent_inst_name_num"), "");
	
							// datos and datosMedio are parallel lists. Position i maps a grid
							// column to the MEDIO attribute it is copied from, so both lists must
							// keep the same order and length.
							ArrayList<String> datos = new ArrayList<>();
							ArrayList<String> datosMedio = new ArrayList<>();
	
							datos.add(Labels.ATT_URSEC_RADIODIFUSOR_DEPARTAMENTO_STR); 
							datos.add(Labels.ATT_URSEC_RADIODIFUSOR_LOCALIDAD_STR); 
							datos.add(Labels.ATT_URSEC_RADIODIFUSOR_MODO_STR); 
							datos.add(Labels.ATT_URSEC_RADIODIFUSOR_TIPO_STR); 
							datos.add(Labels.ATT_URSEC_RADIODIFUSOR_DISTINTIVO_STR); 
							datos.add(Labels.ATT_URSEC_RADIODIFUSOR_NOMBRE_STR); 
							datos.add(Labels.ATT_URSEC_RADIODIFUSOR_EMAIL_STR); 
							datos.add(Labels.ATT_URSEC_RADIODIFUSOR_SITIO_WEB_STR); 
	
							datosMedio.add(Labels.ATT_URSEC_MEDIO_DEPARTAMENTO_STR); 
							datosMedio.add(Labels.ATT_URSEC_MEDIO_LOCALIDAD_STR); 
							datosMedio.add(Labels.ATT_URSEC_MEDIO_MODO_STR); 
							datosMedio.add(Labels.ATT_URSEC_MEDIO_TIPO_STR); 
							datosMedio.add(Labels.ATT_URSEC_MEDIO_DISTINTIVO_STR); 
							datosMedio.add(Labels.ATT_URSEC_MEDIO_NOMBRE_STR); 
							datosMedio.add(Labels.ATT_URSEC_MEDIO_EMAIL_STR); 
							datosMedio.add(Labels.ATT_URSEC_MEDIO_SITIO_WEB_STR); 
							
							String dato = "";
							for(int i = 0; i < datosMedio.size(); i++) {
								Attribute linea = currEnt.getAttribute(datos.get(i));
								// Only empty cells are written, so a value already on that line,
								// whether typed or kept from an earlier run with the same RUT, is
								// left as it is.
								if(linea.getValueAsString(indice).isEmpty()) {
									dato = datosMedio.get(i);
									linea.setValue(medio.getAttribute(datosMedio.get(i)).getValueAsString(), indice);
								}
							}
							// The MEDIO instance number is always written, even when every data
							// cell on the line was already filled.
							currEnt.getAttribute("URSEC_MEDIO_RADIODIFUSOR_ID_STR").setValue(rst.getInt("bus_ent_inst_name_num") + "", indice);
							indice++;
						}
					}
				} catch (Exception ex) {
					// Any failure, from the SQL or from attribute access, is wrapped so the caller
					// receives a BusClassException.
					throw new BusClassException(ex);
				} finally {
					// Close errors are only printed, so they cannot replace the result or an
					// exception already being thrown.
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
