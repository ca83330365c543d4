/*
 * Writes a fixed HTML step list into property 6 of the current form's "instructivo" field:
 * generate and download the form, sign it electronically or by hand, then upload it, scanning to
 * PDF first if it was signed by hand.
 */
package st;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

public class CargarMensajeFirmaCertificado extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		Field instructivo = getCurrentForm().getField("instructivo");

		String s1 = "";
		s1 = "<b><u>Pasos a seguir:</b></u><br>" 
				+ "1)      Hacer clic en botón de 'Generar Formulario' y descargar archivo generado.<br>"
		 		+ "2)      Firmar electrónicamente u ológrafamente por el titular.<br>"
				+ "3)      Subir el formulario firmado. Si se firmó ológrafamente deberá escanear el formulario, generar PDF y subirlo.<br>"
				+ "<br>" 
				+ "<br>";
	
		instructivo.setProperty(6, s1);
	}
}
