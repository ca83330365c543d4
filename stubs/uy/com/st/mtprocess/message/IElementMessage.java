package uy.com.st.mtprocess.message;

import java.util.ArrayList;

/** Stands in for the MT library's IElementMessage: the transferred element's parameters (id and value). */
public interface IElementMessage {

	/** The parameter ids, in the message's order. */
	ArrayList<String> getIdParams();

	/** The parameter's value, or null when the element has no such parameter. */
	String getValue(String id);
}
