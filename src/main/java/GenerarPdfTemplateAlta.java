import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.ApiaParameters;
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
 * Business class that picks a PDF template and a mapping sheet by person type, reads the mapping
 * rows and builds two ';'-joined lists of tags and values. The tags go in TRM_TEMPLATE_TAGS_STR
 * and the values in TRM_TEMPLATE_VALORES_STR, and the template is attached.
 */
@SuppressWarnings("unchecked") 
public class GenerarPdfTemplateAlta extends ApiaAbstractClass{

	//Nombre de Template para Persona Física
	private String template_persona_fisica = "Salida_TemplateRegistro de Altas y Empresas Pesrona Física_Corregido.pdf";
	
	//Nombre de Template para Unipersonal
	private String template_unipersonal = "";
	
	//Nombre de Template para Accionistas con hasta 16 representantes o accionistas
	private String template_accionistas_v1 = "";
	
	//Nombre de Template para Accionistas con hasta 62 representantes o accionistas
	private String template_accionistas_v2 = "";
	
	//Nombre de Template para Accionistas con hasta 107 representantes o accionistas
	private String template_accionistas_v3 = "";
	
	//Nombre de Template para Accionistas con hasta 162 representantes o accionistas
	private String template_accionistas_v4 = "";
	
	//Nombre de Excel para Persona Física
	private String excel_persona_fisica = "prueba_persona_fisica_corregido.xls";
	
	//Nombre de Excel para Unipersonal
	private String excel_unipersonal = "";
		
	//Nombre de Excel para Accionistas con hasta 16 representantes o accionistas
	private String excel_accionistas_v1 = "";
		
	//Nombre de Excel para Accionistas con hasta 62 representantes o accionistas
	private String excel_accionistas_v2 = "";
		
	//Nombre de Excel para Accionistas con hasta 107 representantes o accionistas
	private String excel_accionistas_v3 = "";
		
	//Nombre de Excel para Accionistas con hasta 162 representantes o accionistas
	private String excel_accionistas_v4 = "";
	
