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
import java.util.ArrayList;

import jxl.Sheet;
import jxl.Workbook;

import st.constants.SQL;

/**
 * Builds two parallel lists, PDF tags and their values, each joined with ";", from a spreadsheet
 * map. It stores them on the entity and hands the filling of the PDF template to the
 * RELLENAR_TEMPLATE_PDF class.
 */
public class GenerarPdfRPyEModificacion extends ApiaAbstractClass{

	private String template_persona_fisica = "RPyE_Mod_PF.pdf";
	private String template_unipersonal = "RPyE_Mod_UNI.pdf";
	private String template_accionistas_v1 = "RPyE_Mod_PJ_16.pdf";//	PJ: con cant integrantes <= 16
	private String template_accionistas_v2 = "RPyE_Mod_PJ_62.pdf";//	PJ: con cant integrantes <= 61
	private String template_accionistas_v3 = "RPyE_Mod_PJ_107.pdf";//	PJ: con cant integrantes <= 106
	private String template_accionistas_v4 = "RPyE_Mod_PJ_152.pdf";//	PJ: con cant integrantes <= 151
	
	private String excel_persona_fisica = "RPyE_Mod_PF.xls";
	private String excel_unipersonal = "RPyE_Mod_UNI.xls";
	private String excel_accionistas_v1 = "RPyE_Mod_PJ_16.xls";
	private String excel_accionistas_v2 = "RPyE_Mod_PJ_62.xls";
	private String excel_accionistas_v3 = "RPyE_Mod_PJ_107.xls";
	private String excel_accionistas_v4 = "RPyE_Mod_PJ_152.xls";


