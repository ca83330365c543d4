/*
 * Creates a case file by calling a business class whose name comes from configuration, then stores
 * the returned case number on the current entity. executeClass loads the procedure definition
 * entity picked by the current entity's procedure code and copies its case-file settings into the
 * target's parameters. It then fills the main-file, attachment and structured-file parameters,
 * runs the target and checks its result code. Encode64 turns a document attribute into text by
 * reading the downloaded file and encoding it in fixed-size chunks.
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

public class CallGenericExpediente2 extends ApiaAbstractClass
{
	/**
	 * Chunk size in bytes used by Encode64; longer files are split into pieces of this size, each
	 * encoded separately and appended in order.
	 */
	private static int max = 1048578;
	@Override
	protected void executeClass() throws BusClassException
	{
		//Parametros
		boolean adjuntos = false;
		// Only the exact text "true" turns attachment handling on; null, "TRUE" or any other value
		// leaves it off.
		if(getParameter("adjuntos").getValueAsString() != null)
		{
			adjuntos = getParameter("adjuntos").getValueAsString().equals("true");
		}
		//fin parametros
		
		//Entidad y valores
		int idDefTramite =Integer.valueOf(this.getCurrentEntity().getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString());
		// The id parsed above selects which definition entity is loaded; a procedure code that is
		// null or not a decimal integer makes Integer.valueOf throw NumberFormatException before
		// anything is sent.
		EntityDef entDefDefTrm = this.getEntityDef(Labels.ENT_DEF_TRAMITE);
		Entity entDefTramite = this.getEntity(entDefDefTrm.getName(), entDefDefTrm.getPrefix(),idDefTramite, entDefDefTrm.getPosfix());
		// The class to call is not fixed: custom parameter CALL_CREAR_EXPEDIENTE of group
		// APIA_TRAMITES names the class that createBusClass instantiates.
		String clase = getCustomParameterValueAsString ("APIA_TRAMITES", "CALL_CREAR_EXPEDIENTE");
		//Fin Entidad y valores
		ApiaAbstractClass aac = this.createBusClass(clase);
		
		//Asigno Valores a parametros del BusClass
		
		// obtengo los valores de los parametros
		
		String valorOficinaOrigen = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_OFICINA_ORIGEN_STR).getValueAsString();
		String valorClasificacion = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_CLASIFICACION_STR).getValueAsString();
		String valorDocumentacionFisica = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_DOC_FISICA_STR).getValueAsString();
		String valorConfidencialidad = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_CONFIDENCIALIDAD_STR).getValueAsString();
		String valorPrioridad = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_PRIORIDAD_STR).getValueAsString();
		String valorAsunto = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ASUNTO_STR).getValueAsString();
		String valorTipoExpediente = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_TIPO_STR).getValueAsString();
		String generoAdjunto = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_STR).getValueAsString();
		String adjunto1 = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_1_STR).getValueAsString();
		String adjunto2 = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_2_STR).getValueAsString();
		String adjunto3 = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_3_STR).getValueAsString();
		String adjunto4 = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_EXPEDIENTE_ADJUNTO_4_STR).getValueAsString();
		ArrayList<String> docsAdjuntos = new ArrayList<>();
		if(adjuntos)
		{
			docsAdjuntos.add(adjunto1);
			docsAdjuntos.add(adjunto2);
			docsAdjuntos.add(adjunto3);
			docsAdjuntos.add(adjunto4);
		}
		
		
		// Each definition value is passed through unchanged, including null when the definition
		// attribute is empty.
		aac.setParamValue("B_PRMT_OFICINA_ORIGEN_EXPEDIENTE",valorOficinaOrigen );
		
		aac.setParamValue("B_PRMT_TIPO_EXPEDIENTE",valorTipoExpediente);
		aac.setParamValue("B_PRMT_ASUNTO_EXPEDIENTE",valorAsunto);
		aac.setParamValue("B_PRMT_PRIORIDAD_EXPEDIENTE",valorPrioridad);
		aac.setParamValue("B_PRMT_CONFIDENCIALIDAD_EXPEDIENTE",valorConfidencialidad);
		aac.setParamValue("B_PRMT_DOCUMENTACION_FISICA_EXPEDIENTE",valorDocumentacionFisica);
		aac.setParamValue("B_PRMT_CLASIFICACION_EXPEDIENTE",valorClasificacion);
		
		//------------String del documentro desde tramite archivo principal -------
		if("2".equals(generoAdjunto))
		{
			// The main file is sent only when the definition's attachment flag is "2"; its text is
			// every value of the encoded-data attribute joined in collection order, and an empty
			// result is sent as null. With any other flag B_ARCHIVOADJUNTO is left unset.
			Collection<Object> valores = this.getCurrentEntity().getAttribute(Labels.ATT_TRM_FILE_DATOS_ENCODE_64_STR).getValues();
		    StringBuffer adjunto = new StringBuffer();
		    for(int j = 0; j < valores.size(); j++)
		    {
		    	adjunto.append(valores.toArray()[j]);
		    }
			if(adjunto.toString().isEmpty())
			{
				aac.setParamValue("B_ARCHIVOADJUNTO", null);
			}
			else
			{
				aac.setParamValue("B_ARCHIVOADJUNTO", adjunto.toString());
			}
		}
		
		//-------------- String de desde archivo adjunto -----------------
		//Seteo los parametros de los adjuntos
		if(adjuntos)
		{
			String attDest = "";
			// Attachment n (1 to 4) is read from TRM_FILE_n_DATOS_ENCODE_64_STR and sent in the
			// following slot, so attachment 1 goes to B_ARCHIVOADJUNTODOS and attachment 4 to
			// B_ARCHIVOADJUNTOCINCO; the unsuffixed slot belongs to the main file.
			for(int n= 0 ; n < 4; n++)
			{
				int nn = n + 1;
				String attAdj = "TRM_FILE_"+nn+"_DATOS_ENCODE_64_STR";
				Collection<Object> valores = this.getCurrentEntity().getAttribute(attAdj).getValues();
			    StringBuffer adjunto = new StringBuffer();
			    for(int j = 0; j < valores.size(); j++)
			    {
			    	adjunto.append(valores.toArray()[j]);
			    }
			    String indice="";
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
			    attDest = "B_ARCHIVOADJUNTO"+indice;
				// The slot gets Encode64 of the attribute's document only when the attribute's
				// string value is non-empty; otherwise it is explicitly set to null.
				if(this.getCurrentEntity().getAttribute(attAdj).getValueAsString() != null && !this.getCurrentEntity().getAttribute(attAdj).getValueAsString().isEmpty())
				{
					aac.setParamValue(attDest, Encode64(this.getCurrentEntity().getAttribute(attAdj)));
				}				
				else
				{
					aac.setParamValue(attDest, null);
				}
				
			}
		}
		//-------------------- String de Archivo estructurado------------------
		Collection<Object> valoresArchivoEstructurado = this.getCurrentEntity().getAttribute(Labels.ATT_XML_EXPEDIENTE_STR).getValues();
	    // The structured file is sent on every run, built like the main file by joining the XML
	    // attribute's values; no text means null.
	    StringBuffer adjuntoXML = new StringBuffer();
	    for(int k = 0; k < valoresArchivoEstructurado.size(); k++)
	    {
	    	adjuntoXML.append(valoresArchivoEstructurado.toArray()[k]);
	    }
		if(adjuntoXML.toString().isEmpty())
		{
			
			aac.setParamValue("B_ARCHIVOESTRUCTURADO", null);
		}
		else
		{
		
			aac.setParamValue("B_ARCHIVOESTRUCTURADO", adjuntoXML.toString());
		}
		try
		{
        	
            // Every parameter must be set before execute, and the output parameters read below are
            // only read after it returns.
            aac.execute();
            
            //Se obtiene los parametros resultantes de la creacion del expediente (mensaje y resultado)
             String idProCre = (String) aac.getParameter("RESULTMESSAGE").getOutValue();// si es 0 es ok y me fijo el otro sino devuelvo el mesage
             Double resultado = (Double) aac.getParameter("RESULTCODE").getOutValue();// si es 0 es ok y me fijo el otro sino devuelvo el mesage
             // A RESULTCODE other than 0.0 aborts with the code and RESULTMESSAGE in the exception
             // text, so the case number is read and stored only on success; the cast requires the
             // code to come back as a Double.
             if(!resultado.equals(new Double(0)))
            {
            	throw new BusClassException("Error al invocar ws: " + resultado + " Mensaje: " + idProCre);
            }          
             String idExp = (String) aac.getParameter("PRMT_NRO_EXPEDIENTE_STR").getOutValue();
             // Stores the returned case number in the current entity's case-number attribute.
             this.getCurrentEntity().getAttribute(Labels.ATT_TRM_NRO_EXPEDIENTE_STR).setValue(idExp);
             this.addMessage("Acción realizada con éxito. Se ha creado el expediente " + idExp); 
		}
		catch (DAOException e)
		{
			e.printStackTrace();
			// DAOException keeps its own message; DogmaException below is replaced by a fixed
			// message saying the server is unavailable.
			throw new BusClassException(e.getMessage());
		} 
		catch (DogmaException e)
		{
			e.printStackTrace();
			throw new BusClassException("En este momento el servidor esta caido. Informe al Administrador del sistema.");
		}

	}
	/**
	 * Returns "" when the attribute holds no document. If reading or encoding throws, a
	 * BusClassException carrying a Spanish error message is thrown instead of returning text.
	 */
	public String Encode64(Attribute att) throws BusClassException
	{
		StringBuffer stringOut = new StringBuffer();
		// Attributes without a document skip all reading and return an empty string.
		if(att.getDocument() != null)
		{
			Document documento = att.getDocumentValue();
			String rutaAlArchivo = "";
			
			try
			{
				// A download failure is swallowed and leaves the path empty; the read below then
				// uses new File("") and any exception it throws becomes the BusClassException.
				rutaAlArchivo = documento.download();
			} 
			catch (Throwable e)
			{
				e.getMessage();
			}
			File arch = new File(rutaAlArchivo);
			
			String stringAux = new String();
			byte[] bytesArch = null;
			try
			{
				bytesArch = DocToStringEncode64.leerBytesArch(arch);
				int indAux = 0,i=0;
				int maxIntervalo = max; //limite de tamaño de cada bloque codificado
				byte[] bytesAux = new byte[max];
			   // For a 2,500,000-byte file the chunks cover bytes 0..1048577 and 1048578..2097155,
			   // and the remaining 402,844 bytes go into a fresh array sized to fit, so the last
			   // chunk carries no leftover bytes.
			   if(bytesArch.length > max)//EL TAMAÑO DEL ARCHIVO ES MAYOR AL LIMITE
			   {
				   while(i<bytesArch.length)
				   {
					   indAux = 0;
					   // On the last pass maxIntervalo is moved to the array length, so the copy
					   // loop stops at the final byte instead of reading a full chunk past i.
					   if((bytesArch.length - i)<max)
					   {//EN LA ULTIMA VUELTA COPIA LOS RESTANTES
						   int tam = bytesArch.length - i;		
						   bytesAux = new byte[tam];
						   maxIntervalo = tam + i;

					   }
					   for(int j=i;j<maxIntervalo;j++)
					   {


						   bytesAux[indAux] = bytesArch[j];
						   indAux++;

					   }
					   stringAux = DocToStringEncode64.codifica(bytesAux);
					   
					   try {
						   stringOut.append(stringAux);
				        } catch (Exception e) {
				        	e.getMessage();
				        }

					   // i and maxIntervalo advance together by max, which keeps the copy window
					   // [i, maxIntervalo) exactly one chunk wide.
					   i += max;
					   maxIntervalo += max;
					   
				   }
			   }
			   else //EL TAMAÑO DEL ARCHIVO ES MENOR AL LIMITE
			   {
				  // Files of max bytes or fewer are encoded in one call with no copying.
				  stringOut.append(DocToStringEncode64.codifica(bytesArch));
			   }
				   
			} 
			catch (Exception e)
			{
				throw new BusClassException("No se pudo leer el archivo. Consulte al administrador del sistema.");
			}
		}
		return stringOut.toString();
	}
}
