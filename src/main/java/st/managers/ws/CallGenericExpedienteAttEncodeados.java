/*
 * Builds the data for a new expediente and hands it to a creation bus class. The class name comes
 * from the APIA_TRAMITES custom parameter. Header fields come from the definition entity, which is
 * found by the current trámite's code. File contents come from multi-valued attributes on the
 * current entity, and the values of each attribute are joined into one string per parameter. The
 * adjuntos call parameter and two definition flags decide which attachment parameters get filled.
 * The bus class runs once, and on a zero result code the returned expediente number is written
 * back to the current entity. Encode64 is a separate helper that reads an attribute's document and
 * passes its bytes through DocToStringEncode64.codifica in pieces of at most max bytes.
 */
package st.managers.ws;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;
import com.st.db.dataAccess.DAOException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import st.constants.Labels;
import st.managers.documents.DocToStringEncode64;

public class CallGenericExpedienteAttEncodeados extends ApiaAbstractClass {

	/**
	 * Piece size for Encode64 is 1048578 bytes, which divides by three (3 × 349526), so every full
	 * piece starts on a three-byte boundary.
	 */
	private static int max=1024*1024+2;	
	
	/**
	 * A definition flag counts as yes only when its value is exactly "2". Any other value, null
	 * included, is no.
	 */
	private static final String SI = "2";

