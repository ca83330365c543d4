/*
 * Produces a filled PDF for the representative registration held in the current entity. It picks a
 * PDF template and a matching spreadsheet by person type and by how many shareholder document
 * numbers there are. Each spreadsheet row maps an entity attribute to a template tag. The rows
 * build two parallel semicolon-separated strings, one of tags and one of values, which are stored
 * on the entity along with the template. It then runs the RELLENAR_TEMPLATE_PDF business class and
 * copies the document found in TRM_FILE_DATOS_STR into TRM_ARCHIVO_GENERADO_STR. getValueEntidad
 * turns numeric references into a column of another entity instance.
 */
package st.representantesYPoderes.pdf;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jxl.Sheet;
import jxl.Workbook;

import st.constants.SQL;

public class GenerarPdfRPyEAlta extends ApiaAbstractClass {

	/**
	 * Each template has a spreadsheet of the same base name below, and the two are always chosen
	 * as a pair.
	 */
	private String template_persona_fisica = "RPyE_Alta_PF.pdf";
	private String template_unipersonal = "RPyE_Alta_UNI.pdf";
	private String template_accionistas_v1 = "RPyE_Alta_PJ_16.pdf";
	private String template_accionistas_v2 = "RPyE_Alta_PJ_62.pdf";
	private String template_accionistas_v3 = "RPyE_Alta_PJ_107.pdf";
	private String template_accionistas_v4 = "RPyE_Alta_PJ_152.pdf";

	private String excel_persona_fisica = "RPyE_Alta_PF.xls";
	private String excel_unipersonal = "RPyE_Alta_UNI.xls";
	private String excel_accionistas_v1 = "RPyE_Alta_PJ_16.xls";
	private String excel_accionistas_v2 = "RPyE_Alta_PJ_62.xls";
	private String excel_accionistas_v3 = "RPyE_Alta_PJ_107.xls";
	private String excel_accionistas_v4 = "RPyE_Alta_PJ_152.xls";

