/*
 * Fills a PDF form template attached to the current entity from two semicolon-separated lists, tag
 * names and values, paired by position. The map is built, CompletarPDF.completar writes the filled
 * copy to temporary storage, and when the INCLUIR_CODIGO_QR custom parameter is "true", QRCode
 * writes a second copy with a barcode. Whichever file results is attached to TRM_FILE_DATOS_STR,
 * and any failure during filling or attaching surfaces as a BusClassException.
 */
package uy.com.st.pdf.gen;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

import java.util.HashMap;

import st.constants.Labels;
import st.pdf.gen.QRCode;

public class RellenarTemplatePDF extends ApiaAbstractClass{
	
   protected void executeClass() throws BusClassException {

    		//parametros de entrada, listado de tags y listado de valores
    	   String[] nombresDeCampos = getCurrentEntity().getAttribute("TRM_TEMPLATE_TAGS_STR").getValueAsString().split(";");
    	   String[] valoresDeCampos = getCurrentEntity().getAttribute("TRM_TEMPLATE_VALORES_STR").getValueAsString().split(";");
    	   // Filler for names that have no value position; a single space is used when the
    	   // parameter is absent.
    	   String valorVacio = getParameter("VALOR_VACIO").getValueAsString();
    	   if(valorVacio==null)
    		   valorVacio = " ";
    	   
    	   String nameDoc = "Datos del trámite "+getCurrentEntity().getIdentifier()+".pdf";
    	   int codTramite = Integer.parseInt(getCurrentEntity().getAttribute("TRM_COD_TRAMITE_STR").getValueAsString());
    	    //obtenemos el doc de la plantilla de entrada
	    	String nameDocTemplate = getCurrentEntity().getAttribute("TRM_ADJUNTO_TEMPLATE_STR").getDocumentValue().download();
	    	
	    	//atributo de salida
	    	Attribute attDestino = getCurrentEntity().getAttribute("TRM_FILE_DATOS_STR");
	    	
	    	//generar el nombre del documento de salida
	    	String nameDocTemplate2 = Parameters.TMP_FILE_STORAGE + "/template_completado_"+ getCurrentEntity().getIdentifier() + ".pdf";
	    	// The QR copy gets its own file, so the plain filled copy stays intact as the input of
	    	// the barcode step.
	    	String nameDocTemplate3 = Parameters.TMP_FILE_STORAGE + "/template_completado_"+ getCurrentEntity().getIdentifier() + "ConQR.pdf";
	    		    	
	    	
	    	//armar el map de listado de tags y valores
	    	HashMap<String,String> hashVariables = new HashMap<String,String>();
	    	
	    	for(int i=0; i < nombresDeCampos.length; i++){
	    		// split drops trailing empty strings, so tags "A;B;C" with values "1;;" give the
	    		// values array ["1"], and B and C both get valorVacio.
	    		if(i>=valoresDeCampos.length)
	    			hashVariables.put(nombresDeCampos[i].trim(), valorVacio);
	    		else{
	    			// An empty value inside the list leaves its field out of the map, so it keeps
	    			// the template's own content: tags "A;B;C" with values "1;;3" fill only A and
	    			// C.
	    			if(valoresDeCampos[i].trim()==null || valoresDeCampos[i].trim().isEmpty())
	    				continue;
	    			hashVariables.put(nombresDeCampos[i].trim(), valoresDeCampos[i].trim());
	    		}
	    		

	    	}
	    	CompletarPDF c = new CompletarPDF();
	    	try{
	    		c.completar(hashVariables,
						nameDocTemplate,
						nameDocTemplate2);
	    		if(getCustomParameterValueAsString(Labels.PRJ_APIA_TRAMITES, "INCLUIR_CODIGO_QR").equals("true")) {
	    	    	QRCode qr = new QRCode();
		    		qr.agregarBarcodeAArchivo(nameDocTemplate2, nameDocTemplate3, this);
		    		attDestino.addDocument(nameDocTemplate3, nameDoc, "", false);
	    		}	
	    		else
	    			attDestino.addDocument(nameDocTemplate2, nameDoc, "", false);
	    		
	    		
	    	}catch(Exception ex){
	    		throw new BusClassException(ex);
	    	}
    }
}