	@Override
	protected void executeClass() throws BusClassException {
		
		try{
			//Obtenemos entidad
			Entity entActual = this.getCurrentEntity();
			
			//TIPO DE PERSONA: vacío-Persona Física, 2-Unipersonal, 3-Accionistas
			String tipoPersona = entActual.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString();
			//CANTIDAD DE REPRESENTANTES
			ArrayList<Object> accionistas = (ArrayList<Object>)entActual.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValues();
			
			//Definimos nombre de template a utilizar
			String nombreTemplate = "";
			//Definimos nombre de excel a utilizar
			String nombreExcel = "";
			//Definimos si es persona Física
			if (tipoPersona.equalsIgnoreCase("")){
				// Branches are tried top to bottom and the first match wins, so thresholds must
				// stay ascending: type "3" with 40 values picks v2. With type "3" and more than
				// 162 values, or another type, no branch matches and both names keep their initial
				// value.
				nombreTemplate = template_persona_fisica;
				nombreExcel = excel_persona_fisica;
			//Definimos si es persona Unipersonal
			}else if (tipoPersona.equalsIgnoreCase("2")){
				nombreTemplate = template_unipersonal + ".pdf";
				nombreExcel = excel_unipersonal;
			//Definimos el template a utilizar según la cantidad de accionistas.
			}else if (tipoPersona.equalsIgnoreCase("3") && accionistas.size() <= 16 ){
				nombreTemplate = template_accionistas_v1 + ".pdf";
				nombreExcel = excel_accionistas_v1;
			}else if (tipoPersona.equalsIgnoreCase("3") && accionistas.size() <= 62 ){
				nombreTemplate = template_accionistas_v2 + ".pdf";
				nombreExcel = excel_accionistas_v2;				
			}else if (tipoPersona.equalsIgnoreCase("3") && accionistas.size() <= 107 ){
				nombreTemplate = template_accionistas_v3 + ".pdf";
				nombreExcel = excel_accionistas_v3;
			}else if (tipoPersona.equalsIgnoreCase("3") && accionistas.size() <= 162 ){
				nombreTemplate = template_accionistas_v4 + ".pdf";
				nombreExcel = excel_accionistas_v4;
			}
			
			//Obtenemos TEMPLATE
		    File pdfTemplate = new File(ApiaParameters.Location.forDocuments()+"/"+nombreTemplate);	
			
		    //Obtenemos el atributo TRM_TEMPLATE_TAGS_STR.
			Attribute attTemplateTags = entActual.getAttribute("TRM_TEMPLATE_TAGS_STR");
			//Obtenemos atributo TRM_TEMPLATE_VALORES_STR.
			Attribute attTemplateValores = entActual.getAttribute("TRM_TEMPLATE_VALORES_STR");
			
			//Definimos indices de Tags y valores de tags.
			String indiceTags = "";
			String indiceValores = "";
									
			// Mapping sheet layout: row 0 is a header; columns 0 to 6 hold name, tag, entidad,
			// redundante, grilla, check and size. Rows with an empty name or tag are skipped.
			Workbook workbook = Workbook.getWorkbook(new File(ApiaParameters.Location.forDocuments()+"/"+nombreExcel)); 
	        Sheet sheet = workbook.getSheet(0); 
	        String name;
	        String tag;
	        String entidad;
	        String redundante;
	        String grilla;
	        String check;
	        String size;
	        
	        
		    // Recorremos el Excel de la columna 0 desde la fila 1 (excluida la cabecera)
		    for(int fila = 1; fila < sheet.getRows(); fila++){
		    	// Obtenemos cada valor de cada celda de cada columna de cada fila del Excel
		        name = sheet.getCell(0, fila).getContents();
		        tag = sheet.getCell(1, fila).getContents();
		        entidad = sheet.getCell(2, fila).getContents();
		        redundante = sheet.getCell(3, fila).getContents();
		        grilla = sheet.getCell(4, fila).getContents();
		        check = sheet.getCell(5, fila).getContents();
		        size = sheet.getCell(6, fila).getContents();
		        
		        
		        
		        // Si name y tag no están vacíos...
		        if(!name.equalsIgnoreCase("") && !tag.equalsIgnoreCase("")){
		        	
		        	String value = "";
		        	// Si el atributo es una grilla, hay que recorrer todas sus columnas
		        	if(grilla.equalsIgnoreCase("TRUE")) {
		        				        		
		        		Integer cantidad =  entActual.getAttribute(name).getValues().size();
		        		for(int i = 0; i < cantidad; i++){ 
		        			
		        			// Grid tags get a 1-based row suffix: tag "NOM" over three rows yields
		        			// NOM1;NOM2;NOM3;.
		        			String indexName = tag + (i+1);
		        			value = entActual.getAttribute(name).getValueAsString(i);
		        			
		        			//Formateamos la fecha.
		        			if(value.contains("00:00:00.0") || value.contains("00:00:00")){
								// The ".0" form is removed first, so the shorter replace cannot
								// leave a stray ".0". The space before the time stays in the
								// value.
								value = value.replace("00:00:00.0","");
								value = value.replace("00:00:00","");
							}
		        			
		        			//Quitamos el prefijo null que llega en el valor.
		        			if(value.startsWith("null - ")){
								value = value.replace("null - ","");
						    }
		        			
		        			// Si tiene un tamaño definido en el Excel y el value no está vacío, achicamos el tamaño
		        			if(!size.equalsIgnoreCase("") && !value.equalsIgnoreCase("")){
		        				// size keeps at most that many leading characters: size 3 turns
		        				// "ABCDE" into "ABC". A non-numeric size throws and aborts the
		        				// whole class.
		        				value = value.substring(0, Math.min(Integer.valueOf(size), value.length()));
		        			}

		        			// Tags and values are appended in step, so the nth tag pairs with the
		        			// nth value. A ';' inside a value would shift every later pair.
		        			indiceTags = indiceTags + indexName + ";";
		        			indiceValores = indiceValores + value + ";";
		        			
		        		}
		        	}
		        	else{
		        		String valorAtributo = entActual.getAttribute(name).getValueAsString();
		        		
		        		// An empty value is handled first, so Integer.valueOf below never receives
		        		// an empty string.
		        		if(valorAtributo.equalsIgnoreCase("")){
		        			value = "";
		        		}
		        		// Si el atributo es por entidad...
		        		else if(!entidad.equalsIgnoreCase("")){
		        			// The attribute value is taken as the entity instance number; a
		        			// non-integer throws.
		        			value = this.getValueEntidad(entidad, Integer.valueOf(valorAtributo), redundante, this);
		        		}
		        		else if(!check.equalsIgnoreCase("")){
		        			// Check columns map "TRUE" (any case) or "2" to "Sí" and every other
		        			// value to "No".
		        			if(valorAtributo.equalsIgnoreCase("TRUE") || valorAtributo.equalsIgnoreCase("2")){
			        			value =  "Sí";
			        		}
			        		else{
			        			value =  "No";
			        		}
		        		}
		        		else{
		        			value = valorAtributo;
		        		}
		        		
		        		//Formateamos la fecha.
		        		if(value.contains("00:00:00.0") || value.contains("00:00:00")){
							value = value.replace("00:00:00.0","");
							value = value.replace("00:00:00","");
						}
		        		
		        		// Si tiene un tamaño definido en el Excel, achicamos el tamaño
	        			if(!size.equalsIgnoreCase("")) {
	        				// substring(0, 0) on an empty value still returns an empty string, so
	        				// this branch needs no emptiness check.
	        				value = value.substring(0, Math.min(Integer.valueOf(size), value.length()));
	        			}
		        		
	        			indiceTags = indiceTags + tag + ";";
	    				indiceValores = indiceValores + value + ";";
		        		
		        	}	        	
		    		
		        }
		        
		    } 
		    
			//Cargamos los tags.
			attTemplateTags.setValue(indiceTags);
			//Cargamos los valores obtenidos.
			attTemplateValores.setValue(indiceValores);
	    						
			//Adjuntamos template en atributo TRM_ADJUNTO_TEMPLATE_STR.
			entActual.getAttribute("TRM_ADJUNTO_TEMPLATE_STR").addDocument(pdfTemplate.getAbsolutePath(), pdfTemplate.getName(), pdfTemplate.getName(), false);
			
		}catch(Exception ex){
			// Any failure ends the class before the tag and value attributes are set.
			ex.printStackTrace();
			throw new BusClassException(ex.getMessage());
		}			    			
		
	
	}
	
