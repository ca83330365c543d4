package st.pdf.cde;

import com.talvalor.Parameters;
import com.talvalor.busClass.BusClassException;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds the data of one CDE form and stamps it into a PDF template, flattening the result into a
 * read-only file.
 */
public class CDE_PDF {
	
	// Nombres de los campos del PDF
	public static final String FLD_FECHA_DIA_TXT = "txtDia";
	public static final String FLD_FECHA_MES_TXT = "txtMes";
	public static final String FLD_FECHA_ANIO_TXT = "txtA\u00f1o";
	
	public static final String FLD_AM_ALTA_RD = "rdAlta";
	public static final String FLD_AM_MOD_RD = "rdMod";
	
	public static final String FLD_TP_FISICA_RD = "rdFisica";
	public static final String FLD_TP_JURIDICA_RD = "rdJuridica";
	public static final String FLD_TP_UNIPERSONAL_RD = "rdUnipersonal";
	public static final String FLD_TP_PUBLICA_RD = "rdPublica";
	public static final String FLD_TP_OTROS_RD = "rdOtros";
	public static final String FLD_TP_OTROS_TXT = "txtOtros";

	public static final String FLD_PF_CEDULA_TXT = "txtCedula";
	public static final String FLD_PF_PASAPORTE_TXT = "txtPas";
	public static final String FLD_PF_EXTRANJERO_TXT = "txtExtra";
	public static final String FLD_PF_PAIS_TXT = "txtPais";
	public static final String FLD_PF_NOMBRE_1_TXT = "txtNombre";
	public static final String FLD_PF_NOMBRE_2_TXT = "txtSN";
	public static final String FLD_PF_APELLIDO_1_TXT = "txtApellido";
	public static final String FLD_PF_APELLIDO_2_TXT = "txtSA";
	public static final String FLD_PF_DOMICILIO_TXT = "txtDomicilio";

	public static final String FLD_EMP_RUT_TXT = "txtRUT";
	public static final String FLD_EMP_BPS_TXT = "txtBPS";
	public static final String FLD_EMP_DGR_TXT = "txtDGR";
	public static final String FLD_EMP_PAIS_TXT = "txtPais2";
	public static final String FLD_EMP_DENOMINACION_TXT = "txtDenominacion";
	public static final String FLD_EMP_DOMICILIO_TXT = "txtDomicilio2";
	
	public static final String FLD_GRD_UE_1_TXT = "txtUE1";
	public static final String FLD_GRD_UE_2_TXT = "txtUE2";
	public static final String FLD_GRD_UE_3_TXT = "txtUE3";
	public static final String FLD_GRD_UE_4_TXT = "txtUE4";
	public static final String FLD_GRD_UE_5_TXT = "txtUE5";
	public static final String FLD_GRD_UE_6_TXT = "txtUE6";
	public static final String FLD_GRD_UE_7_TXT = "txtUE7";
	public static final String FLD_GRD_UE_8_TXT = "txtUE8";
	public static final String FLD_GRD_UE_9_TXT = "txtUE9";
	public static final String FLD_GRD_UE_10_TXT = "txtUE10";
	public static final String[] FLD_GRD_UES_TXT = { FLD_GRD_UE_1_TXT, FLD_GRD_UE_2_TXT, FLD_GRD_UE_3_TXT, FLD_GRD_UE_4_TXT, FLD_GRD_UE_5_TXT, FLD_GRD_UE_6_TXT, FLD_GRD_UE_7_TXT, FLD_GRD_UE_8_TXT, FLD_GRD_UE_9_TXT, FLD_GRD_UE_10_TXT };
	
	public static final String FLD_GRD_DIV_1_TXT = "txtDiv1";
	public static final String FLD_GRD_DIV_2_TXT = "txtDiv2";
	public static final String FLD_GRD_DIV_3_TXT = "txtDiv3";
	public static final String FLD_GRD_DIV_4_TXT = "txtDiv4";
	public static final String FLD_GRD_DIV_5_TXT = "txtDiv5";
	public static final String FLD_GRD_DIV_6_TXT = "txtDiv6";
	public static final String FLD_GRD_DIV_7_TXT = "txtDiv7";
	public static final String FLD_GRD_DIV_8_TXT = "txtDiv8";
	public static final String FLD_GRD_DIV_9_TXT = "txtDiv9";
	public static final String FLD_GRD_DIV_10_TXT = "txtDiv10";
	public static final String[] FLD_GRD_DIVS_TXT = { FLD_GRD_DIV_1_TXT, FLD_GRD_DIV_2_TXT, FLD_GRD_DIV_3_TXT, FLD_GRD_DIV_4_TXT, FLD_GRD_DIV_5_TXT, FLD_GRD_DIV_6_TXT, FLD_GRD_DIV_7_TXT, FLD_GRD_DIV_8_TXT, FLD_GRD_DIV_9_TXT, FLD_GRD_DIV_10_TXT };
	
