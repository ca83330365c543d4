/*
 * Builds a document from the procedure's forms and attaches it to the attribute named by
 * nomAttForDoc; nothing happens when run from the monitor. The form list always starts with
 * TRM_DATOS_TRAMITE, then adds names from the multi-valued form-name attribute, read in parallel
 * with its condition and print columns. An RTF result is attached directly. A PDF is first
 * rewritten with the logo and the TRM_NOMBRE_STR title into a temporary file, and when the
 * INCLUIR_CODIGO_QR custom parameter is "true" a copy carrying a QR code is attached instead.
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

import st.constants.Labels;
import st.helper.apia.AttributeHelper;
import st.pdf.gen.QRCode;

import uy.com.st.util.HelperPdf;

public class SetAttWithFormsDoc extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		
		if (!this.isFromMonitor()){
		Entity ent = getCurrentEntity();
		String nameAttForDoc = this.getParameter("nomAttForDoc").getValueAsString();
		String tipoDoc = this.getParameter("tipoDoc").getValueAsString();
		String pathDoc = "";
		String nameDoc = "Datos del trámite "+getCurrentEntity().getIdentifier();
		Collection<String> formularios = new ArrayList<String>();
		formularios.add("TRM_DATOS_TRAMITE");

			Collection<Object> values = getCurrentEntity().getAttribute(Labels.ATT_TRM_FORMULARIO_NOMBRE_STR).getValues();
			Collection<Object> condiciones = getCurrentEntity().getAttribute(Labels.ATT_TRM_FORMULARIO_CONDICION_STR).getValues();
			getCurrentEntity().getAttribute(Labels.ATT_TRM_FORMULARIO_READ_ONLY_STR).getValues();
			Collection<Object> imprimir = getCurrentEntity().getAttribute(Labels.ATT_TRM_FORMULARIO_IMPRIMIR_STR).getValues();
	          // The collections are read by position in parallel, and when the condition or print
	          // column is shorter, later forms get no condition and no print flag and are
	          // included.
	          for(int i=0;i<values.size();i++) {
				String nomForm = (String)values.toArray()[i];	
				String condicion = "";
				boolean muestro = true;
				// Si el formulario es imprimir o cond=false No imprimir
				if (i<condiciones.size()){
					condicion = (String)condiciones.toArray()[i];	
					if (condicion!=null && !condicion.trim().equals("")){
						muestro = evaluateCondition(condicion,false);
					}
				}			
				// A print value of "1" leaves the form out; for example, names [Form A, Form B]
				// with print values [null, "1"] and no conditions give TRM_DATOS_TRAMITE and Form
				// A.
				if(i<imprimir.size() && imprimir.toArray()[i]!= null){
					boolean formImprimir = !((String)imprimir.toArray()[i]).equals("1");
            		  if(!formImprimir) muestro = false;	
				}
	        	if(muestro){
	    			formularios.add(nomForm);
	        	}
	        	
	    	  }

		int busEntInstNum = getCurrentEntity().getIdentifierObject().getNumber();
		// El parámetro personalizado está asociado al proyecto APIA_TRAMITES
		String logoPdf = getCustomParameterValueAsString("APIA_TRAMITES", "NOMBRE_LOGO");

		String pathLogo = ApiaParameters.Location.installed() + "/images/" + logoPdf;
		
		if (tipoDoc.equals("RTF")){
			// The RTF branch attaches the generated file as it is, with no logo, title or QR step.
			pathDoc = generateFormsRTF("TRAMITE", busEntInstNum, formularios, pathLogo, nameDoc);
			AttributeHelper.addDocumentToAttribute(ent, nameAttForDoc, pathDoc, nameDoc + ".rtf", "", false, true);
		}else{ 		System.out.println("Inicio creación PDF- path:"+nameDoc+" imagen:"+pathLogo);
			pathDoc = generateFormsPDF("TRAMITE", busEntInstNum, formularios, pathLogo, nameDoc);

		System.out.println("fin creación PDF");
		String titulo = getCurrentEntity().getAttribute("TRM_NOMBRE_STR").getValueAsString();
		String pathSalida = ApiaParameters.Location.forTemporalFiles() + "/" + nameDoc + ".pdf";
		// The QR copy gets its own temporary name, so the PDF it reads from is not overwritten.
		String pathSalidaConQR = ApiaParameters.Location.forTemporalFiles() + "/" + nameDoc + "ConQR.pdf";
		try{
			System.out.println("Inicio agregar imagen"+pathSalida);
			new HelperPdf().addImagenAndTitleToPdf(pathDoc, pathSalida, pathLogo, titulo, 50, "Times-Roman", 10, 1,BaseColor.BLACK);
			System.out.println("fin agregar imagen");	
			
			/* aqui incluye el codigo de lectura*/
			if(getCustomParameterValueAsString(Labels.PRJ_APIA_TRAMITES, "INCLUIR_CODIGO_QR").equals("true")){
				System.out.println("Inicio agregar QR");
				QRCode qr = new QRCode();
				qr.agregarBarcodeAArchivo(pathSalida,pathSalidaConQR,this);
				System.out.println("Fin agregar QR");
				System.out.println("Agrego documento");
				AttributeHelper.addDocumentToAttribute(ent, nameAttForDoc, pathSalidaConQR, nameDoc + ".pdf", "", false, true);
			}else {			
			AttributeHelper.addDocumentToAttribute(ent, nameAttForDoc, pathSalida, nameDoc + ".pdf", "", false, true);
			}
			/* hasta aqui inclui el codigo de lectura*/	
			
		} catch (IOException e) {
			e.printStackTrace();
			throw new BusClassException("No se pudo generar el documento PDF: " + nameDoc, e);
		}
		
		System.out.println("Agrego documento");

		}
		}
		
	}

}
