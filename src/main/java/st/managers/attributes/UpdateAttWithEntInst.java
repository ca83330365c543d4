package st.managers.attributes;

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
import java.util.ArrayList;

import st.constants.SQL;

//Contexto : cuando se actualiza cualquier valor de un campo se actualiza un atributo chico con un valor
//de instancia de entidad
//parametros de configuracion:
//nomAtt:nombre de atributo a setear
//preEnt : valor usado en la consulta de instancias de entidad
//attEnt : columna del resultado de la que se toma el valor
//attMensaje : atributo de mensaje en caso de necesitarlo
//mensajePreCargado : texto del mensaje, seguido de la cantidad agregada
public class UpdateAttWithEntInst extends ApiaAbstractClass {
	public UpdateAttWithEntInst() {
	}

	protected void executeClass() throws BusClassException {
		Attribute nomAtt = getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString());
		String preEnt = getParameter("preEnt").getValueAsString();
		String attEnt = getParameter("attEnt").getValueAsString();
		Attribute attMensaje = getCurrentEntity().getAttribute(getParameter("attMensaje").getValueAsString());
		String mensajePreCargado = getParameter("mensajePreCargado").getValueAsString();
		Entity entidadActual = getCurrentEntity();
		// Holds the attribute's live values, so values added below are not in this list, and
		// duplicates within the query result are not filtered out.
		ArrayList<Object> listaValoresYaCargados = 
				(ArrayList<Object>) entidadActual.getAttribute(nomAtt.getName()).getValues();
		int cantidadAgregados = 0;
		Connection conn = getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_GET_BUS_ENT_INSTANCE;
		try {
			pst = StatementFactory.getStatement(conn, sql, true);
			pst.setInt(1, getCurrentEnvironmentId());
			pst.setString(2, preEnt);
			rst = pst.executeQuery();
			// New values are appended after the existing rows. Example: with 3 existing rows, the
			// first new one goes to index 3.
			int cantidadExistentes = listaValoresYaCargados.size();
			while (rst.next()) {
				String valorAtt = rst.getString(attEnt);
				if (!valorAttEstaEnLista(valorAtt, listaValoresYaCargados)) {
					nomAtt.setValue(valorAtt, cantidadExistentes);
					cantidadExistentes++;
					cantidadAgregados++;
				}
			}
			// attMensaje may be null, so the message is only written and its field shown when that
			// attribute exists.
			if (attMensaje != null) {
				// The count shows only values added in this run, e.g. "text 2".
				attMensaje.setValue(mensajePreCargado + " " + cantidadAgregados);
				Field campoAttMensaje = getCurrentForm().getFieldByAttributeName(attMensaje.getName());
				campoAttMensaje.setProperty(31, false);
			}
		} catch (Exception ex) {
			throw new BusClassException(ex);
		} finally {
			try {
				// Closes the statement before the result set. Close errors are printed and not
				// thrown.
				if (pst != null) {
					pst.close();
				}
				if (rst != null) {
					rst.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

	}

	private boolean valorAttEstaEnLista(String valorAtt, ArrayList<Object> listaValoresYaCargados) {
		boolean estaEnLista = false;
		for (int i = 0; i < listaValoresYaCargados.size() && !estaEnLista; i++) {
			// Values are compared through toString, so non-string values must print the same as
			// the query column.
			String valorDeLista = listaValoresYaCargados.get(i).toString();
			if (valorAtt.equals(valorDeLista)) {
				estaEnLista = true;
			}
		}
		return estaEnLista;
	}
}
