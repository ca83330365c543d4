package st.pdf.gen;

import com.talvalor.busClass.BusClassException;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 *  Completa los campos de un formulario PDF.
 *  Los campos del formulario se completan con un HashMap. (campo_del_pdf, valor_a_completar).
 */
public class CompletarPDF {

	@SuppressWarnings({ "unused", "rawtypes", "unchecked" }) 
	public File completar(HashMap<String, String> data, String templatePath, String destinationPath) throws BusClassException {
		
		PdfReader reader = null;
		PdfStamper stamper = null;
		FileOutputStream fos = null;
		
        try {
            reader = new PdfReader(templatePath);
            
            fos = new FileOutputStream(destinationPath);
            // The stamper writes into fos, so it is closed before fos in the finally block;
            // closing fos first would cut off the output before the stamper flushes it.
            stamper = new PdfStamper(reader, fos);

            // extract the AcroForm from the stamper
            AcroFields form = stamper.getAcroFields();
            
            // Each key must match a field name in the template exactly. setField reports a missing
            // name through its return value, which is ignored here, so unknown keys are skipped
            // silently.
            for(final String currFieldName : data.keySet()){
                final String currFieldValue = data.get(currFieldName);
                form.setField(currFieldName, currFieldValue);
            }

            // flatten the form to remove editting options, set it to false
            // to leave the form open to subsequent manual edits
           stamper.setFormFlattening(true);

        }
        catch (Exception e) {
        	throw new BusClassException(e);            
        }
        finally {
        	
            try{
                // If the try block already threw, an exception raised here replaces that one, and
                // the first cause is lost.
                if(stamper != null) stamper.close();
                if(fos != null) fos.close();
                if(reader != null) reader.close();
            }
            catch (Exception e){
            	throw new BusClassException(e);
            }
        }
        // This File is built from the path only, so it is returned even when nothing was written
        // to it.
        return new File(destinationPath);
    }

    /**
     * Prints the names of the template's form fields to standard output, so callers can find the
     * keys to pass to completar.
     */
    public void listar(String templatePath) throws BusClassException {

    	PdfReader reader = null;
    	
            try{
            reader = new PdfReader(templatePath);
            
            // extract the AcroForm from the document
            AcroFields form = reader.getAcroFields();
            
            // Esto es para saber el nombre de los cmapos del formulario.
            HashMap<Object, Object> hmF = form.getFields();
            
            for(final Object currObj : hmF.keySet()) {
            	System.out.println(currObj);
            }
        }
        catch (Exception e) {
        	throw new BusClassException(e);
        }
        finally {
           try{	
                if(reader != null) reader.close();
            }
            catch (Exception e){
            	throw new BusClassException(e);
            }
        }
    }
}