	public static final String FLD_GRD_NOM_1_TXT = "txtNyA1";
	public static final String FLD_GRD_NOM_2_TXT = "txtNyA2";
	public static final String FLD_GRD_NOM_3_TXT = "txtNyA3";
	public static final String FLD_GRD_NOM_4_TXT = "txtNyA4";
	public static final String FLD_GRD_NOM_5_TXT = "txtNyA5";
	public static final String FLD_GRD_NOM_6_TXT = "txtNyA6";
	public static final String FLD_GRD_NOM_7_TXT = "txtNyA7";
	public static final String FLD_GRD_NOM_8_TXT = "txtNyA8";
	public static final String FLD_GRD_NOM_9_TXT = "txtNyA9";
	public static final String FLD_GRD_NOM_10_TXT = "txtNyA10";
	public static final String[] FLD_GRD_NOMS_TXT = { FLD_GRD_NOM_1_TXT, FLD_GRD_NOM_2_TXT, FLD_GRD_NOM_3_TXT, FLD_GRD_NOM_4_TXT, FLD_GRD_NOM_5_TXT, FLD_GRD_NOM_6_TXT, FLD_GRD_NOM_7_TXT, FLD_GRD_NOM_8_TXT, FLD_GRD_NOM_9_TXT, FLD_GRD_NOM_10_TXT };
	
	public static final String FLD_GRD_DOC_1_TXT = "txtDoc1";
	public static final String FLD_GRD_DOC_2_TXT = "txtDoc2";
	public static final String FLD_GRD_DOC_3_TXT = "txtDoc3";
	public static final String FLD_GRD_DOC_4_TXT = "txtDoc4";
	public static final String FLD_GRD_DOC_5_TXT = "txtDoc5";
	public static final String FLD_GRD_DOC_6_TXT = "txtDoc6";
	public static final String FLD_GRD_DOC_7_TXT = "txtDoc7";
	public static final String FLD_GRD_DOC_8_TXT = "txtDoc8";
	public static final String FLD_GRD_DOC_9_TXT = "txtDoc9";
	public static final String FLD_GRD_DOC_10_TXT = "txtDoc10";
	public static final String[] FLD_GRD_DOCS_TXT = { FLD_GRD_DOC_1_TXT, FLD_GRD_DOC_2_TXT, FLD_GRD_DOC_3_TXT, FLD_GRD_DOC_4_TXT, FLD_GRD_DOC_5_TXT, FLD_GRD_DOC_6_TXT, FLD_GRD_DOC_7_TXT, FLD_GRD_DOC_8_TXT, FLD_GRD_DOC_9_TXT, FLD_GRD_DOC_10_TXT };
	
	public static final String FLD_GRD_DSG_1_RD = "rdDes1";
	public static final String FLD_GRD_DSG_2_RD = "rdDes2";
	public static final String FLD_GRD_DSG_3_RD = "rdDes3";
	public static final String FLD_GRD_DSG_4_RD = "rdDes4";
	public static final String FLD_GRD_DSG_5_RD = "rdDes5";
	public static final String FLD_GRD_DSG_6_RD = "rdDes6";
	public static final String FLD_GRD_DSG_7_RD = "rdDes7";
	public static final String FLD_GRD_DSG_8_RD = "rdDes8";
	public static final String FLD_GRD_DSG_9_RD = "rdDes9";
	public static final String FLD_GRD_DSG_10_RD = "rdDes10";
	public static final String[] FLD_GRD_DSGS_RD = { FLD_GRD_DSG_1_RD, FLD_GRD_DSG_2_RD, FLD_GRD_DSG_3_RD, FLD_GRD_DSG_4_RD, FLD_GRD_DSG_5_RD, FLD_GRD_DSG_6_RD, FLD_GRD_DSG_7_RD, FLD_GRD_DSG_8_RD, FLD_GRD_DSG_9_RD, FLD_GRD_DSG_10_RD };

	public static final String FLD_GRD_REV_1_RD = "rdRev1";
	public static final String FLD_GRD_REV_2_RD = "rdRev2";
	public static final String FLD_GRD_REV_3_RD = "rdRev3";
	public static final String FLD_GRD_REV_4_RD = "rdRev4";
	public static final String FLD_GRD_REV_5_RD = "rdRev5";
	public static final String FLD_GRD_REV_6_RD = "rdRev6";
	public static final String FLD_GRD_REV_7_RD = "rdRev7";
	public static final String FLD_GRD_REV_8_RD = "rdRev8";
	public static final String FLD_GRD_REV_9_RD = "rdRev9";
	public static final String FLD_GRD_REV_10_RD = "rdRev10";
	public static final String[] FLD_GRD_REVS_RD = { FLD_GRD_REV_1_RD, FLD_GRD_REV_2_RD, FLD_GRD_REV_3_RD, FLD_GRD_REV_4_RD, FLD_GRD_REV_5_RD, FLD_GRD_REV_6_RD, FLD_GRD_REV_7_RD, FLD_GRD_REV_8_RD, FLD_GRD_REV_9_RD, FLD_GRD_REV_10_RD };

	/**
	 * The row count comes from the UE name array, so the six name arrays and the six data arrays
	 * must all have at least this many entries (10); a shorter array makes saveGrid throw
	 * ArrayIndexOutOfBoundsException, which is wrapped in BusClassException.
	 */
	public static final Integer FLD_GRD_ROWS = FLD_GRD_UES_TXT.length;
	
