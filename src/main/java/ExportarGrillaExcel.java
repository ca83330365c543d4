/*
 * Exports the grid named by the nomGrid parameter from the current form to a temporary .xls file
 * and attaches it to the attribute named by nomAttInput. Each grid column is written in turn: its
 * label at index 0, then its values at indices 1 to n. rownum moves forward once per grid column.
 */
import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;

import jxl.write.WritableSheet;
import jxl.write.WriteException;

import st.helper.apia.AttributeHelper;
import st.managers.documents.excel.WriteExcel;

public class ExportarGrillaExcel extends ApiaAbstractClass  {
	
	protected void executeClass() throws BusClassException {
		
		WriteExcel documento = new WriteExcel();
		
		try {
		
			String nombreGrid = this.getParameter("nomGrid").getValueAsString();
			String nombreAttInput = this.getParameter("nomAttInput").getValueAsString();
			Entity ent = this.getCurrentEntity();
			String nombreForm = this.getCurrentForm().getName();
			Field grid = ent.getForm(nombreForm).getField(nombreGrid);
			
			Collection<Field> colFields = grid.getChildren();
						
			// 1.- Generamos el nombre del documento
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
			// The name joins the form name and a timestamp accurate to the second, for example
			// form F1 gives Export_F1_yyyyMMdd_HHmmss.xls.
			String docName = "Export_" + nombreForm + "_" + timeStamp +  ".xls"; 
			String ruta = Parameters.TMP_FILE_STORAGE + "/" + docName;
			
			// 2.- Creamos el workbook y demas
			
			documento.openWorkBook(ruta);
			
			WritableSheet hoja = documento.createSheet("hoja1", 0);
			documento.createTitle(hoja, "Datos de la grilla", 0, 0);
			
			//Filas y columnas de inicio para el formato en excel
			String nombreColumna = "";
			String valorCampo = "";
			int rownum = 0;
		
			// 3.- Recorremos las columnas
			for(Field c : colFields)
			{	
				nombreColumna = c.getAttribute().getLabel();
				documento.addCaption (hoja, rownum, 0, nombreColumna);
				
				// The count is taken per column, so columns with different numbers of values
				// produce lines of different lengths.
				int cantidad = c.getAttribute().getValues().size();
				
				for (int i = 0; i < cantidad; i++){
					valorCampo = c.getAttribute().getValueAsString(i);
					
					// Only text that Integer.parseInt accepts becomes a numeric cell. "42" is
					// written as a number, while "4.2" or values beyond the int range stay as text
					// labels.
					if (esNumero(valorCampo)){
						documento.addNumber(hoja, rownum, i+1, Integer.parseInt(valorCampo));
					}else	{
						documento.addLabel(hoja, rownum, i+1, valorCampo);
					}
				}
				rownum++; // Columna de excel
						
			}
			
			// The workbook is closed before the file at ruta is attached.
			documento.closeWorkBook();
			
		// Adjuntamos dinamicamente el excel al campo excel que tenemos en el formulario.
			
			AttributeHelper.addDocumentToAttribute(ent, nombreAttInput, ruta, docName, "", false, false);
			

		} catch (WriteException e) {
			// Only the exception message is kept in the BusClassException.
			throw new BusClassException(e.getMessage());
		} catch (IOException e) {
			throw new BusClassException(e.getMessage());
		} 
	
	}
	
	//Metodo para validar numeros
	private boolean esNumero(String valor)
	{
		boolean retorno = true;
		
		try
		{
			Integer.parseInt(valor);
		}
		catch(NumberFormatException e)
		{
			retorno = false;
		}
		
		return retorno;
	}
}
