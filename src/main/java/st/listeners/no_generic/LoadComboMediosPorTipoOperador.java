/*
 * Fills the medios combo of the current entity from the company and operator type chosen in it,
 * but only when the operator type's code value is Radiodifusión or TV para abonados. In every
 * other case the combo is left with no options. The operator type and the company are loaded as
 * entities from their instance numbers, and the company's RUT becomes the query filter. With
 * porUsuario set, a query restricted to the logged-in user returns medio instance numbers, and
 * each name is read from the medio entity. Otherwise all medio instances linked to the RUT are
 * listed directly, and an error is shown when none exist.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.PossibleValue;
import com.talvalor.busClass.object.def.EntityDef;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import st.constants.SQL;
import st.url.TramiteHelper;

@SuppressWarnings({"unused"})
public class LoadComboMediosPorTipoOperador extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {

		//obtengo la entidad actual
		Entity entidad = this.getCurrentEntity();
		
			Attribute attEmpresa = entidad.getAttribute( getParameter("attDocEmpresa").getValueAsString() );	
			Attribute attTipoOperador = entidad.getAttribute( getParameter("attTipoOperador").getValueAsString() );
			Attribute attMedios = entidad.getAttribute( getParameter("attMedio").getValueAsString() );
			
			// A missing or empty company or operator type leaves the medios combo without options.
			if (attEmpresa == null || attEmpresa.isEmpty() || attTipoOperador == null || attTipoOperador.isEmpty()) {
				
				attMedios.clearPossibleValues();
				
			}
			else{
				
				String nroInstanciaEmpresa = attEmpresa.getValueAsString();
				
				Entity entidadTipoOperador = null;
				Entity entidadMedio = null;
				String tipoOperador = "";
				
				String nroInstanciaTipoOperador = attTipoOperador.getValueAsString();
				
				// The combo is cleared before the type check, so operator types outside the two
				// handled below end with an empty combo.
				attMedios.clearPossibleValues();

				// An instance number of 0 is treated like no selection.
				if (!nroInstanciaTipoOperador.equals("0") && nroInstanciaTipoOperador != null && !nroInstanciaTipoOperador.isEmpty()) {
					
				EntityDef entidadTipoOperadorDef = this.getEntityDef("URSEC_COD_TIPO_OPERADOR");							        	        
		        String preOperador = entidadTipoOperadorDef.getPrefix();
		        String posOperador = entidadTipoOperadorDef.getPosfix();

		      	// The instance number is parsed as an int, so a non-numeric value throws
		      	// NumberFormatException out of this method, outside the try blocks.
		      	entidadTipoOperador = getEntity(preOperador,Integer.valueOf(Integer.parseInt(nroInstanciaTipoOperador)), posOperador);		      	

				tipoOperador = entidadTipoOperador.getAttribute("A_CODIGUERA_VALUE").getValueAsString();
				
				// This is an exact, case-sensitive match on the code value, accent included.
				if (tipoOperador.equals("Radiodifusión") || tipoOperador.equals("TV para abonados")) {
					
					//blanqueo el combo
					attMedios.clearPossibleValues();
					
					String porUsuario = getParameter("porUsuario").getValueAsString();
					
					ArrayList<PossibleValue>posiblesValores = new ArrayList<PossibleValue>();
					
					// A leading blank option comes first in both branches below.
					posiblesValores.add(new PossibleValue(null, null));
					
					Connection conn = getCurrentConnection();
					
					PreparedStatement pst = null;
					
					ResultSet rst = null;
					
					String sql = "";
					String rutEmpresa = "";

					//empresa
					Entity empresa = null;
					EntityDef entidadEmpresaDef = this.getEntityDef("TRM_EMPRESAS_AUTORIZADAS");
			        
			        String preEmpresa = entidadEmpresaDef.getPrefix();
			        String posEmpresa = entidadEmpresaDef.getPosfix();

			      	empresa = getEntity(preEmpresa,Integer.valueOf(Integer.parseInt(nroInstanciaEmpresa)), posEmpresa);
			      	
			      	// The RUT read here is the filter for both queries below.
			      	rutEmpresa = empresa.getAttribute("TRM_EMPRESA_RUT_STR").getValuesAsString();
			      	
					// This matches only "TRUE" or "true"; a null porUsuario does not match.
					if (porUsuario != null && !porUsuario.isEmpty() && (porUsuario.equals("TRUE") || porUsuario.equals("true"))) {						

						//obtengo el usuario logueado
						String usuario = getCurrentUser().getLogin();
						// The parameters are bound in this order: the literal EMP_ADM, the
						// environment id, the user login, the company RUT and the operator type
						// instance number.
						sql = SQL.SQL_GET_BUS_ENT_INSTANCE_ATT8;

						try {
							
							pst = StatementFactory.getStatement(conn, sql, true);
							pst.setString(1, "EMP_ADM");
							pst.setInt(2, getCurrentEnvironmentId());
							pst.setString(3, usuario);
							pst.setString(4, rutEmpresa);
							pst.setString(5, nroInstanciaTipoOperador);
								
							rst = pst.executeQuery();
							
							String nroInstanciaMedio = "";

							EntityDef entidadMedioDef = this.getEntityDef("URSEC_COD_MEDIO");							        	        
					        String preMedio = entidadMedioDef.getPrefix();
					        String posMedio = entidadMedioDef.getPosfix();
					        String nomMedio = "";
							
							while(rst.next()){

								nroInstanciaMedio = rst.getString("att_value_8");
								
								if(nroInstanciaMedio!=null && !nroInstanciaMedio.isEmpty()){

									// Each att_value_8 holds a medio instance number, parsed as a
									// double, so 12 is looked up as 12.0. The option keeps the
									// original string as its value and the medio's name as its
									// label.
									entidadMedio = getEntity(preMedio,Double.valueOf(Double.parseDouble(nroInstanciaMedio)), posMedio);							      	
							      	nomMedio = entidadMedio.getAttribute("URSEC_MEDIO_NOMBRE_STR").getValueAsString();
									posiblesValores.add(new PossibleValue(nroInstanciaMedio, nomMedio));
								}
							}
							//Agrego los valores al combo
							attMedios.setPossibleValues(posiblesValores);
							
						} catch (Exception ex) {
							throw new BusClassException(ex);
							
						}finally{
							try {
								if(pst != null) 
									pst.close();
								if(rst != null)
									rst.close();			
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}
						
					
					} else {
						
						// Here the environment id is concatenated into the text and only the RUT
						// is bound, selecting MEDIO instances whose att_value_8 equals it.
						sql = "SELECT bus_ent_inst_name_num, att_value_1 FROM bus_ent_instance WHERE env_id =" + getCurrentEnvironmentId() + " and reg_status=0" + " and bus_ent_inst_name_pre ='MEDIO'" + " and att_value_8=?";

						String medio = "";
						int indice = 0;
						
						try {
							
							pst = StatementFactory.getStatement(conn, sql, true);
							pst.setString(1, rutEmpresa);
							
							rst = pst.executeQuery();
							
							while(rst.next()){
								
								medio = rst.getString("att_value_1");
								// Unlike the by-user branch, the option value here is the instance
								// number read as an int.
								indice = rst.getInt("bus_ent_inst_name_num");
								
								// Rows with an empty label are skipped.
								if(medio!=null && !medio.isEmpty()){
								posiblesValores.add(new PossibleValue(indice, medio));
								}
							}
							//Agrego los valores al combo
							attMedios.setPossibleValues(posiblesValores);
							
							// Fewer than two entries means only the leading blank one was added,
							// so no medio matched the company; the message is attached to the
							// operator type field.
							if (posiblesValores.size() < 2){
								(new TramiteHelper()) .showMsgError(this,this.getCurrentForm().getName(), getParameter("attTipoOperador").getValueAsString() , "No existen medios para los que pueda representar a la empresa seleccionada para el operador.");
							}							
							
						} catch (Exception ex) {
							throw new BusClassException(ex);
							
						} finally{
								try {
									if(pst != null) 
										pst.close();
									if(rst != null)
										rst.close();			
								} catch (SQLException e) {
										e.printStackTrace();
								    }
						}					
					}	//fin no es por usuario
				}	//end if tipo operador
			  }	//end if tipo operador no es null ni vacio
			}	//end else de attEmpresa no null y no vacio
	}//fin execute
}