	public static final String FLD_FIRMA_TXT = "txtFirma";
	
	public static final String FLD_VALIDAR_BTN = "btnValidar";
	
	
	// Valores aceptados por los botones de seleccion de PDF
	public static final String PDF_RD_VALUE_YES = "Yes";
	public static final String PDF_RD_VALUE_OFF = "Off";
	
	// Rutas de PDF
	public static final String PDF_TEMPLATE_PATH = new StringBuilder(String.valueOf(Parameters.APP_PATH)).append(File.separator).append("docs/cde/template.pdf").toString();
	public static final String PDF_TEMPLATE_PF_PATH = new StringBuilder(String.valueOf(Parameters.APP_PATH)).append(File.separator).append("docs/cde/template_PF.pdf").toString();
	public static final String PDF_TEMPLATE_PJ_PATH = new StringBuilder(String.valueOf(Parameters.APP_PATH)).append(File.separator).append("docs/cde/template_PJ.pdf").toString();
	/**
	 * Output folder for generated files, read once when the class loads.
	 */
	public static final String PDF_DEST_PATH = Parameters.DOCUMENT_STORAGE;
	public static final String PDF_DEST_FILE_NAME_PRE = "CDE_PDF_";
	public static final String PDF_DEST_FILE_NAME_POS = ".pdf";

	
	private Date fecha 					= null;
	
	private boolean amAlta 				= false;
	private boolean amMod 				= false;
	
	private boolean tpFisica			= false;
	private boolean tpJuridica			= false;
	private boolean tpUnipersonal	= false;
	private boolean tpPublica			= false;			
	private boolean tpOtros			= false;
	private String tpOtrosTxt					= null;
	
	private String pfCedula						 	= null;
	private String pfPasaporte					= null;
	private String pfExtranjero					= null;
	private String pfPais							= null;
	private String pfNombre1						= null;
	private String pfNombre2						= null;
	private String pfApellido1					= null;
	private String pfApellido2					= null;
	private String pfDomicilio					= null;
	
	private String empRUT 							= null;
	private String empBPS							= null;
	private String empDGR							= null;	
	private String empPais							= null;
	private String empDenominacion			= null;
	private String empDomicilio					= null;

	/**
	 * Grid arrays have one slot per form row (10); the array setters can replace them with arrays
	 * of other lengths.
	 */
	private String[] grdUEs = new String[10];
	private String[] grdDivs = new String[10];
	private String[] grdNoms = new String[10];
	private String[] grdDocs = new String[10];
	private boolean[] grdDsgs = new boolean[10];
	private boolean[] grdRevs = new boolean[10];

	private String firma 							= null;
	
	
	/**
	 * Obtiene la fecha
	 * @return the fecha
	 */
	public Date getFecha() {
		return fecha;
	}
	
	/**
	 * Establece la fecha
	 * @param fecha the fecha to set
	 */
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	
	/**
	 * Obtiene si la operation es de alta
	 * @return the amAlta
	 */
	public boolean isAlta() {
		return amAlta;
	}

	/**
	 * Establece si la operacion es de alta
	 * @param amAlta the amAlta to set
	 */
	public void setAlta(boolean amAlta) {
		this.amAlta = amAlta;
	}
	
	/**
	 * Obtiene si la operacion es de modificacion
	 * @return the amMod
	 */
	public boolean isModificacion() {
		return amMod;
	}

	/**
	 * Establece si la operacion es de modificacion
	 * @param amMod the amMod to set
	 */
	public void setModificacion(boolean amMod) {
		this.amMod = amMod;
	}
	
	/**
	 * Obtiene si el tipo de persona es fisica
	 * @return the tpFisica
	 */
	public boolean isPersonaFisica() {
		return tpFisica;
	}

	/**
	 * Establece si el tipo de persona es fisica
	 * @param tpFisica the tpFisica to set
	 */
	public void setPersonaFisica(boolean tpFisica) {
		this.tpFisica = tpFisica;
	}

	/**
	 * Obtiene si el tipo de persona es juridica
	 * @return the tpJuridica
	 */
	public boolean isPersonaJuridica() {
		return tpJuridica;
	}

	/**
	 * Establece si el tipo de presona es juridica
	 * @param tpJuridica the tpJuridica to set
	 */
	public void setPersonaJuridica(boolean tpJuridica) {
		this.tpJuridica = tpJuridica;
	}

	/**
	 * Obtiene si el tipo de persona es empresa unipersonal
	 * @return the tpUnipersonal
	 */
	public boolean isEmpresaUnipersonal() {
		return tpUnipersonal;
	}

	/**
	 * Establece si el tipo de persona es empresa unipersonal
	 * @param tpUnipersonal the tpUnipersonal to set
	 */
	public void setEmpresaUnipersonal(boolean tpUnipersonal) {
		this.tpUnipersonal = tpUnipersonal;
	}

	/**
	 * Obtiene si el tipo de persona es entidad publica
	 * @return the tpPublica
	 */
	public boolean isEntidadPublica() {
		return tpPublica;
	}

	/**
	 * Establece si el tipo de persona es entidad publica
	 * @param tpPublica the tpPublica to set
	 */
	public void setEntidadPublica(boolean tpPublica) {
		this.tpPublica = tpPublica;
	}

