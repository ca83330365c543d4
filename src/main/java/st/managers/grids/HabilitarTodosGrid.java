package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.PossibleValue;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import st.constants.Labels;
import st.constants.SQL;

public class HabilitarTodosGrid extends ApiaAbstractClass {
			
	@Override
	protected void executeClass() throws BusClassException {
		
		String okReload = null;
		
		String nomTabla = null;
		String nomForm = null;
		Form form = null;
		Field tabla = null;
		int habilita = -1;
		
		try {
			nomTabla = getParameter("nombreGrilla").getValueAsString();
		} catch(Exception e) {
			throw new BusClassException("Error: el parámetro 'nomTabla' no puede estar vacio.");
		}
		
		try {
			// The parameter is read as "nombreFromulario", spelled as it stands.
			nomForm = getParameter("nombreFromulario").getValueAsString();
		} catch(Exception e) {
			throw new BusClassException("Error: el parámetro 'nomForm' no puede estar vacio.");
		}
		
		try {
			form = getCurrentEntity().getForm(nomForm);
		} catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el formulario con nombre '" + nomForm + "'.");
		}
		
		try {
			tabla = form.getField(nomTabla);
		} catch(Exception e) {
			throw new BusClassException("Error: el parámetro 'nomTabla' no puede estar vacio.");
		}
		
		try {
			habilita = Integer.parseInt(getParameter("habilitaTodos").getValueAsString());
		} catch (Exception e) {
			throw new BusClassException("Error: el parámetro 'habilitaTodos' debe ser 1 o 0.");
		}
		
		// Setea en 1 el valor del parámetro del formulario
		form.getFieldByAttributeName("TRM_PARAMETRO_VALOR_STR").getAttribute().setValue("1");
		
		// Limpia la tabla
		try {
			Collection<Field> col = tabla.getChildren();
			Iterator<Field> it = col.iterator();
			
			// Each line is cleaned first; the value removal below then uses a single iterator.
			for (int i = 0; i < tabla.getGridSize(); i++) {
				tabla.cleanLine(i);
			}
			
			// The iterator is shared across rows, so only row 0 gets removeValue on each column.
			for (int i = 0; i < tabla.getGridSize(); i++) {
				while (it.hasNext()) {
					Field columna = it.next();
					columna.getAttribute().removeValue(i);
				}
			}
		} catch(Exception e) {
			throw new BusClassException("Error: no se pudo cargar limpiar la tabla antes de cargarla.");
		}
		
		// Obtiene la entidad actual
		
		Entity ent = getCurrentEntity();
		
		// Define Combo y LBL
		
		String nomAttNomTrm = null;
		Attribute tramites = null;
		
		String nomAttNoSi = null;
		Attribute noSi = null;
		
		
		try {
			nomAttNomTrm = getParameter("nomAttNomTrm").getValueAsString();
		} catch(Exception e) {
			throw new BusClassException("Error: el parámetro 'nomAttCombo' no puede estar vacio.");
		}
		
