/*
 * Checks an appeal submission when it runs outside the monitor. The appeal brief must be a signed
 * PDF, and whenever any power-of-attorney attachment exists, every row of the representatives grid
 * must hold a signed PDF power. Failures become indented HTML lines, which include the escaped
 * file name when a file was uploaded; the text is then written to the result attribute and the
 * entity is persisted.
 */
package st.pdf;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.st.util.StringUtil;

import st.constants.Values;

public class ValidarTramiteRecursos extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		// Calls from the monitor leave the result attribute and the entity untouched.
		if (! this.isFromMonitor()){
			Attribute attResult = getCurrentEntity().getAttribute( this.getParameter( "attResult" ).getValuesAsString() );

			 attResult.clear();
			
			String result = "";
			
			Attribute attEscrito = getCurrentEntity().getAttribute("URSEC_PET_REC_ESCRITO_STR");
			if (!chkDocument( "URSEC_PET_REC_ESCRITO_STR", 0, true )){
				// With no file uploaded, the message omits the name; otherwise the uploaded file
				// name is HTML-escaped before it is embedded.
				if (attEscrito.getDocumentValue() == null)
					result += "   * Escrito de interposición de recurso.<br/>";
				else
					result += "   * Escrito de interposición de recurso (" + StringUtil.escapeHTML(attEscrito.getDocumentValue().getName()) + ").<br/>";
			}
			
			
			Attribute attApoderados = getCurrentEntity().getAttribute("URSEC_PET_REC_APODERADO_PODER_STR");
			if(!attApoderados.getValues().isEmpty()){
				// The loop runs over the grid's row count and uses each row index into the power
				// and company attributes; for 2 rows it checks indexes 0 and 1.
				int cantPoderes = getCurrentEntity().getForm("URSEC_FRM_PET_REC_APODERADOS").getField("APODERADOS").getGridSize();

				for (int i = 0; i<cantPoderes; i++){
					String texto = "   * Poder del apoderado de "+getCurrentEntity().getAttribute("URSEC_PET_REC_APODERADO_EMPRESA_STR").getValueAsString(i);
					// An empty row is reported without a file name, and only rows that hold a file
					// go through the signed-PDF check.
					if(attApoderados.getDocumentValue(i)==null)
							result += texto+"<br/>";
					else{
						if (!chkDocument( "URSEC_PET_REC_APODERADO_PODER_STR", i, true ))
							result += texto+" (" + StringUtil.escapeHTML(attApoderados.getDocumentValue(i).getName()) + ")<br/>";
					}
				}
			}
				
			// The result is written even when empty, without the leading line break, and then
			// persisted so it is saved at this point.
			attResult.setValueLargeStr( result);
			getCurrentEntity().persist();
		}
	}

	private boolean chkDocument(String attrib, int index, boolean chkSign) throws BusClassException{
		boolean lError = false;
		Attribute attDoc = this.getCurrentEntity().getAttribute( attrib );
		Document doc = attDoc.getDocumentValue(index);
		if ( doc != null ){
			String name =doc.getName();  
			if ( ! name.substring(name.length()-4).equalsIgnoreCase(Values.PDF_EXTENSION)){
				lError = true;
			}else if (chkSign) { 
				String URL = doc.download();
				try {
					boolean resultSigned = true;
					boolean resultValid = true;
					resultSigned = SignatureChecker.isDigitallySigned(URL);
					if (!resultSigned) {
						lError = true;
					}
					resultValid = SignatureChecker.validateSignatures(URL, true);
					if (!resultValid){
						lError = true;
					}
				} catch(Exception e) {
					lError = true;
				}
			}
		}else{
			lError = true;
		}
		
		return !lError;
		
	}
}
