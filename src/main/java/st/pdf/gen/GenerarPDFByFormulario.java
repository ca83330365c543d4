package st.pdf.gen;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.ApiaParameters;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Form;
import com.itextpdf.text.BaseColor;

import java.util.ArrayList;
import java.util.Collection;

import st.helper.apia.AttributeHelper;

import uy.com.st.util.HelperPdf;

/**
 * Genera un PDF de un formulario de la entidad y lo agrega a un atributo de tipo documento.
 * 
 * Input:
 * nombForm: nombre del formulario del que queremos generar el pdf.
 * nombEnt: nombre de la entidad del formulario.
 * nombFile: nombre del attr de tipo documento donde se quiere agregar el pdf generado.
 * tituloPDF: nombre del archivo (sin extension) con el que vamos a grabar el pdf generado.
 */
public class GenerarPDFByFormulario extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException  {
		
		Entity entity = this.getCurrentEntity();
		
		// If nombForm does not name a form of this entity, form is null and the form.getName()
		// calls below fail.
		Form form = entity.getForm(this.getParameter("nombForm").getValueAsString());
			
		Collection<String> formNames = new ArrayList<String>();
		formNames.add(form.getName());
		
		
		String logoPdf = getCustomParameterValueAsString("APIA_TRAMITES", "NOMBRE_LOGO");    	 
		String pathLogo = ApiaParameters.Location.installed()+"/images/"+logoPdf;
		
		// The entity identifier must contain an underscore with a number after it. For example,
		// "TRM_123" gives 123; any other shape throws an exception before the PDF is built.
		int instancia = Integer.parseInt(entity.getIdentifier().split("_")[1]);
		String nombreEntidad = this.getParameter("nombEnt").getValueAsString();		
		String nameAttForDoc = this.getParameter("nombFile").getValueAsString();
		String titulo = this.getParameter("tituloPDF").getValueAsString();
		String pathSalida = ApiaParameters.Location.forTemporalFiles() + "/" + titulo +".pdf"; 
		
		// An exception in this block is printed and rethrown, so the attribute below is only
		// given pathSalida when the file was written.
		try {
			//Al PDF generado le agregamos el logo y el titulo en un paso distinto
			String path = generateFormsPDF(nombreEntidad,instancia,formNames,pathLogo, titulo);
			 
			HelperPdf helperPDF = new HelperPdf();
			 
			helperPDF.addImagenAndTitleToPdf(path, pathSalida , pathLogo, titulo, 50, "Times-Roman", 10, 1, BaseColor.BLACK);
		
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		// The attached document is named after the form, not after tituloPDF; tituloPDF only names
		// the temporary file.
		AttributeHelper.addDocumentToAttribute(entity, nameAttForDoc, pathSalida, form.getName()+".pdf", "", false, true);
		
	}
	
}