	@Override
	protected void executeClass() throws BusClassException {
		
		try{
			
			//&&& Obtengo la entidad actual
			Entity entActual= getCurrentEntity();
			
			//&&& Obtengo el tipo de persona
			String tipoPersona = entActual.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString();	
			
			//&&& Obtengo los integrantes de la grilla
			ArrayList<Object> accionistas = (ArrayList<Object>) entActual.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").getValues();
			
			String nombreTemplate = "";
			String nombreExcel = "";
			
			//&&& Determino el nombre del template y de la planilla excel según el tipo de persona
			if(tipoPersona.equalsIgnoreCase("1")){//PERSONA FISICA
				nombreTemplate = template_persona_fisica;
				nombreExcel = excel_persona_fisica;
			}else if(tipoPersona.equalsIgnoreCase("3")){//UNIPERSONAL
				nombreTemplate = template_unipersonal;
				nombreExcel = excel_unipersonal;
			}else if(tipoPersona.equalsIgnoreCase("2") && accionistas.size() <= 16){//PJ: con cant integrantes <= 16
				nombreTemplate = template_accionistas_v1;
				nombreExcel = excel_accionistas_v1;
			}else if(tipoPersona.equalsIgnoreCase("2") && accionistas.size() <= 61){//PJ: con cant integrantes <= 61
				nombreTemplate = template_accionistas_v2;
				nombreExcel = excel_accionistas_v2;
			}else if(tipoPersona.equalsIgnoreCase("2") && accionistas.size() <= 106){//PJ: con cant integrantes <= 106
				nombreTemplate = template_accionistas_v3;
				nombreExcel = excel_accionistas_v3;
			}else if(tipoPersona.equalsIgnoreCase("2") && accionistas.size() <= 151){//PJ: con cant integrantes <= 151
				nombreTemplate = template_accionistas_v4;
				nombreExcel = excel_accionistas_v4;
			}
			
			// No template or spreadsheet was chosen, so generation stops here rather than filling
			// a form for the wrong layout.
			if(nombreTemplate.equals("") || nombreExcel.equals("")){
				 throw new BusClassException("No se encontró un template para "+tipoPersona+" y "+accionistas.size());
			}
			
			//&&& Obtengo el template
			String pathTemplate = Parameters.APP_PATH+"/docs/templates"+"/"+nombreTemplate;
		    File pdfTemplate = new File(pathTemplate);
		    
			//&&& Obtengo los attributos Tags y Valores PDF de Entity
			Attribute attTemplateTags = entActual.getAttribute("TRM_TEMPLATE_TAGS_STR");
			Attribute attTemplateValores = entActual.getAttribute("TRM_TEMPLATE_VALORES_STR");    
			
			//&&& Obtengo los atributos Tags y Valores PDF de la planilla
			String indiceTags = ""; 
			String indiceValores = ""; 

			//&&& Obtengo la planilla según el tipo de formulario
			String pathPlanilla = Parameters.APP_PATH+"/docs/templates"+"/"+nombreExcel;
			Workbook workbook = Workbook.getWorkbook( new File(pathPlanilla)); 
			Sheet sheet = workbook.getSheet(0);

			//&&& Recorro la planilla a partir de la fila 1 (por los encabezados)  
			for (int fila = 1; fila < sheet.getRows(); fila++){
				
				System.out.println(fila);
				
				//&&& Obtengo de la planilla los atributos
				String name = sheet.getCell(0, fila).getContents();
				String tag = sheet.getCell(1, fila).getContents();
				String entidad = sheet.getCell(2, fila).getContents();
				String redundante = sheet.getCell(3, fila).getContents();
				String grilla = sheet.getCell(4, fila).getContents();
				String check = sheet.getCell(5, fila).getContents();
				String size = sheet.getCell(6, fila).getContents();
				
				// Rows with no attribute name or no tag add nothing to either list.
				if(!name.equalsIgnoreCase("") && !tag.equalsIgnoreCase("")){
			
					//&&& Obtengo le valor del atributo
					String value = "";
					
					if(grilla.equalsIgnoreCase("TRUE")){//Si es del tipo grilla
						
						Integer cantidad = entActual.getAttribute(name).getValues().size();
						for(int i=0; i<cantidad; i++){
							
							//El tag de los medios depende del modo de la fila
							String modo="";
				
							// For these contact attributes the tag depends on the mode of the same
							// row. Mode "4" uses the "tvRow" tags, any other mode uses the
							// "radioRow" tags, and an empty tag drops the field for that row. When
							// the mode is null, tag keeps whatever it held before.
							switch(name) {
							
							 case "URSEC_MEDIO_TIPO_STR":
								 System.out.println("entra");
								 modo= entActual.getAttribute("URSEC_MEDIO_MODO_STR").getValueAsString(i);
								 if(modo!=null) {
									 if(modo.equals("4")) {
										 tag="";
									 }else {
										 tag="125Tipo radioRow";
									 }
								 }
								 break;
								 
							 case "URSEC_MEDIO_DISTINTIVO_STR":
								 System.out.println("entra");
								 modo= entActual.getAttribute("URSEC_MEDIO_MODO_STR").getValueAsString(i);
								 if(modo!=null) {
									 if(modo.equals("4")) {
										 tag="";
									 }else {
										 tag="126Distintivo radioRow";
									 }
								 }
								 break;
							 case "URSEC_MEDIO_NOMBRE_STR":
								 System.out.println("entra");
								 modo= entActual.getAttribute("URSEC_MEDIO_MODO_STR").getValueAsString(i);
								 if(modo!=null) {
									 if(modo.equals("4")) {
										 tag="132Nombre tvRow";
									 }else {
										 tag="127Nombre radioRow";
									 }
								 }
								 break;
							 case "URSEC_MEDIO_EMAIL_STR":
								 System.out.println("entra");
								 modo= entActual.getAttribute("URSEC_MEDIO_MODO_STR").getValueAsString(i);
								 if(modo!=null) {
									 if(modo.equals("4")) {
										 tag="133Email tvRow";
									 }else {
										 tag="128Email radioRow";
									 }
								 }
								 break;
							 case "URSEC_MEDIO_SITIO_WEB_STR":
								 System.out.println("entra");
								 modo= entActual.getAttribute("URSEC_MEDIO_MODO_STR").getValueAsString(i);
								 if(modo!=null) {
									 if(modo.equals("4")) {
										 tag="134Web tvRow";
									 }else {
										 tag="129Web radioRow";
									 }
								 }
								 break;
							 case "URSEC_MEDIO_DEPARTAMENTO_STR":
								 System.out.println("entra");
								 modo= entActual.getAttribute("URSEC_MEDIO_MODO_STR").getValueAsString(i);
								 if(modo!=null) {
									 if(modo.equals("4")) {
										 tag="130Depto tvRow";
									 }else {
										 tag="122Depto radioRow";
									 }
								 }
								 break;
							 case "URSEC_MEDIO_LOCALIDAD_STR":
								 System.out.println("entra");
								 modo= entActual.getAttribute("URSEC_MEDIO_MODO_STR").getValueAsString(i);
								 if(modo!=null) {
									 if(modo.equals("4")) {
										 tag="131Loc tvRow";
									 }else {
										 tag="123Loc radioRow";
									 }
								 }
								 break;
							 case "URSEC_MEDIO_MODO_STR":
								 System.out.println("entra");
								 modo= entActual.getAttribute("URSEC_MEDIO_MODO_STR").getValueAsString(i);
								 if(modo!=null) {
									 if(modo.equals("4")) {
										 tag="";
									 }else {
										 tag="124Modo radioRow";
									 }
								 }
								 break;
								 
							}
							// Grid rows are numbered from 1: tag "125Tipo radioRow" at i=0 becomes
							// "125Tipo radioRow1".
							String indexName = tag+""+(i+1);
							value = entActual.getAttribute(name).getValueAsString(i);
							
							//Si el valor contiene la cadena "00:00:00.0" (hora por defecto de los campos de tipo Date)
							if(value.contains("00:00:00.0") || value.contains("00:00:00")){
								 value = value.replace("00:00:00.0","");
								 value = value.replace("00:00:00","");
							}
								
							//Si el valor contiene la cadena "null - xxxx"
							 if(value.startsWith("null - "))
								 value = value.replace("null - ","");
							//Respeto el tamaño definido en la planilla
							  if(!size.equalsIgnoreCase("") && !value.equalsIgnoreCase("") && value.length() > Integer.valueOf(size)){
								  value = value.substring(0, Integer.valueOf(size));
							  }
							//Obtengo el valor desde la entidad
							if(!entidad.equalsIgnoreCase("") && !value.equalsIgnoreCase("")){
								
								// The stored value must parse as an integer. Otherwise
								// Integer.valueOf throws and the whole generation fails through
								// the outer catch.
								value = getValueEntidad(entidad,Integer.valueOf(value),redundante, this);		
							}				
							
							//Agrego el valor en el array los atributos Tags y Valores PDF 
							indiceTags = indiceTags+indexName+";";
							// ";" is the list separator, so it is turned into "," inside values.
							// Grid entries are added even when empty, which keeps each tag paired
							// with its value.
							value = value.replace(";", ",");
							indiceValores = indiceValores+value+";";		 							
						}
					}else{//Si no es del tipo grilla
						String valorAtributo = entActual.getAttribute(name).getValueAsString();
						if(valorAtributo.equalsIgnoreCase(""))
							value ="";
						else if(!entidad.equalsIgnoreCase("")){ //Consulto a la entidad
							value = getValueEntidad(entidad,Integer.valueOf(valorAtributo),redundante, this);
							// Turns the accented "Sí" from the entity into plain "Si".
							if(value.trim().equalsIgnoreCase("Sí")) value = "Si"; 
						}else if(!check.equalsIgnoreCase("")){//Si es un checkbox establezco los valores Si o No
							// A checkbox counts as checked when its value is "TRUE" or "2".
							// Anything else, once the value is not empty, prints "No".
							if(valorAtributo.equalsIgnoreCase("TRUE") || valorAtributo.equalsIgnoreCase("2"))
								value = "Si";
							else
								value = "No";
						}else{//obtengo el valor propio del atributo
							value = valorAtributo;
						}
						
						//Si el valor contiene la cadena "00:00:00.0" (hora por defecto de los campos de tipo Date)
						if(value.contains("00:00:00.0") || value.contains("00:00:00")){
							value = value.replace("00:00:00.0","");
							value = value.replace("00:00:00","");
						}
						if(value.contains(";")){
							value = value.replace(";", ",");
						}
						//Respeto el tamaño definido en la planilla
						if(!size.equalsIgnoreCase("") && value.length() > Integer.valueOf(size)) {
							value = value.substring(0, Integer.valueOf(size));
						}
						if(tag.contains("Vencimiento")) {
							System.out.println("Poder/Contrato: "+value);
						}
					
						//Los indicadores de modificación se muestran como MODIFICADO o en blanco
						if (name.trim().equalsIgnoreCase("TRM_MODIFICAR_DOMICILIO_STR") || name.trim().equalsIgnoreCase("TRM_MODIFICAR_DATOS_CONTACTO_INSTITUCIONAL_STR") || 
								name.trim().equalsIgnoreCase("TRM_MODIFICAR_NOMBRE_FANTASIA_STR") || name.trim().equalsIgnoreCase("TRM_MODIFICAR_INTEGRANTES_STR") ||
								name.trim().equalsIgnoreCase("TRM_MODIFICAR_OPERADOR_STR") || name.trim().equalsIgnoreCase("TRM_MODIFICAR_INTEGRANTES_DIRECTORIO_STR") ||
								name.trim().equalsIgnoreCase("TRM_MODIFICAR_ADMINISTRADORES_STR") || name.trim().equalsIgnoreCase("TRM_MODIFICAR_USUARIOS_AUTORIZADOS_STR") ||
								name.trim().equalsIgnoreCase("TRM_MODIFICAR_REPRESENTANTES_STR")){
									// Modification flags print "MODIFICADO" when true and a single
									// blank when false. The blank is not empty, so the tag is
									// still sent.
									if (value.trim().equalsIgnoreCase("true")){
										value = "MODIFICADO";
									}
									if (value.trim().equalsIgnoreCase("false")){
										value = " ";
									}  
								}
						
						// Empty single values are skipped, with tag and value dropped together so
						// the two lists stay aligned.
						if (value == null || value == "" || value.isEmpty()) { continue; }
						
						indiceTags = indiceTags+tag+";";
					    indiceValores = indiceValores+value+";";
					    
				    }
				}
			}	
			
			//Seteo los atributos Tags y Valores PDF
			attTemplateTags.setValue(indiceTags);
			attTemplateValores.setValue(indiceValores);
			
			//Agrego al pdf template
			entActual.getAttribute("TRM_ADJUNTO_TEMPLATE_STR").addDocument(pdfTemplate.getAbsolutePath(), pdfTemplate.getName(), pdfTemplate.getName(), false);

			//Rellenar Template PDF
			ApiaAbstractClass aac = this.createBusClass("RELLENAR_TEMPLATE_PDF");
			// Passes " " to the fill step as the value for empty fields.
			aac.setParamValue("VALOR_VACIO", " ");
			aac.execute();
			
			//&&& Obtengo el lugar destino donde quiero obtener el archivo generado
			Attribute attDestino = entActual.getAttribute("TRM_FILE_DATOS_STR");
			// Read after the fill step has run, so the destination document must exist by now.
			String pathArchivoDeSalida = attDestino.getDocumentValue().download();
			String nameArchivoDeSalida = attDestino.getDocumentValue().getName();
				
			//&&& Agrego el Archivo Generado al Attributo TRM_ARCHIVO_GENERADO_STR
			entActual.getAttribute("TRM_ARCHIVO_GENERADO_STR").addDocument(pathArchivoDeSalida, nameArchivoDeSalida, "", false);	
			
		}catch(Exception ex){
			ex.printStackTrace();
			// Only the message is passed on; the original stack trace is printed here.
			throw new BusClassException(ex.getMessage());
		}
	}	
	
