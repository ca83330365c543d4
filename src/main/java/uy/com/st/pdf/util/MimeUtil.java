/*
 * Encodes and decodes base64 with JavaMail's MimeUtility streams. The String overloads convert
 * with the platform default charset and delegate to the byte[] versions.
 */
package uy.com.st.pdf.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

public class MimeUtil {
    
    public static byte[] encode(String input) throws MessagingException, IOException {
        return encode(input.getBytes());
    }
    
    public static byte[] encode(byte[] input) throws MessagingException, IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        OutputStream base64OutputStream = MimeUtility.encode(baos, "base64");
        base64OutputStream.write(input);
        // Closing flushes the final partial group and padding into baos. Reading the buffer
        // earlier would lose the trailing bytes.
        base64OutputStream.close();
        byte[] encoded = baos.toByteArray();
        return encoded;
    }
    
    public static String decode(String input) throws MessagingException, IOException {
        return new String(decode(input.getBytes()));
    }
    
    public static byte[] decode(byte[] input) throws MessagingException, IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(input);
        InputStream base64InputStream = MimeUtility.decode(bais, "base64");       
        // Decoded data is never longer than its base64 text, so input.length is enough; 8 input
        // characters decode to at most 6 bytes. The result is trimmed to the count read.
        byte[] tmp = new byte[input.length];
        int n = base64InputStream.read(tmp);
        byte[] res = new byte[n];        
        System.arraycopy(tmp, 0, res, 0, n);    
        return res;
    }
    
}
