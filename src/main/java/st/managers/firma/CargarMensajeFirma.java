/*
 * Fills property 6 of the current form's instructivo field with HTML step instructions. The value
 * "2" in TRM_TIENE_FIRMA_ELECTRONICA_STR selects the electronic-signature steps. Any other value
 * selects the download, print, handwritten-sign and upload steps.
 */
package st.managers.firma;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;

public class CargarMensajeFirma extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		Field instructivo = this.getCurrentForm().getField("instructivo");
		// Only the exact string "2" counts as having a signature; any other text, including empty,
		// takes the first branch.
		boolean tieneFirma = this.getCurrentEntity().getAttribute("TRM_TIENE_FIRMA_ELECTRONICA_STR").getValueAsString().equals("2");
		if(!tieneFirma){
			instructivo.setProperty(6,"<b>Pasos a seguir:</b><br>"+
		        "        1) Descargar archivo generado del formulario que se encuentra más arriba.<br>"+
		        "        2) Imprimir formulario y firmar olográfamente por el titular o representante<br>"+
		        "        3) Escanear el formulario, generar PDF y Subir en Archivo firmado.<br>"+
		        "        4) Presione el botón 'Finalizar >>'<br>");
		}else{
			instructivo.setProperty(6,"<b>Pasos a seguir:</b><br>"+
			        "        1) Complete los datos solicitados en el formulario de Firma.<br>"+
			        "        2) Presione el botón 'Finalizar >>'<br>"+
			        "        3) Se abrirá una ventana para confirmar su firma electrónica, dependiendo del certificado seleccionado.<br>");
		}
	}
	
}
