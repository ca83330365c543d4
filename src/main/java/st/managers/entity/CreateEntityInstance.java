/*
 * Creates a "TRAMITE_PRUEBA" entity instance. Its identifier comes from createIdEntity, which
 * reads the highest existing instance number of entity "PRUEBA", adds 1000 and builds a "PRUEBA"
 * identifier from the result.
 */
package st.managers.entity;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Identifier;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CreateEntityInstance extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {

		Identifier id = createIdEntity();
		createEntity("TRAMITE_PRUEBA", id);
	}

	private Identifier createIdEntity() throws BusClassException {
		
		
		PreparedStatement statement = null;
		Identifier identifier = null;
		try {
			
			ResultSet resultSet = null;

			String sql = "Select MAX(bus_ent_inst_name_num) as bus_ent_inst_name_num from bus_entity p, bus_ent_instance pi where bus_ent_id_auto = pi.bus_ent_id and p.bus_ent_name ='PRUEBA' ";

			Connection dbConn = getCurrentConnection();

			statement = StatementFactory.getStatement(dbConn, sql, true);
			resultSet = statement.executeQuery();

			Integer numEntity;
			if (resultSet.next()) {
				// MAX always returns one row. With no instances the value is SQL NULL and getInt
				// returns 0, giving 1000. An existing maximum of 57 gives 1057.
				numEntity = new Integer(resultSet.getInt("bus_ent_inst_name_num") + 1000);
			} else {
				numEntity = new Integer(1);
			}
			
			identifier = createIdentifier("PRUEBA", numEntity, null);
			
		} catch (SQLException e) {
			// On a query error the finally block still runs, and null is then returned to
			// executeClass, which passes it to createEntity unchanged.
			return null;
		} finally {
			try {
				statement.close();
			} catch (SQLException e) {
				throw new BusClassException(e.getMessage());
			}
		}
		return identifier;
	}
}
