/*
 * Standalone entry point that fills a PDF form template with fixed values through
 * CompletarPDF.completar and prints the resulting file.
 */
package st.pdf.gen;

import java.util.HashMap;

public class Test {
	
	public static void main(String[] args) {
		System.out.println("INICIO------------------------");
		Test t = new Test();
		t.testPDF();
		System.out.println("FIN------------------------");
	}
	
	@SuppressWarnings("unused")
	private void testPDF() {
		
		// Absolute local paths; the template must exist and the output folder must be writable or
		// completar throws.
		String templatePath = "C:/Development/Workspaces/Workspace_Kepler/PROYECTO_DEMO/Apia/docs/cde/DATOS_DEL_PASAJE.pdf";
		String destinationPath = "C:/Development/Workspaces/Workspace_Kepler/PROYECTO_DEMO/Apia/docs/cde/DATOS_DEL_PASAJE_salida.pdf";
		
		// Keys must match the form's field names exactly, accents and parentheses included. The
		// values are the numbers 01 to 31, so the output shows which key filled which field.
		HashMap<String, String> datos = new HashMap<String, String>();
		datos.put("Lugar de tránsito (2)", "01");
		datos.put("Costo", "02");
		datos.put("Hora de llegada", "03");
		datos.put("Fecha de salida", "04");
		datos.put("Impuestos", "05");
		datos.put("Tiempo de espera (2)", "06");
		datos.put("Usuario cotizante", "07");
		datos.put("Lugar de tránsito (4)", "08");
		datos.put("Tiempo de espera (4)", "09");
		datos.put("Forma de transporte", "10");
		datos.put("Número de cotización", "11");
		datos.put("Comisión", "12");
		datos.put("Fecha de llegada", "13");
		datos.put("Tiempo de viaje", "14");
		datos.put("Lugar de tránsito (3)", "15");
		datos.put("Lugar de tránsito (1)", "16");
		datos.put("Costo del pasaje", "17");
		datos.put("Id de pasaje", "18");
		datos.put("¿Comida a bordo?", "19");
		datos.put("Otro medio de transporte", "20");
		datos.put("Nro de vuelo", "21");
		datos.put("Proveedor", "22");
		datos.put("Tiempo de espera (1)", "23");
		datos.put("Empresa de viaje", "24");
		datos.put("Tiempo de espera (3)", "25");
		datos.put("Cantidad de escalas", "26");
		datos.put("Descuento aplicado", "27");
		datos.put("Tasas", "28");
		datos.put("Tipo de tarifa", "29");
		datos.put("Fecha cotización", "30");
		datos.put("Hora de salida", "31");
		
		CompletarPDF c = new CompletarPDF();
		try {
			// Any failure reaches here wrapped in BusClassException and is only printed, so main
			// still prints its end marker.
			System.out.println("PJ: "+c.completar(datos, templatePath, destinationPath) );
		} catch (Exception e) {
				e.printStackTrace();
		}
		
		
		
	}
	

}