	/**
	 * Obtiene si el tipo de persona es otros
	 * @return the tpOtros
	 */
	public boolean isOtros() {
		return tpOtros;
	}

	/**
	 * Establece si el tipo de persona es otros
	 * @param tpOtros the tpOtros to set
	 */
	public void setOtros(boolean tpOtros) {
		this.tpOtros = tpOtros;
	}
	
	/**
	 * Obtiene la aclaracion del tipo de persona
	 * @return the tpOtrosTxt
	 */
	public String getOtrosAclaracion() {
		return tpOtrosTxt;
	}

	/**
	 * Establece la aclaracion del tipo de persona
	 * @param tpOtrosTxt the tpOtrosTxt to set
	 */
	public void setOtrosAclaracion(String tpOtrosTxt) {
		this.tpOtrosTxt = tpOtrosTxt;
	}

	/**
	 * Obtiene la cedula si la persona es fisica
	 * @return the pfCedula
	 */
	public String getPersonaCedula() {
		return pfCedula;
	}

	/**
	 * Establece la cedula si la persona es fisica
	 * @param pfCedula the pfCedula to set
	 */
	public void setPersonaCedula(String pfCedula) {
		this.pfCedula = pfCedula;
	}

	/**
	 * Obtiene el pasaporte si la persona es fisica
	 * @return the pfPasaporte
	 */
	public String getPersonaPasaporte() {
		return pfPasaporte;
	}

	/**
	 * Establece el pasaporte si la persona es fisica
	 * @param pfPasaporte the pfPasaporte to set
	 */
	public void setPersonaPasaporte(String pfPasaporte) {
		this.pfPasaporte = pfPasaporte;
	}

	/**
	 * Obtiene el documento extranjero si la persona es fisica
	 * @return the pfExtranjero
	 */
	public String getPersonaDocExtranjero() {
		return pfExtranjero;
	}

	/**
	 * Establece el documento extranjero si la persona es fisica
	 * @param pfExtranjero the pfExtranjero to set
	 */
	public void setPersonaDocExtranjero(String pfExtranjero) {
		this.pfExtranjero = pfExtranjero;
	}

	/**
	 * Obtiene el pais si la persona es fisica
	 * @return the pfPais
	 */
	public String getPersonaPais() {
		return pfPais;
	}

	/**
	 * Establece el pais si la persona es fisica
	 * @param pfPais the pfPais to set
	 */
	public void setPersonaPais(String pfPais) {
		this.pfPais = pfPais;
	}

	/**
	 * Obtiene el primer nombre si la persona es fisica
	 * @return the pfNombre1
	 */
	public String getPersonaNombre1() {
		return pfNombre1;
	}

	/**
	 * Establece el primer nombre si la persona es fisica
	 * @param pfNombre1 the pfNombre1 to set
	 */
	public void setPersonaNombre1(String pfNombre1) {
		this.pfNombre1 = pfNombre1;
	}

	/**
	 * Obtiene el segundo nombre si la persona es fisica
	 * @return the pfNombre2
	 */
	public String getPersonaNombre2() {
		return pfNombre2;
	}

	/**
	 * Establece el segundo nombre si la persona es fisica
	 * @param pfNombre2 the pfNombre2 to set
	 */
	public void setPersonaNombre2(String pfNombre2) {
		this.pfNombre2 = pfNombre2;
	}

	/**
	 * Obtiene el primer apellido si la persoan es fisica
	 * @return the pfApellido1
	 */
	public String getPersonaApellido1() {
		return pfApellido1;
	}

	/**
	 * Establece el primer apellido si la persona es fisica
	 * @param pfApellido1 the pfApellido1 to set
	 */
	public void setPersonaApellido1(String pfApellido1) {
		this.pfApellido1 = pfApellido1;
	}

	/**Obtiene el segundo apellido si la persona es fisica
	 * @return the pfApellido2
	 */
	public String getPersonaApellido2() {
		return pfApellido2;
	}

	/**
	 * Establece el segundo apellido si la persona es fisica
	 * @param pfApellido2 the pfApellido2 to set
	 */
	public void setPersonaApellido2(String pfApellido2) {
		this.pfApellido2 = pfApellido2;
	}

	/**
	 * Obtiene el domicilio si la persona es fisica
	 * @return the pfDomicilio
	 */
	public String getPersonaDomicilio() {
		return pfDomicilio;
	}

	/**
	 * Establece el domicilio si la persona es fisica
	 * @param pfDomicilio the pfDomicilio to set
	 */
	public void setPersonaDomicilio(String pfDomicilio) {
		this.pfDomicilio = pfDomicilio;
	}

	/**
	 * Obtiene el RUT si la persona es juridica
	 * @return the empRUT
	 */
	public String getEmpresaRUT() {
		return empRUT;
	}

	/**
	 * Establece el RUT si la persona es juridica
	 * @param empRUT the empRUT to set
	 */
	public void setEmpresaRUT(String empRUT) {
		this.empRUT = empRUT;
	}

	/**
	 * Obtiene el BPS si la persona es juridica
	 * @return the empBPS
	 */
	public String getEmpresaBPS() {
		return empBPS;
	}

