package st.managers.documents.excel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * The writer sibling of ReadExcel: a thin jxl wrapper that builds an .xls file.
 * openWorkBook must be called before any other method and closeWorkBook writes the file. Cell
 * positions are given as (column, row), as in jxl.
 */
public class WriteExcel
{

	private WritableWorkbook workbook;
	private WritableCellFormat titleFormat;
	private WritableCellFormat captionFormat;
	private WritableCellFormat plainFormat;
	/**
	 * One format per point size, reused for every cell of that size instead of one format per
	 * cell.
	 */
	private final Map<Integer, WritableCellFormat> arialFormats = new HashMap<Integer, WritableCellFormat>();

	public void openWorkBook(String outputFile) throws IOException, WriteException {
		workbook = Workbook.createWorkbook(new File(outputFile));
		titleFormat = new WritableCellFormat(new WritableFont(WritableFont.TIMES, 14, WritableFont.BOLD));
		captionFormat = new WritableCellFormat(new WritableFont(WritableFont.TIMES, 10, WritableFont.BOLD));
		captionFormat.setWrap(true);
		plainFormat = new WritableCellFormat(new WritableFont(WritableFont.TIMES, 10));
		plainFormat.setWrap(true);
		// Cleared so that formats from a workbook opened earlier with this instance are never
		// reused in the new one.
		arialFormats.clear();
	}

	/** Writes the workbook to its file and closes it. */
	public void closeWorkBook() throws IOException, WriteException {
		// write must come before close. Once closed, the instance needs openWorkBook again before
		// any other call.
		workbook.write();
		workbook.close();
	}

	public WritableSheet createSheet(String name, int index) {
		// Every method other than openWorkBook fails with NullPointerException if openWorkBook has
		// not been called.
		return workbook.createSheet(name, index);
	}

	/** A title in large bold type. */
	public void createTitle(WritableSheet sheet, String title, int column, int row) throws WriteException {
		sheet.addCell(new Label(column, row, title, titleFormat));
	}

	/** A column heading in bold type. */
	public void addCaption(WritableSheet sheet, int column, int row, String text) throws WriteException {
		sheet.addCell(new Label(column, row, text, captionFormat));
	}

	public void addLabel(WritableSheet sheet, int column, int row, String text) throws WriteException {
		sheet.addCell(new Label(column, row, text, plainFormat));
	}

	/** A text cell in Arial of the given point size. */
	public void addLabelArial(WritableSheet sheet, int column, int row, String text, int size) throws WriteException {
		// Boxing the size as the map key gives one cached format per distinct size, for example
		// one for 8 and one for 10.
		WritableCellFormat format = arialFormats.get(size);
		if (format == null) {
			format = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, size));
			arialFormats.put(size, format);
		}
		sheet.addCell(new Label(column, row, text, format));
	}

	/** A numeric cell. */
	public void addNumber(WritableSheet sheet, int column, int row, int value) throws WriteException {
		// The int is stored as a numeric cell, in the plain wrapping format.
		sheet.addCell(new Number(column, row, value, plainFormat));
	}
}
