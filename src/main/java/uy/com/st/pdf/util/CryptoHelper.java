/*
 * Maps micalg algorithm names and the digest algorithm of PKCS#7 signed data onto the SHA-1 and
 * SHA-256 object identifiers, and picks matching digests. Name checks ignore case and accept SHA,
 * SHA1 or SHA-1 for SHA-1, and SHA-256 or SHA256 for SHA-256. The PKCS7 checks look only at the
 * first digest algorithm the structure lists and compare OIDs by their string form. File hashing
 * is delegated to one shared Digest instance.
 */
package uy.com.st.pdf.util;

import com.talvalor.busClass.BusClassException;
import com.st.util.SecurityUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.MessageDigest;

import org.apache.commons.codec.digest.DigestUtils;

import sun.security.pkcs.PKCS7;
import sun.security.pkcs.ParsingException;
import sun.security.util.ObjectIdentifier;
import sun.security.x509.AlgorithmId;

public class CryptoHelper {

    //Nombres de micalg
    public static final String MICALG_NAME_SHA1 = "sha1";
    public static final String MICALG_NAME_SHA256 = "sha256";
    /**
     * Single instance shared by every static caller through getDigest().
     */
    private static Digest digest = new Digest();

    public CryptoHelper() {

    }

    public static Digest getDigest() {
        return digest;
    }

    public static ObjectIdentifier getalgSHA1oid() {
        return AlgorithmId.SHA_oid;
    }

    public static ObjectIdentifier getalgSHA256oid() {
        return AlgorithmId.SHA256_oid;
    }

    /**
     * Expects the dotted-decimal OID form and throws IOException when the string is malformed.
     */
    public static ObjectIdentifier getAlgOid(String name) throws IOException {
        return ObjectIdentifier.of(name);
    }

    public static boolean isSHA1fromMicalg(String micalg) {
        if (!micalg.equalsIgnoreCase("SHA") && !micalg.equalsIgnoreCase("SHA1") && !micalg.equalsIgnoreCase("SHA-1")) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isSHA256fromMicalg(String micalg) {
        if (!micalg.equalsIgnoreCase("SHA-256") && !micalg.equalsIgnoreCase("SHA256")) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isSHA1(PKCS7 pkcs7) {
        return isSameAlgorithm(AlgorithmId.SHA_oid, getMicAlgOID(pkcs7));
    }

    public static boolean isSHA256(PKCS7 pkcs7) {
        return isSameAlgorithm(AlgorithmId.SHA256_oid, getMicAlgOID(pkcs7));
    }

    private static boolean isSameAlgorithm(ObjectIdentifier oid1, ObjectIdentifier oid2) {
        // Compares the OIDs' string forms rather than the objects themselves.
        return oid1.toString().equals(oid2.toString());
    }

    //Devuelve el nombre micalg del algoritmo de digest del PKCS7
    public static String getMicAlgName(PKCS7 pkcs7) {
        // Any algorithm other than SHA-1 or SHA-256 yields an empty string.
        String name = "";
        if (isSHA1(pkcs7)) {
            name = MICALG_NAME_SHA1;
        } else if (isSHA256(pkcs7)) {
            name = MICALG_NAME_SHA256;
        }
        return name;

    }

    public static MessageDigest getDigest(String micalg) {
        // Any name not recognised as SHA-1, even an unknown one, yields SHA-256.
        // getMicAlgOID(String) throws instead.
        return (isSHA1fromMicalg(micalg)) ? DigestUtils.getSha1Digest() : DigestUtils.getSha256Digest();
    }

    public static String getDigestNameFromMicalg(String micalg) {
        // Same fallback as getDigest(String): anything not SHA-1 is reported as SHA-256.
        return (isSHA1fromMicalg(micalg)) ? "SHA-1" : "SHA-256";
    }

    //Solo se acepta SHA-256
    public static boolean isMicAlgValid(PKCS7 pkcs7) {
        boolean isValid = false;
        if (isSHA1(pkcs7)) {
            isValid = false;
        } else if (isSHA256(pkcs7)) {
            isValid = true;
        } else {
            isValid = false;
        }

        return isValid;
    }

    public static ObjectIdentifier getMicAlgOID(PKCS7 pkcs7) {
        AlgorithmId[] algs = pkcs7.getDigestAlgorithmIds();
        // A missing or empty algorithm list gives null. With several algorithms, only the first
        // counts.
        return (algs != null && algs.length > 0) ? algs[0].getOID() : null;
    }

    public static ObjectIdentifier getMicAlgOID(String micalg) {
        if (!micalg.equalsIgnoreCase("SHA") && !micalg.equalsIgnoreCase("SHA1") && !micalg.equalsIgnoreCase("SHA-1")) {
            if (!micalg.equalsIgnoreCase("SHA-256") && !micalg.equalsIgnoreCase("SHA256")) {
                // SecurityException is unchecked, so callers are not forced to handle an
                // unsupported name.
                throw new SecurityException("Nombre de algoritmo incorrecto o algoritmo no soportado para micalg.");
            } else {
                return AlgorithmId.SHA256_oid;
            }
        } else {
            return AlgorithmId.SHA_oid;
        }
    }

    public static PKCS7 getDecodedPKCS7fromBase64(String pkcs7Base64Encoded) throws ParsingException, IOException {
            // Decodes the base64 text, then parses the bytes as a PKCS#7 structure. Malformed
            // structures raise ParsingException.
            byte[] base64Decode = SecurityUtils.decodeBase64(pkcs7Base64Encoded);
            return new PKCS7(new ByteArrayInputStream(base64Decode));
    }

    public static String convertBase64ToMimeCompatible(String base64Encoded) throws IOException, BusClassException {
        byte[] decodedBytes = SecurityUtils.decodeBase64(base64Encoded);
        // Decodes, then re-encodes through codificarBase64 on a fresh Digest rather than the
        // shared one.
        return new Digest().codificarBase64(decodedBytes);
    }

    /**
     * Validates the name like getMicAlgOID(String), then passes the shared Digest the standard JCA
     * name "SHA-1" or "SHA-256".
     */
    public static byte[] digestSHAPreConvertBase64(String nombArchivo, String micalg) throws BusClassException {
        if (!micalg.equalsIgnoreCase("SHA") && !micalg.equalsIgnoreCase("SHA1") && !micalg.equalsIgnoreCase("SHA-1")) {
            if (!micalg.equalsIgnoreCase("SHA-256") && !micalg.equalsIgnoreCase("SHA256")) {
                throw new SecurityException("Nombre de algoritmo incorrecto o algoritmo no soportado para micalg.");
            } else {
                //Es SHA-256
                return getDigest().digestSHAPreConvertBase64(nombArchivo, "SHA-256");
            }
        } else {
            //Es SHA-1
            return getDigest().digestSHAPreConvertBase64(nombArchivo, "SHA-1");
        }
    }
}