	/**
	 * Establece el BPS si la persona es juridica
	 * @param empBPS the empBPS to set
	 */
	public void setEmpresaBPS(String empBPS) {
		this.empBPS = empBPS;
	}

	/**
	 * Obtiene el DGR si la persoan es juridica
	 * @return the empDGR
	 */
	public String getEmpresaDGR() {
		return empDGR;
	}

	/**
	 * Establece el DGR si la persona es juridica
	 * @param empDGR the empDGR to set
	 */
	public void setEmpresaDGR(String empDGR) {
		this.empDGR = empDGR;
	}

	/**
	 * Obtiene el pais si la persona es juridica
	 * @return the empPais
	 */
	public String getEmpresaPais() {
		return empPais;
	}

	/**
	 * Establece el pais si la persona es juridica
	 * @param empPais the empPais to set
	 */
	public void setEmpresaPais(String empPais) {
		this.empPais = empPais;
	}

	/**
	 * Obtiene la denominacion si la persona es juridica
	 * @return the empDenominacion
	 */
	public String getEmpresaDenominacion() {
		return empDenominacion;
	}

	/**
	 * Establece la denominacion si la persona es juridica
	 * @param empDenominacion the empDenominacion to set
	 */
	public void setEmpresaDenominacion(String empDenominacion) {
		this.empDenominacion = empDenominacion;
	}

	/**
	 * Obtiene el domicilio si la persona es juridica
	 * @return the empDomicilio
	 */
	public String getEmpresaDomicilio() {
		return empDomicilio;
	}

	/**
	 * Establece el domicilio si la persona es juridica
	 * @param empDomicilio the empDomicilio to set
	 */
	public void setEmpresaDomicilio(String empDomicilio) {
		this.empDomicilio = empDomicilio;
	}

	/**
	 * Obtiene la lista de Unidades Ejecutoras
	 * @return the grdUEs
	 */
	public String[] getGrdUnidadesEjecutoras() {
		return grdUEs;
	}

	/**
	 * Establece la lista de Unidades Ejecutoras
	 * @param grdUEs the grdUEs to set
	 */
	public void setGrdUnidadesEjecutoras(String[] grdUEs) {
		// Replaces the array reference without copying, so later changes by the caller show up in
		// the PDF; saveGrid reads up to FLD_GRD_ROWS entries from it.
		this.grdUEs = grdUEs;
	}

	/**
	 * Establece la lista de Unidades Ejecutoras
	 * @param grdUEs the grdUEs to set
	 */
	public void setGrdUnidadesEjecutoras(ArrayList<String> grdUEs) {
		// Copies into the existing 10-slot array by position; a list longer than 10 throws
		// ArrayIndexOutOfBoundsException, and a shorter list leaves the later slots with their
		// earlier values instead of clearing them.
		for(int i = 0; i < grdUEs.size(); i++)
			this.grdUEs[i] = grdUEs.get(i);
	}
	
	/**
	 * Establece la Unidad Ejecutora indicada
	 * @param value el valor a establecer
	 * @param index la posicion en la grilla
	 */
	public void setGrdUnidadEjecutora(String value, int index) {
		// The index is 0-based and must be below the array length (10 by default), or an
		// ArrayIndexOutOfBoundsException is thrown.
		this.grdUEs[index] = value;
	}

	/**
	 * Obtiene la lista de Divisiones
	 * @return the grdDivs
	 */
	public String[] getGrdDivisiones() {
		return grdDivs;
	}

	/**
	 * Establece la lista de Divisiones
	 * @param grdDivs the grdDivs to set
	 */
	public void setGrdDivisiones(String[] grdDivs) {
		this.grdDivs = grdDivs;
	}

	/**
	 * Establece la lista de Divisiones
	 * @param grdDivs the grdDivs to set
	 */
	public void setGrdDivisiones(ArrayList<String> grdDivs) {
		// Same rule as the UE list: positions past the list keep their earlier values, and more
		// than 10 entries throws.
		for(int i = 0; i < grdDivs.size(); i++)
			this.grdDivs[i] = grdDivs.get(i);
	}
	
	/**
	 * Establece la division indicada
	 * @param value el valor a establecer
	 * @param index la posicion en la grilla
	 */
	public void setGrdDivision(String value, int index) {
		this.grdDivs[index] = value;
	}

	/**
	 * Obtiene la lista de Nombres y Apellidos
	 * @return the grdNoms
	 */
	public String[] getGrdNombresTitulares() {
		return grdNoms;
	}

	/**
	 * Establece la lista de Nombres y Apellidos
	 * @param grdNoms the grdNoms to set
	 */
	public void setGrdNombresTitulares(String[] grdNoms) {
		this.grdNoms = grdNoms;
	}

	/**
	 * Establece la lista de Nombres y Apellidos
	 * @param grdNoms the grdNoms to set
	 */
	public void setGrdNombresTitulares(ArrayList<String> grdNoms) {
		// Same rule as the UE list: positions past the list keep their earlier values, and more
		// than 10 entries throws.
		for(int i = 0; i < grdNoms.size(); i++)
			this.grdNoms[i] = grdNoms.get(i);
	}
	
