/*
 * Rebuilds a grid of trámites for the current entity, with two columns: the trámite id and a
 * "No"/"Si" code. Parameters name the form, the grid, the two attributes and a ';'-separated list
 * of user types. Each is read in its own try, so a failure reports a specific message. The grid
 * and both attributes are cleared first. Then every trámite definition of the environment whose
 * visibility matches one of the user types becomes a line and a possible value. For each such
 * line, a second query reads its registration status for the company user, RUT, operator type and
 * medio, and that status gives the line's code.
 */
package st.adminYRepEmpresas;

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
import st.constants.Values;

/**
 * En esta acción se construye la tabla de trámites visibles para los tipos de usuario indicados,
 * marcando en cada línea el valor "Si" o "No" según el estado del registro del trámite
 * para el usuario, la empresa, el tipo de operador y el medio.
 *
 */
public class CargarTablaConTramitesOperadoresRequierenAutorizacion  extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		String nomTabla = null;
		String nomForm  = null;
		Form form = null;
		Field tabla = null;
		
		// Each lookup is wrapped separately, so the BusClassException message names the step that
		// failed instead of carrying the original exception.
		try{
			nomTabla = this.getParameter("nomTabla").getValueAsString(); 
		}catch (Exception e) {
			throw new BusClassException("Error: el parámetro 'nomTabla' no puede estar vacio.");
		}
		
		try{
			nomForm = this.getParameter("nomForm").getValueAsString();
		}catch (Exception e) {
			throw new BusClassException("Error: el parámetro 'nomForm' no puede estar vacio.");
		}
		
		try{
			form = this.getCurrentEntity().getForm(nomForm);
		}catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el formulario con nombre '" + nomForm + "'.");
		}
		
		try{
			tabla = form.getField(nomTabla);
		}catch (Exception e) {
			throw new BusClassException("Error: el parámetro 'nomTabla' no puede estar vacio.");
		}
		
		try{
			Collection<Field> col = tabla.getChildren();
			Iterator<Field> it = col.iterator();
			Field columna;
			// Every grid line is cleaned before any values are loaded, so no line from an earlier
			// run survives.
			for(int i = 0; i < tabla.getGridSize(); i++){
				tabla.cleanLine(i);
			}
			
			for(int i = 0; i < tabla.getGridSize(); i++){
				while(it.hasNext()){
					columna = it.next();
					columna.getAttribute().removeValue(i);	
				}
			}
		}catch (Exception e) {
			throw new BusClassException("Error: no se pudo cargar limpiar la tabla antes de cargarla.");  
		}
		
		Entity ent = this.getCurrentEntity();
		String nomAttNomTrm = null;
		Attribute tramites = null;
		String nomAttNoSi = null;
		Attribute noSi = null;
		String[] tipoUsuario;
		
		try{
			nomAttNomTrm = this.getParameter("nomAttNomTrm").getValueAsString();
		} catch (Exception e) {
			throw new BusClassException("Error: el parámetro 'nomAttCombo' no puede estar vacio.");
		}
		
		try{
			tramites =  this.getCurrentEntity().getAttribute(nomAttNomTrm);
		} catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el atributo con nombre '" + nomAttNomTrm + "'.");
		}
		
		try{
			nomAttNoSi = this.getParameter("nomAttNoSi").getValueAsString();
		} catch (Exception e) {
			throw new BusClassException("Error: el parámetro 'nomAttNoSi' no puede estar vacio.");
		}
		
		try{
			noSi =  this.getCurrentEntity().getAttribute(nomAttNoSi);
		} catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el atributo con nombre '" + nomAttNoSi + "'.");
		}
		
		try{
			// Example: "A;B" splits into ["A","B"], and a trámite is listed if its visibility
			// equals either value exactly.
			tipoUsuario = this.getParameter("tipoUsuario").getValueAsString().split(";");
		} catch (Exception e) {
			throw new BusClassException("Error: el parámetro 'tipoUsuario' no puede estar vacio.");
		}
		
		// Cleared so that values at indexes beyond the new line count do not remain from a
		// previous run.
		tramites.clear();
		noSi.clear();
		
		String loginUsuarioEmpresa = null;
		String rutEmpresa = null;
		String loginUsuarioLogueado = null;
		String tipoOperador = null;
		String medio = null;
		
		try{
			loginUsuarioEmpresa = ent.getAttribute(Labels.ATT_TRM_REP_USUARIO_STR).getValueAsString();
		}catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el login del usuario / empresa.");
		}
		
		try{
			rutEmpresa = ent.getAttribute(Labels.ATT_TRM_REP_RUT_STR).getValueAsString();
		}catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el RUT de la empresa.");
		}
		
		try{
			loginUsuarioLogueado = this.getCurrentUser().getLogin();
		}catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el RUT de la empresa.");
		}
		
		try {
			tipoOperador = ent.getAttribute(Labels.ATT_TRM_REP_TIPO_OPERADOR_STR).getValueAsString();
		}catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el RUT de la empresa.");
		}

		try {
			medio = ent.getAttribute(Labels.ATT_TRM_REP_MEDIO_STR).getValueAsString();
		}catch (Exception e) {
			throw new BusClassException("Error: no se pudo obtener el RUT de la empresa.");
		}
		
		// Called before the grid is built, with the same company login, RUT, operator type and
		// medio that the status query uses.
		ConsultasTablaUsuarioEmpresaOperadores.getListaTramitesDeUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa,this,tipoOperador,medio);
		
		// Possible values are emptied here and set again only after the loop finishes. If the loop
		// throws, the attribute is left with no possible values.
		tramites.clearPossibleValues();
		ArrayList posiblesValores = new ArrayList();
		
		Connection conn = this.getCurrentConnection();
		PreparedStatement pstSql = null;
		PreparedStatement pstStatus = null;
		ResultSet rstSql = null;
		ResultSet rstStatus = null;
		String sql = SQL.SQL_GET_BUS_ENT_INSTANCE; 
		String sql2 = SQL.SQL_GET_BUS_ENT_INSTANCE_SELECT; 
		ArrayList<Integer> listaIdTrmTabla = new ArrayList<Integer>();
		ArrayList<Integer> listaIdTrmCompleta = new ArrayList<Integer>();
		
		try {
			pstSql = StatementFactory.getStatement(conn, sql, true);
			pstSql.setInt(1, this.getCurrentEnvironmentId());
			pstSql.setString(2, Labels.PRE_ENT_DEFINICION_TRAMITE);
			
			rstSql = pstSql.executeQuery();
			String nomTramite = null;
			int id = 0;
			String visibilidad = null;
			int index = 0;
			boolean lEsta = false;
			// Reset for every row, so a trámite with no status record counts as inactive and gets
			// "1".
			int status = Values.REG_STATUS_INACTIVO;
			int c = 0;
			
			while(rstSql.next()){
				nomTramite = rstSql.getString("att_value_1");
				visibilidad = rstSql.getString("att_value_5");
				// The instance number is read as a double and truncated to an int.
				id = (int)rstSql.getDouble("bus_ent_inst_name_num");
				lEsta = false;
				status = Values.REG_STATUS_INACTIVO;
				
				if(nomTramite != null && !nomTramite.isEmpty()){
					listaIdTrmCompleta.add(c, id);
					c++;
				}
				
				// The loop stops at the first user type that equals the visibility. A null
				// visibility matches nothing.
				for (int a = 0; a < tipoUsuario.length && !lEsta; a++){
					lEsta =  tipoUsuario[a].equals(visibilidad);
				}
				
				if(lEsta){
					posiblesValores.add(new PossibleValue(id,nomTramite));
					// index advances only for matching trámites, so the grid lines, the tramites
					// values and the noSi values stay aligned line by line.
					tramites.setValue(Integer.toString(id),index);
					listaIdTrmTabla.add(index,id);
					// A status statement is prepared for each visible trámite and closed once its
					// status is read.
					pstStatus = StatementFactory.getStatement(conn, sql2, true);
					// Binding order: company login, RUT, trámite id as text, operator type, medio.
					pstStatus.setString(1, loginUsuarioEmpresa);
					pstStatus.setString(2, rutEmpresa);
					pstStatus.setString(3, Integer.toString(id));
					pstStatus.setString(4, tipoOperador);
					pstStatus.setString(5, medio);
					rstStatus = pstStatus.executeQuery();
					if(rstStatus.next()){	
						status = rstStatus.getInt("reg_status");
					}
					// Setting both handles to null after closing keeps the finally block from
					// closing them a second time.
					rstStatus.close();
					rstStatus = null;
					pstStatus.close();
					pstStatus = null;
					// Active gives "2" and inactive gives "1". Any other status leaves the noSi
					// line unset.
					if(status == Values.REG_STATUS_ACTIVO){
						noSi.setValue("2",index);
					}else if( status == Values.REG_STATUS_INACTIVO ){
						noSi.setValue("1",index);
					}
					index++;
				}
			}
			// The possible values are installed once, after every matching trámite has been
			// collected.
			tramites.setPossibleValues(posiblesValores);

		}catch(Exception ex){
			throw new BusClassException(ex);
		}finally{	
			// Close failures are printed only, so they do not replace the outcome of the query.
			try{	
				if(pstSql != null){
					pstSql.close();
				}
				if(pstStatus != null){
					pstStatus.close();
				}
				if(rstSql != null){
					rstSql.close();
				}
				if(rstStatus != null){
					rstStatus.close();
				}				
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
}
