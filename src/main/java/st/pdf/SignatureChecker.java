/*
 * Decides whether a PDF carries digital signatures and, on request, whether those signatures and
 * their certificates validate. Both public methods load the PDF and walk from the trailer's Root
 * to the AcroForm Fields array. For each field whose V value is a dictionary, they parse its
 * Contents bytes into certificates, registering the Bouncy Castle provider first if it is absent.
 * validateSignatures also checks each CMS signature against the ByteRange bytes. It then passes
 * each certificate array through checkCertificates, which combines the date check, an optional
 * revocation lookup in the Apia database and trusted roots read from a folder. Failures become
 * BusClassException and the document is closed in finally.
 */
package st.pdf;

import com.talvalor.busClass.BusClassException;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;
import com.st.db.dataAccess.StatementFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import st.access.DBConnectionLocal;
import st.constants.SQL;
import st.constants.Values;

public class SignatureChecker {

	/**
	 * Returns true when at least one field's Contents yields one or more certificates; a missing
	 * Root, AcroForm or Fields entry gives false rather than an error, while a field whose
	 * Contents cannot be parsed throws.
	 */
	public static boolean isDigitallySigned(final String fileURL) throws BusClassException{
		// Adding the provider only when it is absent lets repeated calls run without registering
		// it again; verifySignature later asks for it by the name "BC".
		if(Security.getProvider(Values.CERTS_PROVIDER_BOUNCY_CASTLE) == null){
			Security.addProvider(new BouncyCastleProvider());
		}
		ArrayList<Certificate[]> certificates = new ArrayList<Certificate[]>();
		PDDocument doc = null;
		boolean isSigned = false;
		try{
			doc = PDDocument.load(new File(fileURL));
			COSDictionary trailer = doc.getDocument().getTrailer();
			if(trailer.getDictionaryObject(COSName.ROOT) != null){
				COSDictionary root = (COSDictionary)trailer.getDictionaryObject(COSName.ROOT);
				/*
				 * Verificar si tiene el AcroForm con los campos de firma.
				 */
					if(root.getDictionaryObject(COSName.ACRO_FORM) != null){
						COSDictionary acroForm = (COSDictionary)root.getDictionaryObject(COSName.ACRO_FORM);
						if(acroForm.getDictionaryObject(COSName.FIELDS) != null){
							COSArray fields = (COSArray)acroForm.getDictionaryObject(COSName.FIELDS);
							for(int i = 0; i < fields.size(); i++){
								COSDictionary field = (COSDictionary)fields.getObject(i);
								COSDictionary cert = null;
								// Only a V value that is a dictionary is treated as a signature
								// value; fields with no V or a non-dictionary V, such as text
								// field values, are skipped.
								if(field != null && field.getDictionaryObject(COSName.V) != null && field.getDictionaryObject(COSName.V) instanceof COSDictionary){
									cert = (COSDictionary)field.getDictionaryObject(COSName.V);
								}
								if(cert != null){
									COSString certString = (COSString)cert.getDictionaryObject(COSName.CONTENTS);
									byte certData[] = certString.getBytes();
									CertificateFactory factory = CertificateFactory.getInstance(Values.CERTS_TYPE_X509);
									ByteArrayInputStream certStream = new ByteArrayInputStream(certData);
									// The factory reads every certificate packed into the
									// signature blob, so one field can contribute a whole chain,
									// held as one array entry in certificates.
									Collection<? extends Certificate> certs = factory.generateCertificates(certStream);
									if(certs.size() > 0){
										certificates.add(certs.toArray(new Certificate[0]));
									}
								}
							}
							if(certificates.size() > 0){
								isSigned = true;
							}
						}
					}
			}
		} catch(Exception e){
			throw new BusClassException(e);
		} finally {
			try{
				if(doc != null){
					doc.close();
				}
			} catch(Exception e){
				throw new BusClassException(e);
			}
		}
		return isSigned;

	}

