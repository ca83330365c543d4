package st.dialogBox;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import st.dialogBox.msg.Message;

public class CargarDialogBoxConTemplate extends ApiaAbstractClass {

    @SuppressWarnings("static-access")
    @Override
    protected void executeClass() throws BusClassException {
        
        String lblName = this.getParameter("lblName").getValueAsString();
        String titulo = this.getParameter("titulo").getValueAsString();
        String texto = "";
        // msgTipo is used as the DialogBox type index with no shift, so it must be 0 to 3 or the
        // DialogBox constructor throws IllegalArgumentException; a non-numeric value makes
        // parseInt throw.
        Integer msgTipo =Integer.parseInt(this.getParameter("msgTipo").getValueAsString());
        Form frm  = this.getCurrentForm();
        Field lbl = frm.getField(lblName);

        Message msg = null;
        
        String linkTitle = "";
        String linkUrl = "";
        msg = new Message(msgTipo, titulo, texto, linkUrl, linkTitle);
        
        String HTML = "";        
                
        DialogBox dBox = new DialogBox(msg);
        dBox.createDialogBox();
        HTML +=  dBox.toString();
        
        if (HTML.length() > 0) {
            HTML = HTML.replaceAll("\"", "'");
            HTML = HTML.replaceAll("\\r|\\n", "");
            HTML = HTML.trim();
            lbl.setProperty(6, HTML);
        }
    }
}