	/**
	 * Establece el nombre y apellido indicado
	 * @param value el valor a establecer
	 * @param index la posicion en la grilla
	 */
	public void setGrdNombreTitular(String value, int index) {
		this.grdNoms[index] = value;
	}

	/**
	 * Obtiene la lista de Documentos
	 * @return the grdDocs
	 */
	public String[] getGrdDocumentosTitulares() {
		return grdDocs;
	}

	/**
	 * Establece la lista de Documentos
	 * @param grdDocs the grdDocs to set
	 */
	public void setGrdDocumentosTitulares(String[] grdDocs) {
		this.grdDocs = grdDocs;
	}

	/**
	 * Establece la lista de Documentos
	 * @param grdDocs the grdDocs to set
	 */
	public void setGrdDocumentosTitulares(ArrayList<String> grdDocs) {
		// Same rule as the UE list: positions past the list keep their earlier values, and more
		// than 10 entries throws.
		for(int i = 0; i < grdDocs.size(); i++)
			this.grdDocs[i] = grdDocs.get(i);
	}
	
	/**
	 * Establece el documento indicado
	 * @param value el valor a establecer
	 * @param index la posicion en la grilla
	 */
	public void setGrdDocumentoTitular(String value, int index) {
		this.grdDocs[index] = value;
	}

	/**
	 * Obtiene la lista de Designadores
	 * @return the grdDsgs
	 */
	public boolean[] getGrdDesignaciones() {
		return grdDsgs;
	}

	/**
	 * Establece la lista de Designadores
	 * @param grdDsgs the grdDsgs to set
	 */
	public void setGrdDesignaciones(boolean[] grdDsgs) {
		this.grdDsgs = grdDsgs;
	}

	/**
	 * Establece la lista de Designadores
	 * @param grdDsgs the grdDsgs to set
	 */
	public void setGrdDesignaciones(ArrayList<Boolean> grdDsgs) {
		// Unboxes each entry, so a null element throws NullPointerException; more than 10 entries
		// throws ArrayIndexOutOfBoundsException.
		for(int i = 0; i < grdDsgs.size(); i++)
			this.grdDsgs[i] = grdDsgs.get(i).booleanValue();
	}
	
	/**
	 * Establece el designador indicado
	 * @param value el valor a establecer
	 * @param index la posicion en la grilla
	 */
	public void setGrdDesignacion(boolean value, int index) {
		this.grdDsgs[index] = value;
	}

	/**
	 * Obtiene la lista de Revocadores
	 * @return the grdRevs
	 */
	public boolean[] getGrdRevocaciones() {
		return grdRevs;
	}

	/**
	 * Establece la lista de Revocadores
	 * @param grdRevs the grdRevs to set
	 */
	public void setGrdRevocaciones(boolean[] grdRevs) {
		this.grdRevs = grdRevs;
	}

	/**
	 * Establece la lista de Revocadores
	 * @param grdRevs the grdRevs to set
	 */
	public void setGrdRevocaciones(ArrayList<Boolean> grdRevs) {
		// Unboxes each entry, so a null element throws NullPointerException; more than 10 entries
		// throws ArrayIndexOutOfBoundsException.
		for(int i = 0; i < grdRevs.size(); i++)
			this.grdRevs[i] = grdRevs.get(i).booleanValue();
	}

	/**
	 * Establece el revocador indicado
	 * @param value el valor a establecer
	 * @param index la posicion en la grilla
	 */
	public void setGrdRevocacion(boolean value, int index) {
		this.grdRevs[index] = value;
	}

	/**
	 * Obtiene la firma
	 * @return the firma
	 */
	public String getFirma() {
		return firma;
	}

	/**
	 * Establece la firma
	 * @param firma the firma to set
	 */
	public void setFirma(String firma) {
		this.firma = firma;
	}
	
	
	/**
	 * Genera el PDF correspondiente con los datos establecidos
	 * @throws BusClassException 
	 */
	public File generatePDF() throws BusClassException {
		
		// Se genera el PDF
		String templatePath = null;
		// Only the physical-person flag picks the PF template; every other case, including no type
		// flag set, uses the PJ template.
		if(isPersonaFisica())
			templatePath = CDE_PDF.PDF_TEMPLATE_PF_PATH;
		else
			templatePath = CDE_PDF.PDF_TEMPLATE_PJ_PATH;
		// The file name carries the current time in milliseconds, e.g. CDE_PDF_1700000000000.pdf;
		// two calls in the same millisecond get the same path and the second overwrites the first.
		String destinationPath = new StringBuilder(String.valueOf(CDE_PDF.PDF_DEST_PATH)).append(File.separator).append(PDF_DEST_FILE_NAME_PRE).append(System.currentTimeMillis()).append(PDF_DEST_FILE_NAME_POS).toString();
		// Any failure here comes back as BusClassException, so the File below is only built after
		// the stamper has closed and written the output.
		this.generatePDF(templatePath,destinationPath);
		
		// Se devuelve el File con el PDF que se generó
		return new File(destinationPath);
	}
	
