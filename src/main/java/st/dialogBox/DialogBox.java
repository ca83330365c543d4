package st.dialogBox;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringEscapeUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import st.constants.Values;
import st.dialogBox.msg.Message;

public class DialogBox {
    
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_WARNING = 1;
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_INFO = 3;
    
    /**
     * Indexed by message type in the order of the TYPE_ constants; DIALOGS.length is also the
     * bound checked in validateMessage.
     */
    private static final String [] ICONS = 
            {Values.MSG_CSS_CLASS_ICON_SUCCESS, 
            Values.MSG_CSS_CLASS_ICON_WARNING, 
            Values.MSG_CSS_CLASS_ICON_ERROR, 
            Values.MSG_CSS_CLASS_ICON_INFO};
    
    private static final String [] DIALOGS = 
                {Values.MSG_CSS_CLASS_DIALOG_SUCCESS, 
                Values.MSG_CSS_CLASS_DIALOG_WARNING, 
                Values.MSG_CSS_CLASS_DIALOG_ERROR, 
                Values.MSG_CSS_CLASS_DIALOG_INFO};
    
    private Message msg;
    private Document doc;
    
    /**
     * Leaves the message unset, so setMessage must be called before createDialogBox.
     */
    public DialogBox(){
        this.msg = null;
        this.doc = null;
    }
    
    public DialogBox(Message msg) {
    	this.validateMessage(msg);
        this.msg = msg;
    }
    
    public DialogBox(int type, String title, String text, String linkURL, String linkTitle){
        Message msg = new Message(type, title, text, linkURL, linkTitle);
        
        validateMessage(msg);
        
        this.msg = msg;
    }
              
    public Message getMessage(){
        return msg;
    }

    public void setMessage(Message msg){
    	this.validateMessage(msg);
        this.msg = msg;
    }
    
    /**
     * Serializes the document without an XML declaration, then unescapes HTML entities once, so
     * text escaped by the serializer comes out as plain characters or markup.
     */
    @Override
    public String toString(){
        
    	Transformer tf = null;
        String strDialogBox = "";
        
        try {
            tf = TransformerFactory.newInstance().newTransformer();
            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            tf.transform(new DOMSource(doc), new StreamResult(writer));
            strDialogBox = writer.getBuffer().toString();
        } catch (Exception e) {
            throw new RuntimeException(String.format("Error al convertir a String: ", e.getMessage()), e);
        }

        strDialogBox  = StringEscapeUtils.unescapeHtml(strDialogBox);
        
        return strDialogBox;
    }
    
    /**
     * Builds a div with the dialog class holding an icon div (with a span carrying the icon class)
     * and a data div with an optional title span, text paragraph and link, and keeps the document
     * for toString.
     */
    public void createDialogBox() {
        
        Document doc = null;
        
        // creo XML
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new RuntimeException("Error generando Document: " + e.getMessage(), e);
        }

        // crea elemento Dialog
        Element dialogRoot = doc.createElement(Values.HTML_ELEMENT_DIV);
        dialogRoot.setAttribute(Values.HTML_ATTRIBUTE_CLASS, DIALOGS[this.msg.getType()]);

        // crea elemento Dialog Icon
        Element dialogIcon = doc.createElement(Values.HTML_ELEMENT_DIV);
        dialogIcon.setAttribute(Values.HTML_ATTRIBUTE_CLASS, Values.MSG_CSS_CLASS_DIALOG_ICON);

        // crea elemento span de la imagen del icono
        Element dialogIconImg = doc.createElement(Values.HTML_ELEMENT_SPAN);
        dialogIconImg.setAttribute(Values.HTML_ATTRIBUTE_CLASS, ICONS[this.msg.getType()]);
        
        // agrega espacio como hijo
    	dialogIconImg.appendChild(doc.createTextNode(" "));

        // incluye la imagen al icon
        dialogIcon.appendChild(dialogIconImg);       
        
        // incluye Dialog Icon al Dialog
        dialogRoot.appendChild(dialogIcon);

        // crea elemento Dialog Data
        Element dialogData = doc.createElement(Values.HTML_ELEMENT_DIV);
        dialogData.setAttribute(Values.HTML_ATTRIBUTE_CLASS, Values.MSG_CSS_CLASS_DIALOG_DATA);
        
        // Title and text are left out only when null; an empty string still produces an empty
        // element.
        if (this.msg.getTitle() != null){
            // crea elemento Title
            Element dialogTitle = doc.createElement(Values.HTML_ELEMENT_SPAN);
            dialogTitle.setAttribute(Values.HTML_ATTRIBUTE_CLASS, Values.MSG_CSS_CLASS_DIALOG_TITLE);
            dialogTitle.appendChild(doc.createTextNode(this.msg.getTitle()));        

            // incluye title al Data
            dialogData.appendChild(dialogTitle);
        }
        
        if (this.msg.getText() != null){
            // crea elemento Text
            Element dialogText = doc.createElement(Values.HTML_ELEMENT_P);

            // incluye Text al Data
            dialogText.appendChild(doc.createTextNode(this.msg.getText()));
            dialogData.appendChild(dialogText);
        }

        // The link appears only with a non-empty URL; validateMessage fills a missing title with
        // the URL when the message is set.
        if (this.msg.getLinkURL() != null && !this.msg.getLinkURL().isEmpty()){
            // crea elemento Link
            Element dialogLink = doc.createElement(Values.HTML_ELEMENT_A);
            dialogLink.setAttribute(Values.HTML_ATTRIBUTE_HREF, this.msg.getLinkURL());
            dialogLink.appendChild(doc.createTextNode(this.msg.getLinkTitle()));
            dialogData.appendChild(dialogLink);
        }
            
        // incluye Dialog Data al Dialog
        dialogRoot.appendChild(dialogData);
        
        doc.appendChild(dialogRoot); 
        this.doc = doc;
    }
	
    /**
     * Rejects types outside 0 to DIALOGS.length - 1 and pairs the link fields by changing the
     * message in place: a title with no URL gets Values.HTML_CHAR as its URL, and a URL with no
     * title reuses the URL as its title.
     */
    private void validateMessage(Message msg){
    	
    	if (msg.getType() < 0 || msg.getType() >= DIALOGS.length){
    		throw new IllegalArgumentException("type no válido");
    	}
    	
    	if (msg.getLinkTitle() != null && msg.getLinkTitle().length() > 0)
        {
    		if (msg.getLinkURL() == null || msg.getLinkURL().length() == 0)
    		{
    			msg.setLinkURL(Values.HTML_CHAR);
    		}
        }
        else if (msg.getLinkURL() != null && msg.getLinkURL().length() > 0)
        {
        	msg.setLinkTitle(msg.getLinkURL());
        }
    }
}
