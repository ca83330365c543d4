/*
 * Fills the definition's PDF template so that every form field listed in the tag-name attribute
 * shows its own position number. Names and numbers are joined with ";" and split back into
 * parallel arrays, mapped, and passed to CompletarPDF.completar. The flattened result is attached
 * to the output attribute under "Salida_" plus the template's name.
 */
package uy.com.st.pdf.gen;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import st.constants.Labels;

public class RellenarTemplatePDFConIndice extends ApiaAbstractClass{
	
   protected void executeClass() throws BusClassException {

    		//parametros de entrada, listado de tags
    		Entity entActual = getCurrentEntity();
    	    ArrayList<Object> listaTags;
			listaTags = (ArrayList) entActual.getAttribute(Labels.ATT_DEF_TRM_TEMPLATE_NOMBRE_TAG_STR).getValues();
    	   
    	    //obtenemos el doc de la plantilla de entrada
    	    Attribute attTemplatePDF = entActual.getAttribute(Labels.ATT_DEF_TRM_ADJUNTO_TEMPLATE_STR);
    	    Attribute attSalidaPDF = entActual.getAttribute(Labels.ATT_DEF_TRM_TEMPLATE_PDF_SALIDA_STR);
        	
    	    String[] nombresDeCampos = null;
  	    	String[] valoresDeCampos = null;
    	    
    	    // recorrer la lista de tags
    	    if(!listaTags.isEmpty()) {
    	    	StringBuffer sbCampos = new StringBuffer("");
    	    	StringBuffer sbValores = new StringBuffer("");
    	    	
    	    	//obtener el arreglo de campos, cada campo recibe su indice como valor
    	    	for (int i=0; i < listaTags.size();i++){
    	    		
    	    		sbCampos.append((String) listaTags.get(i) + ";");
    	    		// Example: tags [NOMBRE, FECHA] give "NOMBRE;FECHA;" and "0;1;", which split
    	    		// into [NOMBRE, FECHA] and ["0", "1"].
    	    		sbValores.append(i + ";");
    	    	}
    	    	nombresDeCampos = sbCampos.toString().split(";");
    	    	valoresDeCampos = sbValores.toString().split(";");    	  
            }
    	    
    	    // An empty tag list leaves the arrays null, so the class stops here before any file is
    	    // downloaded or written.
    	    if (nombresDeCampos == null || nombresDeCampos.length == 0) {
	    		throw new BusClassException("La cantidad de campos no debe ser mayor a 0.");
	    	}
    	    
    	    //generar el nombre del documento de salida
    	    String nameDocSalida = new StringBuilder().append("Salida_")
    	    		.append(attTemplatePDF.getDocumentValue().getName()).toString();
    	    
	    	String archivoDeEntrada = attTemplatePDF.getDocumentValue().download();
	    	// File.getName keeps only the last path component of the document name, so the output
	    	// lands directly in TMP_FILE_STORAGE: a template named form.pdf yields
	    	// TMP_FILE_STORAGE/Salida_form.pdf.
	    	String archivoDeSalida = new StringBuilder().append(Parameters.TMP_FILE_STORAGE)
	    										.append("/").append(new File(nameDocSalida).getName()).toString();
	    		    	
	    	HashMap<String,String> datos = new HashMap<String,String>();
	    	
	    	// Each value is the field's own index, so the map holds pairs such as NOMBRE to "0"
	    	// and FECHA to "1".
	    	for(int i=0; i < nombresDeCampos.length; i++){
	    		datos.put(nombresDeCampos[i].trim(), valoresDeCampos[i].trim());
	    	}
	    	
	    	CompletarPDF c = new CompletarPDF();
	    	try{
	    		c.completar(datos,
						archivoDeEntrada,
						archivoDeSalida);
	    		// The stored document takes the display name without the storage directory.
	    		attSalidaPDF.addDocument(archivoDeSalida,
	    				nameDocSalida, "", false);
	    	}catch(Exception ex){
	    		throw new BusClassException(ex);
	    	}
	    	
    }
}
