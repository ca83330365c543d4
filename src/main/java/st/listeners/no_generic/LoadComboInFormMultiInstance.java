/*
 * Loads entity instances of a given prefix into a combo of a multi-instance form, for the fired
 * row or for every row. Here the attVal and valor check gates the whole load: if attVal names an
 * existing attribute whose value at the fired index differs from valor, nothing is changed at all.
 * Otherwise, idIncl or idExcl filter the rows, the one list is applied from inicio to fin, and a
 * single real option is auto-selected.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.PossibleValue;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import st.constants.SQL;

public class LoadComboInFormMultiInstance  extends ApiaAbstractClass  {

	@Override
	protected void executeClass() throws BusClassException {

		Attribute combo = getCurrentEntity().getAttribute(getParameter("combo").getValueAsString());
		String nulo = getParameter("nulo").getValueAsString();
		String preEnt = getParameter("preEnt").getValueAsString();
		String parIncl = getParameter("idIncl").getValueAsString();
		String parExcl = getParameter("idExcl").getValueAsString();
		String attVal = getParameter("attVal").getValueAsString();
		String attValor = getParameter("valor").getValueAsString();
		String todos = getParameter("todos").getValueAsString();
		boolean isTodos = ((todos==null || todos.isEmpty() || todos.equals("true"))?true:false);

		int index = 0;
		int inicio = 0;
		int fin = 0;
		try {
			index = ((Field)getEvtSource()).getFireIndex();
			inicio = index;
			fin = index;
		} catch(Exception e) {
			// A Form source with isTodos set covers rows 0 through the size of the combo's values
			// minus one. The Form cast is not wrapped in a try.
			index = ((Form)getEvtSource()).getFireIndex();
			if( isTodos ){
				fin = combo.getValues().size() - 1;
			}
			else{
				inicio = index;
				fin = index;
			}
		}
		// The value is compared at the fired index, so only that row decides whether any row gets
		// reloaded.
		if(attVal.isEmpty() || getCurrentEntity().getAttribute(attVal)==null ||
				getCurrentEntity().getAttribute(attVal).getValueAsString(index).equals(attValor)){
			String[] idIncl = new String[0];
			String[] idExcl = new String[0];

			if (parIncl != null) {
				idIncl = parIncl.split(";");
			}
			// The exclude list is split only when non-empty, so parseInt never meets an empty
			// token.
			if (parExcl != null && !parExcl.isEmpty()) {
				idExcl = parExcl.split(";");
			}
			ArrayList<PossibleValue> posiblesValores = new ArrayList<PossibleValue>();
			// nulo must be non-null; "true" puts an empty entry first.
			if(nulo.equals("true"))
				posiblesValores.add(0,new PossibleValue(null, null));
			Connection conn = this.getCurrentConnection();
			PreparedStatement pst = null;
			ResultSet rst = null;
			String sql = SQL.SQL_GET_ENTITY_INTANCES;
			try {
				pst = StatementFactory.getStatement(conn, sql, true);
				pst.setInt(1, this.getCurrentEnvironmentId());
				pst.setString(2, preEnt);
				rst = pst.executeQuery();
				int valor = 0;
				while (rst.next()) {
					int id = rst.getInt("bus_ent_inst_name_num");
					// A null idIncl leaves the array empty; an empty, blank or
					// single-empty idIncl means exclude mode.
					if(idIncl.length == 0 || (idIncl.length <= 1 && idIncl[0].equals(""))) {
						boolean encontre = false;
						for(int i=0; i<idExcl.length && !encontre; i++) {
							if(id==Integer.parseInt(idExcl[i])) {
								encontre = true;
							}
						}
						if(!encontre) {
							posiblesValores.add(new PossibleValue(id, rst.getString("att_value_1")));
							valor = id;
						}
					}
					else {
						boolean encontre = false;
						for(int i=0; i<idIncl.length && !encontre; i++) {
							// idIncl tokens must be numeric, because a blank or non-numeric token
							// makes parseInt throw, which is rethrown as BusClassException.
							if(id==Integer.parseInt(idIncl[i])) {
								posiblesValores.add(new PossibleValue(id, rst.getString("att_value_1")));
								encontre = true;
								valor = id;
							}
						}
					}
				}
				// Each row in the range gets its options cleared and then the shared list.
				for( int i = inicio; i<= fin; i++){
					combo.clearPossibleValues(i);
					combo.setPossibleValues(i, posiblesValores);
					// With nulo "true" and no matching rows, size is 1 and the value "0" is set.
					if(posiblesValores.size()==1 ||
							(posiblesValores.size()==2 && nulo.equals("true"))){
						combo.setValue(Integer.toString(valor), i);
						// The property is set on the fired index for every row in the loop.
						this.getCurrentForm().getFieldByAttributeName(combo.getName()).setProperty(index,2,true);
			    	}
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
}
