/*
 * Fills the PDF template of the procedure definition linked to the current entity and attaches the
 * result to the current entity. The definition is located through the code stored in
 * TRM_COD_TRAMITE_STR, and its tag, value, type and index attributes are read as parallel lists.
 * Each tag's value is either taken literally or resolved through Utiles.ObtenerValorAtt against
 * the current entity. The name-value map goes to CompletarPDF.completar and is optionally stamped
 * with a QR code by QRCode. The result is attached to TRM_FILE_DATOS_STR or to the attribute named
 * by the ATT_SALIDA parameter.
 */
package uy.com.st.pdf.gen;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;

import java.util.ArrayList;
import java.util.HashMap;

import st.constants.Labels;
import st.pdf.gen.QRCode;

public class RellenarTemplatePDFConValoresDelTramite extends ApiaAbstractClass{
	
   protected void executeClass() throws BusClassException {

    try{
    		//parametros de entrada, listado de tags y valores
    		Entity entActual = getCurrentEntity();
    		int nroInstDefTrm = Integer.parseInt(entActual.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString());
    		// A non-numeric code makes parseInt fail before the definition is looked up; the
    		// number reaches getEntity as a Double, so "15" becomes 15.0.
    		Entity entDef = getEntity("DEF_TRM_", new Double(new Integer(nroInstDefTrm).toString()), null); 
    	   	
    	   	
    		ArrayList listaTags;
			listaTags = (ArrayList) entDef.getAttribute("DEF_TRM_TEMPLATE_NOMBRE_TAG_STR").getValues();
    	    	 
    	    ArrayList listaValoresTags;
  	    	listaValoresTags = (ArrayList) entDef.getAttribute("DEF_TRM_TEMPLATE_VALOR_TAG_STR").getValues();
  	    	
    	    ArrayList listaTipoValorTags;
    	    listaTipoValorTags = (ArrayList) entDef.getAttribute("DEF_TRM_TEMPLATE_TIPO_VALOR_TAG_STR").getValues();
  	    	
  	    	ArrayList listaIndiceValorTags;
  	    	listaIndiceValorTags = (ArrayList) entDef.getAttribute("DEF_TRM_TEMPLATE_INDICE_ATRIBUTO_TAG_STR").getValues();
    	   
    	    //obtenemos el doc de la plantilla de entrada
    	    Document docTemplatePDF = entDef.getAttribute("DEF_TRM_ADJUNTO_TEMPLATE_STR").getDocumentValue();
    	    Attribute attSalidaPDF = entActual.getAttribute("TRM_FILE_DATOS_STR");
    	    
    	    // The override applies only when ATT_SALIDA exists and holds a non-empty value;
    	    // otherwise the output goes to TRM_FILE_DATOS_STR.
    	    if (getParameter("ATT_SALIDA") != null)
    	     if (getParameter("ATT_SALIDA").getValuesAsString() != null)
    		  if (!getParameter("ATT_SALIDA").getValuesAsString().isEmpty())
    	    	 attSalidaPDF = entActual.getAttribute(getParameter("ATT_SALIDA").getValueAsString());
    	    	
    	    // A single space, used both as the default handed to Utiles.ObtenerValorAtt and as the
    	    // filler for names without a value.
    	    String valorVacio = " ";
    	    String[] nombresDeCampos = null;
  	    	String[] valoresDeCampos = null;
    	    
    	    // recorrer la lista de tags
    	    if(!listaTags.isEmpty()) {
    	    	StringBuffer sbCampos = new StringBuffer("");
    	    	ArrayList<String> listaValores = new ArrayList<String>();
    	    	
    	    	//obtener el arreglo de campos
    	    	for (int i=0; i < listaTags.size();i++){
    	    		
    	    		sbCampos.append((String) listaTags.get(i) + ";");
    	    		// Type "1" takes the stored value as literal text; String.valueOf turns a null
    	    		// entry into "null".
    	    		if(((String) listaTipoValorTags.get(i)).equals("1"))    	    			
    	    			listaValores.add(String.valueOf((String) listaValoresTags.get(i)));
    	    		else {
    	    			int indice = 0;
    	    			// The index stays 0 when the index list is shorter than the tag list or
    	    			// its entry is null; a non-numeric entry fails in parseInt.
    	    			if (listaIndiceValorTags.size()> i && listaIndiceValorTags != null && listaIndiceValorTags.get(i) != null){
    	    			 indice = Integer.parseInt((String) listaIndiceValorTags.get(i));
    	    			}
    	    			// The stored value is passed together with the index, the current entity,
    	    			// the environment id and the space default, and the result is turned into
    	    			// text.
    	    			listaValores.add(String.valueOf(Utiles.ObtenerValorAtt((String) listaValoresTags.get(i),indice, entActual, getCurrentEnvironmentId(),valorVacio)));
    	    		}
    	    	}
    	    	nombresDeCampos = sbCampos.toString().split(";");
    	    	// Exactly one value is added per tag, so names and values stay paired by position
    	    	// even when a value is empty or contains ";".
    	    	valoresDeCampos = listaValores.toArray(new String[0]);    	  
            }
    	    
    	    if (nombresDeCampos == null || nombresDeCampos.length == 0) {
	    		throw new BusClassException("La cantidad de campos debe ser mayor a 0.");
	    	}
    	    
    	    //generar el nombre del documento de salida
    	    String nameDocSalida = new StringBuilder().append("Datos del trámite ").append(getCurrentEntity().getIdentifier())
    	    		.append(".pdf").toString();
    	    
	    	String archivoDeEntrada = docTemplatePDF.download(true);
	    	String archivoDeSalida = new StringBuilder().append(Parameters.TMP_FILE_STORAGE)
	    										.append("/").append(nameDocSalida).toString();
	    	// Example: identifier 12 gives TMP_FILE_STORAGE/Datos del trámite 12.pdf and, for the
	    	// QR copy, Datos del trámite 12.pdfConQR.pdf; either is attached under the display
	    	// name Datos del trámite 12.pdf.
	    	String archivoDeSalidaConQR = new StringBuilder().append(Parameters.TMP_FILE_STORAGE)
			.append("/").append(nameDocSalida).append("ConQR.pdf").toString();
	    		    	
	    	HashMap<String,String> datos = new HashMap<String,String>();
	    	
	    	for(int i=0; i < nombresDeCampos.length; i++){
	    		// Names beyond the end of the values get a single space, so those fields are
	    		// blanked instead of keeping the template's own text.
	    		if(i>=valoresDeCampos.length)
	    			datos.put(nombresDeCampos[i].trim(), valorVacio);
	    		  else
	    		    datos.put(nombresDeCampos[i].trim(), valoresDeCampos[i].trim());
	    		}
	    	
	    	CompletarPDF c = new CompletarPDF();
	    	try{
	    		c.completar(datos,
						archivoDeEntrada,
						archivoDeSalida);
	    		// Only the exact text "true" enables the QR step; any other value attaches the
	    		// plain filled file.
	    		if(getCustomParameterValueAsString(Labels.PRJ_APIA_TRAMITES, "INCLUIR_CODIGO_QR").equals("true")) {
	    	    	QRCode qr = new QRCode();
		    		qr.agregarBarcodeAArchivo(archivoDeSalida, archivoDeSalidaConQR, this);
		    		attSalidaPDF.addDocument(archivoDeSalidaConQR, nameDocSalida, "", false);
	    		}
	    		else
	    			attSalidaPDF.addDocument(archivoDeSalida, nameDocSalida, "", false);
	    	}catch(Exception ex){
	    		throw new BusClassException(ex);
	    	}
    	}catch(Exception ex){
    		// Every failure, including a BusClassException raised inside, is printed and rethrown
    		// as a new BusClassException that carries only the message, not the original
    		// exception.
    		ex.printStackTrace();
    		throw new BusClassException(ex.getMessage());
    	}	    		   	    	
    }
}
