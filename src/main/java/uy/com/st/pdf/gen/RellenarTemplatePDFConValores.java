/*
 * Fills the definition's PDF template with explicit values: for each tag name, the value at the
 * same position in the value attribute becomes the field's content. The type attribute is checked
 * per tag, the names are rebuilt by joining and splitting on ";", and the name-value map goes to
 * CompletarPDF.completar. The flattened result is attached to the output attribute as "Salida_"
 * plus the template's name.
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

public class RellenarTemplatePDFConValores extends ApiaAbstractClass{
	
   protected void executeClass() throws BusClassException {

    		//parametros de entrada, listado de tags y valores
    		Entity entActual = getCurrentEntity();
    	    ArrayList<Object> listaTags;
			listaTags = (ArrayList) entActual.getAttribute(Labels.ATT_DEF_TRM_TEMPLATE_NOMBRE_TAG_STR).getValues();
    	    	 
    	    ArrayList<Object> listaValoresTags;
  	    	listaValoresTags = (ArrayList) entActual.getAttribute(Labels.ATT_DEF_TRM_TEMPLATE_VALOR_TAG_STR).getValues();
    	    	 
    	    ArrayList<Object> listaTipoValorTags;
    	    // The value and type lists are read at each tag's index, so each needs at least as
    	    // many entries as the tag list.
    	    listaTipoValorTags = (ArrayList) entActual.getAttribute(Labels.ATT_DEF_TRM_TEMPLATE_TIPO_VALOR_TAG_STR).getValues();
    	   
    	    //obtenemos el doc de la plantilla de entrada
    	    Attribute attTemplatePDF = entActual.getAttribute(Labels.ATT_DEF_TRM_ADJUNTO_TEMPLATE_STR);
    	    Attribute attSalidaPDF = entActual.getAttribute(Labels.ATT_DEF_TRM_TEMPLATE_PDF_SALIDA_STR);
        	
    	    String[] nombresDeCampos = null;
  	    	String[] valoresDeCampos = null;
    	    
    	    // recorrer la lista de tags
    	    if(!listaTags.isEmpty()) {
    	    	StringBuffer sbCampos = new StringBuffer("");
    	    	valoresDeCampos = new String[listaTags.size()];
    	    	
    	    	//obtener el arreglo de campos
    	    	for (int i=0; i < listaTags.size();i++){
    	    		
    	    		sbCampos.append((String) listaTags.get(i) + ";");
    	    		// Type "1" requires the stored value to be a String because it is cast, while
    	    		// any other type turns the element into text by concatenation; in both
    	    		// branches a null element becomes the text "null".
    	    		if(((String) listaTipoValorTags.get(i)).equals("1"))    	    			
    	    			valoresDeCampos[i] = (String) listaValoresTags.get(i) + "";
    	    		else
    	    			valoresDeCampos[i] = listaValoresTags.toArray()[i] + "";
    	    	}
    	    	nombresDeCampos = sbCampos.toString().split(";");
    	    	// Values are stored by position, one per tag, so empty values or values
    	    	// containing ";" stay matched to their tag.
            }
    	    
    	    // Only an empty tag list reaches this check with null arrays, and the exception stops
    	    // the class before any download.
    	    if (nombresDeCampos == null || nombresDeCampos.length == 0) {
	    		throw new BusClassException("La cantidad de campos no debe ser mayor a 0.");
	    	}
    	    
    	    //generar el nombre del documento de salida
    	    String nameDocSalida = new StringBuilder().append("Salida_")
    	    		.append(attTemplatePDF.getDocumentValue().getName()).toString();
    	    
	    	String archivoDeEntrada = attTemplatePDF.getDocumentValue().download();
	    	// The output path keeps only the last path component of "Salida_" plus the template
	    	// name, inside TMP_FILE_STORAGE.
	    	String archivoDeSalida = new StringBuilder().append(Parameters.TMP_FILE_STORAGE)
	    										.append("/").append(new File(nameDocSalida).getName()).toString();
	    		    	
	    	HashMap<String,String> datos = new HashMap<String,String>();
	    	
	    	for(int i=0; i < nombresDeCampos.length; i++){
	    		// Both keys and values are trimmed, so a value of " 42 " fills its field with
	    		// "42".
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
