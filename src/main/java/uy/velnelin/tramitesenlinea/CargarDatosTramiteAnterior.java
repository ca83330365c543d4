/*
 * Copies attribute values and documents from an earlier procedure entity, found by its number,
 * into the current entity's forms, after clearing whatever a previous run loaded. executeClass
 * reads its parameters, clears the attributes named in a backup attribute, then asks
 * getInstanciaEntidadPorNroTramite for the old instance and leaves early if there is none. It then
 * walks each form's fields, including grid children, and copies values index by index. The names
 * it copies are written back into the backup attribute as a semicolon list, so the next run can
 * clear them first.
 */
package uy.velnelin.tramitesenlinea;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;
import java.util.Arrays;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import st.constants.Labels;
import st.constants.SQL;

@SuppressWarnings("unchecked")

public class CargarDatosTramiteAnterior extends ApiaAbstractClass
{

	protected void executeClass() throws BusClassException 
	{
		// ATT_VALUE names the attribute that holds the procedure number, not the number itself; it
		// is resolved later on the current entity.
		String paramNroTramite              		= getParameter("ATT_VALUE").getValueAsString();
		
		String paramFormulariosNoCopiar     		= getParameter("FRM_NO_COPIAR").getValueAsString();
		
		String paramAtributosNoCopiar       		= getParameter("ATT_NO_COPIAR").getValueAsString();
		
		String paramAtributoDatosGuardados  		= getParameter("ATT_DATOS_RESPALDO").getValueAsString();
		
		Entity entActual   		                	= getCurrentEntity();
		
		ArrayList<String> listFormulariosNoCopiar 	= new ArrayList<String>();
		
		ArrayList<String> listAtributosNoCopiar 	= new ArrayList<String>();
		
		// A null parameter leaves the list empty, so nothing is excluded; names are split on ";"
		// and matched case-sensitively by contains.
		if(paramFormulariosNoCopiar != null)
			listFormulariosNoCopiar = new ArrayList<String>(Arrays.asList(paramFormulariosNoCopiar.split(";")));
		
		if(paramAtributosNoCopiar != null)
			listAtributosNoCopiar = new ArrayList<String>(Arrays.asList(paramAtributosNoCopiar.split(";")));
		
		String atributosCargados = "";
		
		Attribute attDatosRespaldo;
		
		// Comediad para borrar la informacion guardada por las dudas
		if(paramAtributoDatosGuardados != null && !paramAtributoDatosGuardados.equalsIgnoreCase(""))
		{
			attDatosRespaldo = entActual.getAttribute(paramAtributoDatosGuardados);
		}
		else
		{
			attDatosRespaldo = entActual.getAttribute("QUANAM_GENERIC_ATT_CARGADOS_ANTERIOR_STR");
		}
		
		// All backup values are concatenated before splitting, e.g. values "A;B;" and "C;" give
		// "A;B;C;" and clear A, B and C.
		ArrayList<Object> datosParaBorrarArray = (ArrayList<Object>) attDatosRespaldo.getValues();

		String datosAux = "";
		
		for(Object ob: datosParaBorrarArray)
		{
			datosAux+=ob.toString();
		}
		
		String datosParaBorrar[] = datosAux.split(";");
		
		for(String nombreAtributoBorrar: datosParaBorrar)
		{
			// An empty backup gives datosAux "", whose split yields one empty string, which this
			// check skips.
			if(!nombreAtributoBorrar.equalsIgnoreCase(""))
			{
				entActual.getAttribute(nombreAtributoBorrar).clear();
			}
		}
		
		Attribute attNroTramite	        = entActual.getAttribute(paramNroTramite);
		
		String nroTramite               = attNroTramite.getValueAsString();

		Integer instanciaTramiteViejo 	= getInstanciaEntidadPorNroTramite(this, nroTramite);
	
		// Si no se encontro el nro de instancia, salimos porque no existe el tramite anterior
		if(instanciaTramiteViejo == null)
			return;
		
		Entity entTramiteViejo = getEntity("TRM", instanciaTramiteViejo,null);
		
		Collection<Object> values 	= entActual.getAttribute(Labels.ATT_TRM_FORMULARIO_NOMBRE_STR).getValues();

		for(int i = 0; i < values.size(); i++)
		{
			// values.toArray() is rebuilt on every pass; the index i walks the same collection
			// order.
			String nomForm = (String) values.toArray()[i];
			
			// These three forms are always skipped, whatever FRM_NO_COPIAR holds.
			if(nomForm.equalsIgnoreCase("TRM_FRM_CLAUSULA_CONSENTIMIENTO_INFORMADO") || nomForm.equalsIgnoreCase("TRM_DATOS_TRAMITE") || nomForm.equalsIgnoreCase("QUANAM_GENERIC_FRM_CARGAR_TRAMITE_ANTERIOR"))
				continue;
			
			if(listFormulariosNoCopiar.contains(nomForm))
				continue;
			
			Form  form = entActual.getForm(nomForm);
			
			Collection<Field> fields 	= form.getFields();
			
			for(Field fld: fields)
			{
				Attribute attField = fld.getAttribute();
				
				// For a grid, only the child columns are copied; the grid field's own attribute is
				// not.
				if(fld.isGrid())
				{
					Collection<Field> fieldsGrid = fld.getChildren();
					
					for(Field fldGrid: fieldsGrid)
					{
						Attribute attFieldGrid = fldGrid.getAttribute();
						
						if(attFieldGrid == null)
							continue;
						
						if(!listAtributosNoCopiar.contains(attFieldGrid.getName()))
						{
							String nombreAtributo = attFieldGrid.getName();
							
							Attribute attActual = attFieldGrid;
							
							Attribute attOrigen = entTramiteViejo.getAttribute(nombreAtributo);
							// Values are written at the same index they had in the source, so row
							// j of the old entity becomes row j here.
							int sizeAtributo = attOrigen.getValues().size();
							
							for(int j = 0;j < sizeAtributo; j++)
							{
								attActual.setValue(attOrigen.getValue(j), j);
								
								// The name is appended once per value, so an attribute with 3
								// values adds "A;A;A;"; clearing it three times on the next run is
								// the result.
								atributosCargados += nombreAtributo+";";

								boolean saltear=false;
								Document documento = attOrigen.getDocumentValue(j);
								// Only the document at the last index is re-attached; earlier
								// indexes get the value but no document.
								if(documento!=null && (j+1==sizeAtributo))
								{
									String name  = documento.getName();
									String desc  = documento.getDescription();
									// The file is downloaded before the name check, so it is
									// fetched even when it is then skipped.
									String path =  documento.download(true);
									String stringAComparar = "Datos del trámite";
									if(name.contains(stringAComparar))
										saltear=true;
									if(!saltear){
										attActual.addDocument(j, path, name, desc, false);
									}
								}
							}
						}
					}
				}
				else
				{
					if(attField != null)
					{
						if(!listAtributosNoCopiar.contains(attField.getName()))
						{
							String nombreAtributo = attField.getName();
							
							Attribute attActual = attField;
							
							Attribute attOrigen = entTramiteViejo.getAttribute(nombreAtributo);
							int sizeAtributo = attOrigen.getValues().size();
							
							for(int j = 0;j < sizeAtributo; j++)
							{
								// Same per-index copy as the grid branch, applied to a plain
								// field's attribute.
								attActual.setValue(attOrigen.getValue(j), j);
								
								atributosCargados += nombreAtributo+";";

								boolean saltear=false;
								
								Document documento = attOrigen.getDocumentValue(j);

								// As in the grid branch, only the last index's document is
								// considered, and names containing "Datos del trámite" are not
								// attached.
								if(documento!=null && (j+1==sizeAtributo))
								{
									String name  = documento.getName();
									String desc  = documento.getDescription();
									String path =  documento.download(true);
									
									//Si contiene en el nombre, Datos del trámite
									String stringAComparar = "Datos del trámite";
									if(name.contains(stringAComparar))
										saltear=true;
									
									if(!saltear)
									{ 
										attActual.addDocument(j, path, name, desc, false);
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Replaces the backup with this run's list, so only the attributes copied now are cleared
		// next time.
		attDatosRespaldo.setValue(atributosCargados);
	}
	
	private Integer getInstanciaEntidadPorNroTramite(ApiaAbstractClass aplicacion, String nroTramite)throws BusClassException {

		String sql = null;
		PreparedStatement pst = null;
		ResultSet rst = null;
		
		Connection conn = aplicacion.getCurrentConnection();

		Integer value = null;

		try{
			
			// The base query supplies the first two placeholders (environment and entity type);
			// this clause adds the third, the procedure number.
			sql = SQL.SQL_GET_BUS_ENT_INSTANCE + " AND att_value_4 = ? ";

			pst = conn.prepareStatement(sql);

			pst.setInt(1,    aplicacion.getCurrentEnvironmentId());
			pst.setString(2, "TRM");
			pst.setString(3, nroTramite);

			rst = pst.executeQuery();

			// If several rows match, the last one read wins; with no rows the method returns null.
			while(rst.next())
				value = rst.getInt("bus_ent_inst_name_num");
		}
		catch(Exception ex)
		{
			// Any failure, SQL or otherwise, is wrapped so callers see only BusClassException.
			throw new BusClassException(ex);
		}
		finally
		{
			try
			{
				// Closes the result set and statement on every path, including after the query
				// fails; the current connection from getCurrentConnection() stays open.
				if(rst != null)
					rst.close();
				if(pst != null)
					pst.close();
				
			}catch(SQLException e)
			{
				e.printStackTrace();
			}
		}
		
		return value;
	}
}
