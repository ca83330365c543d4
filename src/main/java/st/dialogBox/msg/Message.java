package st.dialogBox.msg;

import st.constants.Values;

/**
 * Define el formato de un mensaje: tipo, título, texto, URL de link y título de link.
 */
public class Message {

	private static final int ARRAY_INDEX_TYPE = 0;
	private static final int ARRAY_INDEX_TITLE = 1;
	private static final int ARRAY_INDEX_TEXT = 2;
	private static final int ARRAY_INDEX_LINK_URL = 3;
	private static final int ARRAY_INDEX_LINK_TITLE = 4;
	
	/**
	 * The index constants fix the field order in the semicolon string:
	 * type;title;text;linkURL;linkTitle, five fields in all.
	 */
	private static final int ARRAY_MAX_LENGTH = ARRAY_INDEX_LINK_TITLE + 1;
	private static final int ARRAY_MIN_LENGTH = ARRAY_INDEX_TYPE + 1;
	
	private int type;
	private String title;
	private String text;
	private String linkTitle;
	private String linkURL;

	/**
	 * Constructor por defecto
	 */
	public Message() {
		this.type = 0;
		this.title = null;
		this.text = null;
		this.linkTitle = null;
		this.linkURL = null;
	}

	/**
	 * Constructor parametrizado
	 * @param type
	 * @param title
	 * @param text
	 * @param linkURL
	 * @param linkTitle
	 */
	public Message(int type, String title, String text, String linkURL, String linkTitle) {
		
		// Types are 0-based codes, and negative values are rejected here and in setType.
		if (type < 0) {
			throw new IllegalArgumentException("type no válido");
		}
		
		this.type = type;
		this.title = title;
		this.text = text;
		this.linkURL = linkURL;
		this.linkTitle = linkTitle;
	}
	
	/**
	 * Constructor por String.
	 * Separa cada uno de los atributos de la String en el orden: tipo, título, texto, URL de link, título de link.
	 * @param strMsg String con todos los parámetros separados por ;
	 */
	public Message(String strMsg) {
		
		if (strMsg != null && strMsg.length() != 0) {
			
			// Separa la cadena de texto por cada uno de los ; que se encuentre
			String[] strValues = strMsg.split(Values.MSG_SEPARATOR_SEMICOLON);
			
			// Si el resultado de split tiene la misma cantidad de atributos de un Message, entonces hace el parse
			if (strValues != null && 
				strValues.length == ARRAY_MAX_LENGTH) {
				
				// Integer.valueOf throws NumberFormatException when the first field is not an
				// integer.
				int type = Integer.valueOf(strValues[ARRAY_INDEX_TYPE]);
				
				// Si el type es un código válido
				if (type >= 0) {
					// Fields are assigned only after the type passes validation, so an invalid
					// string leaves no partly built object.
					this.type = type;
					this.title = strValues[ARRAY_INDEX_TITLE];
					this.text = strValues[ARRAY_INDEX_TEXT];
					this.linkURL = strValues[ARRAY_INDEX_LINK_URL];
					this.linkTitle = strValues[ARRAY_INDEX_LINK_TITLE];
				} else {
					throw new IllegalArgumentException("type no válido");
				}
				
			} else {
				throw new IllegalArgumentException("String no válida");
			}
			
		} else {
			// Null and "" are both rejected with the same message.
			throw new IllegalArgumentException("String vacía");
		}
	}

	public int getType() {
		return type;
	}
	public void setType(int type) {
		
		if (type < 0) {
			throw new IllegalArgumentException("type no válido");
		}
		
		this.type = type;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}

	public String getLinkTitle() {
		return linkTitle;
	}
	public void setLinkTitle(String linkTitle) {
		this.linkTitle = linkTitle;
	}

	public String getLinkURL() {
		return linkURL;
	}
	public void setLinkURL(String linkURL) {
		this.linkURL = linkURL;
	}
}
