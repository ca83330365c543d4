package st.listeners.attributes;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The project's own Triple-DES (DESede) helper in CBC mode, as ResponsePagosWebUtils uses it to
 * read the PagosWeb gateway's responseSecurityToken: the key (24 bytes) and the IV (8 bytes) are
 * given in Base64, the token is Base64 of the PKCS#5-padded cipher text, and the plain text is
 * read back as UTF-8.
 */
public class DESede_CBC {

	private static final String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

	private final SecretKeySpec key;
	private final IvParameterSpec iv;

	/**
	 * @param key64 the 3DES key in Base64
	 * @param iv64 the initialization vector in Base64
	 * @throws IllegalArgumentException when either is not Base64, or not a 24-byte key / 8-byte IV
	 */
	public DESede_CBC(String key64, String iv64) {
		// The basic Base64 decoder rejects line breaks and URL-safe characters with
		// IllegalArgumentException, and null input throws NullPointerException.
		byte[] k = Base64.getDecoder().decode(key64);
		byte[] v = Base64.getDecoder().decode(iv64);
		if (k.length != 24) {
			throw new IllegalArgumentException("3DES key must be 24 bytes, got " + k.length);
		}
		if (v.length != 8) {
			throw new IllegalArgumentException("3DES IV must be 8 bytes, got " + v.length);
		}
		this.key = new SecretKeySpec(k, "DESede");
		this.iv = new IvParameterSpec(v);
	}

	/** Decrypts Base64 cipher text to the UTF-8 plain text. */
	public String decrypt(String cipherText64) throws Exception {
		// A new Cipher on each call lets one instance decrypt from several threads, since Cipher
		// objects are not thread-safe.
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key, iv);
		// A wrong key or corrupted text usually fails here with BadPaddingException. A wrong IV
		// does not fail; it garbles only the first 8-byte block.
		byte[] plain = cipher.doFinal(Base64.getDecoder().decode(cipherText64));
		return new String(plain, StandardCharsets.UTF_8);
	}
}
