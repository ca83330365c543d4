/*
 * Checks, during a company modification process, whether the people being added or changed are
 * registered in person as portal users. For each group whose modify flag is "true" (proxies or
 * physical representatives, administrators and authorized users), it looks up every document
 * number through ChequearUsuarioPresencial. It writes NO or SI into the matching row of that
 * group's presential attribute. It also builds an HTML list of everyone not registered in person.
 * At the end that list either stops the step by throwing BusClassException or is stored in the
 * attribute named by the attRequerido parameter, depending on the bloqueaRequerido parameter.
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

public class ValidarTramiteModificacionEmpresa extends ApiaAbstractClass {

	/**
	 * These are the values written to every per-row presential attribute. SI is also the value a
	 * portal user's getEsPresencial must equal to count as registered in person.
	 */
	static String NO = "1";
	static String SI = "2";

	@Override
	protected void executeClass() throws BusClassException {
		
		// Blocking is the default. Only a non-empty parameter value other than exactly "true" (for
		// example "false" or "TRUE") turns the missing-users list into a stored message instead of
		// an exception.
		boolean bloqueaRequerido = true;
		
		Entity ent = this.getCurrentEntity();
		
		// The result and required attributes are chosen by process parameters. Both are cleared
		// below, so a rerun of the step never keeps an earlier message.
		Attribute attResult = this.getCurrentEntity().getAttribute(this.getParameter("attResult").getValuesAsString());
		Attribute attRequeridos = this.getCurrentEntity().getAttribute(this.getParameter("attRequerido").getValuesAsString());
		
		if(this.getParameter("bloqueaRequerido").getValuesAsString() != null && !this.getParameter("bloqueaRequerido").getValuesAsString().isEmpty()){
				bloqueaRequerido = this.getParameter("bloqueaRequerido").getValuesAsString().equals("true");
		}
		
		attResult.clear();
		attRequeridos.clear();
		
		
			
		String cabezal = "Los siguientes usuarios no han completado el registro de usuario en URSEC y no podrán realizar ningún trámite <br/>";
		cabezal = cabezal+"ni recibir comunicación o notificaciones en el domicilio electrónico indicado hasta culminar el registro de usuario: <br/>";

		String resultado = "";
		String requeridos = "";
		
		// This value chooses which people are checked in the representatives section: "1" and "3"
		// check proxies, "2" checks physical representatives, and any other value checks nobody
		// there.
		String tipoEmpresa = ent.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString();
		
		if (ent.getAttribute("TRM_MODIFICAR_REPRESENTANTES_STR").getValueAsString().equals("true"))
		{

			if (tipoEmpresa.equals("1")){ /** Apoderados **/

			
				Collection<Object> apoderados = ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues();
				
				String titulo1 = "* Los siguientes apoderados deben completar el registro de usuarios de URSEC para completar el tramite:<br>";
				
				
				// Position i in the document-number collection must match row i of the name,
				// surname and presential attributes, because flags and names are read and written
				// by that same index.
				for( int i = 0; i < apoderados.size();i++){
					String user = (String) apoderados.toArray()[i];
					boolean isPresencial = ChequearUsuarioPresencial(user);
					if (!isPresencial){
						ent.getAttribute("TRM_APODERADO_PRESENCIAL_STR").setValue(NO, i);
						String nombre = ent.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").getValueAsString(i);
						String apellido = ent.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").getValueAsString(i);
						
						// The group header is emptied after the first missing person, so it
						// appears once per group. For example, with two unregistered proxies A B
						// and C D, this gives "header<br>     A B<br/>     C D<br/>".
						requeridos = requeridos +  titulo1 + "     " +  nombre.trim() +" "+ apellido.trim() + "<br/>";
						titulo1 ="";

					} else {
								// Writing SI for registered rows overwrites any NO left from an
								// earlier run.
								ent.getAttribute("TRM_APODERADO_PRESENCIAL_STR").setValue(SI, i);
							}
							
						
				
				}
			} else {
				
				//Sino es apoderado corresponde a Representante
				
				if (tipoEmpresa.equals("2")){
					/** Representantes **/

					Collection<Object> representantes = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValues();
					
					String titulo1 = "* Los siguientes representantes deben completar el registro de usuarios de URSEC para completar el tramite:<br>";

					for( int i = 0; i < representantes.size();i++){
						String repre = (String) representantes.toArray()[i];
						boolean isPresencial = ChequearUsuarioPresencial(repre);

						if (!isPresencial){
							ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_PRESENCIAL_STR").setValue(NO, i);
							String nombre = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_STR").getValueAsString(i);
							String apellido = ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_STR").getValueAsString(i);
							
							requeridos = requeridos +  titulo1 + "     " +  nombre.trim() +" "+ apellido.trim() + "<br/>";
							titulo1 ="";

						} else {
									ent.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_PRESENCIAL_STR").setValue(SI, i);
								}
								
							}
					
					
					
				}
				else {
					
					if (tipoEmpresa.equals("3")){
						

						
					Collection<Object> apoderados = ent.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues();
					
					String titulo1 = "* Los siguientes apoderados deben completar el registro de usuarios de URSEC para completar el tramite:<br>";
					
					
					for( int i = 0; i < apoderados.size();i++){
						String user = (String) apoderados.toArray()[i];
						boolean isPresencial = ChequearUsuarioPresencial(user);
						if (!isPresencial){
							ent.getAttribute("TRM_APODERADO_PRESENCIAL_STR").setValue(NO, i);
							String nombre = ent.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").getValueAsString(i);
							String apellido = ent.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").getValueAsString(i);
							
							requeridos = requeridos +  titulo1 + "     " +  nombre.trim() +" "+ apellido.trim() + "<br/>";
							titulo1 ="";

						} else {
									ent.getAttribute("TRM_APODERADO_PRESENCIAL_STR").setValue(SI, i);
								}
								
							
					
					}
					
				}
				
				}
				
				
				
				
			}
		}
		
		// The administrators section runs whatever the representatives section found. Its names
		// are appended to the same requeridos text, so one message can list several groups.
		if (ent.getAttribute("TRM_MODIFICAR_ADMINISTRADORES_STR").getValueAsString().equals("true"))
		{
			
			String titulo1 = "* Los siguientes administradores deben completar el registro de usuarios de URSEC para completar el tramite:<br>";

			
			Collection<Object> administradores = ent.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValues();
			for( int i = 0; i < administradores.size();i++){
				String admin = (String) administradores.toArray()[i];
				boolean isPresencial = ChequearUsuarioPresencial(admin);

				if (!isPresencial){
					ent.getAttribute("TRM_ADMIN_USER_PRESENCIAL_STR").setValue(NO, i);
					
					String nombre = ent.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").getValueAsString(i);
					String apellido = ent.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").getValueAsString(i);
					
					requeridos = requeridos +  titulo1 + "     " +  nombre.trim() +" "+ apellido.trim() + "<br/>";
					titulo1 ="";

				} else {
							ent.getAttribute("TRM_ADMIN_USER_PRESENCIAL_STR").setValue(SI, i);
						}
						
					
			
			}
			
		}
		
		// The authorized users for electronic notifications are checked the same way, each row
		// getting its own flag in the authorized-user presential attribute.
		if (ent.getAttribute("TRM_MODIFICAR_USUARIOS_AUTORIZADOS_STR").getValueAsString().equals("true"))
		{
			
			String titulo1 = "* Los siguientes usuarios de e-notificaciones deben completar el registro de usuarios de URSEC para completar el tramite:<br>";

			
			Collection<Object> usuarios = ent.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValues();
			for( int i = 0; i < usuarios.size();i++){
				String user = (String) usuarios.toArray()[i];
				boolean isPresencial = ChequearUsuarioPresencial(user);

				if (!isPresencial){
					ent.getAttribute("TRM_USER_AUT_PRESENCIAL_STR").setValue(NO, i);
					String nombre = ent.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").getValueAsString(i);
					String apellido = ent.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").getValueAsString(i);
					
					requeridos = requeridos +  titulo1 + "     " +  nombre.trim() +" "+ apellido.trim() + "<br/>";
					titulo1 ="";

					} else {
									ent.getAttribute("TRM_USER_AUT_PRESENCIAL_STR").setValue(SI, i);
							}
							
											
			}// for
			
		if (!resultado.isEmpty()){
			attResult.setValueLargeStr("<br/>"+resultado);
			
		}
	}// Seccion de Usuarios Autorizados
		

		
		// An empty list means every person checked is registered in person, or that no group was
		// flagged for modification, so the step passes.
		if (!requeridos.isEmpty()){
			if (bloqueaRequerido){
				// The exception message is the HTML list itself. The presential flags set above
				// have already been written to the entity before this point.
				throw new BusClassException(requeridos);
			}
			else {
				// The leading line break separates the stored list from whatever text the form
				// shows before it.
				attRequeridos.setValueLargeStr("<br/>"+requeridos);

			}
		}	
	}
	
	/**
	 * Returns true only when a document exists at the given row of the named attribute and its
	 * name ends in the PDF extension. When chkSign is set, the downloaded file must also be
	 * digitally signed and pass signature validation.
	 */
	private boolean chkDocument (String attrib, int index, boolean chkSign) throws BusClassException{
		boolean lError = false;
		Attribute attDoc = this.getCurrentEntity().getAttribute(attrib);
		Document doc = attDoc.getDocumentValue(index);
		if (doc != null){
			String name = doc.getName();
			// Compares the last four characters of the file name, ignoring case, with the
			// configured PDF extension.
			if (!(name.substring(name.length()-4)).equalsIgnoreCase(Values.PDF_EXTENSION)){
				lError = true; //no es pdf
			}else{
				//es pdf chequeo firma
				
				if (chkSign){
					
					// The value returned by the download is passed as the location to both
					// signature checks.
					String URL = doc.download();
					try {
						boolean resultSigned = true;
						boolean resultValid = true;
						resultSigned = SignatureChecker.isDigitallySigned( URL );
						if (!resultSigned) lError = true; //no esta firmado
						// Validation runs even when the signed check already failed. Either false
						// result, or any exception from the checker, marks the document as
						// invalid.
						resultValid = SignatureChecker.validateSignatures(URL, true);
						if (!resultValid) lError = true; //firma valida?
					} catch (Exception e) {
						lError = true; // estaria mal el pdf
					}
					
				}
				
			}
		}else lError = true;// documento nulo
		return !lError;
	}
	
		/**
		 * Returns true only when a portal user is found for the document number and its presential
		 * value equals SI. A lookup failure is printed and treated as not registered, so the
		 * person is added to the required list instead of stopping the step.
		 */
		private boolean ChequearUsuarioPresencial(String usuario){
		boolean habilitado = false;
		
		try {
			Connection conn = this.getCurrentConnection();
			UsuarioPortal usu = new UsuarioPortal().getUsuarioPortal(usuario, this, conn);
			
			if((usu != null) && (usu.getEsPresencial() != null) && (usu.getEsPresencial().equals(SI))){
				habilitado = true;
			}
		} catch (BusClassException e) {
			e.printStackTrace();
		}
		
	
		return habilitado;
	}// fin de ChequearUsuarioPresencial
	
}
