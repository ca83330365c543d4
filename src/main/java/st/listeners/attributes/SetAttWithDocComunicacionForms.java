/*
 * Builds a document from the communication's forms and attaches it to the current entity; nothing
 * happens when run from the monitor. The communication is loaded by the number in
 * CMN_NRO_INSTANCIA_STR, and its forms are filtered and put in step order. The chosen form names
 * and a logo path go to the RTF or PDF generator. For PDF, the generated file is rewritten with
 * the logo and the CMN_NOMBRE_STR title into a temporary file, and that copy is the one attached.
 */
package st.listeners.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.ApiaParameters;
import com.talvalor.busClass.object.Entity;
import com.itextpdf.text.BaseColor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import st.access.comunicaciones.Comunicacion;
import st.access.comunicaciones.Formulario;
import st.helper.apia.AttributeHelper;

import uy.com.st.util.HelperPdf;

public class SetAttWithDocComunicacionForms extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		if (!isFromMonitor()){
		String nameAttForDoc = getParameter("nomAttForDoc").getValueAsString();
		String tipoDoc = getParameter("tipoDoc").getValueAsString();
		String pathDoc = "";
		String nameDoc = "Datos de la comunicación "+getCurrentEntity().getIdentifier();
		
		Entity ent = getCurrentEntity();
    	
		Collection<String> formularios = new ArrayList<String>();
		
    	String codCmn = getCurrentEntity().getAttribute("CMN_NRO_INSTANCIA_STR").getValuesAsString();
		Comunicacion com = Comunicacion.getComunicacion(codCmn,this);
		Collection<Formulario> forms = com.getFormularios();
    	// Steps 1 to 10 are scanned in order, so the list follows step order. A form whose step is
    	// outside that range is never added, and a step that is not numeric throws
    	// NumberFormatException.
    	for(int i = 1; i<= 10; i++){
    		for(Formulario form:forms){
	    		if(i==Integer.parseInt(form.getStep())){
	    			String nomForm = form.getNombre();
	    			boolean formReadOnly = form.isReadOnly();
	    			boolean imprimir = form.isImprime();
	    			String condicion = form.getCondicion();
	    			boolean mostrar = true;
	    			if(condicion!=null && !condicion.isEmpty()){
	    				mostrar= evaluateCondition(condicion,false);
	    			}
	    			// A form is listed only if its condition, when present, evaluates true and it
	    			// is neither read-only nor marked for printing.
	    			boolean muestro = mostrar  && !formReadOnly && !imprimir;
	        		if (muestro){
		    			formularios.add(nomForm);
	        		}
	    		}
    		}
    	}
		
		int busEntInstNum = getCurrentEntity().getIdentifierObject().getNumber();
		// El parámetro personalizado está asociado al proyecto APIA_TRAMITES
		String logoPdf = getCustomParameterValueAsString("APIA_TRAMITES", "NOMBRE_LOGO");

		// The logo file named by the NOMBRE_LOGO custom parameter is looked up in the images
		// folder of the installation.
		String pathLogo = ApiaParameters.Location.installed() + "/images/" + logoPdf;
		
		// Any tipoDoc other than exactly "RTF" takes the PDF path.
		if (tipoDoc.equals("RTF")){
			pathDoc = generateFormsRTF("COMUNICACIONES", busEntInstNum, formularios, pathLogo, nameDoc);
			AttributeHelper.addDocumentToAttribute(ent, nameAttForDoc, pathDoc, nameDoc + ".rtf", "", false, true);
		}else{ 		
			pathDoc = generateFormsPDF("COMUNICACIONES", busEntInstNum, formularios, pathLogo, nameDoc);

		String titulo = getCurrentEntity().getAttribute("CMN_NOMBRE_STR").getValueAsString();
		// The output name reuses nameDoc, so a later run for the same entity writes to the same
		// temporary path.
		String pathSalida = ApiaParameters.Location.forTemporalFiles() + "/" + nameDoc + ".pdf";
		try{
			new HelperPdf().addImagenAndTitleToPdf(pathDoc, pathSalida, pathLogo, titulo, 50, "Times-Roman", 10, 1,BaseColor.BLACK);
		} catch (IOException e) {
			e.printStackTrace();
			// An IOException while adding the logo and title stops the run before anything is
			// attached.
			throw new BusClassException("No se pudo generar el documento PDF: " + nameDoc, e);
		}

		AttributeHelper.addDocumentToAttribute(ent, nameAttForDoc, pathSalida, nameDoc + ".pdf", "", false, true);

		}
	
		}
		
	}

}