	/**
	 * Genera un PDF a partir de la plantilla indicada con los datos establecidos.
	 * @param templatePath ruta de la plantilla PDF
	 * @param destinationPath ruta del PDF a generar
	 */
	private void generatePDF(String templatePath, String destinationPath) throws BusClassException {
		
		PdfReader reader = null;
		PdfStamper stamper = null;
		FileOutputStream fos = null;
		
		try {

            // The reader, stream and stamper open in this order and are closed in reverse in the
            // finally block, so the stamper can flush the filled form into the stream before it
            // closes.
            reader = new PdfReader(templatePath);
            fos = new FileOutputStream(destinationPath);
            stamper = new PdfStamper(reader, fos);

            // Se guardan los datos en el formulario del PDF
            AcroFields form = stamper.getAcroFields();
            // Every field is set before flattening; the flattening flag takes effect when the
            // stamper closes, turning field values into fixed page content.
            this.saveDate(form);
            this.saveAltaModificacion(form);
            this.saveTipoPersona(form);
            this.savePersonaFisica(form);
            this.saveDatosEmpresa(form);
            this.saveGrid(form);
            this.saveFirma(form);
            // The validate button is taken out so it does not end up in the flattened document.
            this.removeBtnValidar(form);
            
            // Se bloquea la modificación del PDF
            stamper.setFormFlattening(true);

			
		} catch(Exception e){
			throw new BusClassException(e);
		} finally {
			// A failure while closing also becomes BusClassException, and it replaces any
			// exception thrown from the try block.
			try {
				if(stamper != null)
					stamper.close();
				if(fos != null)
					fos.close();
				if(reader != null)
					reader.close();
			} catch(Exception e){
				throw new BusClassException(e);
			}
		}
	}

