/*
 * Fills a PDF template's form fields with values for the current process and attaches the filled
 * file to TTT_ATT_RESOLUCION_STR. Parallel lists describe each field: its name in the template,
 * the source of its value, and a type. Type "1" means the source is itself the value, and "2"
 * means it names an entity attribute read through Utiles.ObtenerValorAtt. Names and resolved
 * values are then paired into a map that CompletarPDF writes into a file under the temporary
 * storage directory.
 */
package drarotor;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import java.util.ArrayList;
import java.util.HashMap;

import uy.com.st.pdf.gen.CompletarPDF;
import uy.com.st.pdf.gen.Utiles;

public class GenerarTemplateResolucionPDF extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		try {
			Entity entActual = this.getCurrentEntity();
			
			// The lists are matched by position, so entry i of each describes the same field.
			ArrayList listaTags = new ArrayList();
			
			ArrayList listaValoresTags = new ArrayList();
			ArrayList listaTipoValorTags = new ArrayList();
			ArrayList listaIndiceValorTags = new ArrayList();
			
			String docTemplatePDF = "/srv/drarotor/apia_uno/docs/inPut.pdf";
			String attSalidaPDF = "/srv/drarotor/apia_uno/docs/outPut.pdf";
			
			listaTags.add("Nombre del tramite");
			listaTags.add("Fecha de emision del formulario");
			listaTags.add("Codigo provisorio");
			listaTags.add("Identificador del tramite");
			listaTags.add("RESOLUCION NRO");
			
			listaValoresTags.add("TRM_NOMBRE_STR");
			listaValoresTags.add("TRM_FECHA_GENERADO_STR");
			listaValoresTags.add("TRM_NRO_INSTANCIA_STR");
			listaValoresTags.add("TRM_TRAMITE_ID_STR");
			// The RESOLUCION NRO field takes the process identifier as a literal value, hence its
			// type "1" below.
			listaValoresTags.add(this.getCurrentProcess().getIdentifier());
			
			listaTipoValorTags.add("2");
			listaTipoValorTags.add("2"); 
			listaTipoValorTags.add("2");
			listaTipoValorTags.add("2");
			listaTipoValorTags.add("1");
			
			
			// A single space stands for empty values.
			String valorVacio = " ";
			
			
			
			String[] nombresDeCampos = null;
			String[] valoresDeCampos = null;
					
			if(!listaTags.isEmpty()) {
				StringBuffer sbCampos = new StringBuffer("");
				ArrayList<String> listaValores = new ArrayList<String>();
				for(int i = 0; i < listaTags.size(); ++i) {
					// Tags are joined with ";" and split again; values are kept one per tag, so a
					// value containing ";" stays with its field.
					sbCampos.append(String.valueOf((String)listaTags.get(i)) + ";");
					if(((String)listaTipoValorTags.get(i)).equals("1")) {
						listaValores.add(String.valueOf((String)listaValoresTags.get(i)));
					} else {
						// No indexes are ever added to listaIndiceValorTags, so every attribute is
						// read at index 0.
						int indice = 0;
						if(listaIndiceValorTags.size() > i && listaIndiceValorTags != null && listaIndiceValorTags.get(i) != null)
							indice = Integer.parseInt((String)listaIndiceValorTags.get(i));
						listaValores.add(String.valueOf(Utiles.ObtenerValorAtt((String)listaValoresTags.get(i),indice, entActual, this.getCurrentEnvironmentId().intValue(),valorVacio)));
					}
				}
				// split drops the trailing empty piece, so "a;b;c;d;e;" gives five names; a name
				// containing ";" would split in two and shift the pairing with values.
				nombresDeCampos = sbCampos.toString().split(";");
			    valoresDeCampos = listaValores.toArray(new String[0]);
			}
			
			
			
				
			if(nombresDeCampos.length == 0) throw new BusClassException("La cantidad de campos debe ser mayor a 0.");
				
			// The output name embeds the process identifier, so each process writes its own
			// Resolucion_ file.
			String nameDocSalida = "Resolucion_" + this.getCurrentProcess().getIdentifier() + ".pdf";
			String archivoDeEntrada = docTemplatePDF;
			String archivoDeSalida = Parameters.TMP_FILE_STORAGE + "/" + nameDocSalida;
				
			HashMap<String, String> datos = new HashMap();
		       
			// Fields with no value get valorVacio.
			for(int i = 0; i < nombresDeCampos.length; ++i)
		        if(i >= valoresDeCampos.length) {
		        	datos.put(nombresDeCampos[i].trim(), valorVacio);
		        } else{
		            datos.put(nombresDeCampos[i].trim(), valoresDeCampos[i].trim());
		        }

		       CompletarPDF c = new CompletarPDF();
		       try {
		    	   c.completar(datos, archivoDeEntrada, archivoDeSalida);
		    	   
		    	   System.out.println("DOcumento PDF: " + archivoDeSalida);
		    	   entActual.getAttribute("TTT_ATT_RESOLUCION_STR").addDocument(archivoDeSalida, nameDocSalida, "", false);
		       } catch(Exception e) {
		            throw new BusClassException(e);
		       }
		} catch(Exception ex) {
			// Any exception raised in the block is printed and rethrown as a BusClassException
			// that keeps only its message.
			ex.printStackTrace();
			throw new BusClassException(ex.getMessage());
		}
	}

}
