/*
 * Wraps one jxl Workbook field: openWorkBook must run before getSheet, and closeWorkBook releases
 * it. The reading methods take a Sheet and convert each cell the same way: labels and string
 * formulas become String, numbers and number formulas Double, dates and date formulas Date, and
 * any other type "". The two getRowValues overloads and getOneRowValues build lists of these
 * values, while getRowIndex searches a column and getCellValue reads one cell.
 */
package st.managers.documents.excel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import jxl.Cell;
import jxl.CellType;
import jxl.DateCell;
import jxl.DateFormulaCell;
import jxl.FormulaCell;
import jxl.LabelCell;
import jxl.NumberCell;
import jxl.NumberFormulaCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.WriteException;

public class ReadExcel
{

	/**
	 * Null until openWorkBook succeeds, so getSheet or closeWorkBook before that throws
	 * NullPointerException.
	 */
	private Workbook workbook;
	
	public void openWorkBook(String inputFile) throws IOException, WriteException, BiffException {
	  
		File file = new File(inputFile);

		  workbook = Workbook.getWorkbook(file);
	    
	
	  }
	
	public void closeWorkBook() throws IOException, WriteException, BiffException {
		
		  workbook.close();
	    
	
	  }
	
	public Sheet getSheet(int number){
		return workbook.getSheet(number);
	}
		
	public ArrayList<String> getHeader(Sheet s){
		// Row 0 is taken as the header row; each entry is the cell's displayed text.
		Cell[] header = s.getRow(0);
	    ArrayList<String> headers = new ArrayList<String>();
	    for(Cell h: header){
	    	headers.add(h.getContents());
	    }
	    return headers;
		
	}
	
	/**
	 * The outer loop runs over columns, so each inner list is one column read top to bottom; a
	 * sheet with 2 columns and 3 rows yields 2 lists of 3 values.
	 */
	public ArrayList<ArrayList<Object>> getRowValues(Sheet s){

		Cell cell;
		ArrayList<ArrayList<Object>> result = new ArrayList<ArrayList<Object>>();
		for(int j=0; j < s.getColumns(); j++){
			ArrayList<Object> row = new ArrayList<Object>();
			for(int i = 0; i < s.getRows(); i++) {
				// jxl's getCell takes the column first, then the row.
				cell = s.getCell(j, i);
				CellType type = cell.getType(); 
				if (type == CellType.LABEL) { 
					LabelCell lc = (LabelCell) cell; 
					String value = lc.getString();
					row.add(value); 
				} 
				else if (type == CellType.NUMBER) { 
					NumberCell nc = (NumberCell) cell; 
					double value = nc.getValue(); 
					row.add(new Double(value));

				} 
				else if (type == CellType.DATE) { 
					DateCell dc = (DateCell) cell; 
					Date value = dc.getDate(); 
					row.add(value); 
				} 			
				else if (type == CellType.NUMBER_FORMULA){
					NumberFormulaCell fc = (NumberFormulaCell) cell;				
					double c = fc.getValue();
					row.add(new Double(c));
				}
				else if (type == CellType.DATE_FORMULA){
					DateFormulaCell fc = (DateFormulaCell) cell;
					Date c = fc.getDate();
					row.add(c);
				}
				else if (type == CellType.STRING_FORMULA){
					FormulaCell fc = (FormulaCell) cell;				
					String c = fc.getContents();
					row.add(c);
				}
				else { 
					row.add("");
				} 
			}
			if (!row.isEmpty()){
				result.add(row);
			}
		}
		// Callers get null rather than an empty list when the sheet has no columns.
		if (result.isEmpty()){
			return null;
		}else{
			return result;
		}
	}
	
