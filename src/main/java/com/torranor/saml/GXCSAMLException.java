/*
 * Checked exception for the SAML classes, carrying an optional message and cause through the four
 * usual Exception constructors.
 */
package com.torranor.saml;

public class GXCSAMLException extends Exception 
{

	private static final long serialVersionUID = 1L;

    public GXCSAMLException() {}

    public GXCSAMLException(String message)
       {
           super(message);
       }

    public GXCSAMLException(Throwable cause)
       {
           super(cause);
       }

    public GXCSAMLException(String message, Throwable cause)
       {
           super(message, cause);
       }	
	
}
