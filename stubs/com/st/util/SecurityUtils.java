package com.st.util;

import java.util.Base64;

/**
 * Stand-in for the host vendor's SDK class com.st.util.SecurityUtils: Base64 decoding that
 * tolerates line breaks.
 */
public class SecurityUtils {

	public static byte[] decodeBase64(String encoded) {
		return Base64.getMimeDecoder().decode(encoded);
	}
}
