/*
 * Reads the PDF template given in the TEMPLATE_PDF parameter and, through CompletarPDF.listar,
 * writes its form field names and their positions into the current entity's tag-name and
 * grid-index attributes, after emptying the five template tag attributes.
 */
package uy.com.st.pdf.gen;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

public class CargarTagsPDF extends ApiaAbstractClass{
	
    protected void executeClass() throws BusClassException {
    	//parametros de entrada
    	Attribute attTemplate = getParameter("TEMPLATE_PDF").getAttribute();
    	
    	// Without a template nothing is cleared or listed, so the attributes keep their earlier
    	// values.
    	if(attTemplate!=null && !attTemplate.isEmpty()){
    		//descargamos el doc de la plantilla
	    	String nameDocTemplate = attTemplate.getDocumentValue().download(true);
	    	
	    	//atributos de salida, listado de tags
		
	    	Attribute attNombreTag = getCurrentEntity().getAttribute("DEF_TRM_TEMPLATE_NOMBRE_TAG_STR");
	    	Attribute attIndiceGrid = getCurrentEntity().getAttribute("DEF_TRM_TEMPLATE_INDICE_GRID_STR");
	    	
	    	//inicializamos los attributes
	    	getCurrentEntity().getAttribute("DEF_TRM_TEMPLATE_NOMBRE_TAG_STR").clear();
	    	getCurrentEntity().getAttribute("DEF_TRM_TEMPLATE_INDICE_GRID_STR").clear();
	    	getCurrentEntity().getAttribute("DEF_TRM_TEMPLATE_VALOR_TAG_STR").clear();
	    	getCurrentEntity().getAttribute("DEF_TRM_TEMPLATE_TIPO_VALOR_TAG_STR").clear();
	    	getCurrentEntity().getAttribute("DEF_TRM_TEMPLATE_INDICE_ATRIBUTO_TAG_STR").clear();
	    	
	    	
	    	try{	    		
	    		
	    		CompletarPDF c = new CompletarPDF();
	    		c.listar(nameDocTemplate,
	    				attNombreTag,
	        			attIndiceGrid);
	    	}catch(Exception ex){
	    		// A listing failure is only printed and executeClass returns normally, leaving the
	    		// attributes empty or partly filled.
	    		ex.printStackTrace();
	    	}	    		   	    	
	    	
    	}    	
    }
}