		try {
			tramites = getCurrentEntity().getAttribute(nomAttNomTrm);
		} catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el atributo con nombre '" + nomAttNomTrm + "'.");
		}
		
		
		try {
			nomAttNoSi = getParameter("nomAttNoSi").getValueAsString();
		} catch(Exception e) {
			throw new BusClassException("Error: el parámetro 'nomAttNoSi' no puede estar vacio.");
		}
		
		try {
			noSi = getCurrentEntity().getAttribute(nomAttNoSi);
		} catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el atributo con nombre '" + nomAttNoSi + "'.");
		}
		
		
		String[] tipoUsuario;
		try {
			tipoUsuario = getParameter("tipoUsuario").getValueAsString().split(";");
		} catch (Exception e) {
			throw new BusClassException("Error: el parámetro 'tipoUsuario' no puede estar vacio.");
		}
						
		// Limpia la tabla y el combo
		tramites.clear();
		noSi.clear();
		
		String loginUsuarioEmpresa = null; // Login del usuario / empresa
		String rutEmpresa = null;
		String loginUsuarioLogueado = null;
		String tipoOperador = null; // Tipo del operador
		String medio = null; // Medio
		
		// Obtiene Login del usuario / empresa
		try {
			loginUsuarioEmpresa = ent.getAttribute(Labels.ATT_TRM_REP_USUARIO_STR).getValueAsString();
		} catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el login del usuario / empresa.");
		}
		
		// Obtiene RUT de la empresa
		try {
			rutEmpresa = ent.getAttribute(Labels.ATT_TRM_REP_RUT_STR).getValueAsString();
		} catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el RUT de la empresa.");
		}
		
		// Obtiene Login del usuario logueado
		try {
			loginUsuarioLogueado = getCurrentUser().getLogin();
		} catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el RUT de la empresa.");
		}
		
		// Obtiene Tipo de Operador
		try {
			tipoOperador = ent.getAttribute(Labels.ATT_TRM_REP_TIPO_OPERADOR_STR).getValueAsString();
		} catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el RUT de la empresa.");
		}
		
		// Obtiene Medio
		try {
			medio = ent.getAttribute(Labels.ATT_TRM_REP_MEDIO_STR).getValueAsString();
		} catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el RUT de la empresa.");
		}
		
		// Limpia el combo antes de cargarlo
		tramites.clearPossibleValues();
		
		ArrayList posiblesValores = new ArrayList();
		
		Connection conn = getCurrentConnection();
		PreparedStatement pstSql = null; // Statement de todos los trámites
		PreparedStatement pstStatus = null;
		ResultSet rstSql = null;
		ResultSet rstStatus = null;
		
		String sql = SQL.SQL_GET_BUS_ENT_INSTANCE_BY_NAME; // Obtiene todas las instancias de todos los trámites
		
		ArrayList<Integer> listaIdTrmTabla = new ArrayList<Integer>(); // Lista con los trámites de la tabla
		ArrayList<Integer> listaIdTrmCompleta = new ArrayList<Integer>(); // Lista con todos los trámites
		
		try {			
			
			// Obtiene lista de todos los trámites
			
			pstSql = StatementFactory.getStatement(conn, sql, true);
			// The query takes the environment id and the entity prefix as its two parameters.
			pstSql.setInt(1, getCurrentEnvironmentId());
			pstSql.setString(2, Labels.PRE_ENT_DEFINICION_TRAMITE);
			rstSql = pstSql.executeQuery();
			
			String nomTramite = null; // Nombre del trámite
			int id = 0; // ID del trámite
			String visibilidad = null; // Tipo de usuario que puede ver el trámite
			
			// Arma el combo y la tabla
			int index = 0;
			boolean lEsta = false;
			
			int c = 0;
			while (rstSql.next()) {
								
				nomTramite = rstSql.getString("att_value_1");
				visibilidad = rstSql.getString("att_value_5");	
				
				// The instance number is read as a double and truncated to int, for example 12.0
				// becomes 12.
				id = (int)rstSql.getDouble("bus_ent_inst_name_num");
				
				lEsta = false;
				int status = 1;
				
				// 1) Arma la lista de los id y los posibles valores

				if (nomTramite != null && !nomTramite.isEmpty()) {
					// Only procedures with a name enter the full list; this list is built and not
					// read again in this method.
					listaIdTrmCompleta.add(c, id);
					c++;
				}								
				
				// A procedure is shown when its visibility matches one of the ';'-separated user
				// types exactly, for example "A;B" matches "B".
				for(int a = 0; a < tipoUsuario.length && !lEsta; a++)
					lEsta = tipoUsuario[a].equals(visibilidad);
				
				if (lEsta) {
					posiblesValores.add(new PossibleValue(Integer.valueOf(id), nomTramite)); // Carga posibles valores del combo
					// The combo value in each row is the procedure id as text, matching the
					// possible value built from the same id.
					tramites.setValue(Integer.toString(id), index); // Como valor del atributo, le asigna su id
					
					listaIdTrmTabla.add(index, id);
					
					// 2) Arma la tabla
					
					if (habilita != -1) {
						
						if (habilita == 0) { // Si es para deshabilitar los trámites
							noSi.setValue("1", index);
						} else if (habilita == 1) { // Si es para habilitar los trámites
							noSi.setValue("2", index);
						}
					}
					
					// index counts only visible procedures, so table rows stay contiguous.
					index++;
				}
			}
			
			// Possible values are set only after all rows are written, and only when the query
			// succeeds.
			tramites.setPossibleValues(posiblesValores); // Setea posibles valores en el combo
			
		} catch (Exception ex) {
			throw new BusClassException(ex);
		} finally {
			
			// Cierra los ResultSet y los Statement que no sean nulos
			try {
				// pstStatus and rstStatus are never assigned, so only the main statement and
				// result set are closed.
				if (pstSql != null) pstSql.close();
				if (pstStatus != null) pstStatus.close();
				// cierre los ResultSet
				if (rstSql != null) rstSql.close();
				if (rstStatus != null) rstStatus.close();
				
			} catch (SQLException e) {		
				e.printStackTrace();				
			}
		}
	}
}