	/**
	 * Returns one list per row starting at rowIni inclusive, each with one value per column;
	 * rowIni 1 skips the header row that getHeader reads. Returns null when rowIni is at or past
	 * the last row.
	 */
	public ArrayList<ArrayList<Object>> getRowValues(Sheet s, int rowIni){

		Cell cell;
		ArrayList<ArrayList<Object>> result = new ArrayList<ArrayList<Object>>();
		for(int i=rowIni; i < s.getRows(); i++){
			ArrayList<Object> row = new ArrayList<Object>();
			for(int j = 0; j < s.getColumns(); j++) {
				cell = s.getCell(j, i);
				CellType type = cell.getType(); 
				if (type == CellType.LABEL) { 
					LabelCell lc = (LabelCell) cell; 
					String value = lc.getString();
					row.add(value); 
				} 
				else if (type == CellType.NUMBER) { 
					NumberCell nc = (NumberCell) cell; 
					double value = nc.getValue(); 
					row.add(new Double(value));

				} 
				else if (type == CellType.DATE) { 
					DateCell dc = (DateCell) cell; 
					Date value = dc.getDate(); 
					row.add(value); 
				} 			
				else if (type == CellType.NUMBER_FORMULA){
					NumberFormulaCell fc = (NumberFormulaCell) cell;				
					double c = fc.getValue();
					row.add(new Double(c));
				}
				else if (type == CellType.DATE_FORMULA){
					DateFormulaCell fc = (DateFormulaCell) cell;
					Date c = fc.getDate();
					row.add(c);
				}
				else if (type == CellType.STRING_FORMULA){
					FormulaCell fc = (FormulaCell) cell;				
					String c = fc.getContents();
					row.add(c);
				}
				else { 
					row.add("");
				} 
			}
			if (!row.isEmpty()){
				result.add(row);
			}
		}
		if (result.isEmpty()){
			return null;
		}else{
			return result;
		}
	}
	
	/**
	 * Reads the single row at index i; the result is null only when the sheet has no columns.
	 */
	public ArrayList<Object> getOneRowValues(Sheet s, int i){
		Cell cell;
		ArrayList<Object> row = new ArrayList<Object>();
		for(int j = 0; j < s.getColumns(); j++) {
			cell = s.getCell(j, i);
			CellType type = cell.getType(); 
			if (type == CellType.LABEL) { 
				LabelCell lc = (LabelCell) cell; 
				String value = lc.getString();
				row.add(value); 
			} 
			else if (type == CellType.NUMBER) { 
				NumberCell nc = (NumberCell) cell; 
				double value = nc.getValue(); 
				row.add(new Double(value));

			} 
			else if (type == CellType.DATE) { 
				DateCell dc = (DateCell) cell; 
				Date value = dc.getDate(); 
				row.add(value); 
			} 			
			else if (type == CellType.NUMBER_FORMULA){
				NumberFormulaCell fc = (NumberFormulaCell) cell;				
				double c = fc.getValue();
				row.add(new Double(c));
			}
			else if (type == CellType.DATE_FORMULA){
				DateFormulaCell fc = (DateFormulaCell) cell;
				Date c = fc.getDate();
				row.add(c);
			}
			else if (type == CellType.STRING_FORMULA){
				FormulaCell fc = (FormulaCell) cell;				
				String c = fc.getContents();
				row.add(c);
			}
			else { 
				row.add("");
			} 
		}			
		if (!row.isEmpty()){
			return row;
		}
		return null;
	}

	/**
	 * Returns the row of the first cell in column col, from the top, that matches value, or -1.
	 * Number cells compare as Double, so value "5" or Integer 5 matches a cell holding 5.0; other
	 * cells compare text, so "5" does not match the label "5.0".
	 */
	public int getRowIndex(int col, Object value, Sheet s){
		Cell [] celds = s.getColumn(col);
		for (Cell c: celds){
			CellType type = c.getType();
			if (!type.equals(CellType.NUMBER)){
				String val = c.getContents();
				// String.valueOf turns a null value into "null", which then matches only a cell
				// whose text is "null".
				if (val.equals(String.valueOf(value))){
					return c.getRow();
				}
			}else{
				Double val = new Double(((NumberCell) c).getValue());
				try {
					if (val.equals(new Double(String.valueOf(value)))){
						return c.getRow();
					}
				} catch (NumberFormatException e) {
					// a non-numeric value cannot match a number cell
				}
			}
		}
		return -1;//si llega aqui es porque no encontro la celda
	}
	/**
	 * Unlike the list readers, only label and plain number cells give a value; dates, formulas and
	 * blanks return null. Arguments are row then column, the reverse of getCell.
	 */
	public Object getCellValue(Sheet s, int row, int col){
		Cell c = s.getCell(col, row);
		CellType type = c.getType();
		if(type == CellType.LABEL){
			return c.getContents();
		}else if(type == CellType.NUMBER){
			return new Double(((NumberCell) c).getValue());
		}else{
			return null;
		}
	}
}