	/**
	 * Every B_ parameter is set on aac before execute() runs once, and only then are its out
	 * parameters read. The expediente number is written only after a zero result code, so any
	 * BusClassException leaves that attribute untouched.
	 */
	protected void executeClass() throws BusClassException {
		boolean adjuntos=false;
		// A missing or null adjuntos value leaves the flag false. The comparison is
		// case-sensitive, so only "true" turns it on and "TRUE" stays false.
		if (getParameter("adjuntos").getValueAsString() != null) {
			adjuntos = getParameter("adjuntos").getValueAsString().equals("true");
		}

		// The trámite code must be numeric text, or Integer.valueOf throws NumberFormatException.
		// It is the key used to load the definition entity.
		int idDefTramite = Integer.valueOf(getCurrentEntity().getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString());
		EntityDef entDefDefTrm = getEntityDef(Labels.ENT_DEF_TRAMITE);
		Entity entDefTramite = getEntity(entDefDefTrm.getName(), entDefDefTrm.getPrefix(), idDefTramite, entDefDefTrm.getPosfix());

		// recupero la clase que crea los expediente
		String clase = getCustomParameterValueAsString("APIA_TRAMITES", "CALL_CREAR_EXPEDIENTE");
		// The creation class is chosen by name at runtime. Whatever class is configured there must
		// accept the B_ parameters set below and return RESULTCODE, RESULTMESSAGE and
		// PRMT_NRO_EXPEDIENTE_STR.
		ApiaAbstractClass aac = createBusClass(clase);

		String valorOficinaOrigen = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_OFICINA_ORIGEN_STR).getValueAsString();
		String valorClasificacion = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_CLASIFICACION_STR).getValueAsString();
		String valorDocumentacionFisica = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_DOC_FISICA_STR)
				.getValueAsString();
		String valorConfidencialidad = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_CONFIDENCIALIDAD_STR)
				.getValueAsString();
		String valorPrioridad = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_PRIORIDAD_STR).getValueAsString();
		// Example: trámite id 123 and definition asunto "Solicitud" give "Nro. trámite: 123 -
		// Solicitud". A null part is appended as the text null.
		String valorAsunto = "Nro. trámite: "
				+ getCurrentEntity().getAttribute(Labels.ATT_TRM_TRAMITE_ID_STR).getValueAsString() + " - "
				+ entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ASUNTO_STR).getValueAsString();
		String valorTipoExpediente = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_TIPO_STR).getValueAsString();
		
		String generoAdjunto = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_STR).getValueAsString();
        // A null value here counts as no.
        boolean concatena = SI.equals(entDefTramite.getAttribute(Labels.ATT_DEF_TRM_CONCATENAR_PDF_STR)
                .getValueAsString());
        String adjunto1 = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_1_STR).getValueAsString();
        String adjunto2 = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_2_STR).getValueAsString();
        String adjunto3 = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_3_STR).getValueAsString();
        String adjunto4 = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_4_STR).getValueAsString();
        
        ArrayList<String> docsAdjuntos = new ArrayList<String>();
        if (adjuntos) {
	        docsAdjuntos.add(adjunto1);
	        docsAdjuntos.add(adjunto2);
	        docsAdjuntos.add(adjunto3);
	        docsAdjuntos.add(adjunto4);
	        }
		
		aac.setParamValue("B_PRMT_OFICINA_ORIGEN_EXPEDIENTE", valorOficinaOrigen);
		aac.setParamValue("B_PRMT_TIPO_EXPEDIENTE", valorTipoExpediente);
		aac.setParamValue("B_PRMT_ASUNTO_EXPEDIENTE", valorAsunto);
		aac.setParamValue("B_PRMT_PRIORIDAD_EXPEDIENTE", valorPrioridad);
		aac.setParamValue("B_PRMT_CONFIDENCIALIDAD_EXPEDIENTE", valorConfidencialidad);
		aac.setParamValue("B_PRMT_DOCUMENTACION_FISICA_EXPEDIENTE", valorDocumentacionFisica);
		aac.setParamValue("B_PRMT_CLASIFICACION_EXPEDIENTE", valorClasificacion);
		
        // Adjuntos para el expediente
        if (SI.equals(generoAdjunto)) {
	        // All values are appended in order with no separator, so the values "ab" and "cd"
	        // become "abcd". An empty collection gives an empty string, which is sent as null.
	        Collection<Object> valores=getCurrentEntity().getAttribute(Labels.ATT_TRM_FILE_DATOS_ENCODE_64_STR).getValues();        
	        StringBuffer adjunto = new StringBuffer();        
	        for(int j = 0; j < valores.size(); j ++ ){
	            adjunto.append(valores.toArray()[j]);
			}    
				if(adjunto.toString().isEmpty()){
	            aac.setParamValue("B_ARCHIVOADJUNTO", null);
	        	}else{
	        	aac.setParamValue("B_ARCHIVOADJUNTO", adjunto.toString());
	        	}
				// Per-index attachments are sent only when the adjuntos parameter is true and the
				// generoAdjunto flag is also yes.
				if (adjuntos) {
					int ultimo = 4;
					// With concatenation, the concatenated file takes B_ARCHIVOADJUNTOCINCO and
					// the index loop stops at 3, filling only DOS, TRES and CUATRO. Without it,
					// the loop runs to 4 and fills CINCO from index 4, so CINCO is set once either
					// way.
					if (concatena) {
						ultimo = 3;
						// Adjuntos concatenaos en array
						valores = getCurrentEntity().getAttribute(Labels.ATT_TRM_FILE_ADJUNTOS_ENCODE_64_STR).getValues();        
						adjunto = new StringBuffer();        
						for(int j = 0; j < valores.size(); j ++ ){
						    adjunto.append(valores.toArray()[j]);
						}    
						if(adjunto.toString().isEmpty()){
					        aac.setParamValue("B_ARCHIVOADJUNTOCINCO", null);
					    	}else{
					    	aac.setParamValue("B_ARCHIVOADJUNTOCINCO", adjunto.toString());
					    	}
					}
					// Adjuntos por índice.
					for(int n=0;n<ultimo;n++){
					int nn = n+1;
					// The source attribute name is built from the index: n = 1 gives nn = 2 and
					// reads TRM_FILE_2_DATOS_ENCODE_64_STR.
					String attAdj = "TRM_FILE_"+nn+"_DATOS_ENCODE_64_STR";
					valores=getCurrentEntity().getAttribute(attAdj).getValues();        
					adjunto = new StringBuffer();        
					for(int j = 0; j < valores.size(); j ++ ){
					    adjunto.append(valores.toArray()[j]);
					}
					String indice="";
					// Each index maps to the slot one step up, so TRM_FILE_1 goes to
					// B_ARCHIVOADJUNTODOS and TRM_FILE_4 goes to B_ARCHIVOADJUNTOCINCO. The
					// unsuffixed B_ARCHIVOADJUNTO is set above from the main file.
					switch (nn) {
					case 1:
						indice = "DOS";
						break;
					case 2:
						indice = "TRES";
						break;
					case 3:
						indice = "CUATRO";
						break;
					case 4:
						indice = "CINCO";
						break;
					}
					String attDest = "B_ARCHIVOADJUNTO" + indice;
					if(adjunto.toString().isEmpty()){
					    aac.setParamValue(attDest, null);
					}else{
					    aac.setParamValue(attDest, adjunto.toString());
					}
			    }
          }
        }    
        
		// UN ATRIBUTO 
        Collection<Object> valoresArchivoEstructurado = getCurrentEntity().getAttribute(Labels.ATT_XML_EXPEDIENTE_STR).getValues();
        // The structured file is sent whatever the attachment flags say. It is joined the same way
        // as the attachments and sent as null when empty.
        StringBuffer adjuntoXML = new StringBuffer();        
        for(int k = 0; k < valoresArchivoEstructurado.size(); k ++ ){
        	adjuntoXML.append(valoresArchivoEstructurado.toArray()[k]);
		}
        if(adjuntoXML.toString().isEmpty()){
        	aac.setParamValue("B_ARCHIVOESTRUCTURADO", null);
        }else{
        	aac.setParamValue("B_ARCHIVOESTRUCTURADO", adjuntoXML.toString());        	
        }                

		try {
			aac.execute();
			// RESULTCODE must come back as a Double, and 0.0 means success. Any other code raises
			// BusClassException carrying the code and the RESULTMESSAGE text.
			String idProCre = (String) aac.getParameter("RESULTMESSAGE").getOutValue();
			Double resultado = (Double) aac.getParameter("RESULTCODE").getOutValue();
			if (!resultado.equals(0.0)) {
				throw new BusClassException("Error al invocar ws: " + resultado + " Mensaje: " + idProCre);
			} else {
				String idExp = (String) aac.getParameter("PRMT_NRO_EXPEDIENTE_STR").getOutValue();
				getCurrentEntity().getAttribute(Labels.ATT_TRM_NRO_EXPEDIENTE_STR).setValue(idExp);
				addMessage("Acción realizada con éxito. Se ha creado el expediente " + idExp);
			}
		} catch (DAOException e) {
			e.printStackTrace();
			throw new BusClassException(e.getMessage());
		} catch (DogmaException e) {
			// DogmaException is reported with a fixed server-down message instead of its own text,
			// while DAOException keeps its message.
			e.printStackTrace();
			throw new BusClassException(
					"En este momento el servidor esta caido. Informe al Administrador del sistema.");
		}

	}

	/**
	 * Returns an empty string when the attribute has no document. Otherwise it downloads the
	 * document to a local path, reads its bytes and appends the codifica output for each piece.
	 * Any Exception while reading or encoding appends a fixed error text after whatever pieces
	 * were already added, so the result is non-empty in that case.
	 */
	public String Encode64(Attribute att) throws  BusClassException{
		StringBuffer stringOut= new StringBuffer();		
		if(att.getDocument() != null){
		    Document documento = att.getDocumentValue();				    
		    String rutaAlArchivo = "";
			try{
				// A failed download is swallowed and leaves the path empty, so the next step
				// depends on how leerBytesArch treats an empty path.
				rutaAlArchivo = documento.download();
			}catch (Throwable e){
				e.getMessage();
		    }
			    
		    File arch= new File(rutaAlArchivo);
			String stringAux = new String();
			byte[] bytesArch = null;
			try {
				bytesArch = DocToStringEncode64.leerBytesArch(arch);
				int indAux = 0;
	    		int i=0;
	    		int maxIntervalo = max;
	    		byte[] bytesAux= new byte[max];
	    		// Files of up to max bytes are passed to codifica in one call. Larger files go in
	    		// pieces of max bytes, with a shorter last piece.
	    		if(bytesArch.length > max){
	    			while (i < bytesArch.length){
		    			indAux = 0;		    			
		    			// For the last, shorter piece, the buffer shrinks to the remaining bytes
		    			// and the end index becomes the file length. Example: a length of max + 10
		    			// gives a first piece covering indexes 0 to max - 1, then i = max, tam =
		    			// 10 and maxIntervalo = max + 10.
		    			if (bytesArch.length-i < max){
		    				int tam = bytesArch.length-i;		    				
		    				bytesAux= new byte[tam];
		    				maxIntervalo = tam+i;
		    			}				    			
		    			for(int j = i; j < maxIntervalo; j++){
		    				bytesAux[indAux] = bytesArch[j];		    					
		    				indAux ++;
		    			}
		    			stringAux = DocToStringEncode64.codifica(bytesAux);
		    			try{
		    				stringOut.append(stringAux);
		    			}catch (Exception e){
		    				e.getMessage();
		    			}						    			
		    			// The start and end indexes both move by max, so each full window stays
		    			// exactly max bytes long.
		    			i=i+max;
		    			maxIntervalo=maxIntervalo+max;
	    			}
	    		}else{
	    			stringOut.append(DocToStringEncode64.codifica(bytesArch));
	    		}
			} catch (Exception e) {						
				stringOut.append("No se pudo leer el archivo. Consulte al administrador del sistema.");	
			}						    
		}
		return stringOut.toString();		
	}
	
}
