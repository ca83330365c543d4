/*
 * Downloads the document held in the attribute named by docAtt and reads it as UTF-8 text. The
 * whole content is stored as a large string in the attribute named by outAtt. When there is no
 * document, the output attribute is left unchanged.
 */
package st.listeners.documentReader.txt;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;

import java.io.IOException;

import st.managers.documents.txt.ReadTXT;

public class ReadTXTSetStringToAtt extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		Attribute docAtt = getCurrentEntity().getAttribute(getParameter("docAtt").getValueAsString());
		Attribute outAtt = getCurrentEntity().getAttribute(getParameter("outAtt").getValueAsString());
		
		Document document = docAtt.getDocumentValue();
		
		if(document != null) {
			String p = document.download(true);
			String content;
			try {
				content = ReadTXT.readFileUTF8(p);
				outAtt.setValueLargeStr(content);
			} catch (IOException e) {
				// Only the message of the IOException is kept; the cause is not attached.
				throw new BusClassException(e.getMessage());	
			}
		}
	}

}
