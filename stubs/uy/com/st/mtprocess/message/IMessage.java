package uy.com.st.mtprocess.message;

/** Stands in for the MT library's IMessage: a message and the element it transfers. */
public interface IMessage {

	IElementMessage getElementTransfer();
}
