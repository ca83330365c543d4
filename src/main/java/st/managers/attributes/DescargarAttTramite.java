/*
 * Builds an .xls report that documents the procedure named by the current entity, then attaches
 * the file to one of that entity's document attributes. executeClass first turns coded attributes
 * into display text by loading lookup entities. These cover access type, digital signature,
 * payment, back-office type and organism, and one back-office type also needs a pool query for the
 * receiving office. Two queries keyed by the procedure value follow: one collects the required
 * form fields, the other lists every step's form fields. WriteExcel writes header rows and the
 * field table, then the private helpers merge repeated cells and set colours, borders, alignment
 * and widths before closing.
 */
package st.managers.attributes;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import jxl.Cell;
import jxl.CellView;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Alignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

import st.helper.apia.AttributeHelper;
import st.managers.documents.excel.WriteExcel;

public class DescargarAttTramite extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {

		// nomAttInput names the attribute that receives the finished file; attNombreTramite names
		// the attribute whose value keys the title, the file name and every query placeholder
		// below.
		String nombreAttInput = getParameter("nomAttInput").getValueAsString();
		String nombreDelTramite = getParameter("attNombreTramite").getValueAsString();
		String valorAtributo = getCurrentEntity().getAttribute(nombreDelTramite).getValueAsString();
		String pre, pos, tipoAcceso, firmaDigital, requierePago, tipoPago, moneda, costo, bO, oficina,organismo, codigoExterno;
		Entity visibilidad, back, valores, tp, m, m2;
		// Each lookup follows one pattern: prefix and postfix come from the entity definition and
		// the numeric id from an attribute. Integer.parseInt needs a plain integer string, and its
		// exception escapes uncaught because this code sits outside the try block.
		EntityDef entityDef = getEntityDef("COD_VISIBILIDAD");
		pre = entityDef.getPrefix();
		pos = entityDef.getPosfix();
		visibilidad = this.getEntity(pre, Integer.parseInt(getCurrentEntity().getAttribute("DEF_TRM_VISIBILIDAD_STR").getValueAsString()),pos);
		tipoAcceso = visibilidad.getAttribute("A_CODIGUERA_VALUE").getValueAsString();


		entityDef = getEntityDef("NO_SI");
		pre = entityDef.getPrefix();
		pos = entityDef.getPosfix();
		// split("") gives one-character strings, so [0] keeps only the first character: "1.0"
		// becomes "1", which parseInt accepts, and the id is read as a single digit.
		valores = this.getEntity(pre, Integer.parseInt(getCurrentEntity().getAttribute("DEF_TRM_REQUIERE_FIRMA_NUM").getValueAsString().split("")[0]),pos);

		firmaDigital = valores.getAttribute("A_CODIGUERA_VALUE").getValueAsString();

		requierePago = "";
		tipoPago = "";
		moneda = "";
		// costo stays "No" when payment is not "Sí", or when the payment concept matches none of
		// the three cases.
		costo = "No";

		entityDef = getEntityDef("NO_SI");
		pre = entityDef.getPrefix();
		pos = entityDef.getPosfix();
		Entity rp = this.getEntity(pre, Integer.parseInt(getCurrentEntity().getAttribute("DEF_TRM_PAGO_REQUIERE_NUM").getValueAsString().split("")[0]),pos);

