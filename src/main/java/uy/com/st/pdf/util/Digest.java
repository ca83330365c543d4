package uy.com.st.pdf.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import com.talvalor.busClass.BusClassException;

/**
 * The digest helper beside CryptoHelper: MIME-compatible Base64 (76-character
 * lines split by CRLF) and the raw digest of a file, before any Base64 conversion.
 */
public class Digest {

	/**
	 * A SHA-256 digest of 32 bytes gives 44 characters, and SHA-1's 20 bytes give 28. Both fit on
	 * one line, so line breaks appear only past 76 characters.
	 */
	public String codificarBase64(byte[] datos) {
		return Base64.getMimeEncoder().encodeToString(datos);
	}

	/** The digest bytes of the file's content with the named algorithm ("SHA-1", "SHA-256"). */
	public byte[] digestSHAPreConvertBase64(String nombArchivo, String algoritmo) throws BusClassException {
		try (InputStream in = new FileInputStream(nombArchivo)) {
			MessageDigest md = MessageDigest.getInstance(algoritmo);
			byte[] buffer = new byte[8192];
			int n;
			// read returns -1 at end of file, which ends the loop.
			while ((n = in.read(buffer)) > 0) {
				md.update(buffer, 0, n);
			}
			return md.digest();
		} catch (IOException | NoSuchAlgorithmException e) {
			// A missing or unreadable file and an unknown algorithm all reach the caller as
			// BusClassException. The stream is closed either way.
			throw new BusClassException(e);
		}
	}
}
