/*
 * Works on PDF AcroForm templates through the com.lowagie iText classes: completar copies a
 * template to a new file with named fields set and flattened, and the three-argument listar reads
 * a template's field names into two parallel platform attributes. Each method opens its own
 * PdfReader and closes it in finally, so calls share no state, and any failure is rethrown wrapped
 * in a plain Exception.
 */
package uy.com.st.pdf.gen;

import com.talvalor.busClass.object.Attribute;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;

public class CompletarPDF {
	/**
	 * Each map key is used as a form field name and its value is set as given, so an empty string
	 * or a single space blanks that field.
	 */
	public File completar(HashMap<String, String> data,
			 String templatePath, String destinationPath)
	   throws Exception {
		  
		 PdfReader reader = null;
		 PdfStamper stamper = null;
		 FileOutputStream fos = null;
         
		 try {
			  reader = new PdfReader(templatePath);
			  fos = new FileOutputStream(destinationPath);
			  // The stamper writes into fos, which is why the stream is opened before the stamper
			  // and closed after it.
			  stamper = new PdfStamper(reader, fos);
			  AcroFields form = stamper.getAcroFields();
			  for(String currFieldName:data.keySet()) {
				String currFieldValue = data.get(currFieldName);
				form.setField(currFieldName, currFieldValue);
			  }
			  // Flattening turns the filled fields into fixed page content, so the output is no
			  // longer an editable form.
			  stamper.setFormFlattening(true);
		 } catch (Exception e) {
		   throw new Exception(e);
		 } finally {
		   try {
		     // Closing the stamper is what writes the finished PDF into fos, so it has to happen
		     // before fos is closed.
		     if (stamper != null) stamper.close(); 
		     if (fos != null) fos.close(); 
		     if (reader != null) reader.close(); 
		   } catch (Exception e) {
		     throw new Exception(e);
		   }     
		 }
		 // The File is built from the path only after the stamper, stream and reader have been
		 // closed.
		 return new File(destinationPath);
	}
	
	public void listar(String templatePath)
	   throws Exception {
		  
		 PdfReader reader = null;
         
		 try {
			  reader = new PdfReader(templatePath);
			  AcroFields form = reader.getAcroFields();
			  
			  HashMap hmF = form.getFields();
			  Iterator iterator = hmF.keySet().iterator();
			  
			    while(iterator.hasNext()) {
			    	iterator.next();
			    }
			  
		 } catch (Exception e) {
		   throw new Exception(e);
		 } finally {
		   try {
		     if (reader != null) reader.close(); 
		   } catch (Exception e) {
		     throw new Exception(e);
		   }     
		 }
		
	}
	
	/**
	 * Overwrites both attributes position by position in HashMap key order, which need not match
	 * the order of fields in the PDF, but names and indices stay paired: fields read as Y then X
	 * give names [Y, X] and indices ["0", "1"].
	 */
	public void listar(String templatePath,
							 Attribute attNombreTag,
							 Attribute attIndiceGrid)
	   throws Exception {
		  
		 PdfReader reader = null;
         
		 try {
			  reader = new PdfReader(templatePath);
			  AcroFields form = reader.getAcroFields();
			 
			  attNombreTag.clear();
			  HashMap hmF = form.getFields();
			  int i=0;
			  Iterator iterator = hmF.keySet().iterator();
			  Object objetActual = null;
			  
			    // Cargar los nombres de los campos y su indice en los Attributes
			    while(iterator.hasNext()) {
			    	objetActual = iterator.next();
			    	attNombreTag.setValue(objetActual.toString(), i);
			    	attIndiceGrid.setValue(i+"", i);
			    	i++;		    	
			    }
			  
		 } catch (Exception e) {
		   throw new Exception(e);
		 } finally {
		   try {
		     if (reader != null) reader.close(); 
		   } catch (Exception e) {
		     throw new Exception(e);
		   }     
		 }
		
	}
}