	/**
	 * Guarda la fecha en el PDF
	 * @param form La interfaz a través de la cual se escribirán los datos en el PDF
	 * @throws BusClassException
	 */
	private void saveDate(AcroFields form) throws BusClassException {
		try {
			String dia = null;
			String mes = null;
			String anio = null;
			
			// With no date, the three text fields get null.
			if(fecha != null) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(fecha);
				dia = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
				// Calendar months count from 0, so 1 is added: a date in March gives 2 + 1 = 3,
				// written as "03".
				mes = String.valueOf(cal.get(Calendar.MONTH) + 1);
				anio = String.valueOf(cal.get(Calendar.YEAR));
			
				// Day and month are padded to two digits, e.g. 5 becomes "05"; the year is written
				// unpadded.
				if(dia.length() < 2)
					dia = new StringBuilder("0").append(dia).toString();
				if(mes.length() < 2)
					mes = new StringBuilder("0").append(mes).toString();
			}
			
			form.setField(FLD_FECHA_DIA_TXT, dia);
			form.setField(FLD_FECHA_MES_TXT, mes);
			form.setField(FLD_FECHA_ANIO_TXT, anio);
		} catch(Exception e) {
			throw new BusClassException(new StringBuilder("Error guardando fecha: ").append(e.getMessage()).toString(),e);
		}
	}
	
	/**
	 * Writes alta and modification as two separate check boxes; both flags can be true at once and
	 * the form shows both as checked.
	 */
	private void saveAltaModificacion(AcroFields form) throws BusClassException {
		try {
			// Radio and check fields accept only the "Yes" and "Off" export values, so each box is
			// set explicitly either way.
			String alta = PDF_RD_VALUE_OFF;
			String mod = PDF_RD_VALUE_OFF;
			
			if(amAlta)
				alta = PDF_RD_VALUE_YES;
			if(amMod)
				mod = PDF_RD_VALUE_YES;
			
			form.setField(FLD_AM_ALTA_RD, alta);
			form.setField(FLD_AM_MOD_RD, mod);
		} catch(Exception e) {
			throw new BusClassException(new StringBuilder("Error guardando Alta/Modificacion: ").append(e.getMessage()).toString(),e);
		}
	}
	
	/**
	 * Writes each person type as its own box, so any mix of the five flags is shown as given; no
	 * single choice is enforced.
	 */
	private void saveTipoPersona(AcroFields form) throws BusClassException {
		try {
			String fisica = PDF_RD_VALUE_OFF;
			String juridica = PDF_RD_VALUE_OFF;
			String unipersonal = PDF_RD_VALUE_OFF;
			String publica = PDF_RD_VALUE_OFF;
			String otros = PDF_RD_VALUE_OFF;
			// The clarifying text is written only when "otros" is checked; otherwise the field is
			// set to null even if tpOtrosTxt has a value.
			String otrosTxt = null;
			
			if(tpFisica)
				fisica = PDF_RD_VALUE_YES;
			if(tpJuridica)
				juridica = PDF_RD_VALUE_YES;
			if(tpUnipersonal)
				unipersonal = PDF_RD_VALUE_YES;
			if(tpPublica)
				publica = PDF_RD_VALUE_YES;
			if(tpOtros) {
				otros = PDF_RD_VALUE_YES;
				otrosTxt = tpOtrosTxt;
			}
			
			form.setField(FLD_TP_FISICA_RD, fisica);
			form.setField(FLD_TP_JURIDICA_RD, juridica);
			form.setField(FLD_TP_UNIPERSONAL_RD, unipersonal);
			form.setField(FLD_TP_PUBLICA_RD, publica);
			form.setField(FLD_TP_OTROS_RD, otros);
			form.setField(FLD_TP_OTROS_TXT, otrosTxt);
		} catch(Exception e) {
			throw new BusClassException(new StringBuilder("Error guardando Tipo Persona: ").append(e.getMessage()).toString(),e);
		}
	}
	
	/**
	 * Physical-person fields are written whatever the person type, so values set for a juridical
	 * person still appear on the form if the template has these fields.
	 */
	private void savePersonaFisica(AcroFields form) throws BusClassException {
		try {
			form.setField(FLD_PF_CEDULA_TXT, pfCedula);
			form.setField(FLD_PF_PASAPORTE_TXT, pfPasaporte);
			form.setField(FLD_PF_EXTRANJERO_TXT, pfExtranjero);
			form.setField(FLD_PF_PAIS_TXT, pfPais);
			form.setField(FLD_PF_NOMBRE_1_TXT, pfNombre1);
			form.setField(FLD_PF_NOMBRE_2_TXT, pfNombre2);
			form.setField(FLD_PF_APELLIDO_1_TXT, pfApellido1);
			form.setField(FLD_PF_APELLIDO_2_TXT, pfApellido2);
			form.setField(FLD_PF_DOMICILIO_TXT, pfDomicilio);
		} catch(Exception e) {
			throw new BusClassException(new StringBuilder("Error guardando Persona F\u00c3\u00adsica: ").append(e.getMessage()).toString(),e);
		}
	}
	
	/**
	 * Company fields are written whatever the person type, in the same way as the physical-person
	 * fields.
	 */
	private void saveDatosEmpresa(AcroFields form) throws BusClassException {
		try {
			form.setField(FLD_EMP_RUT_TXT, empRUT);
			form.setField(FLD_EMP_BPS_TXT, empBPS);
			form.setField(FLD_EMP_DGR_TXT, empDGR);
			form.setField(FLD_EMP_PAIS_TXT, empPais);
			form.setField(FLD_EMP_DENOMINACION_TXT, empDenominacion);
			form.setField(FLD_EMP_DOMICILIO_TXT, empDomicilio);
		} catch(Exception e) {
			throw new BusClassException(new StringBuilder("Error guardando Datos Empresa: ").append(e.getMessage()).toString(),e);
		}
	}
	
	/**
	 * Goes through all FLD_GRD_ROWS rows; a failure in any row stops the loop, and the rows not
	 * yet reached keep the template's fields.
	 */
	private void saveGrid(AcroFields form) throws BusClassException {
		try {
			// A row is written only when its UE cell holds text; a null or empty UE removes all
			// six fields of that row from the form, whatever the other arrays hold for that index,
			// so the flattened PDF shows no empty boxes there.
			for(int i = 0; i < FLD_GRD_ROWS; i++)
				if(grdUEs[i] == null || grdUEs[i].isEmpty()) {
					// Se quitan los campos de la grilla
					form.removeField(FLD_GRD_UES_TXT[i]);
					form.removeField(FLD_GRD_DIVS_TXT[i]);
					form.removeField(FLD_GRD_NOMS_TXT[i]);
					form.removeField(FLD_GRD_DOCS_TXT[i]);
					form.removeField(FLD_GRD_DSGS_RD[i]);
					form.removeField(FLD_GRD_REVS_RD[i]);
				} else {
					// Se establece el valor en el campo
					form.setField(FLD_GRD_UES_TXT[i], grdUEs[i]);
					form.setField(FLD_GRD_DIVS_TXT[i], grdDivs[i]);
					form.setField(FLD_GRD_NOMS_TXT[i], grdNoms[i]);
					form.setField(FLD_GRD_DOCS_TXT[i], grdDocs[i]);
					// Check boxes take "Off" by default, so a row with a UE but no designation or
					// revocation still gets an explicit unchecked state.
					String dsg = PDF_RD_VALUE_OFF;
					String rev = PDF_RD_VALUE_OFF;
					if(grdDsgs[i])
						dsg = PDF_RD_VALUE_YES;
					if(grdRevs[i])
						rev = PDF_RD_VALUE_YES;
					form.setField(FLD_GRD_DSGS_RD[i], dsg);
					form.setField(FLD_GRD_REVS_RD[i], rev);
				}
		} catch(Exception e) {
			throw new BusClassException(new StringBuilder("Error guardando datos en grilla: ").append(e.getMessage()).toString(),e);
		}
	}
	
	
	/**
	 * The signature is written as plain text into a form field.
	 */
	private void saveFirma(AcroFields form) throws BusClassException {
		try {
			form.setField(FLD_FIRMA_TXT, firma);
		} catch(Exception e) {
			throw new BusClassException(new StringBuilder("Error guardando firma: ").append(e.getMessage()).toString(),e);
		}
	}
	
	/**
	 * Removes the validate button field from the form before flattening.
	 */
	private void removeBtnValidar(AcroFields form) throws BusClassException {
		try {
			form.removeField(FLD_VALIDAR_BTN);
		} catch(Exception e) {
			throw new BusClassException(new StringBuilder("Error guardando firma: ").append(e.getMessage()).toString(),e);
		}
	}
	

}
