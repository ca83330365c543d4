package st.representantesYPoderes.pdf;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jxl.Sheet;
import jxl.Workbook;

import st.constants.SQL;

public class GenerarPdfDenuncias extends ApiaAbstractClass {

	//Defino el template de los pdf y la planilla xls
	private String template_denuncia="Denuncias.pdf";
	private String excel_denuncia="Denuncias.xls";
	
	@Override
	protected void executeClass() throws BusClassException {
		try{
			Entity entActual=getCurrentEntity();
			
			String nombreTemplate="";
			String nombreExcel="";
			
			
				//Obtengo el nombre del template y el nombre de la planilla xls con la informacion del template
				//seteada en el inicio.
				nombreTemplate = template_denuncia;
				nombreExcel = excel_denuncia;
				
			
			/*Definimos los atributos transmediales que se usan en este template para guardar el string con todas las
			 etiquetas y valores que se llenan el documento pdf del template.*/
			
			//Obtengo el path de donde esta el template que voy a llenar.
			String pathTemplate=Parameters.APP_PATH + "/docs/templates" + "/" + nombreTemplate;
			File pdfTemplate=new File(pathTemplate);
			
			//------------------------------------------------------------------------------------------------
			//Preparo el String con todos los valores y etiquetas que se llenaran en el pdf.
			Attribute attTemplateTags=entActual.getAttribute("TRM_TEMPLATE_TAGS_STR");
			Attribute attTemplateValores=entActual.getAttribute("TRM_TEMPLATE_VALORES_STR");
			
			//Defino variables que se usan para el for.
			String indiceTags="";
			String indiceValores="";
			
			
			//Defino el path de la planilla que voy a usar para mapear las etiquetas con los atributos.
			String pathPlanilla=Parameters.APP_PATH + "/docs/templates" + "/" + nombreExcel;
			
			//Se empieza en la fila 1 porque debe saltearse la cabecera.
			Workbook workbook = Workbook.getWorkbook(new File(pathPlanilla));
		    Sheet sheet = workbook.getSheet(0);  
		               
		    	//Recorro la planilla fila por fila.
			for(int fila=1;fila<sheet.getRows();fila++){
		
				//De cada registro obtengo los datos necesarios para extraer la info del atributo pndiende de la instancia multivalor o por entidad.
				String name = sheet.getCell(0, fila).getContents();
				String tag = sheet.getCell(1, fila).getContents();
				String entidad = sheet.getCell(2, fila).getContents();
				String redundante = sheet.getCell(3, fila).getContents();
				String grilla = sheet.getCell(4, fila).getContents();
				String check = sheet.getCell(5, fila).getContents();
				String size = sheet.getCell(6, fila).getContents();
			
				//Si el atributo o la etiqueta estan vacios se saltea la fila.
				if (name.equalsIgnoreCase("") || tag.equalsIgnoreCase("")) continue;
				String valor="";
					//Preparo las etiquetas para
					//insertarlas en el template pdf.
					
					//Obtengo el valor del atributo.
					if (grilla.equalsIgnoreCase("TRUE")){
						Integer cantidad = entActual.getAttribute(name).getValues().size();
						for (int i = 0; i < cantidad; i++){
							// Grid tags are numbered from 1, so tag "Fila" with three values gives
							// Fila1;Fila2;Fila3 in the tags string.
							String indexName = tag +(i+1);
							//Obtengo el valor de le grilla.
							valor = entActual.getAttribute(name).getValueAsString(i);
							
							// This strips a zero time part from date text. The ".0" form is
							// replaced first so no stray ".0" is left; "X 00:00:00.0" becomes "X
							// ".
							if (valor.contains("00:00:00.0")||valor.contains("00:00:00")){
								  valor = valor.replace("00:00:00.0", "");
							      valor = valor.replace("00:00:00", "");
							}
							
							//Me fijo si tiene incorporado el "null -"
							if (valor.startsWith("null - ")){
								valor = valor.replace("null - ", "");
							}
							//Si tiene definida la longitud ...
							if (!size.equalsIgnoreCase("") &&  !valor.equalsIgnoreCase("")){
								//...me fijo si el length es mayor a esa definicion.
								if (valor.length() > Integer.valueOf(size)){
									//En caso afirmativo recorto desde la posicion 0 hasta el limite.
									valor = valor.substring(0,Integer.valueOf(size));
								}
							}
							// In grid rows the cleaned and length-cut value is used as the
							// instance number. Integer.valueOf throws on any non-numeric text, and
							// that ends the whole run through the catch below.
							if (!entidad.equalsIgnoreCase("") && !valor.equalsIgnoreCase("")){//Si es una lista.
								valor = getValueEntidad(entidad, Integer.valueOf(valor),redundante,this);
							}
							
							// Grid entries are appended even when their value is empty, so each
							// numbered tag stays paired with its value. Plain rows further down
							// are appended only when non-empty.
							indiceTags+=indexName + ";";
							//El separador del template es el ; y si habia algun otro ; en el string se tomaba como otro separador.
							//Cambio el ; por , para que no sea separador.
							valor=valor.replace(";", ",");
							// Tags and values are two parallel ;-separated strings where the Nth
							// tag matches the Nth value, so every tag append needs its value
							// append.
							indiceValores+=valor + ";";
						}
						//Los valores de la grilla ya se agregaron.
						continue;
					} else {
						//Le pido el valor normal.
						String valorAtributo = entActual.getAttribute(name).getValueAsString();
						//Si el atributo está vacio el valor va vacio.
						if (valorAtributo.equalsIgnoreCase(""))
							valor = "";
						//Cuando tiene entidad relacionada se accede al valor mediante sql.
						else if(!entidad.equalsIgnoreCase("")){
							valor = getValueEntidad(entidad, Integer.valueOf(valorAtributo),redundante,this);
							// The accented "Sí" coming from the entity is written as plain "Si".
							if (valor.trim().equalsIgnoreCase("S" + "í"))
								valor = "Si";
						} else 
							//Cuando tiene definido el check lo traduce a Si o No.
							if (!check.equalsIgnoreCase("")){
								// Both "TRUE" and "2" count as checked. Any other non-empty value,
								// including "FALSE", prints "No".
								if (valorAtributo.equalsIgnoreCase("TRUE") ||
									valorAtributo.equalsIgnoreCase("2"))//Valor de los checks que no son el booleano
									valor = "Si";
								else 
									valor = "No";
							} else 
								//Cuando no tiene entidad ni check le tomo el valor.
								valor = valorAtributo;
					}		
						if (valor.contains("00:00:00.0")||valor.contains("00:00:00")){
										  valor = valor.replace("00:00:00.0", "");
									      valor = valor.replace("00:00:00", "");
									} 
							//Si el valor contiene el caracter ; hace que el template se descuadre.
						if(valor.contains(";"))
								valor=valor.replace(";", ",");
						//Si tiene definida la longitud ...
						if (!size.equalsIgnoreCase("") ){
							//...me fijo si el length es mayor a esa definicion.
							if (valor.length() > Integer.valueOf(size)){
								//En caso afirmativo recorto desde la posicion 0 hasta el limite.
								valor = valor.substring(0,Integer.valueOf(size));
							}
						}
						if (tag.contains("Vencimiento")){
							System.out.println("Poder/Contrato: " + valor);
						}
						
						/**
						 * Si se adjunta un documento por la plataforma de denuncias debemos enviarle al Template el nombre del documento.
						 * */
						if(name.trim().equalsIgnoreCase("URSEC_DETALLE_DENUNCIA_STR") 
								|| name.trim().equalsIgnoreCase("URSEC_ARCHIVO_FIRMA_AUTOGRAFA_STR") 
								|| name.trim().equalsIgnoreCase("URSEC_MATERIAL_PROBATORIO_1_STR")
								|| name.trim().equalsIgnoreCase("URSEC_MATERIAL_PROBATORIO_2_STR")
								|| name.trim().equalsIgnoreCase("URSEC_MATERIAL_PROBATORIO_3_STR")){
							if(!valor.equalsIgnoreCase("")){
								// For these attachment attributes the document name replaces the
								// stored value. The document is only asked for when the value is
								// non-empty.
								valor = getCurrentEntity().getAttribute(name).getDocumentValue().getName();
							}
						}

						//Si el valor es "", null o "" ya no se agrego ese par (tag y valor) al string de tags y al de valores.
						if (valor != null && valor != "" && !valor.isEmpty()){
							indiceTags += tag + ";";
							indiceValores += valor + ";"; 
					}	
			}
			
			//Seteo los strings con los tags y los valores.
			attTemplateTags.setValue(indiceTags);
			attTemplateValores.setValue(indiceValores);
			
			//Agrego el documento seleccionado en el atributo de adjunto de este template.
			entActual.getAttribute("TRM_ADJUNTO_TEMPLATE_STR").addDocument(pdfTemplate.getAbsolutePath(),pdfTemplate.getName(),pdfTemplate.getName(),false);										
			
			//Debo ejecutar la clase que rellena pdf template.
			ApiaAbstractClass aac=createBusClass("RELLENAR_TEMPLATE_PDF");
			aac.setParamValue("VALOR_VACIO", " ");
			aac.execute();
			
			//Leo del atributo destino el nombre del archivo de datos, el path y lo copio al atributo transmedial.
			Attribute attDestino=entActual.getAttribute("TRM_FILE_DATOS_STR");
			// The filled result is read from TRM_FILE_DATOS_STR only after the filling class has
			// executed, then copied into TRM_ARCHIVO_GENERADO_STR.
			String pathArchivoDeSalida=attDestino.getDocumentValue().download();
			String nameArchivoDeSalida=attDestino.getDocumentValue().getName();
			entActual.getAttribute("TRM_ARCHIVO_GENERADO_STR").addDocument(pathArchivoDeSalida, nameArchivoDeSalida,"",false);
		}catch(Exception ex){
			ex.printStackTrace();
			// Any failure is rethrown carrying only its message.
			throw new BusClassException(ex.getMessage());
		}
	}
	
