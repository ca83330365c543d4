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

import st.adminYRepEmpresas.ConsultasTablaUsuarioEmpresa;
import st.constants.Labels;
import st.constants.Values;
import st.constants.SQL;

/**
 * Reloads a grid with every process definition whose visibility matches one of the given user
 * types, and marks each as active ("1") or inactive ("2") from the company user's history.
 */
public class CargarTablaConTramitesRequierenAutorizacion extends ApiaAbstractClass {
	
	@Override
	protected void executeClass() throws BusClassException {
		
		//DECLARO VARIABLES LOCALES
		String nomTabla = null;
		String nomForm = null;
		Form form = null;
		Field tabla = null;
		//INICIO DE RECUPERACION DE PARAMETROS
		try{
			nomTabla = this.getParameter("nomTabla").getValueAsString();
		}
		catch(Exception e){
			// Any failure reading the parameter, not only an empty value, is reported with this
			// message.
			throw new BusClassException("Error: el parámetro 'nomTabla' no puede estar vacio.");
		}
		try{
			nomForm = this.getParameter("nomForm").getValueAsString();
		}
		catch(Exception e){
			throw new BusClassException("Error: el parámetro 'nomForm' no puede estar vacio.");
		}
		
		//CARGO EL FORMULARIO
		try{
			form = this.getCurrentEntity().getForm(nomForm);
		}
		catch(Exception e){
			throw new BusClassException("Error: no se pudo obtener el formulario con nombre '" + nomForm + "'.");
		}
		
		//CARGO LA TABLA
		try{
			tabla = form.getField(nomTabla);
		}
		catch(Exception e){
			// The message refers to the parameter even when the form lacks a field with that name.
			throw new BusClassException("Error: el parámetro 'nomTabla' no puede estar vacio.");
		}
		
		//LIMPIO LA TABLA
		try{
			// The iterator is created once, so the column loop below only runs for line 0; later
			// lines get no removeValue call.
			Collection<Field> col = tabla.getChildren();
			Iterator<Field> it = col.iterator();
			
			//RECORRE LINEAS
			for(int i = 0; i < tabla.getGridSize(); i++){
				tabla.cleanLine(i);
			}
			
			//RECORRO COLUMNAS
			for(int i = 0; i < tabla.getGridSize(); i++){
				while(it.hasNext()){
					Field columna = it.next();
					columna.getAttribute().removeValue(i);
				}
			}
		}
		catch(Exception e){
			throw new BusClassException("Error: no se pudo cargar limpiar la tabla antes de cargarla.");
		}
		
		//OBTENGO LA ENTIDAD ACTUAL
		Entity ent = this.getCurrentEntity();
		//DECLARO VARIABLES LOCALES
		String nomAttNomTrm = null;
		Attribute tramites = null;
		String nomAttNoSi = null;
		Attribute noSi = null;
		
		//INICIO DE RECUPERACION DE PARAMETROS
		try{
			nomAttNomTrm = this.getParameter("nomAttNomTrm").getValueAsString();
		}
		catch(Exception e){
			throw new BusClassException("Error: el parámetro 'nomAttCombo' no puede estar vacio.");
		}
		
		//CARGO EL ATRIBUTO DE LA GRILLA (NOMBRES DE TRAMITES)
		try{
			tramites = this.getCurrentEntity().getAttribute(nomAttNomTrm);
		}
		catch(Exception e){
			throw new BusClassException("Error: no se pudo obtener el atributo con nombre '" + nomAttNomTrm + "'.");
		}
		
		try{
			nomAttNoSi = this.getParameter("nomAttNoSi").getValueAsString();
		}
		catch(Exception e){
			throw new BusClassException("Error: el parámetro 'nomAttNoSi' no puede estar vacio.");
		}
		
		//CARGO EL ATRIBUTO DEL FORMULARIO
		try{
			noSi = this.getCurrentEntity().getAttribute(nomAttNoSi);
		}
		catch(Exception e){
			throw new BusClassException("Error: no se pudo obtener el atributo con nombre '" + nomAttNoSi + "'.");
		}
		
		String [] tipoUsuario;
		//CARGO EL PARAMETRO QUE REPRESENTA EL TIPO DE USUARIO DE EMPRESA (SEPARADOS POR ";")
		try{
			// Semicolon-separated user types, for example "A;B" gives ["A","B"]; visibility must
			// equal one of them exactly.
			tipoUsuario = this.getParameter("tipoUsuario").getValueAsString().split(";");
		}
		catch(Exception e){
			throw new BusClassException("Error: el parámetro 'tipoUsuario' no puede estar vacio.");
		}
		
		//LIMPIO LOS VALORES DE ATRIBUTOS ANTES DE CARGAR LA LISTA
		tramites.clear();
		noSi.clear();
		
		//OBTENEMOS LA INFORMACION PARA PASAR COMO PARAMETRO A LA CLASE 
		//QUE AGARRA LA LISTA DE TODOS LOS TRAMITES A LOS QUE TIENE ACCESO 
		//EL USUARIO DE EMPRESA
		String loginUsuarioEmpresa = null;
		String rutEmpresa = null;
		String loginUsuarioLogueado = null;
		try{
			loginUsuarioEmpresa = ent.getAttribute(Labels.ATT_TRM_REP_USUARIO_STR).getValueAsString();
		}
		catch(Exception e){
			throw new BusClassException("Error: no se pudo obtener el login del usuario / empresa.");
		}
		try{
			rutEmpresa = ent.getAttribute(Labels.ATT_TRM_REP_RUT_STR).getValueAsString();
		}
		catch(Exception e){
			throw new BusClassException("Error: no se pudo obtener el RUT de la empresa.");
		}
		
		try{
			loginUsuarioLogueado = this.getCurrentUser().getLogin();
		}
		catch(Exception e){
			throw new BusClassException("Error: no se pudo obtener el RUT de la empresa.");
		}
		
		//CONSULTO LA LISTA DE TRAMITES DEL USUARIO DE EMPRESA
		ConsultasTablaUsuarioEmpresa.getListaTramitesDeUsuarioEmpresa(loginUsuarioEmpresa, rutEmpresa, this);
		
		//LIMPIO LOS VALORES POSIBLES ANTES DE CARGAR EL LIST CON LA LISTA NUEVA
		tramites.clearPossibleValues();
		//LISTA DE POSIBLES VALORES CON LA INFORMACION QUE SE QUIERE CARGAR AL LOOKUP CASCADA
		ArrayList posiblesValores = new ArrayList();
		
		//DECLARO VARIABLES NECESARIAS
		Connection conn = this.getCurrentConnection();
		PreparedStatement pstSql = null;
		PreparedStatement pstStatus = null;
		
		ResultSet rstSql = null;
		ResultSet rstStatus = null;
		
		String sql = SQL.SQL_GET_BUS_ENT_INSTANCE;
		String sql2 = SQL.SQL_GET_BUS_ENT_INSTANCE_SELECT_2;
		ArrayList <Integer> listaIdTrmTabla = new ArrayList<Integer>();
		ArrayList <Integer> listaIdTrmCompleta = new ArrayList<Integer>();
		
		try{
			//OBTENEMOS LOS REGISTROS DE DEFINICION TRAMITE
			pstSql = StatementFactory.getStatement(conn, sql, true);
			pstSql.setInt(1, this.getCurrentEnvironmentId());
			pstSql.setString(2, Labels.PRE_ENT_DEFINICION_TRAMITE);
			
			rstSql = pstSql.executeQuery();
			
			String nomTramite = null;
			int id = 0;
			String visibilidad = null;
			// Grid row of the next matching definition; it only advances on a match, so the grid
			// stays gap-free.
			int index = 0;
			boolean lEsta = false;
			int c=0;		//CONTADOR DE LA LISTA DE TODOS LOS TRAMITES DE LA TABLA
			
			while(rstSql.next()){
				
				nomTramite = rstSql.getString("att_value_1");
				visibilidad = rstSql.getString("att_value_5");
				// The numeric instance name is read as double and truncated, so for example 12.0
				// becomes 12.
				id = (int) rstSql.getDouble("bus_ent_inst_name_num");
				lEsta = false;
				int status;
				
				//SI EL TRAMITE TIENE NOMBRE SE AGREGA A LA LISTA DE TODOS LOS TRAMITES
				if(nomTramite != null && !(nomTramite.isEmpty())){
					listaIdTrmCompleta.add(c, id);
					c++;
				}
				
				//DEFAULT EN ACTIVO...
				status = 1;
				
				//VERIFICO PARA CADA TIPO DE USUARIO SI COINCIDE CON LA 
				//VISIBILIDAD DEL TRAMITE
				for(int a=0; a < tipoUsuario.length && !lEsta; a++){
					lEsta = tipoUsuario[a].equals(visibilidad);
				}
				
				//SI COINCIDE, SE AGREGA A LA LISTA DE POSIBLES VALORES Y SE 
				//AGREGAN LOS VALORES AL ATRIBUTO DE LA TABLA
				if(lEsta){
					posiblesValores.add(new PossibleValue(id, nomTramite));
					
					tramites.setValue(Integer.toString(id), index);
					
					listaIdTrmTabla.add(index, id);
					
					//BUSCO EL ESTATUS DEL ID ACTUAL EN LA HISTORIA DEL USUARIO DE EMPRESA
					pstStatus = StatementFactory.getStatement(conn, sql2, true);
					pstStatus.setString(1, loginUsuarioEmpresa);
					pstStatus.setString(2, rutEmpresa);
					pstStatus.setString(3, Integer.toString(id));
					
					rstStatus = pstStatus.executeQuery();
					
					if(rstStatus.next()){
						status = rstStatus.getInt("reg_status");
					}
					rstStatus.close();
					rstStatus = null;
					pstStatus.close();
					pstStatus = null;
					
					//ESTABLEZCO EL VALOR DEL BOOLEAN
					if(status == Values.REG_STATUS_ACTIVO)
						noSi.setValue("2", index);
					else if(status == 1)
						noSi.setValue("1", index);
						
					index++;
				}
			}
		
			//CARGO LOS VALORES POSIBLES DE TRAMITES A LA GRILLA
			tramites.setPossibleValues(posiblesValores);
		}
		
		catch(Exception ex){
			throw new BusClassException(ex);
		}
		finally{	//CIERRO CONEXIONES
			try{
				if(pstSql != null) pstSql.close();
				if(pstStatus != null) pstStatus.close();
				if(rstSql != null) rstSql.close();
				if(rstStatus != null) rstStatus.close();
			}
			catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
}
