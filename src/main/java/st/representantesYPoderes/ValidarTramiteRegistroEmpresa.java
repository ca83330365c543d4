/*
 * Checks a registration procedure entity before it moves on, and does not change the person data
 * itself. The branch is chosen by the person-type attribute, with "1", "2" and "3" each running
 * their own checks. These checks look for missing document numbers and missing ID expiry dates,
 * for missing ID copies of foreign directors, and for whether listed people are in-person portal
 * users. Each person looked up has "1" or "2" written into the matching per-row flag attribute.
 * Messages collect as HTML lines in two strings: `resultado` is stored in the result attribute,
 * while `requeridos` either throws or is stored, depending on the `bloqueaRequerido` parameter.
 */
package st.representantesYPoderes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;

import java.sql.Connection;
import java.util.Collection;

import st.constants.Values;
import st.pdf.SignatureChecker;
import st.representantesYPoderes.personas.UsuarioPortal;

public class ValidarTramiteRegistroEmpresa  extends ApiaAbstractClass{
	

	/**
	 * Written into the per-row in-person flag attributes; `SI` is also the value
	 * `ChequearUsuarioPresencial` compares the portal user's flag against.
	 */
	static String NO = "1";
	static String SI = "2";

	protected void executeClass() throws BusClassException {
		
		Entity ent = getCurrentEntity();
		// The `attResult` and `attRequerido` parameters hold the names of the entity attributes
		// that receive the messages, not the messages themselves.
		Attribute attResult = getCurrentEntity().getAttribute(getParameter("attResult").getValuesAsString());
		Attribute attRequeridos = getCurrentEntity().getAttribute(getParameter("attRequerido").getValuesAsString());
		// Blocking is the default and stays on when the parameter is missing or empty; any other
		// text except exactly "true" turns it off, so "TRUE" or "yes" both give false.
		boolean bloqueaRequerido = true;
		
		if (getParameter("bloqueaRequerido").getValuesAsString()!=null && !getParameter("bloqueaRequerido").getValuesAsString().isEmpty()) {
			bloqueaRequerido = getParameter("bloqueaRequerido").getValuesAsString().equals("true");
		}
		
		
		// Both outputs are cleared first because they are only written when messages exist, so a
		// clean run must not leave an earlier run's text behind.
		attResult.clear();
		attRequeridos.clear();
		
		String cabezal = "Los siguientes usuarios no han completado el registro de usuario en URSEC y no podrán realizar ningún trámite <br/>ni recibir comunicación o notificaciones en el domicilio electrónico indicado hasta culminar el registro de usuario: <br/>";
		String resultado = "";
		String requeridos = "";
	
		
		
		// Types other than "1", "2" or "3" skip all person checks, but the administrator,
		// notification-user and foreign-company checks below still run.
		String tipoEmpresa = ent.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString();
		if (tipoEmpresa.equals("1")) {
			
			//persona física
			
			String titular = ent.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").getValueAsString();
			if (titular.isEmpty()) {
				requeridos += "* El campo Número de Documento es requerido.<br>";
			}
			
			String vencimiento = ent.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE").getValuesAsString();
			String esVitalicio = ent.getAttribute("TRM_PERSONA_FISICA_DOC_VITALICIO_STR").getValueAsString();
			// The expiry is reported missing unless the lifelong flag holds exactly "true"; an
			// empty flag or "false" both count as not lifelong.
			if ((vencimiento==null || vencimiento.isEmpty()) && (esVitalicio==null || !esVitalicio.equals("true"))) {
				String nombre = ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString();
				String apellido = ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString();
				requeridos +="* Falta vencimiento del documento de " +nombre.trim() + " " + apellido.trim()+"<br/>";
			}
			
			// The proxy checks run only when the power/mandate attribute is "2"; otherwise the
			// proxy flags are left untouched.
			if (ent.getAttribute("TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR").getValueAsString().equals("2") ) {

				
				Collection<Object> apoderados = ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues();
				// The heading is added only before the first name reported and then blanked, so
				// for three proxies where the second and third fail, the text holds the heading
				// once followed by two names.
				String titulo = "* Los siguientes apoderados deben completar el registro de usuarios de URSEC para completar el tramite:<br>";
				for (int i=0; i< apoderados.size(); i++) {
					
					// Index `i` is taken to be the same row in the document-number, name and
					// in-person flag attributes, so all three must stay in the same order.
					String nroDoc = (String) apoderados.toArray()[i];
					boolean isPresencial = ChequearUsuarioPresencial(nroDoc);
					if (!isPresencial) {
						// Every row gets a flag written, `NO` or `SI`, so the stored flag always
						// reflects this run's lookup rather than an older value.
						ent.getAttribute("TRM_APODERADO_PRESENCIAL_STR").setValue(NO, i);
						String nombre = ent.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").getValueAsString(i);
						String apellido = ent.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").getValueAsString(i);
						requeridos += titulo+ "     " + nombre.trim() + " " + apellido.trim() +"<br/>";
						titulo ="";
					}
					else
						ent.getAttribute("TRM_APODERADO_PRESENCIAL_STR").setValue(SI, i);
				}
			}
			
		}
		else if (tipoEmpresa.equals("2")) {
			
			//persona jurídica
			if (!ent.getAttribute("GENERIC_TIPO_PERSONA_JURIDICA_STR").getValueAsString().equals("12")) {
				// Legal entities of type "12" are exempt from the company number requirement.
				String titular = ent.getAttribute("TRM_PERSONA_JURIDICA_RUT_STR").getValueAsString();
				if (titular.isEmpty()) 
					requeridos += "* El campo Número de Persona Jurídica es requerido.<br>";
			}
			
			
			//integrantes persona física
			
			int filas = getCurrentEntity().getForm("TRM_FRM_INTEGRANTES_DE_PERSONA_JURIDICA").getField("PERSONAS_FISICAS").getGridSize();
			Collection<Object> vencimientos = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_VENC_DOC_DTE").getValues();
			Collection<Object> sonVitalicios = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_VITALICIO_STR").getValues();
			
			String titulo = "* Los siguientes integrantes de la persona física deben ingresar el vencimiento del documento de identidad:<br>";
			for(int i=0; i<filas; i++) {  
				String venc = "";
				if (vencimientos.size()>i)
				 venc = vencimientos.toArray()[i].toString();

				String esVitalicio = "";
				if (sonVitalicios.size()>i)
				 esVitalicio = (String) sonVitalicios.toArray()[i];
					
				if ((venc==null || venc.isEmpty()) && (esVitalicio==null || !esVitalicio.equals("true"))) {
					String nombre = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_NOMBRE_STR").getValueAsString(i);
					String apellido = ent.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_APELLIDO_STR").getValueAsString(i);
					requeridos +=  titulo + "     " + nombre.trim() + " " + apellido.trim() + "<br/>";
					titulo = "";
				}
			}
			
			//integrantes directorio
			
			if (ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NACIONALIDAD_STR").getValues().size()>0) {

				//verifica que los integrantes del directorio con nacionalidad distinta de "1" tengan cargado el documento
			
				Collection<Object> paises = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NACIONALIDAD_STR").getValues();
				titulo = "* Los siguientes integrantes del directorio deben cargar copia del documento de identidad:<br>";

				for (int i=0; i< paises.size(); i++) {
					String pais = (String) paises.toArray()[i];
					// Only directors whose nationality is not "1" must have a document in the
					// first ID image attribute for their row.
					if (!pais.equals("1")) {
						if (ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_IMG_1_STR").getDocumentValue(i)==null){
							String nombre = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_STR").getValueAsString(i);
							String apellido = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_STR").getValueAsString(i);
							requeridos += titulo+ "     " + nombre.trim() + " " + apellido.trim() +"<br/>";
							titulo ="";							
						}
					}
				}
				
				// `filas`, `vencimientos`, `sonVitalicios` and `titulo` are reused here for the
				// directors' grid, with the same short-collection rule as the members' loop above.
				filas = getCurrentEntity().getForm("TRM_FRM_INTEGRANTES_DIRECTORIO").getField("INTEGRANTES_DIRECTORIO").getGridSize();
				vencimientos = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_VENC_DOC_DTE").getValues();
				sonVitalicios = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_DOC_VITALICIO_STR").getValues();
				titulo = "* Los siguientes integrantes del directorio deben ingresar el vencimiento del documento de identidad:<br>"; 
				for(int i=0; i<filas; i++) {  
					String venc = "";
					if (vencimientos.size()>i)
					 venc = vencimientos.toArray()[i].toString();
	
					String esVitalicio = "";
					if (sonVitalicios.size()>i)
					 esVitalicio = (String) sonVitalicios.toArray()[i];
						
					if ((venc == null || venc.isEmpty()) && (esVitalicio==null || !esVitalicio.equals("true"))) {
						String nombre = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_NOMBRE_STR").getValueAsString(i);
						String apellido = ent.getAttribute("TRM_INTEGRANTE_DIRECTORIO_APELLIDO_STR").getValueAsString(i);
						requeridos +=  titulo+"     " + nombre.trim() + " " + apellido.trim() + "<br/>";
						titulo ="";
					}
				}

			}
			
			//representantes en persona
			if (!ent.getAttribute("TRM_PERSONA_JURIDICA_TIENE_REPRESENTANTES_STR").getValueAsString().equals("1")) {
			
				// This runs when the has-representatives attribute is anything but "1", including
				// empty.
				Collection<Object> representantes = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValues();
				titulo = "* Los siguientes representantes deben completar el registro de usuarios de URSEC para completar el tramite:<br>";
				for (int i=0; i< representantes.size(); i++) {
					
					String nroDoc = (String) representantes.toArray()[i];
					boolean isPresencial = ChequearUsuarioPresencial(nroDoc);
					if (!isPresencial) {
						ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_PRESENCIAL_STR").setValue(NO, i);
						String nombre = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_STR").getValueAsString(i);
						String apellido = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_STR").getValueAsString(i);
						requeridos += titulo+ "     " + nombre.trim() + " " + apellido.trim() +"<br/>";
						titulo ="";
					}
					else
						ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_PRESENCIAL_STR").setValue(SI, i);
				}
			}
			
		}
		else if (tipoEmpresa.equals("3")) {
			
			String vencimiento = ent.getAttribute("TRM_PERSONA_FISICA_FECHA_VENCIMIENTO_DOC_DTE").getValuesAsString();
			String esVitalicio = ent.getAttribute("TRM_PERSONA_FISICA_DOC_VITALICIO_STR").getValueAsString();
			// As in type "1", only a lifelong flag holding exactly "true" waives the expiry
			// date.
			if ((vencimiento==null || vencimiento.isEmpty()) && (esVitalicio==null || !esVitalicio.equals("true"))) {  
				String nombre = ent.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString();
				String apellido = ent.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString();
				requeridos +="* Falta vencimiento del documento de " +nombre.trim() + " " + apellido.trim()+"<br/>";
			}
			
			if (ent.getAttribute("TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR").getValueAsString().equals("2") ) {

				
				Collection<Object> apoderados = ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues();
				String titulo = "* Los siguientes apoderados deben completar el registro de usuarios de URSEC para completar el tramite:<br>";
				
				for (int i=0; i< apoderados.size(); i++) {
					
					
					String nroDoc = (String) apoderados.toArray()[i];
					boolean isPresencial = ChequearUsuarioPresencial(nroDoc);
					if (!isPresencial) {
						ent.getAttribute("TRM_APODERADO_PRESENCIAL_STR").setValue(NO, i);
						String nombre = ent.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").getValueAsString(i);
						String apellido = ent.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").getValueAsString(i);
						requeridos +=  titulo+"     " + nombre.trim() + " " + apellido.trim()+"<br/>";
						titulo ="";
					}
					else
						ent.getAttribute("TRM_APODERADO_PRESENCIAL_STR").setValue(SI, i);
				}		
			}
		
		}
		
		
		//validacion
		if (ent.getAttribute("TRM_DESEA_DESIGNAR_ADMIN_USER_STR").getValueAsString().equals("2")) {
			
			String titulo = "* Los siguientes administradores deben completar el registro de usuarios de URSEC para completar el tramite:<br>";
			
			String teledifusor = "";
			// If either the broadcasting or the subscription TV flag is "true", the
			// `TELEDIFUSION_` prefix switches every admin attribute name below to its alternate
			// set, for both reading and writing.
			if (ent.getAttribute("GENERIC_OPERADOR_RADIODIFUSION_STR").getValueAsString().equals("true") ||
					ent.getAttribute("GENERIC_OPERADOR_TV_ABONADOS_STR").getValueAsString().equals("true"))
				teledifusor = "TELEDIFUSION_";
			Collection<Object> administradores = ent.getAttribute("TRM_ADMIN_USER_"+teledifusor+"NRO_DOC_STR").getValues();
			
			for (int i=0; i< administradores.size(); i++) {
				
				String nroDoc = (String) administradores.toArray()[i];
				boolean isPresencial = ChequearUsuarioPresencial(nroDoc);
				if (!isPresencial) {
					ent.getAttribute("TRM_ADMIN_USER_"+teledifusor+"PRESENCIAL_STR").setValue(NO, i);
					String nombre = ent.getAttribute("TRM_ADMIN_USER_"+teledifusor+"PRIMER_NOMBRE_STR").getValueAsString(i);
					String apellido = ent.getAttribute("TRM_ADMIN_USER_"+teledifusor+"PRIMER_APELLIDO_STR").getValueAsString(i);
					requeridos +=  titulo+"     " + nombre.trim() + " " + apellido.trim()+"<br/>";
					titulo ="";
				}
				else
					ent.getAttribute("TRM_ADMIN_USER_"+teledifusor+"PRESENCIAL_STR").setValue(SI, i);
			}
		}
		
		
		// The notification users are checked only when their designation attribute is "2", using
		// the same in-person lookup and heading rule as the other lists.
		if (ent.getAttribute("TRM_DESIGNAR_USUARIO_NOTIFICACIONES_EE_STR").getValueAsString().equals("2")) { 
			String titulo = "* Los siguientes usuarios de e-notificaciones deben completar el registro de usuarios de URSEC para completar el tramite:<br>";
			
			Collection<Object> usuarios = ent.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValues();
			
			for (int i=0; i< usuarios.size(); i++) {
				
				String nroDoc = (String) usuarios.toArray()[i];
				boolean isPresencial = ChequearUsuarioPresencial(nroDoc);
				if (!isPresencial) {
					ent.getAttribute("TRM_USER_AUT_PRESENCIAL_STR").setValue(NO, i);
					String nombre = ent.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").getValueAsString(i);
					String apellido = ent.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").getValueAsString(i);
					requeridos += titulo+"     " + nombre.trim() + " " + apellido.trim()+"<br/>";
					titulo ="";
				}
				else
					ent.getAttribute("TRM_USER_AUT_PRESENCIAL_STR").setValue(SI, i);
			}
		}
		
		// Only legal entities from a country other than "1" need the incorporation document. It is
		// checked at index 0 without signature validation, and its message goes to `resultado`,
		// which never blocks.
		if (ent.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString().equals("2") && !ent.getAttribute("TRM_PERSONA_JURIDICA_PAIS_STR").getValueAsString().equals("1")) {
			
			if (!chkDocument("TRM_PERSONA_JURIDICA_DOCUMENTACION_STR",0, false)) {
				resultado += "* Falta documentación que acredite constitución de la empresa o consorcio<br/>";
			}
			
		}
		
		//resultado
		if (!resultado.isEmpty()) {
			// The leading break separates the messages from whatever the form shows before this
			// attribute.
			attResult.setValueLargeStr("<br/>"+resultado);
		}
		
		//requeridos
		if (!requeridos.isEmpty()) {
			
			// When blocking, the exception text is the raw message list and `attRequeridos` stays
			// cleared; when not blocking, the same text is stored and the step continues.
			if (bloqueaRequerido) {
				throw new BusClassException(requeridos);
			}
			else
				attRequeridos.setValueLargeStr("<br/>"+requeridos);
		}
		
		
	}


//verifica que el documento exista, sea PDF y, si se pide, que tenga firmas válidas
private boolean chkDocument (String attrib, int index, boolean chkSign) throws BusClassException{
	
	// Starts as success and is flipped by any failed check, so the return value at the end is true
	// only when nothing failed.
	boolean lError = false;

	Attribute attDoc = getCurrentEntity().getAttribute(attrib);
	Document doc = attDoc.getDocumentValue(index);
	
	if (doc != null) {
		String name = doc.getName();
		// The last four characters of the file name are compared, ignoring case, with the PDF
		// extension constant.
		if (!name.substring(name.length()-4).equalsIgnoreCase(Values.PDF_EXTENSION)){
			lError = true;
		}
		else if (chkSign){
			// `download` supplies the location handed to `SignatureChecker`. Both the signed check
			// and the validity check run even after the first fails, and any exception counts as
			// invalid.
			String URL = doc.download();
			try{
				
				boolean resultSigned=true;
				boolean resultValid=true;
				
				resultSigned = SignatureChecker.isDigitallySigned(URL);
				if (!resultSigned){
					lError = true;
				}

				resultValid = SignatureChecker.validateSignatures(URL,true);
				if (!resultValid){
					lError = true;
				}
			}
			catch(Exception e){
				lError = true;
			}
		}
	} else {
		// A missing document at the given index counts as a failure.
		lError = true;
	}
	return (!lError);
}


/**
 * Looks up the portal user by document number over the current connection. It returns true only
 * when the user exists and its in-person flag equals `SI`. A `BusClassException` during the lookup
 * is printed and yields false, so that person is reported as needing to register.
 */
private boolean ChequearUsuarioPresencial(String usuario) {
	boolean habilitado = false;
	try {
		Connection conn = this.getCurrentConnection();
		UsuarioPortal usu = new UsuarioPortal().getUsuarioPortal(usuario, this,conn);
		if (usu!=null) {
			if (usu.getEsPresencial() != null) {
				if (usu.getEsPresencial().equals(SI))
					habilitado = true;
			}
		}
	} catch (BusClassException e) {
		e.printStackTrace();
	}
	return habilitado;
	
}
}