	@Override
	protected void executeClass() throws BusClassException {

		try {
			Entity entActual = this.getCurrentEntity();
			String tipoPersona = entActual.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString();
			ArrayList<Object> accionistas = (ArrayList) entActual.getAttribute("TRM_INTEGRANTE_PERSONA_JURIDICA_DOC_NUMERO_STR").getValues();


			String nombreTemplate = "";
			String nombreExcel = "";

			// Type "1" and type "3" ignore the shareholder count. Type "2" takes the first bound
			// the count fits, so 70 shareholders choose the 107 files. Above 151, or for any other
			// type, both names stay empty and the check below throws.
			if (tipoPersona.equalsIgnoreCase("1")) {
				nombreTemplate = this.template_persona_fisica;
				nombreExcel = this.excel_persona_fisica;
			} else if (tipoPersona.equalsIgnoreCase("3")) {
				nombreTemplate = this.template_unipersonal;
				nombreExcel = this.excel_unipersonal;
			} else if (tipoPersona.equalsIgnoreCase("2") && accionistas.size() <= 16) {
				nombreTemplate = this.template_accionistas_v1;
				nombreExcel = this.excel_accionistas_v1;
			} else if (tipoPersona.equalsIgnoreCase("2") && accionistas.size() <= 61) {
				nombreTemplate = this.template_accionistas_v2;
				nombreExcel = this.excel_accionistas_v2;
			} else if (tipoPersona.equalsIgnoreCase("2") && accionistas.size() <= 106) {
				nombreTemplate = this.template_accionistas_v3;
				nombreExcel = this.excel_accionistas_v3;
			} else if (tipoPersona.equalsIgnoreCase("2") && accionistas.size() <= 151) {
				nombreTemplate = this.template_accionistas_v4;
				nombreExcel = this.excel_accionistas_v4;
			}

			if (nombreTemplate.equals("") || nombreExcel.equals("")){
				throw new BusClassException("No se encontró un template para " + tipoPersona + " y " + accionistas.size());
			}

			String pathTemplate = Parameters.APP_PATH + "/docs/templates" + "/" + nombreTemplate;
			File pdfTemplate = new File(pathTemplate);

			Attribute attTemplateTags = entActual.getAttribute("TRM_TEMPLATE_TAGS_STR");
			Attribute attTemplateValores = entActual.getAttribute("TRM_TEMPLATE_VALORES_STR");

			String indiceTags = "";
			String indiceValores = "";

			String pathPlanilla = Parameters.APP_PATH + "/docs/templates" + "/" + nombreExcel;
			Workbook workbook = Workbook.getWorkbook(new File(pathPlanilla));
			Sheet sheet = workbook.getSheet(0);
			// Row 0 is a header. The columns are attribute name, tag, entity prefix, column name,
			// grid flag, check flag and maximum length. Rows with no name or tag are skipped.
			for (int fila = 1; fila < sheet.getRows(); fila++) {
				String name = sheet.getCell(0,fila).getContents();
				String tag = sheet.getCell(1,fila).getContents();
				String entidad = sheet.getCell(2,fila).getContents();
				String redundante = sheet.getCell(3,fila).getContents();
				String grilla = sheet.getCell(4,fila).getContents();
				String check = sheet.getCell(5,fila).getContents();
				String size = sheet.getCell(6,fila).getContents();

				if (name.equalsIgnoreCase("") || tag.equalsIgnoreCase("")){
					continue;
				}
				String value = "";
				// For a grid attribute, each value gets its own numbered tag. Tag "Nombre" with
				// three values yields Nombre1;Nombre2;Nombre3. Tags are added even for empty
				// values, so positions stay numbered.
				if (grilla.equalsIgnoreCase("TRUE")){
					Integer cantidad = entActual.getAttribute(name).getValues().size();
					for (int i=0; i < cantidad; i++){
						String indexName = tag + (i+1);
						value = entActual.getAttribute(name).getValueAsString(i);
						// Strips midnight time parts from timestamp text and leaves only the date
						// part. Any separating space is kept.
						if (value.contains("00:00:00.0") || value.contains("00:00:00")){
							value = value.replace("00:00:00.0","");
							value = value.replace("00:00:00","");
						}
						if (value.startsWith("null - ")){
							value = value.replace("null - ","");
						}
						// Truncation happens before the entity lookup. When an entity prefix is
						// set, the remaining value must parse as an integer, or the
						// NumberFormatException is rethrown below as a BusClassException.
						if (!size.equalsIgnoreCase("") && !value.equalsIgnoreCase("") && value.length() > Integer.valueOf(size)){
							value = value.substring(0,Integer.valueOf(size));
						}
						if (!entidad.equalsIgnoreCase("") && !value.equalsIgnoreCase("")){
							value = getValueEntidad(entidad, Integer.valueOf(value),redundante,this);
						}
						indiceTags += indexName + ";";
						// Semicolons inside values become commas because the semicolon separates
						// entries in both strings.
						value = value.replace(";",",");
						indiceValores += value + ";";
					}

				}else{
					String valorAtributo = entActual.getAttribute(name).getValueAsString();
					// An empty attribute stays empty, so it skips both the entity lookup and the
					// check mapping.
					if (valorAtributo.equalsIgnoreCase("")){
						value = "";
					}else if (!entidad.equalsIgnoreCase("")){
						value = getValueEntidad(entidad, Integer.valueOf(valorAtributo),redundante,this);
						if (value.trim().equalsIgnoreCase("Sí")) {
							value = "Si";
						}
					}else if (!check.equalsIgnoreCase("")){
						// Check columns map "TRUE" or "2" to "Si" and any other non-empty value to
						// "No".
						if(valorAtributo.equalsIgnoreCase("TRUE") || valorAtributo.equalsIgnoreCase("2")){
							value = "Si";
						}else{
							value = "No";
						}
					}else{
						value = valorAtributo;
					}

					if (value.contains("00:00:00.0") || value.contains("00:00:00")){
						value = value.replace("00:00:00.0","");
						value = value.replace("00:00:00","");
					}
					if (value.contains(";")){
						value = value.replace(";",",");
					}
					if (!size.equalsIgnoreCase("") && value.length() > Integer.valueOf(size)){
						value = value.substring(0,Integer.valueOf(size));
					}
					if (tag.contains("Vencimiento")){
						System.out.println("Poder/Contrato: " + value);
					}
					// Unlike grid rows, a single value is added only when it is non-empty, so its
					// tag is left out of the tag string.
					if (value != null && value != "" && !value.isEmpty()) {
						indiceTags += tag + ";";
						indiceValores += value + ";";
					}
				}
			}

			// Both strings stay in step because every tag added above is matched by exactly one
			// value.
			attTemplateTags.setValue(indiceTags);
			attTemplateValores.setValue(indiceValores);
			entActual.getAttribute("TRM_ADJUNTO_TEMPLATE_STR").addDocument(pdfTemplate.getAbsolutePath(), pdfTemplate.getName(), pdfTemplate.getName(), false);

			ApiaAbstractClass aac = this.createBusClass("RELLENAR_TEMPLATE_PDF");
			// Passes a single space as the empty-value setting for the fill step.
			aac.setParamValue("VALOR_VACIO", " ");
			aac.execute();

			// Obtengo el PDF generado
			Attribute attDestino = entActual.getAttribute("TRM_FILE_DATOS_STR");
			// Read after the fill step runs, which is expected to have placed the generated PDF in
			// this attribute.
			String pathArchivoDeSalida = attDestino.getDocumentValue().download();
			String nameArchivoDeSalida = attDestino.getDocumentValue().getName();

			entActual.getAttribute("TRM_ARCHIVO_GENERADO_STR").addDocument(pathArchivoDeSalida, nameArchivoDeSalida, "", false);

		}catch (Exception ex) {
			ex.printStackTrace();
			throw new BusClassException(ex.getMessage());
		}
	}

	/**
	 * Looks up the instance by current environment id, entity prefix and instance number, then
	 * reads the column named by redundante. Names containing num are read as int text. Names
	 * containing dte are read as a date in java.sql.Date text form, and others as a string. A null
	 * becomes "".
	 */
	private String getValueEntidad(String prefijo, Integer instancia, String redundante, ApiaAbstractClass aac) throws BusClassException {
		String sql = null;
		PreparedStatement pst = null;
		ResultSet rst = null;
		Connection conn = aac.getCurrentConnection();
		String value = "";

		try{
			sql = SQL.SQL_GET_BUS_ENT_INSTANCE_PRE_NUM;
			pst = conn.prepareStatement(sql);
			pst.setInt(1, aac.getCurrentEnvironmentId());
			pst.setString(2, prefijo);
			pst.setInt(3, instancia);

			rst = pst.executeQuery();

			// With no rows the result is ""; if several rows match, the last one wins.
			while (rst.next()) {
				if(redundante.contains("num") || redundante.contains("NUM")){
					value = String.valueOf(rst.getInt(redundante));
				} else if (redundante.contains("dte") || redundante.contains("DTE")){
					java.sql.Date fecha = rst.getDate(redundante);
					value = fecha != null ? fecha.toString() : "";
				}else{
					value = rst.getString(redundante);
					if (value == null) {
						value = "";
					}
				}
			}
			return value;
		} catch (Exception ex) {
			throw new BusClassException(ex);
		} finally {
			// Closes only the result set and statement; the connection comes from the business
			// class and is left open.
			try {
				if (rst != null) rst.close();
				if (pst != null) pst.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