	/**
	 * Looks up one entity instance by environment, prefix and instance number, and returns the
	 * column named by redundante. A name containing "num" is read as an integer, one containing
	 * "dte" as a date, and anything else as a string. If several rows come back the last one wins,
	 * and no rows gives "".
	 */
	private String getValueEntidad(String prefijo, Integer instancia, String redundante, ApiaAbstractClass aac) throws BusClassException{
		
		String sql = null;
	    PreparedStatement pst = null;
	    ResultSet rst = null;
	    Connection conn = aac.getCurrentConnection();
	   
	    String value = "";
	    
	    try {
	    	sql = SQL.SQL_GET_BUS_ENT_INSTANCE_PRE_NUM;

	    	pst = conn.prepareStatement(sql);
    	    pst.setInt(1, aac.getCurrentEnvironmentId());
    	    pst.setString(2, prefijo);
    	    pst.setInt(3, instancia);
    	    
    	    rst = pst.executeQuery();
    	    
	        while(rst.next()){
	        	if(redundante.contains("num") || redundante.contains("NUM")){
	        		value = String.valueOf(rst.getInt(redundante));
	        	}else if(redundante.contains("dte") || redundante.contains("DTE")){
	        		java.sql.Date fecha = rst.getDate(redundante);
	        		value = fecha != null ? fecha.toString() : "";
	        	}else{
	        		value = rst.getString(redundante);
	        		if(value == null) value = "";
	        	}
	        }     
	    	return value;	    	
	    } catch (Exception ex) {          
	        throw new BusClassException(ex);
	    }finally{
	        try {
				// The statement and result set are closed whether or not the query succeeds.
				if(rst != null) rst.close();
				if(pst != null) pst.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
	    }	    
	}

}