		requierePago = rp.getAttribute("A_CODIGUERA_VALUE").getValueAsString();
		if (requierePago.equalsIgnoreCase("Sí")) {
			entityDef = getEntityDef("MNT_CONCEPTO_PAGO");
			pre = entityDef.getPrefix();
			pos = entityDef.getPosfix();
			tp = this.getEntity(pre, Integer.parseInt(getCurrentEntity().getAttribute("DEF_TRM_CONCEPTO_PAGO_STR").getValueAsString()),pos);
			tipoPago = tp.getAttribute("A_CODIGUERA_VALUE").getValueAsString();
			switch (tipoPago) {
			case "Costo fijo":
				entityDef = getEntityDef("COD_MONEDA");
				pre = entityDef.getPrefix();
				pos = entityDef.getPosfix();
				m = this.getEntity(pre, Integer.parseInt(getCurrentEntity().getAttribute("DEF_TRM_COSTO_MONEDA_STR").getValueAsString()),pos);
				moneda = m.getAttribute("A_CODIGUERA_VALUE").getValueAsString();
				// Example: moneda "X" and cost attribute "100" give "Sí. Costo fijo (X 100)".
				costo = requierePago + ". " + tipoPago + " (" + moneda + " " + getCurrentEntity().getAttribute("DEF_TRM_COSTO_STR").getValueAsString() + ")";		
				break;
			case "Costo variable":
				costo = requierePago + ". " + tipoPago;		
				break;
			case "Timbre":
				entityDef = getEntityDef("COD_MONEDA");
				pre = entityDef.getPrefix();
				pos = entityDef.getPosfix();
				m2 = this.getEntity(pre, Integer.parseInt(getCurrentEntity().getAttribute("DEF_TRM_COSTO_MONEDA_STR").getValueAsString()),pos);
				moneda = m2.getAttribute("A_CODIGUERA_VALUE").getValueAsString();
				costo = requierePago + ". " + tipoPago + " (" + moneda + " " + getCurrentEntity().getAttribute("DEF_TRM_COSTO_STR").getValueAsString() + " por timbre)";		
				break;
			}
		} 

		entityDef = getEntityDef("COD_TIPO_BO");
		pre = entityDef.getPrefix();
		pos = entityDef.getPosfix();
		back = this.getEntity(pre,Integer.parseInt(getCurrentEntity().getAttribute("DEF_TRM_BO_TIPO_NUM").getValueAsString().split("")[0]),pos);

		bO  = back.getAttribute("A_CODIGUERA_VALUE").getValueAsString();
		oficina = "";

		// Only this back-office type looks up an office; every other type reports "Sin Oficina".
		if (bO.equalsIgnoreCase("Expediente electrónico (ApiaDocumentum)")) {
			Connection connn = getCurrentConnection();
			PreparedStatement pstt = null;
			ResultSet rstt = null;
			String oficinaOrigen = getCurrentEntity().getAttribute("DEF_TRM_EXPEDIENTE_OFICINA_ORIGEN_STR").getValueAsString();
			String sqll  = "SELECT p.pool_desc FROM pool p, pool_hierarchy ph " +
					"WHERE p.pool_id_auto = ph.pool_id_child AND p.pool_name = ?";
			try {
				pstt = StatementFactory.getStatement(connn, sqll, true);
				pstt.setString(1, oficinaOrigen);
				rstt = pstt.executeQuery();
				// If the query returns no row or fails, the exception is caught and a message
				// printed; oficina keeps "" and the report is still built.
				rstt.next();
				oficina = rstt.getString(1);
			} catch (Exception e) {
				System.out.println("Error al consultar oficina.");
			}
		} else {
			oficina = "Sin Oficina";
		}

		entityDef = getEntityDef("COD_INCISO");
		pre = entityDef.getPrefix();
		pos = entityDef.getPosfix();
		Entity organismos = this.getEntity(pre, Integer.parseInt(getCurrentEntity().getAttribute("DEF_TRM_COD_INCISO_STR").getValueAsString()),pos);

		organismo = organismos.getAttribute("A_CODIGUERA_VALUE").getValueAsString();

		codigoExterno = getCurrentEntity().getAttribute("DEF_TRM_COD_UNICO_STR").getValueAsString();

		ArrayList<String> listaRq = new ArrayList<String>();

