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

public class GenerarPdfRAF extends ApiaAbstractClass {

	//Defino el template de los pdf y la planilla xls
	private String template_raf="RAF.pdf";
	private String excel_raf="RAF.xls";
	
	@Override
	protected void executeClass() throws BusClassException {
		try{
			Entity entActual=getCurrentEntity();
			
			String nombreTemplate="";
			String nombreExcel="";
			
			
				//Obtengo el nombre del template y el nombre de la planilla xls con la informacion del template
				//seteada en el inicio.
				nombreTemplate = template_raf;
				nombreExcel = excel_raf;
				
			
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
							// Fila1;Fila2;Fila3.
							String indexName = tag +(i+1);
							//Obtengo el valor de le grilla.
							valor = entActual.getAttribute(name).getValueAsString(i);
							
							// This strips a zero time part; "X 00:00:00.0" becomes "X ". The ".0"
							// form is replaced first so nothing is left over.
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
							// The cleaned and length-cut grid value is used as the instance
							// number. Non-numeric text makes Integer.valueOf throw and ends the
							// whole run.
							if (!entidad.equalsIgnoreCase("") && !valor.equalsIgnoreCase("")){//Si es una lista.
								valor = getValueEntidad(entidad, Integer.valueOf(valor),redundante,this);
							}
							
							// Grid entries are appended even when empty, which keeps each numbered
							// tag paired with its value in the parallel strings.
							indiceTags+=indexName + ";";
							//El separador del template es el ; y si habia algun otro ; en el string se tomaba como otro separador.
							//Cambio el ; por , para que no sea separador.
							valor=valor.replace(";", ",");
							indiceValores+=valor + ";";
						}
						//Los valores de la grilla ya se agregaron.
						continue;
					}
						//Le pido el valor normal.
						String valorAtributo = entActual.getAttribute(name).getValueAsString();
						//Si el atributo está vacio el valor va vacio.
						if (valorAtributo.equalsIgnoreCase(""))
							valor = "";
						//Cuando tiene entidad relacionada se accede al valor mediante sql.
						else if(!entidad.equalsIgnoreCase("")){
							valor = getValueEntidad(entidad, Integer.valueOf(valorAtributo),redundante,this);
							// The accented "Sí" from the entity is written as plain "Si".
							if (valor.trim().equalsIgnoreCase("S" + "í"))
								valor = "Si";
						} else 
							//Cuando tiene definido el check lo traduce a Si o No.
							if (!check.equalsIgnoreCase("")){
								// Both "TRUE" and "2" count as checked. Every other non-empty
								// value prints "No".
								if (valorAtributo.equalsIgnoreCase("TRUE") ||
									valorAtributo.equalsIgnoreCase("2"))//Valor de los checks que no son el booleano
									valor = "Si";
								else 
									valor = "No";
							} else 
								//Cuando no tiene entidad ni check le tomo el valor.
								valor = valorAtributo;
						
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
						 * Se envia SI en la etiqueta que corresponde al tipo de solicitud y NO en las demas.
						 * 
						 * URSEC_TIPO DE SOLICITUD 1= PERMISO DE RADIOAFICIONADO
						 * URSEC_TIPO DE SOLICITUD 2= PERMISO DE ESTACION REPETIDORA/RADIOFARO
						 * URSEC_TIPO DE SOLICITUD 3= IARP
						 * URSEC_TIPO DE SOLICITUD 4= CERTIFICADO DISTINTIVO ESPECIAL
						 * URSEC_TIPO DE SOLICITUD 5= MESA EXAMINADORA
						 */
						if(name.trim().equalsIgnoreCase("URSEC_TIPO_SOLICITUD_RADIOAF_STR")){
							// The sheet maps this attribute once per request type, each row with
							// its own tag. Only the row whose tag matches the stored type gets
							// "SI" and all others get "NO". For example, type 3 marks only
							// "05IARP".
							if(valorAtributo.equalsIgnoreCase("1") && tag.equalsIgnoreCase("05Permiso de Radioaficionado")){
								valor="SI";
							}else if(valorAtributo.equalsIgnoreCase("2") && tag.equalsIgnoreCase("05Permiso de Estacion RepetidoraRadiofaro")){
								valor="SI";
							}else if(valorAtributo.equalsIgnoreCase("3") && tag.equalsIgnoreCase("05IARP")){
								valor="SI";
							}else if(valorAtributo.equalsIgnoreCase("4") && tag.equalsIgnoreCase("05Certificado Distintivo Especial")){
								valor="SI";
							}else if(valorAtributo.equalsIgnoreCase("5") && tag.equalsIgnoreCase("05Mesa Examinadora")){
								valor="SI";
							}else{
								valor="NO";
							}
						}
						if(name.trim().equalsIgnoreCase("URSEC_SERV_RADIOAF_TIPO_PERMISO_STR")){
							//Solo se envia el motivo que corresponde al tipo de solicitud.
							valorAtributo=getCurrentEntity().getAttribute("URSEC_TIPO_SOLICITUD_RADIOAF_STR").getValueAsString();
							// The empty branches keep the value as it is. Only the Motivo tag that
							// belongs to the request type survives; every other row is emptied and
							// dropped at the end. Type 3 has no Motivo tag, so all of them are
							// cleared.
							if(valorAtributo.equalsIgnoreCase("1") && tag.equalsIgnoreCase("06 Motivo")){
								
							}else if(valorAtributo.equalsIgnoreCase("2") && tag.equalsIgnoreCase("08Motivo")){
								
							}else if(valorAtributo.equalsIgnoreCase("4") && tag.equalsIgnoreCase("07Motivo")){
								
							}else if(valorAtributo.equalsIgnoreCase("5") && tag.equalsIgnoreCase("10Motivo")){
								
							}else {
								valor="";
							}
						}
						
