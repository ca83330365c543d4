/*
 * Loads the options of the grid attribute named by parameter attMedio from the RUT values in the
 * attribute named by attRut. It runs only when not invoked from the monitor. With parameter todas
 * set to "true" it handles every row; otherwise it handles only the row whose field fired the
 * event. For each row it clears the options and, if the RUT is non-empty, queries bus_ent_instance
 * for rows with that RUT. It then offers a blank option plus one option per distinct att_value_1
 * name.
 */
package st.ursec;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.PossibleValue;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import st.dialogBox.msg.Helper;
import st.dialogBox.msg.Message;

//Carga los medios posibles segun el RUT ingresado en cada fila
public class CargarMediosPorRut extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
 
		if (!this.isFromMonitor()){
			// Obtener los ruts del atributo indicado por parametro
			Collection<Object> ruts = this.getCurrentEntity().getAttribute(this.getParameter("attRut").getValueAsString()).getValues();
			// Any value other than the exact string "true", including null, selects single-row
			// mode.
			boolean todas = this.getParameter("todas").getValueAsString()!=null && this.getParameter("todas").getValueAsString().equals("true");
			
			int inicial = 0;
			int ultimo = 0;
			if (todas) {
				inicial = 0;
				// With no rows, ultimo is -1 and the loop does not run.
				ultimo = ruts.size()-1;
			} else {
				// obtener el nro de indice del evento disparador
				int indice = 0;
				// With zero or one row the index stays 0, so the event source is cast to Field
				// only when there are several rows.
				if (ruts.size()>1)
					indice = ((Field)this.getEvtSource()).getFireIndex();
				inicial = indice;
				ultimo = inicial;
			}
			for (int index = inicial; index <= ultimo; index++) {
				// Obtenemos el rut de la fila
				String rut = "";
				if (ruts.size()>0 && ruts.toArray()[index]!=null)
					rut = ruts.toArray()[index].toString();

				Attribute attRut = this.getCurrentEntity().getAttribute(this.getParameter("attRut").getValueAsString());
				Attribute medios = this.getCurrentEntity().getAttribute(this.getParameter("attMedio").getValueAsString());
				
				// A row's options are cleared even when its RUT is empty and no search follows.
				medios.clearPossibleValues(index);
				
				if (!rut.isEmpty()) { // si rut no se encuentra seteado => no realizar busqueda
					
					// Obtenemos los medios de acuerdo al rut
					
					ArrayList posiblesValores = new ArrayList<>();
					// The leading PossibleValue with null value and label gives the list a blank
					// first choice.
					posiblesValores.add(new PossibleValue(null, null));
					
					Connection conn = this.getCurrentConnection();
					PreparedStatement pst = null;
					ResultSet rst = null;

					// The environment id is concatenated into the text while the RUT is bound as a
					// parameter. Sorting by att_value_1 places equal names next to each other,
					// which the loop below relies on.
					String sql = "select bus_ent_inst_name_num, att_value_1 from bus_ent_instance where env_id = " + this.getCurrentEnvironmentId() + " and reg_status=0 and bus_ent_id = 1060 "
							+ 
							"      and att_value_8 = ? "
							+ "order by att_value_1";
					
					try {
						pst = StatementFactory.getStatement(conn, sql, true);
						pst.setString(1, rut);
						rst = pst.executeQuery();
						int cant = 0;
						String nombre ="";
						while (rst.next()){
							// Rows arrive sorted by name, so comparing with the previous name
							// keeps only the first row of each name. For example, names A, A, B
							// yield two options, and A takes the first A row's number.
							if (!nombre.equals(rst.getString("att_value_1"))){
								posiblesValores.add(new PossibleValue(rst.getString("bus_ent_inst_name_num"), rst.getString("att_value_1")));
								cant = cant + 1;
								nombre = rst.getString("att_value_1");
							}
						}
						
						// In single-row mode an empty result blanks the RUT and raises the message
						// as an error. In todas mode the row just gets the list holding only the
						// blank option.
						if (cant == 0 && !todas) {
							Message msg = Helper.getMessage(this.getCurrentEnvironmentId(), 18);
							attRut.setValue("", index);
							throw new BusClassException(msg.getText());
							}
						else
							medios.setPossibleValues(index, posiblesValores);

					}catch(Exception ex){
						// Any failure, including the BusClassException thrown above, is rethrown
						// wrapped in a new BusClassException.
						throw new BusClassException(ex);
					}finally{
						try{
							if(pst != null){ pst.close(); }
							if(rst != null){ rst.close(); }
						}catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}
				 
			}
		}
	}

}