		// INICIALIZO CONEXION
		Connection conn = getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = "";
		// All three placeholders take the same procedure value. The inner subqueries pair each
		// step's form name with its step number and step name by matching att_index_id. The ten
		// selected columns come in the order step number, step name, form, title, attribute,
		// label, object type, data type, y, x, and the column loop below depends on that order.
		sql = "select step.numero_step numero_step, step.step nombre_step, f.frm_name formulario, frm_title titulo, att.att_name atributo, " +
				"att.att_label etiqueta, ft.fld_typ_name tipo_objeto, att.att_type tipo_dato, frm_fld_pos_y y, frm_fld_pos_x x " +
				"from form f, frm_field ff, fld_type ft, attribute att, bus_ent_instance bei, bus_ent_inst_attribute beia, attribute att1 ," +
				" ( select f.frm_name as nombre_formulario, beia1.ent_inst_att_str_value as numero_step, step.ent_inst_att_str_value as step " +
				"from form f, attribute att, bus_ent_instance bei, bus_ent_inst_attribute beia, attribute att1, bus_ent_inst_attribute beia1, " +
				"( select beia1.ent_inst_att_str_value as cora, beia.ent_inst_att_str_value from attribute att, bus_ent_instance bei, bus_ent_inst_attribute beia, attribute att1, " +
				"bus_ent_inst_attribute beia1 " +
				"where bei.bus_ent_inst_name_pre = 'DEF_TRM_' and bei.env_id = 1 and beia.env_id = 1 and beia1.env_id = 1 " +
				"and att1.env_id = 1 and att.env_id = 1 and beia.bus_ent_inst_id = bei.bus_ent_inst_id_auto and beia1.bus_ent_inst_id = bei.bus_ent_inst_id_auto " +
				"and beia.att_id = att.att_id_auto and beia1.att_id = att1.att_id_auto " +
				"and att.att_name = 'DEF_TRM_FORMULARIO_STEP_NOMBRE_STR' and att1.att_name = 'DEF_TRM_FORMULARIO_STEP_STR' and beia.att_index_id = beia1.att_index_id " +
				"and bei.att_value_1 = ? " +
				"order by bei.bus_ent_inst_name_num, beia.att_index_id asc) step " +
				"where beia1.ent_inst_att_str_value = step.cora " +
				"and f.frm_name = beia.ent_inst_att_str_value " +
				"and bei.bus_ent_inst_name_pre = 'DEF_TRM_' " +
				"and bei.env_id = 1 " +
				"and beia.env_id = 1 " +
				"and beia1.env_id = 1 " +
				"and att1.env_id = 1 " +
				"and f.env_id = 1 " +
				"and att.env_id = 1 " +
				"and beia.bus_ent_inst_id = bei.bus_ent_inst_id_auto " +
				"and beia1.bus_ent_inst_id = bei.bus_ent_inst_id_auto " +
				"and beia.att_id = att.att_id_auto " +
				"and beia1.att_id = att1.att_id_auto " +
				"and att.att_name = 'DEF_TRM_FORMULARIO_NOMBRE_STR' " +
				"and att1.att_name = 'DEF_TRM_FORMULARIO_STEP_STR' " +
				"and beia.att_index_id = beia1.att_index_id " +
				"and bei.att_value_1 = ? " +
				"order by bei.bus_ent_inst_name_num, beia.att_index_id asc) step " +
				"where f.frm_name = beia.ent_inst_att_str_value " +
				"and f.frm_name = step.nombre_formulario " +
				"and bei.bus_ent_inst_name_pre = 'DEF_TRM_' " +
				"and bei.env_id = 1 " +
				"and beia.env_id = 1 " +
				"and att1.env_id = 1 " +
				"and beia.bus_ent_inst_id = bei.bus_ent_inst_id_auto " +
				"and beia.att_id = att1.att_id_auto " +
				"and att1.att_name = 'DEF_TRM_FORMULARIO_NOMBRE_STR' " +
				"and f.frm_id_auto = ff.frm_id " +
				"and ff.fld_typ_id = ft.fld_typ_id_auto " +
				"and ff.att_id = att.att_id_auto " +
				"and f.env_id = 1 " +
				"and att.env_id = 1 " +
				"and ff.env_id = 1 " +
				"and bei.att_value_1 = ? " +
				"order by bei.bus_ent_inst_name_num, beia.att_index_id, frm_fld_pos_x, frm_fld_pos_y asc;";

