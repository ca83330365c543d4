/*
 * Builds a company-registration PDF form from the current procedure entity and attaches it.
 * Identity fields are set on a CDE_PDF according to the tipo persona code. A grid of at most ten
 * rows is then filled in a fixed order, with all groups sharing one running row index: for a
 * physical person, the titular and then the apoderados; for a legal person, its physical
 * representatives; after either, the admin users and then the notification users. The generated
 * PDF goes into TRM_FILE_DOM_ELECTRONICO_STR. If TRM_ARCHIVO_GENERADO_STR holds a document, that
 * document and the domicilio electronico document are concatenated into a new file under
 * DOCUMENT_STORAGE, which is attached to TRM_FORMULARIO_REGISTRO_EMPRESA_STR.
 */
package st.representantesYPoderes.pdf;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import st.constants.Labels;
import st.pdf.ConcatenarDocsAPdf;
import st.pdf.cde.CDE_PDF;

public class GenerarFormularioRegistroEmpresas extends ApiaAbstractClass{
	
	/**
	 * When the country code equals this value, the GENERIC_DOMICILIO_REAL_* attributes are used;
	 * otherwise the foreign-address TRM_*_DOM_EXT_* attributes are used.
	 */
	private static final String URUGUAY = "1";

	@Override
	protected void executeClass() throws BusClassException {
		
		Entity trm = getCurrentEntity();
		
		CDE_PDF formEE = new CDE_PDF();
		Date fechaActual = new Date();
		formEE.setFecha(fechaActual);
		
		// El tramite es de alta
		formEE.setAlta(true);
		// ***************** Seccion IDENTIFICACION DEL SOLICITANTE ************************
		// ******** Tipo de persona: Fisica - Juridica ********
		// Variables auxiliares para datos de la persona y ubicacion (pais / domicilio)
		String domicilio = "";
		String pais = "";
		String nomPais = "";
		// La informacion del usuario se extrae segun si se trata de una persona fisica o juridica
		String tipoEmpresa = trm.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString();
		// "1" is a physical person; any other code takes the legal-person branch, where the switch
		// marks codes 2 to 5.
		if (tipoEmpresa.equals("1")) {
			// Es una persona Fisica
			formEE.setPersonaFisica(true);
			// Pais
			pais = trm.getAttribute("TRM_NACIONALIDAD_STR").getValueAsString();
			// Street and number are each trimmed and joined by one space, so an empty number
			// leaves a trailing space in the domicile.
			if(pais.equals(URUGUAY)) {
				domicilio = trm.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_STR").getValueAsString().trim() + " " + trm.getAttribute("GENERIC_DOMICILIO_REAL_NRO_STR").getValueAsString().trim();
			} else {
				domicilio = trm.getAttribute("TRM_CALLE_DOM_EXT_STR").getValueAsString().trim() + " " + trm.getAttribute("TRM_NRO_DOM_EXT_STR").getValueAsString().trim();
			}
			// The country code must be numeric, since Integer.parseInt throws
			// NumberFormatException on an empty or non-numeric value; the printed name is the PAIS
			// entity's A_CODIGUERA_VALUE.
			nomPais = this.getEntity("PAIS", Integer.parseInt(pais), "").getAttribute("A_CODIGUERA_VALUE").getValueAsString();
			formEE.setPersonaPais(nomPais);
			formEE.setPersonaDomicilio(domicilio);
			// Documento
			formEE.setPersonaCedula( trm.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").getValueAsString());
			// Nombre
			formEE.setPersonaNombre1(trm.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString());
			formEE.setPersonaNombre2(trm.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").getValueAsString());
			// Apellido
			formEE.setPersonaApellido1(trm.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString());
			formEE.setPersonaApellido2(trm.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").getValueAsString());
		} else {
			// Es una persona juridica
			// Pais
			pais = trm.getAttribute("TRM_PERSONA_JURIDICA_PAIS_STR").getValueAsString();
			nomPais = this.getEntity("PAIS", Integer.parseInt(pais), "").getAttribute("A_CODIGUERA_VALUE").getValueAsString();
			if(pais.equals(URUGUAY)) {
				domicilio = trm.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_STR").getValueAsString().trim() + " " + trm.getAttribute("GENERIC_DOMICILIO_REAL_NRO_STR").getValueAsString().trim();
			} else {
				domicilio = trm.getAttribute("TRM_CALLE_DOM_EXT_STR").getValueAsString().trim() + " " + trm.getAttribute("TRM_NRO_DOM_EXT_STR").getValueAsString().trim();
			}
			formEE.setEmpresaPais(nomPais);
			formEE.setEmpresaDomicilio(domicilio);
			// RUT
			formEE.setEmpresaRUT(trm.getAttribute("TRM_PERSONA_JURIDICA_RUT_STR").getValueAsString());
			// Nombre
			formEE.setEmpresaDenominacion(trm.getAttribute("TRM_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString());
			// Only codes 2 to 5 set a checkbox; any other code leaves all four unchecked but still
			// fills RUT and denomination.
			switch (tipoEmpresa) {
				case "2":
					formEE.setPersonaJuridica(true);
					break;		
				case "3":
					formEE.setEmpresaUnipersonal(true);
					break;
				case "4":
					formEE.setEntidadPublica(true);
					break;
				case "5":
					formEE.setOtros(true);
					// Aclaracion
					formEE.setOtrosAclaracion(trm.getAttribute("TRM_TIPO_PERSONA_ESPECIFICACION_STR").getValueAsString());
					break;
			}
		}
		
		
		
		
		
		// indice is the next free grid row for every loop below, and each loop stops at 10, so
		// later groups get only the rows left over. Example: a titular plus 4 apoderados use rows
		// 0 to 4, then 6 admin users fill rows 5 to 9, and no notification user is printed.
		int indice = 0;
		String unidadEj = "";
		
		// Code "1" prints URSEC alone; any other value prints both units.
		if(trm.getAttribute("TRM_CONT_DOM_EE_UNIDAD_EJECUTORA_STR").getValueAsString().equals("1")) {
			unidadEj = "URSEC";
		} else {
			unidadEj = "URSEC y DINATEL";
		}
		
		String nombre = "";
		// Row 0 gets the unit even when no person is written to it, as for a legal person with no
		// listed representatives.
		formEE.setGrdUnidadEjecutora(unidadEj, indice);
		// empresa individual
		if (tipoEmpresa.equals("1")) {
			formEE.setGrdDocumentoTitular(formEE.getPersonaCedula(), indice);
			// Grid names are first name plus first surname only; the outer trim removes the
			// joining space when one part is empty.
			nombre = formEE.getPersonaNombre1().trim() + " " + formEE.getPersonaApellido1().trim();
			formEE.setGrdNombreTitular(nombre.trim(), indice);
			formEE.setGrdDesignacion(true, indice);
			indice= indice +1;
			
			// Apoderados are listed only when this attribute equals "2", each written to the next
			// free row.
			if(trm.getAttribute("TRM_PODER_O_MANDATO_TRAMITE_REPRESENTANTE_STR").getValueAsString().equals("2")) {
				
				// apoderados
				Collection<Object> apoderados = trm.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValues();
				int z=0;
				while((z<apoderados.size()) && indice<10) {
					formEE.setGrdUnidadEjecutora(unidadEj, indice);
					formEE.setGrdDocumentoTitular(trm.getAttribute("TRM_APODERADO_DOC_NUMERO_STR").getValueAsString(z), indice);
					nombre = trm.getAttribute("TRM_APODERADO_NOMBRE_PRIMER_STR").getValueAsString(z).trim() + " " + trm.getAttribute("TRM_APODERADO_APELLIDO_PRIMER_STR").getValueAsString(z).trim();
					formEE.setGrdNombreTitular(nombre.trim(), indice);
					formEE.setGrdDesignacion(true, indice);
					indice= indice +1;
					z = z + 1;
				}
			}
			
			
			
		} else {
			// No titular row is written for a legal person, so its first physical representative
			// takes row 0.
			if (trm.getAttribute("TRM_PERSONA_JURIDICA_TIENE_REPRESENTANTES_STR").getValueAsString().equals("2")) {
				// solo se incluyen en la matriz los representantes que son personas fisicas
				Collection<Object> representantes = trm.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValues();
				int i=0;
				while ((i<representantes.size()) && indice<10) {
					formEE.setGrdUnidadEjecutora(unidadEj, indice);
					formEE.setGrdDocumentoTitular(trm.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_DOC_NUMERO_STR").getValueAsString(i), indice);
					nombre = trm.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_NOMBRE_STR").getValueAsString(i).trim() + " " + trm.getAttribute("TRM_REPRESENTANTE_FISICO_PRS_JRD_APELLIDO_STR").getValueAsString(i).trim();
					formEE.setGrdNombreTitular(nombre.trim(), indice);
					formEE.setGrdDesignacion(true, indice);
					indice= indice +1;
					i = i + 1;
				}
					
			}
			
			
			
			
			
		}
		// Admin users continue from the current indice, after the titular, apoderado or
		// representative rows.
		if (trm.getAttribute("TRM_DESEA_DESIGNAR_ADMIN_USER_STR").getValueAsString().equals("2")) {
			// usuarios administradores
			Collection<Object> representantes = trm.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValues();
			int i=0;
			while ((i<representantes.size()) && indice<10) {
				formEE.setGrdUnidadEjecutora(unidadEj, indice);
				formEE.setGrdDocumentoTitular(trm.getAttribute("TRM_ADMIN_USER_NRO_DOC_STR").getValueAsString(i), indice);
				nombre = trm.getAttribute("TRM_ADMIN_USER_PRIMER_NOMBRE_STR").getValueAsString(i).trim() + " " + trm.getAttribute("TRM_ADMIN_USER_PRIMER_APELLIDO_STR").getValueAsString(i).trim();
				formEE.setGrdNombreTitular(nombre.trim(), indice);
				formEE.setGrdDesignacion(true, indice);
				indice= indice +1;
				i = i + 1;
			}
				
		}
		
		
		// Notification users come last, so they are the first group dropped when the ten rows are
		// already used.
		if (trm.getAttribute("TRM_DESIGNAR_USUARIO_NOTIFICACIONES_EE_STR").getValueAsString().equals("2")) {
			// usuarios autorizados para notificaciones
			Collection<Object> representantes = trm.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValues();
			int i=0;
			while ((i<representantes.size()) && indice<10) {
				formEE.setGrdUnidadEjecutora(unidadEj, indice);
				formEE.setGrdDocumentoTitular(trm.getAttribute("TRM_USER_AUT_NRO_DOC_STR").getValueAsString(i), indice);
				nombre = trm.getAttribute("TRM_USER_AUT_PRIMER_NOMBRE_STR").getValueAsString(i).trim() + " " + trm.getAttribute("TRM_USER_AUT_PRIMER_APELLIDO_STR").getValueAsString(i).trim();
				formEE.setGrdNombreTitular(nombre.trim(), indice);
				formEE.setGrdDesignacion(true, indice);
				indice= indice +1;
				i = i + 1;
			}
				
		}
		
		
		
		// la imprimo con el formato para agregar como Documento generado
		File doc=formEE.generatePDF();

			// Agregar el PDF al atributo de domicilio electronico
		String path = doc.getAbsolutePath();
		String nomArch = "Formulario de registro.pdf";
		// The new form is stored here before the merge below, which reads this attribute's
		// document value as its second input.
		trm.getAttribute("TRM_FILE_DOM_ELECTRONICO_STR").addDocument(path, nomArch, nomArch, false);
		

			// Obtener el documento adjuntado en el campo ARCHIVO_GENERADO_STR, el formulario
	
		
		
		Attribute attDoc = trm.getAttribute("TRM_ARCHIVO_GENERADO_STR");
   	 	Document archivoOriginal = null;
		archivoOriginal = attDoc.getDocumentValue();
													
		//verificar si hay un documento
		if (archivoOriginal != null) {
			getCurrentEntity().getAttribute(Labels.ATT_TRM_TRAMITE_ID_STR).getValueAsString();
			String nombreArchivoPDF = archivoOriginal.getName();
			getCurrentEntity().getIdentifier();
			// The downloaded path is the first input, so the stored document comes before the form
			// in the merged PDF.
			String nombreCompletoArchivoOriginal = archivoOriginal.download(true);
			new Random().nextInt();
			String nombreCompletoArchivoPDFSalida =	nombreCompletoArchivoOriginal;

			ArrayList<String> nombrePdfsEntrada = new ArrayList<>();
			nombrePdfsEntrada.add(nombreCompletoArchivoOriginal);

			//agrego el documento adjunto al formulario
			Attribute attDocumento = getCurrentEntity().getAttribute("TRM_FILE_DOM_ELECTRONICO_STR");
			if (attDocumento.getDocumentValue() != null) {
				Document archivoPdf = attDocumento.getDocumentValue();
				String nombreCompletoArchivoPdf = archivoPdf.download(true);
				nombrePdfsEntrada.add(nombreCompletoArchivoPdf);
			}		
			
			
		      // Separators are normalized to "/" and the extension is stripped from the last
		      // segment, so for example "C:\tmp\abc.pdf" gives "abc". The file name must contain a
		      // dot, otherwise substring receives -1 and throws.
		      nombreCompletoArchivoOriginal = nombreCompletoArchivoOriginal.replace("\\", "/");
		      String[] partesNombreCompletoArchivoOriginal = nombreCompletoArchivoOriginal.split("/");
		      String nombreArchivoOriginalSinExtension = partesNombreCompletoArchivoOriginal[partesNombreCompletoArchivoOriginal.length -1];
		      nombreArchivoOriginalSinExtension = nombreArchivoOriginalSinExtension.substring(0, nombreArchivoOriginalSinExtension.lastIndexOf("."));
	
		      
		      // Obtener el nombre del doc resultante
		      nombreCompletoArchivoPDFSalida =
		    		  Parameters.DOCUMENT_STORAGE  
                      + "/" 
		    		  + UUID.randomUUID().toString() + "_"
		    		  + nombreArchivoPDF;

			// The output keeps the stored document's name inside DOCUMENT_STORAGE, prefixed with a
			// random unique value, for example "DOCUMENT_STORAGE/<uuid>_form.pdf" for form.pdf.
			ConcatenarDocsAPdf.ConcatPdf(nombrePdfsEntrada, nombreCompletoArchivoPDFSalida);
			// A fresh UUID prefix on every run means repeated runs write distinct output files,
			// each attached with the display name "Formulario de registro.pdf".
			trm.getAttribute("TRM_FORMULARIO_REGISTRO_EMPRESA_STR").addDocument(nombreCompletoArchivoPDFSalida, "Formulario de registro.pdf", "Formulario de registro", false);
		}
	}
}