	/**
	 * Starts from valid and clears the flag on any failed signature or chain. A document without
	 * Root, AcroForm, Fields or any parsed certificate is reported invalid rather than throwing.
	 * checkApiaRevoked decides whether each certificate is also looked up in the revocation table.
	 */
	public static boolean validateSignatures(final String fileURL, final boolean checkApiaRevoked) throws BusClassException{
		if(Security.getProvider(Values.CERTS_PROVIDER_BOUNCY_CASTLE) == null){
			Security.addProvider(new BouncyCastleProvider());
		}
		ArrayList<Certificate[]> certificates = new ArrayList<Certificate[]>();
		ArrayList<Calendar> signDates = new ArrayList<Calendar>();
		PDDocument doc = null;
		boolean isValid = true;
		try{
			// The file is read once so the same byte array both loads the document and supplies
			// the ByteRange slices handed to getSignedContent.
			byte[] pdfBytes = Files.readAllBytes(new File(fileURL).toPath());
			doc = PDDocument.load(pdfBytes);
			COSDictionary trailer = doc.getDocument().getTrailer();
			if (trailer.getDictionaryObject(COSName.ROOT) != null){
				COSDictionary root = (COSDictionary)trailer.getDictionaryObject(COSName.ROOT);
					if (root.getDictionaryObject(COSName.ACRO_FORM) != null){
						COSDictionary acroForm = (COSDictionary)root.getDictionaryObject(COSName.ACRO_FORM);
						if(acroForm.getDictionaryObject(COSName.FIELDS) != null){
							COSArray fields = (COSArray)acroForm.getDictionaryObject(COSName.FIELDS);
							for(int i = 0; i < fields.size(); i++){
								COSDictionary field = (COSDictionary)fields.getObject(i);
								COSDictionary cert = null;
								if(field != null && field.getDictionaryObject(COSName.V) != null && field.getDictionaryObject(COSName.V) instanceof COSDictionary){
									cert = (COSDictionary)field.getDictionaryObject(COSName.V);
								}
								if(cert != null){
									COSString certString = (COSString)cert.getDictionaryObject(COSName.CONTENTS);
									byte certData[] = certString.getBytes();
									CertificateFactory factory = CertificateFactory.getInstance(Values.CERTS_TYPE_X509);
									ByteArrayInputStream certStream = new ByteArrayInputStream(certData);
									Collection<? extends Certificate> certs = factory.generateCertificates(certStream);
									// Fecha de validación: la actual; la fecha de la firma (M) la declara el propio documento
									Calendar cal = Calendar.getInstance();
									if(certs.size() > 0){
										certificates.add(certs.toArray(new Certificate[0]));
										// signDates is filled only alongside certificates, so
										// index i in both lists always refers to the same field
										// when the chains are checked below.
										signDates.add(cal);
										/*
										 * Verificar la firma sobre los bytes firmados del documento (ByteRange).
										 */
										if(!verifySignature(certData, new PDSignature(cert).getSignedContent(pdfBytes))){
											// A bad signature only clears the flag; the loop goes
											// on so later fields are still parsed and their chains
											// checked.
											isValid = false;
										}
									}
								}
							}
							if(certificates.size() > 0){
								for(int i = 0; i < certificates.size(); i++){
									// Chains are checked in field order and checking stops at the
									// first chain that fails.
									if(!checkCertificates(certificates.get(i), signDates.get(i), checkApiaRevoked)){
										isValid = false;
										break;
									}									
								}
							}
							else{
								isValid = false;
							}
						}
						else{
							isValid = false;
						}
					}
					else{
						isValid = false;
					}
			}
			else{
				isValid = false;
			}
		} catch(Exception e){
			throw new BusClassException(e);
		} finally {
			try{
				if(doc != null){
					doc.close();
				}
			} catch(Exception e){
				throw new BusClassException(e);
			}
		}
		return isValid;

	}