						/**
						 * Si el domicilio constituido es distinto al domicilio postal no se envian los datos del domicilio postal.
						 */
						if(getCurrentEntity().getAttribute("TRM_DOM_CONST_DISTINTO_DOM_POSTAL_STR").getValueAsString().equalsIgnoreCase("true")){
							// When the flag is "true", these postal address rows get an empty tag
							// and value and are never appended. Number and location description
							// are cleared only when their own postal attribute is empty.
							if(tag.equalsIgnoreCase("08Vialidad")){
								tag="";
								valor="";
							}if(tag.equalsIgnoreCase("08Letra")){
								tag="";
								valor="";
							}if(tag.equalsIgnoreCase("08Solar")){
								tag="";
								valor="";
							}if(tag.equalsIgnoreCase("08 Manzana")){
								tag="";
								valor="";
							}if(tag.equalsIgnoreCase("08Nombre del Inmueble")){
								tag="";
								valor="";
							}if(tag.equalsIgnoreCase("08Torre")){
								tag="";
								valor="";
							}if(tag.equalsIgnoreCase("08Piso")){
								tag="";
								valor="";
							}if(tag.equalsIgnoreCase("08Unidad")){
								tag="";
								valor="";
							}if(tag.equalsIgnoreCase("08Barrio")){
								tag="";
								valor="";
							}if(tag.equalsIgnoreCase("08rNumero")){
								tag="";
								valor="";
							}if(tag.equalsIgnoreCase("08Kilometro")){
								tag="";
								valor="";
							}if(tag.equalsIgnoreCase("08Lado")){
								tag="";
								valor="";
							}if(tag.equalsIgnoreCase("08ecNombre")){
								tag="";
								valor="";
							}if(tag.equalsIgnoreCase("08Numero") && getCurrentEntity().getAttribute("URSEC_DOMICILIO_POSTAL_NRO_NUM").getValueAsString().equalsIgnoreCase("")){
								valor="";
							}if(tag.equalsIgnoreCase("08Descripcion de la Ubicacion") && getCurrentEntity().getAttribute("URSEC_DOMICILIO_POSTAL_OTROS_DATOS_STR").getValueAsString().equalsIgnoreCase("")){
								valor="";
							}
						}
						
						/**
						 * Para los tipos de documento 2 y 3 no se envian en TRM_ARCHIVOS_DEL_TRAMITE_STR los archivos
						 * de anverso y reverso del documento.
						 */
						if(name.trim().equalsIgnoreCase("TRM_ARCHIVOS_DEL_TRAMITE_STR") 
								&& (getCurrentEntity().getAttribute("GENERIC_TRM_TIPO_DOC_STR").getValueAsString().equals("2") 
								|| getCurrentEntity().getAttribute("GENERIC_TRM_TIPO_DOC_STR").getValueAsString().equals("3"))){
							// The attribute text is split on commas. The first part is cleared if
							// it mentions Anverso and the second if it mentions Reverso.
							String[] partes = getCurrentEntity().getAttribute("TRM_ARCHIVOS_DEL_TRAMITE_STR").getValueAsString().split(",");
							if(partes[0].contains("Anverso")){
								partes[0]="";
							}
							if(partes.length >1 && partes[1].contains("Reverso")){
								partes[1]="";
							}
							// Each empty part resets valor to "", so only the parts after the last
							// cleared one remain. Each kept part is appended with " ," after it.
							valor="";
							for(int i=0;i<partes.length;i++)
							{
								if(partes[i].equals("")){
									valor="";
								}else{
									valor+=partes[i]+" ,";
								}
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
			// The result is read from TRM_FILE_DATOS_STR only after the filling class has
			// executed, then copied into TRM_ARCHIVO_GENERADO_STR.
			String pathArchivoDeSalida=attDestino.getDocumentValue().download();
			String nameArchivoDeSalida=attDestino.getDocumentValue().getName();
			entActual.getAttribute("TRM_ARCHIVO_GENERADO_STR").addDocument(pathArchivoDeSalida, nameArchivoDeSalida,"",false);
		}catch(Exception ex){
			ex.printStackTrace();
			throw new BusClassException(ex.getMessage());
		}
	}
	
	/**
	 * This returns the column named by redundante for the instance of the entity with this prefix
	 * and number in the current environment. It is read as int when the name has "num", as date
	 * when it has "dte", and as text otherwise. The result is "" when there are no rows and the
	 * last row's value when there are several. The statement and result set are closed in finally.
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
