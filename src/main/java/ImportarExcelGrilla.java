import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import jxl.Sheet;

import st.helper.apia.AttributeHelper;
import st.managers.documents.excel.ReadExcel;

/**
 * Business class that fills the grid's attributes from the first sheet of the uploaded .xls file,
 * then clears the upload attribute.
 */
public class ImportarExcelGrilla extends ApiaAbstractClass{

	protected void executeClass() throws BusClassException {

		ReadExcel reader = new ReadExcel();

		try{
			String nombreGrid = this.getParameter("nomGrid").getValueAsString();
			String nombreAttInput = this.getParameter("nomAttInput").getValueAsString();
			Entity ent = this.getCurrentEntity();
			String nombreForm = this.getCurrentForm().getName();
			Field grid = ent.getForm(nombreForm).getField(nombreGrid);
	
			//Obtenemos los campos de la grilla.
			Collection<Field> colFields = grid.getChildren();

			//Obtenemos el path del Excel.
			String pathDoc = AttributeHelper.getAttributeDocPathValue(ent,nombreAttInput, 0);

			//Verificamos que el archivo excel se haya cargado; caso contrario, no se procede.
			if(pathDoc == null){
				// No uploaded file only adds a message; nothing in the grid is changed.
				this.addMessage("Debe cargar un archivo.");
				return;
			}

			// 1.- Buscamos el archivo y creamos el workbook y sheet
			reader.openWorkBook(pathDoc);		
			//Apertura de la hoja 1 de Excel
			Sheet documento = reader.getSheet(0);
			//Obtenemos los headers del documento Excel.
			ArrayList<String> headers = reader.getHeader(documento);
			//Obtenemos las columnas del documento Excel.
			int cantColumnasExcel = headers.size();
			//Obtenemos la cantidad de columnas de la grilla.
			int cantColumnasGrid = colFields.size();
			
			//Validamos que las columnas de excel y la de la grilla sean las mismas para dar un mensaje de no anexar bien el documento.
			if(cantColumnasExcel != cantColumnasGrid){
				// Only the column counts are compared, not the header texts, so sheet columns map
				// to grid fields purely by position.
				throw new BusClassException("El excel no corresponde a la grilla");
			}else{
				//Generamos un array para almacenar los nombres de la grilla.
				ArrayList<String> nombreAtts = new ArrayList<String>();
				for(Field field : colFields){
					nombreAtts.add(field.getAttribute().getName());
				}
				
				//Obtenemos filas del documento excel.
				int cantFilas = documento.getRows();
				Object valorCampo = null;
				
				for (int i = 0; i < cantColumnasExcel; i++) {
					// nombreAtts follows the iteration order of colFields, so sheet column i fills
					// the i-th grid field.
					Attribute att = ent.getAttribute(nombreAtts.get(i));
					att.getType();
	
					// Row 0 is the header, so sheet row j is stored as grid row j-1.
					for (int j = 1; j < cantFilas; j++) {
	
						valorCampo = reader.getCellValue(documento, j, i);

						if (esNumero(valorCampo)) {
							//Se castea como double valor obtenido y se transforma a int para volver a castear a String y setearlo en su 
							//atributo correspondiente.
							int valorNumerico = (int) ((Double) valorCampo).doubleValue();
							att.setValue(String.valueOf(valorNumerico), j-1);
						} else {
							att.setValue(valorCampo, j-1);
						}
						
					}
				}
			}

			// Cerramos el documento excel.
			reader.closeWorkBook();

			// Limpiamos el atributo del archivo.
			ent.getAttribute(nombreAttInput).clear();

		} catch (IOException e)
		{
			throw new BusClassException("No se pudo abrir el archivo.");
		}
		catch (Exception e) {
			throw new BusClassException(e);
		}
	}

	//Método que valida si el valor es número.
	private boolean esNumero(Object valor)
	{
		// Returns true when toString parses as a double, which includes "NaN" and "1e3". A null
		// gives false because toString throws inside the try.
		boolean retorno = true;

		try
		{
			Double.parseDouble(valor.toString());
		}
		catch(Exception e)
		{
			retorno = false;
		}

		return retorno;
	}
}