		Connection conn2 = getCurrentConnection();
		PreparedStatement pst2 = null;
		ResultSet rst2 = null;
		String sql2 = "";
		// Returns form name and attribute name for each form field carrying the prpRequired
		// property, within the procedure bound to the single placeholder.
		sql2 = "select f.frm_name formulario, att.att_name atributo " +
				"from form f, frm_field ff, fld_type ft, attribute att, bus_ent_instance bei, bus_ent_inst_attribute beia, attribute att1, " +
				"frm_fld_property ffp, property p where f.frm_name = beia.ent_inst_att_str_value " +
				"and bei.bus_ent_inst_name_pre = 'DEF_TRM_' " +
				"and bei.att_value_1 = ? " +
				"and bei.env_id = 1 " +
				"and beia.env_id = 1 " +
				"and att1.env_id = 1 " +
				"and beia.bus_ent_inst_id = bei.bus_ent_inst_id_auto " +
				"and beia.att_id = att1.att_id_auto " +
				"and att1.att_name = 'DEF_TRM_FORMULARIO_NOMBRE_STR' " +
				"and f.frm_id_auto = ff.frm_id " +
				"and ff.fld_typ_id = ft.fld_typ_id_auto " +
				"and ff.att_id = att.att_id_auto " +
				"and f.env_id = 1 " +
				"and att.env_id = 1 " +
				"and ff.env_id = 1 " +
				"and ffp.frm_id = f.frm_id_auto " +
				"and ffp.frm_fld_id =  ff.frm_fld_id " +
				"and p.prp_id_auto = ffp.prp_id " +
				"and p.prp_name in ('prpRequired') " +
				"order by bei.bus_ent_inst_name_num, beia.att_index_id, frm_fld_pos_x, frm_fld_pos_y, p.prp_name asc;";

