package com.st.util.email;

/**
 * Stand-in for the host vendor's SDK class com.st.util.email.EmailDocument, a mail attachment;
 * the project only names the type (MessageTemplate's attachments).
 */
public class EmailDocument {
}
