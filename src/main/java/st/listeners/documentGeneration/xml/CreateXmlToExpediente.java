/*
 * Writes a temporary mapping template and runs GENERATE_XML_PROCESS_APIA with it, but only when
 * the procedure's definition has a BO type value of "1.0" or "7.0". Each template line has the
 * form ORIGIN%DEST;. Lines come from the definition's paired origin and destination attribute
 * lists. More lines are added when the document type resolves to a holder type, and in that case
 * holder attributes on the current entity are set before generation. When there are no list pairs
 * and no holder type, nothing is written or generated.
 */
package st.listeners.documentGeneration.xml;

import com.talvalor.DogmaException;
import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.ApiaParameters;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.DAOException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import st.constants.Labels;

public class CreateXmlToExpediente extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		//buscar atributos de expedientes comunes entre este tramite y la entidad expediente.
		Entity entTramite = getCurrentEntity();
		
		// The code string is parsed as an int and widened to Double for the numeric entity lookup,
		// so "12" becomes 12.0. A non-numeric or empty code throws NumberFormatException.
		Double defTrmNameNum = Integer.valueOf(entTramite.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString()) * 1.0 ;
		Entity entDefTramite = getEntity(Labels.PRE_ENT_DEFINICION_TRAMITE, defTrmNameNum, null);
		
		//Si el trámite de estar en una BO de tipo Expediente le descarga el XML al trámite
		Attribute attTipoBO = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_BO_TIPO_NUM);
		// The match is a string comparison against a double's text, so "1.0" matches but "1" would
		// not. A null value skips everything below.
		if (attTipoBO.getValue()!= null && (attTipoBO.getValueAsString().equals("1.0") || attTipoBO.getValueAsString().equals("7.0"))) {
		
			ApiaAbstractClass generator = createBusClass("GENERATE_XML_PROCESS_APIA");
			
	        String path = Parameters.APP_PATH;
	        
	        //Obtenemos lista de atributos de origen y destino
	        ArrayList<Object> listaAtributosOrigen = (ArrayList<Object>) entDefTramite.getAttribute(Labels.ATT_DEF_TRM_BO_ATT_ORIGEN_STR).getValues();
	        ArrayList<Object> listaAtributosDestino =  (ArrayList<Object>) entDefTramite.getAttribute(Labels.ATT_DEF_TRM_BO_ATT_DESTINO_STR).getValues();
	        
	        String pathTempl = ApiaParameters.Location.forTemporalFiles();
	        Date fechaActual = new Date();
	        SimpleDateFormat sdFormato = new SimpleDateFormat("ddMMyyyy-hhmmss");
	        String fechaActualFormateada = sdFormato.format(fechaActual);
	        // The name gets a timestamp suffix at one-second resolution, so two runs within the
	        // same second produce the same file name.
	        String nombreTemplate = "templateArchivoEstructuradoExpediente-" + fechaActualFormateada;
	        
	        String tipoDoc = getCurrentEntity().getAttribute("TRM_TITULAR_TIPO_DOC_STR").getValueAsString();
	        String tipoTitular = "";
	        if (!tipoDoc.isEmpty()) {
	        	try {
	        		// Any failure while resolving TIPO_DOC, such as a non-numeric code or a
	        		// missing entity, leaves tipoTitular empty and turns off the holder lines.
	        		tipoTitular =  getEntity("TIPO_DOC", Integer.parseInt(tipoDoc) , "").getAttribute("EXP_TIPO_TITULAR_ENUM").getValueAsString();  
	        	} catch(Exception e) {
	        		//si el tipo de documento no se puede resolver, queda sin tipo de titular
    			}

	        }
	        
	        // Either condition is enough on its own: non-empty attribute lists, or a resolved
	        // holder type.
	        if((listaAtributosOrigen != null && listaAtributosDestino != null && listaAtributosOrigen.size() != 0 && listaAtributosDestino.size() != 0) || !tipoTitular.isEmpty() ){
		        try {
			        File templateTxt = new File(pathTempl,nombreTemplate); 
		
					String nameTemplate = templateTxt.getName();
			        
					BufferedWriter bw = new BufferedWriter(new FileWriter(templateTxt)); 
					
					//Escribimos los valores en dicho archivo	
					String textoAEscribir = "";
					if(listaAtributosOrigen != null && listaAtributosDestino != null && listaAtributosOrigen.size() != 0 && listaAtributosDestino.size() != 0 ){
						// Origin and destination entries are paired by position. The destination
						// list needs at least as many entries as the origin list, and each entry
						// is cast to String.
						for(int i = 0; i < listaAtributosOrigen.size(); i++) {
							String attOrigen =  (String) listaAtributosOrigen.get(i);
							String attDestino =  (String) listaAtributosDestino.get(i);
							//Agregamos fila para XML Final con el formato ATT_ORIGEN%ATT_DESTINO;\n
							textoAEscribir += attOrigen + "%" + attDestino + ";\n";
						}
					}
					
					//Agregamos Titular en caso de existir
					if(!tipoTitular.isEmpty()) {
						// The holder type is stored on the current entity so that the identity
						// mapping line below can take it from there.
						getCurrentEntity().getAttribute("EXP_TIPO_TITULAR_ENUM").setValue(tipoTitular);	
						textoAEscribir += "EXP_TIPO_TITULAR_ENUM%EXP_TIPO_TITULAR_ENUM;\n";
			        	// Unlike the lookup above, this second TIPO_DOC lookup is not guarded, so
			        	// a failure here goes to the outer catch.
			        	String descrip = "Tipo documento: " + getEntity("TIPO_DOC", Integer.parseInt(tipoDoc) , "").getAttribute("A_CODIGUERA_VALUE").getValueAsString() + " / ";
			        	descrip +=  "Nro. documento: " + getCurrentEntity().getAttribute("TRM_CEDULA_USUARIO_STR").getValueAsString() + " / ";
			        	descrip +=  "Titular: " + getCurrentEntity().getAttribute("TRM_TITULAR_NOMBRE_STR").getValueAsString() ;
			        	
						getCurrentEntity().getAttribute("EXP_TITULAR_DESCRIPCION_STR").setValue(descrip);
						textoAEscribir +=  "TRM_CEDULA_USUARIO_STR%EXP_NRO_DOC_STR;\n";
						// Holder types "3" and "6" map the holder name to different destination
						// attributes. Any other value maps the built description onto itself.
						switch(tipoTitular) {
							case "3":
								textoAEscribir += "TRM_TITULAR_NOMBRE_STR%EXP_NOM_PER_JUR_STR;\n";
							break;
							case "6":
								textoAEscribir += "TRM_TITULAR_NOMBRE_STR%EXP_RAZON_SOCIAL_STR;\n";
							break;
							default:
								textoAEscribir += "EXP_TITULAR_DESCRIPCION_STR%EXP_TITULAR_DESCRIPCION_STR;\n";
							break;
						}
					}
					
		            bw.write(textoAEscribir); 
				    bw.close();
			
					String pathOutput = path + getCustomParameterValueAsString("APIA_TRAMITES", "XML_PATH_OUTPUT_DOC");
					generator.setParamValue("nomProDest", "");
					generator.setParamValue("nomEntDest", ""); 
					// Only an entity template is passed here; pathConfP is not set, unlike in
					// CreateXml.
					generator.setParamValue("pathConfE", pathTempl + "/" + nameTemplate);
					generator.setParamValue("pathSalida", pathOutput);
					generator.setParamValue("nomSalida", "xml");
					generator.setParamValue("attSalida",  Labels.ATT_TRM_XML_FILES_STR);
					generator.setParamValue("descArchivo", "");
					
					try {
						generator.execute();
					} catch (DAOException e) {
						e.printStackTrace();
						throw new BusClassException(e.getMessage());
					} catch (DogmaException e) {
						e.printStackTrace();
						throw new BusClassException(e.getMessage());
					}
		        } catch (Exception e){
				    // This also catches the BusClassException thrown by the inner catches and
				    // wraps it in an unchecked RuntimeException.
				    throw new RuntimeException(String.format("Error al escribir en template: %s", e.getMessage()), e);				
				}
			}
		}
	}

}