		try {

			pst2 = StatementFactory.getStatement(conn2, sql2, true);
			pst2.setString(1, valorAtributo);
			rst2 = pst2.executeQuery();

			while (rst2.next()) {
				// Pairs are stored as "form;attribute" so a table row can be tested with one
				// contains call at column 5.
				String rq = rst2.getString(1)+";"+rst2.getString(2);
				System.out.println(rq);
				listaRq.add(rq);
			}


			// This query runs only after listaRq is filled, because each row's Requerido cell is
			// decided from that list.
			pst = StatementFactory.getStatement(conn, sql, true);
			pst.setString(1, valorAtributo);
			pst.setString(2, valorAtributo);
			pst.setString(3, valorAtributo);
			rst = pst.executeQuery();

			// CREO EL EXCEL
			WriteExcel documento = new WriteExcel();
			String timeStamp = new SimpleDateFormat("ddMMyyyy").format(Calendar.getInstance().getTime());
			// For procedure "ABC" the name is "Documentación de: ABC_" plus the day as ddMMyyyy
			// and ".xls"; the file sits in the temporary storage folder.
			String docName  = "Documentación de: " + valorAtributo + "_" + timeStamp + ".xls";
			String ruta = Parameters.TMP_FILE_STORAGE + "/" + docName;
			documento.openWorkBook(ruta);
			WritableSheet hoja = documento.createSheet("hoja1", 0);
			// CREO EL TITULO
			documento.createTitle(hoja, valorAtributo.toUpperCase(), 0, 0);
			// Horizontal centring is applied to cells 0..9 of row 0 before they are merged, so the
			// merged title shows centred.
			centrar(hoja,0,0,9,0,true,false);
			// Rows 0 to 7 are each merged across columns 0 to 9 so the summary lines span the
			// table width; row 8 stays empty and row 9 holds the captions.
			hoja.mergeCells(0, 0, 9, 0);
			documento.addLabelArial(hoja,0, 1,"Tipo de acceso: " + tipoAcceso, 12);
			hoja.mergeCells(0, 1, 9, 1);
			documento.addLabelArial(hoja,0, 2,"Firma digital: " + firmaDigital, 12);
			hoja.mergeCells(0, 2, 9, 2);
			documento.addLabelArial(hoja,0, 3,"Costo: " + costo, 12);
			hoja.mergeCells(0, 3, 9, 3);
			documento.addLabelArial(hoja,0, 4,"BO: " + bO, 12);
			hoja.mergeCells(0, 4, 9, 4);
			documento.addLabelArial(hoja,0, 5,"Oficina que recibe el expediente: " + oficina, 12);
			hoja.mergeCells(0, 5, 9, 5);
			documento.addLabelArial(hoja,0, 6, "Organismo: " + organismo, 12);
			hoja.mergeCells(0, 6, 9, 6);
			documento.addLabelArial(hoja,0, 7, "Código Externo: " + codigoExterno, 12);
			hoja.mergeCells(0, 7, 9, 7);

			String nombreColumna =  "";
			String valorCampo = "";
			// Index 0 is unused so that nombresColumnas[i-1] lines up with query column i. With
			// ten query columns the loop reaches index 9 at most, so "Requerido" is written
			// separately at column 9.
			String[] nombresColumnas = {"","Step","Formulario","Título","Atributo","Etiqueta","Tipo_Objeto","Tipo_Dato","Y","X","Requerido"};

			// BUCLE QUE RECORRE FILA
			while (rst.next()) {					
				// la fila 9 tiene los encabezados; los datos empiezan en la 10
				int nroFilaActual = rst.getRow() + 9;
				// Captions are written inside the row loop, so an empty result leaves row 9 with
				// no captions.
				ResultSetMetaData rsmd = rst.getMetaData();
				int cantColumnas = rsmd.getColumnCount();
				documento.addCaption(hoja, 9, 9, "Requerido");

				// BUCLE QUE RECORRE COLUMNA
				for (int i = 2; i <= cantColumnas; i++) {
					nombreColumna = nombresColumnas[i-1];
					documento.addCaption(hoja, i-2, 9, nombreColumna);

					if (i == 2) {
						// Example: step number "1" and step name "Inicio" give "STEP 1: Inicio".
						valorCampo = "STEP " + rst.getString(i-1) + ": " +  rst.getString(i);
					}
					else {
						valorCampo =  rst.getString(i);
					}

					// Query column 5 is the attribute name and column 3 the form name; together
					// they form the key checked against the required pairs.
					if (i==5) {
						String att =  valorCampo;
						String form =  rst.getString(3);
						if (listaRq.contains(form+";"+att)){
							documento.addLabel(hoja, 9, nroFilaActual, "Si");
						}else {
							documento.addLabel(hoja, 9, nroFilaActual, "No");
						}

					}
					// Values parseInt accepts, such as the y and x positions, become number cells;
					// everything else, including null, becomes a label.
					if (esNumero(valorCampo))
						documento.addNumber(hoja, i-2, nroFilaActual, Integer.parseInt(valorCampo));	
					else
						documento.addLabel(hoja, i-2, nroFilaActual, valorCampo);
				}					
			}

			// COMBINO CELDAS
			combinarCeldas(0, hoja);
			// Merges runs of equal values in columns 0 to 2 (step, form, title), where consecutive
			// rows repeat.
			combinarCeldas(1, hoja);
			combinarCeldas(2, hoja);

			// FORMATO DE ENCABEZADOS Y DATOS
			agregarFormato(hoja, 0, 9, 9, 9, Colour.CORAL);
			// The data range runs from row 10 to the last cell index of column 3, which every data
			// row fills.
			agregarFormato(hoja, 0, 10, 9, hoja.getColumn(3).length-1, Colour.LIGHT_GREEN);

			// A new format replaces the one set just above on columns 0 to 2. That is why centrar
			// with v true repeats the green background and thin border while adding vertical
			// centring.
			centrar(hoja,0,10,2,hoja.getColumn(3).length-1,false,true);

			// AJUSTO ANCHO DE COLUMNAS
			ajustarColumnas(hoja, 0, 4, 7000);
			ajustarColumnas(hoja, 5, 6, 2700);
			ajustarColumnas(hoja, 7, 8, 1250);

			documento.closeWorkBook();
			// CIERRO EL EXCEL

			// ASOCIO DOCUMENTO
			AttributeHelper.addDocumentToAttribute(getCurrentEntity(), nombreAttInput, ruta, docName, "", false, false);
		} catch (Exception ex) {
			// Any SQL, file or sheet error, including a failed attach, is rethrown as a
			// BusClassException.
			throw new BusClassException(ex);
		}
	}

	/**
	 * Returns true only when Integer.parseInt accepts the text, so "12.5", "", null or digits
	 * beyond int range give false.
	 */
	private boolean esNumero(String valor) {
		boolean retorno = true;
		try {
			Integer.parseInt(valor);
		} catch (NumberFormatException e) {
			retorno = false;
		}
		return retorno;
	}

	/**
	 * Walks the column from row 11 and compares each cell with the first cell of the open run
	 * (inicioMerge). When a value differs, rows inicioMerge..finMerge are merged and a new run
	 * starts at the differing row. Example: rows 10 and 11 hold "A" and the column ends at 11;
	 * reading index 12 throws, and the catch path increments finMerge to 11 and merges 10..11. A
	 * final run that is followed by no extra cell is closed only through this catch path.
	 */
	private void combinarCeldas(int columna, WritableSheet hoja) {
		int inicioMerge = 10;
		int finMerge = 10;
		try {
			Cell[] columna1 = hoja.getColumn(columna);	
			for (int i = 11; i < columna1.length; i++) {	
				if (columna1[i].getContents().equals(columna1[inicioMerge].getContents())) {
					if (hoja.getColumn(columna)[i+1] != null)
						finMerge++;
				}
				else {
					hoja.mergeCells(columna, inicioMerge, columna, finMerge);
					finMerge++;
					inicioMerge=finMerge;
				}
			}
		} catch (Exception e) {
			try {
				finMerge++;
				hoja.mergeCells(columna, inicioMerge, columna, finMerge);
			} catch (Exception e2) {
				System.out.println("Error al combinar celdas.");
			}
		}
	}

	/**
	 * Sets every column from desde to hasta inclusive to the same width.
	 */
	private  void ajustarColumnas(WritableSheet hoja, int desde, int hasta, int tamaño) {
		for (int x = desde; x <= hasta; x++) {
			CellView cell = hoja.getColumnView(x);
			cell.setSize(tamaño);
			hoja.setColumnView(x, cell);
		}
	}

	/**
	 * Formats the inclusive block from column cI, row fI to column cF, row fF. h adds horizontal
	 * centring, and v adds vertical centring plus a light green background and thin border. With
	 * both false no cell is touched, and the first failure prints a message and skips the
	 * remaining cells.
	 */
	private void centrar(WritableSheet hoja, int cI, int fI, int cF, int fF, boolean h, boolean v) {
		WritableCellFormat formato = new WritableCellFormat();
		try {
			if (h)
				formato.setAlignment(Alignment.CENTRE);
			if (v) {
				formato.setVerticalAlignment(VerticalAlignment.CENTRE);
				formato.setBackground(Colour.LIGHT_GREEN);
				formato.setBorder(Border.ALL, BorderLineStyle.THIN);
			}
			if (h || v) {
				for (int i = cI; i <= cF; i++) {
					for (int j = fI; j <= fF; j++) 
						hoja.getWritableCell(i, j).setCellFormat(formato);
				}	
			}
		} catch (Exception e) {
			System.out.println("Error al centrar celda.");
		}
	}

	/**
	 * One shared format with the given background and thin borders is applied to the inclusive
	 * block; a failure prints a message and leaves the rest unformatted.
	 */
	private void agregarFormato(WritableSheet hoja, int cI, int fI, int cF, int fF, Colour color) {
		WritableCellFormat formato = new WritableCellFormat();
		try {
			formato.setBackground(color);
			formato.setBorder(Border.ALL, BorderLineStyle.THIN);
			for (int i = cI; i <= cF; i++) {
				for (int j = fI; j <= fF; j++) 
					hoja.getWritableCell(i, j).setCellFormat(formato);
			}			
		} catch (Exception e) {
			System.out.println("Error al colorear celda.");
		}
	}

}