	/**
	 * Handles two CMS layouts. If the signature encapsulates content, that content must equal the
	 * SHA-1 digest of the signed document bytes. If it is detached, the signature is rebuilt with
	 * those bytes as its content. Either way every signer must then verify against a certificate
	 * from the same CMS structure.
	 */
	private static boolean verifySignature(final byte[] sigData, final byte[] signedContent) throws Exception{
		CMSSignedData signedData = new CMSSignedData(sigData);
		/*
		 * adbe.pkcs7.sha1: el contenido firmado es el resumen SHA-1 de los bytes firmados del documento.
		 */
		if(signedData.getSignedContent() != null){
			if(!Arrays.equals((byte[])signedData.getSignedContent().getContent(), MessageDigest.getInstance("SHA1", "BC").digest(signedContent))){
				return false;
			}
		}
		else{
			signedData = new CMSSignedData(new CMSProcessableByteArray(signedContent), sigData);
		}
		// Seeding the result with the signer count makes a signature with no SignerInfos fail. The
		// && chain stops verifying once any signer has failed, and a signer with no matching
		// certificate also fails.
		boolean isValid = signedData.getSignerInfos().size() > 0;
		for(SignerInformation signer : signedData.getSignerInfos().getSigners()){
			Collection<X509CertificateHolder> signerCerts = signedData.getCertificates().getMatches(signer.getSID());
			try{
				isValid = isValid && !signerCerts.isEmpty() && signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider("BC").build(signerCerts.iterator().next()));
			} catch(CMSException e){
				// el resumen firmado no coincide con el documento o el certificado no vale a la fecha firmada
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * Every certificate in the array must be inside its validity period at cal, must be absent
	 * from the revocation table when asked, and must verify under the public key of at least one
	 * loaded trusted certificate. The first certificate that fails any test ends the loop with
	 * false.
	 */
	private static boolean checkCertificates(final Certificate[] certs, final Calendar cal, final boolean checkApiaRevoked) throws BusClassException{
		boolean allValid = true;
		X509Certificate cert;
		X509Certificate trustedCert;
		// Trusted roots are loaded once per chain and filtered by the same date as the chain, so a
		// root out of its validity period at cal can vouch for nothing.
		ArrayList<X509Certificate> trustedCerts = getTrustedCertificates(cal);
		/*
		 * Verificar que los certificados sean validos.
		 */
		for(int i = 0; i < certs.length; i++){
			cert = (X509Certificate)certs[i];
			if(!verifyCertificate(cert, cal)){
				allValid = false;
				break;
			}
			// The serial is passed as lowercase hex without leading zeros, for example 4095
			// becomes "fff", and the query matches on that string.
			if(checkApiaRevoked && isRevoked(cert.getSerialNumber().toString(16), cal)){
				allValid = false;
				break;
			}
			/*
			 * Verificar si firma alguno de los certificados de confianza
			 */
			boolean currCert = false;
			for(int j = 0;j < trustedCerts.size(); j++){
				trustedCert = (X509Certificate)trustedCerts.get(j);
				try{
					// verify throws when the signature does not match this trusted key; the catch
					// moves on to the next candidate, and the break after success stops at the
					// first match.
					cert.verify(trustedCert.getPublicKey());
					currCert = true;
				} catch(Exception e){
					continue;
				}
				break;
			}
			if(!currCert){
				allValid = false;
				break;
			}
		}
		return allValid;
	}

	/**
	 * A null date means the current moment. A certificate with a critical extension the provider
	 * does not support fails before its dates are looked at.
	 */
	private static boolean verifyCertificate(X509Certificate cert, Calendar cal){
		boolean isValid = true;
		if(cal == null){
			cal = Calendar.getInstance();
		}
		if(cert.hasUnsupportedCriticalExtension()){
			isValid = false;
		}
		else{
			try{
				/*
				 * Verifica que la fecha de validación este dentro del rango de validez del certificado
				 */
				cert.checkValidity(cal.getTime());
			}
			catch(Exception e){
				isValid = false;
			}
		}
		return isValid;
	}

	private static ArrayList<X509Certificate> getTrustedCertificates(final Calendar cal) throws BusClassException{
		ArrayList<X509Certificate> certs = new ArrayList<X509Certificate>();
		CertificateFactory certificateFactory = null;
		FileInputStream fileInputStream = null;
		try{
			/*
			 * Obtener los certificados de confianza de su repositorio.
			 */
			certificateFactory = CertificateFactory.getInstance(Values.CERTS_TYPE_X509);
			// Every file in this folder is tried; files that do not parse as a certificate are
			// skipped, and so are certificates not valid at cal.
			File certsFolder = new File(Values.CERTS_ROOT_CA_PATH);
			File certFiles[] = certsFolder.listFiles();
			for(File certFile : certFiles){
				fileInputStream = new FileInputStream(certFile);
				X509Certificate cert = null;
				try{
					cert = (X509Certificate) certificateFactory.generateCertificate(fileInputStream);
				} catch (CertificateException e){
					//Si no es un certificado, se ignora.
				}
				// Closing and clearing the stream per file leaves finally to close only a stream
				// that an exception left open.
				fileInputStream.close();
				fileInputStream = null;
				if(cert != null && verifyCertificate(cert, cal)){
					certs.add(cert);
				}
			}
		} catch(Exception e){
			throw new BusClassException("Error al obtener certificados de confianza: " + e.getMessage(), e);
		} finally {
			try {
				if (fileInputStream != null)
					fileInputStream.close();
			} catch (Exception e) {
				throw new BusClassException("Error cerrando FileInputStream: " + e.getMessage(), e);
			}
		}
		return certs;
	}

	/**
	 * Reports revoked when the query returns at least one row for the serial.
	 */
	private static boolean isRevoked(final String serial, final Calendar cal) throws BusClassException{
		boolean result = false;
		DBConnection dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try{
			dbConn = getApiaConnection();
			conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			ps = StatementFactory.getStatement(conn, SQL.SQL_GET_REVOKED_CERTS, true);
			/*
			 * Buscar que se encuentre en la lista de certificados revocados de apia.
			 */
			ps.setString(1, serial);
			rs = ps.executeQuery();
			if(rs.next()){
				result = true;
			}
		} catch(Exception e){
			throw new BusClassException("Error al obtener certificados revocados: " + e.getMessage(), e);
		} finally {
			// Resources are released in finally, so they are closed whether the query succeeded or
			// threw.
			closeResources(dbConn, conn, ps, rs);
		}
		return result;
	}

	private static DBConnection getApiaConnection() throws BusClassException{
		DBConnection dbConn = null;
		try{
			dbConn = DBManagerUtil.getApiaConnection();
		}
		catch(Exception e){
			// Any failure to obtain the Apia connection surfaces as a BusClassException with a
			// fixed message.
			throw new BusClassException("Error obteniendo conexión");
		}
		return dbConn;
	}

	/**
	 * Closes in reverse order of acquisition, with null entries skipped; an exception from one
	 * close skips the remaining ones and is reported as a BusClassException.
	 */
	private static void closeResources(final DBConnection dbConn, final Connection conn, final PreparedStatement ps, final ResultSet rs) throws BusClassException{
		try{
			if(rs != null){
				rs.close();
			}
			if(ps != null){
				ps.close();
			}
			if(conn != null){
				conn.close();
			}
			if(dbConn != null){
				dbConn.close();
			}
		} catch(Exception e){
			throw new BusClassException("Error cerrando recursos");
		}
	}

}
