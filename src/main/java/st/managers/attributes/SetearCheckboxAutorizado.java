/*
 * Fills a name attribute from a RUT and sets a check attribute on the row that fired the event. An
 * existing entity instance of type "EMPR" with that RUT gives the name and a true check. Without
 * one, the check is false and the CVA_WS service is asked for the name. An empty RUT, or a failed
 * optional condition on nomAttVal against valor, gives a false check. Property 2 of the name field
 * follows whether a name was found.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

import st.constants.SQL;
import st.ws_pge.dgi.CVA_WS;
import st.ws_pge.dgi.obj.CVA_WSResponse;

public class SetearCheckboxAutorizado extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		if(getParameter("attRut").getValueAsString().isEmpty()) {
			addMessage("No fue definido el atributo que contiene el RUT");
		} else {
			Attribute attRut = this.getCurrentEntity().getAttribute(this.getParameter("attRut").getValueAsString());
			Attribute attNombre = this.getCurrentEntity().getAttribute(this.getParameter("attNombre").getValueAsString());
			Attribute attCheck = this.getCurrentEntity().getAttribute(this.getParameter("attCheck").getValueAsString());

			// The condition applies only when nomAttVal names an attribute. Otherwise attVal stays
			// null, and the short-circuit in the test below never reads it.
			boolean condicion = (!this.getParameter("nomAttVal").getValueAsString().isEmpty() ? true : false);

			Attribute attVal = null;
			if (condicion) {
				attVal = this.getCurrentEntity().getAttribute(this.getParameter("nomAttVal").getValueAsString());
			}

			Collection<Object> valAtt = null;

			valAtt = attRut.getValues();
			int index = 0;
			
			if (valAtt.size() > 1) {
				// The fire index is used only when the RUT attribute holds more than one value. It
				// assumes the event source is a Field.
				index = ((Field) getEvtSource()).getFireIndex();
			}

			if ((condicion && !attVal.getValueAsString(index).equals(this.getParameter("valor").getValueAsString())) || attRut.getValueAsString(index).isEmpty()) {				
				attCheck.setValue("false", index);
				
				getCurrentForm().getFieldByAttributeName(attNombre.getName()).setProperty(index, 2, false);
			} else {
				String rut = getCurrentEntity().getAttribute(this.getParameter("attRut").getValueAsString()).getValueAsString(index);
				
				Connection conn = this.getCurrentConnection();
				PreparedStatement pst = null;
				ResultSet rst = null;

				String sql = SQL.SQL_GET_BUS_ENT_INSTANCE_ATT1;

				try {
					pst = StatementFactory.getStatement(conn, sql, true);
					pst.setInt(1, this.getCurrentEnvironmentId());
					pst.setString(2, "EMPR");
					pst.setString(3, rut);

					rst = pst.executeQuery();

					if (rst.next()) {
						// The column att_value_2 of the first matching row supplies the name.
						attNombre.setValue(rst.getString("att_value_2"), index);
						attCheck.setValue("true", index);
						
						getCurrentForm().getFieldByAttributeName(attNombre.getName()).setProperty(index, 2, true);
					} else {
						// The check stays false even when the service returns a name; only a
						// database match sets it to true.
						attCheck.setValue("false", index);
						
						CVA_WSResponse res = CVA_WS.getResponse(attRut.getValueAsString(index));
						
						// An "ERROR" flag empties both the RUT and the name, so the user must
						// enter the RUT again.
						if(res.getFlag().equals("ERROR")) {
							addMessage("El RUT ingresado no es válido.");
							attRut.setValue("", index);
							attNombre.setValue("", index);
							
							getCurrentForm().getFieldByAttributeName(attNombre.getName()).setProperty(index, 2, false);
						} else {
							attNombre.setValue(res.getDenominacion(), index);
							getCurrentForm().getFieldByAttributeName(attNombre.getName()).setProperty(index, 2, true);
						}
					}
				} catch (Exception ex) {
					throw new BusClassException(ex);
				} finally {
					try {
						if (pst != null)
							pst.close();
						if (rst != null)
							rst.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
