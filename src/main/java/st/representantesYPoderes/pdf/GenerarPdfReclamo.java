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

/**
 * Fills the claim PDF. It works like the other generator but always uses a single template and
 * spreadsheet.
 */
public class GenerarPdfReclamo extends ApiaAbstractClass{

	private String template_reclamo = "Reclamo.pdf";
	
	private String excel_reclamo = "Reclamo.xls";

	
	@Override
	protected void executeClass() throws BusClassException {
		
		try{
			
			//&&& Obtengo la entidad actual
			Entity entActual= getCurrentEntity();
				
			
			String nombreTemplate = "";
			String nombreExcel = "";
			
			
				nombreTemplate = template_reclamo;
				nombreExcel = excel_reclamo;
			
			//&&& Obtengo el template
			String pathTemplate = Parameters.APP_PATH+"/docs/templates"+"/"+nombreTemplate;
		    File pdfTemplate = new File(pathTemplate);
		    
			//&&& Obtengo los attributos Tags y Valores PDF de Entity
			Attribute attTemplateTags = entActual.getAttribute("TRM_TEMPLATE_TAGS_STR");
			Attribute attTemplateValores = entActual.getAttribute("TRM_TEMPLATE_VALORES_STR");    
			
			//&&& Obtengo los atributos Tags y Valores PDF de la planilla
			String indiceTags = ""; 
			String indiceValores = ""; 

			//&&& Obtengo la planilla del formulario
			String pathPlanilla = Parameters.APP_PATH+"/docs/templates"+"/"+nombreExcel;
			Workbook workbook = Workbook.getWorkbook( new File(pathPlanilla)); 
			Sheet sheet = workbook.getSheet(0);

			//&&& Recorro la planilla a partir de la fila 1 (por los encabezados)  
			for (int fila = 1; fila < sheet.getRows(); fila++){
				//&&& Obtengo de la planilla los atributos
				String name = sheet.getCell(0, fila).getContents();
				String tag = sheet.getCell(1, fila).getContents();
				String entidad = sheet.getCell(2, fila).getContents();
				String redundante = sheet.getCell(3, fila).getContents();
				String grilla = sheet.getCell(4, fila).getContents();
				String check = sheet.getCell(5, fila).getContents();
				String size = sheet.getCell(6, fila).getContents();
				
				if(!name.equalsIgnoreCase("") && !tag.equalsIgnoreCase("")){
			
					//&&& Obtengo le valor del atributo
					String value = "";
					
					if(grilla.equalsIgnoreCase("TRUE")){//Si es del tipo grilla
						
						Integer cantidad = entActual.getAttribute(name).getValues().size();
						for(int i=0; i<cantidad; i++){
							// Grid rows are numbered from 1, so tag "X" at i=0 becomes "X1".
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
								
								// The value must parse as an integer, or the whole generation
								// fails.
								value = getValueEntidad(entidad,Integer.valueOf(value),redundante, this);								
							}
							
							
							// Attached evidence files print the name of the document in that row
							// instead of their stored value.
							if(name.trim().equalsIgnoreCase("URSEC_RECLAMO_MATERIAL_PROBATORIO_STR") && !value.equalsIgnoreCase("")){
								value = this.getCurrentEntity().getAttribute(name).getDocumentValue(i).getName();
							}
							
								//Agrego el valor en el array los atributos Tags y Valores PDF 
								indiceTags = indiceTags+indexName+";";
								// ";" separates entries, so it becomes "," in values. Empty grid
								// values are still added, keeping each tag paired with its value.
								value = value.replace(";", ",");
								indiceValores = indiceValores+value+";";											
						}
					}else{//Si no es del tipo grilla
						String valorAtributo = entActual.getAttribute(name).getValueAsString();
						if(valorAtributo.equalsIgnoreCase(""))
							value ="";
						else if(!entidad.equalsIgnoreCase("")){ //Consulto a la entidad
							
							value = getValueEntidad(entidad,Integer.valueOf(valorAtributo),redundante, this);
							
							// Turns the accented "Sí" into plain "Si".
							if(value.trim().equalsIgnoreCase("Sí")) value = "Si"; 
						}else if(!check.equalsIgnoreCase("")){//Si es un checkbox establezco los valores Si o No
							// A checkbox counts as checked when its value is "TRUE" or "2".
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
						
						// Empty single values are skipped, with tag and value dropped together so
						// the lists stay aligned.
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
			String pathArchivoDeSalida = attDestino.getDocumentValue().download();
			String nameArchivoDeSalida = attDestino.getDocumentValue().getName();
				
			//&&& Agrego el Archivo Generado al Attributo TRM_ARCHIVO_GENERADO_STR
			entActual.getAttribute("TRM_ARCHIVO_GENERADO_STR").addDocument(pathArchivoDeSalida, nameArchivoDeSalida, "", false);	
			
		}catch(Exception ex){
			ex.printStackTrace();
			throw new BusClassException(ex.getMessage());
		}
	}
	
	/**
	 * Returns the column named by redundante for the entity instance found by environment, prefix
	 * and number. Names containing "num" are read as integers and those containing "dte" as dates.
	 * The last row wins, and no rows gives "".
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
	        		value = fecha == null ? "" : fecha.toString();
	        	}else{
	        		value = rst.getString(redundante);
	        		if (value == null) value = "";
	        	}
	        }     
	    	return value;	    	
	    } catch (Exception ex) {          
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