	/*
	 * Se busca el valor de la entidad accediendo al atributo redundante
	 * @return String Valor del atributo redundante de la entidad.
	 */
	private String getValueEntidad(String prefijo, Integer instancia, String redundante, ApiaAbstractClass aac) throws BusClassException{
		
		// Looks up the entity instance by environment id, prefix and instance number, then reads
		// the column named by redundante. With several rows the last one wins; with none the
		// result is "".
		String sql = null;
		PreparedStatement pst = null;
		ResultSet rst = null;
		
		Connection conn = aac.getCurrentConnection();
		String value = "";
		
		try
		{
			sql =  SQL.SQL_GET_BUS_ENT_INSTANCE_FOR_INST_NUM;
						
			pst = conn.prepareStatement(sql);
			pst.setInt(1, aac.getCurrentEnvironmentId());
			pst.setString(2, prefijo);
			pst.setInt(3, instancia);
			
			rst = pst.executeQuery();
			
			while (rst.next())
			{
				// The column type is chosen by substring, case-sensitive on "num"/"NUM" and
				// "dte"/"DTE". A SQL NULL read through getInt becomes "0", and dates print as
				// yyyy-mm-dd.
				if(redundante.contains("num") || redundante.contains("NUM")){
					
					value = String.valueOf(rst.getInt(redundante));
				}
				else if(redundante.contains("dte") || redundante.contains("DTE")){
					
					java.sql.Date fecha = rst.getDate(redundante);
					value = fecha != null ? fecha.toString() : "";
				}
				else{					
					value = rst.getString(redundante);
					if (value == null) value = "";
				}

			}
			
			return value;
				
		} 
		catch (Exception ex)
		{
			throw new BusClassException(ex);
		}
		finally 
		{
			try 
			{
				// Only the result set and statement are closed here; the connection from
				// getCurrentConnection is not.
				if (rst != null) rst.close();
				if (pst != null) pst.close();
			}catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}
}