	/**
	 * This looks up the instance of the entity with this prefix and number in the current
	 * environment and returns the column named by redundante. The read type follows the name:
	 * "num" is read as int, "dte" as date, anything else as text. If there are no rows the result
	 * is ""; if there are several, the last one wins. The statement and result set are closed in
	 * finally; the connection from aac stays open.
	 */
	private String getValueEntidad(String prefijo, Integer instancia, String redundante,ApiaAbstractClass aac) throws BusClassException{
		String sql=null;
		PreparedStatement pst=null;
		ResultSet rst=null;
		Connection conn=aac.getCurrentConnection();
		String value="";
		try{
			sql=SQL.SQL_GET_BUS_ENT_INSTANCE_PRE_NUM;
			pst=conn.prepareStatement(sql);
			pst.setInt(1, aac.getCurrentEnvironmentId());
			pst.setString(2, prefijo);
			pst.setInt(3, instancia);
			rst=pst.executeQuery();
			while (rst.next()){
				if (redundante.contains("num")||redundante.contains("NUM"))
					value = String.valueOf((rst.getInt(redundante)));
				else if (redundante.contains("dte")||redundante.contains("DTE")){
					java.sql.Date fecha = rst.getDate(redundante);
					value = fecha == null ? "" : fecha.toString();
				} else {
					String texto = rst.getString(redundante);
					value = texto == null ? "" : texto;
				}
			}
			return value;
		}catch(Exception ex){
			throw new BusClassException(ex);
		}finally{
			try {
				if (rst != null) rst.close();
				if (pst != null) pst.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
