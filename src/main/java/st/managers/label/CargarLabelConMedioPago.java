/*
 * Writes two fixed HTML payment snippets into two label fields of the current entity's
 * "TRM_REGISTRAR_PAGO_PRUEBA" form. Nothing is read from parameters. The first snippet is a styled
 * button that links to an external payment page. The second is a form that posts hidden checkout
 * fields, with a fixed amount, currency and shipping, to an external payment service.
 */
package st.managers.label;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

public class CargarLabelConMedioPago extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {

		// MEDIOS DE PAGO PARA PRUEBA

		// Para el medio de pago MVDCobros
		String texto = "<div id='btn_compra' style='background-color:#1e5f8d; width:170px; height:29px; border-radius: 4px;-moz-border-radius: 4px; -webkit-border-radius: 4px; padding: 6px 8px 4px 8px'>" + 
				"<a href='http://bit.ly/1MePMpJ' target='_blank'>" + 
				"<img src='https://www.mvdcobros.com/images/BotonCompra/boton_compra.png' alt='Comprar' width='170' height='29' border='0'" + 
				"/></a></div>";
		
		// Para el medio de pago paypal
		String texto2 =	"<form action='https://www.paypal.com/cgi-bin/webscr' method='post' target='_blank'>" + 
				"<input type='hidden' name='cmd' value='_xclick'>" + 
				"<input type='hidden' name='business' value='cobros@comercio.example'>" +
				"<input type='hidden' name='lc' value='ES'>" + 
				"<input type='hidden' name='item_name' value='Trámite 1'> " + 
				"<input type='hidden' name='item_number' value='1'> " + 
				"<input type='hidden' name='amount' value='10.00'>" +
				"<input type='hidden' name='currency_code' value='USD'>" +
				"<input type='hidden' name='button_subtype' value='services'>" + 
				"<input type='hidden' name='no_note' value='0'>" + 
				"<input type='hidden' name='shipping' value='2.00'>" +
				"<input type='hidden' name='bn' value='PP-BuyNowBF:btn_buynowCC_LG.gif:NonHostedGuest'>" + 
				"<input type='image' src='https://www.paypalobjects.com/es_ES/ES/i/btn/btn_buynowCC_LG.gif' border='0' name='submit' " + 
				"alt='PayPal. La forma rápida y segura de pagar en Internet.'>" + 
				"<img alt='' border='0' src='https://www.paypalobjects.com/es_XC/i/scr/pixel.gif' width='1' height='1'>" + 
				"</form>";
		
		
		// The form is fetched by name from the current entity instead of through getCurrentForm,
		// so the target does not depend on which form is being processed.
		Form form = this.getCurrentEntity().getForm("TRM_REGISTRAR_PAGO_PRUEBA");
		Field field = form.getField("MEDIO_PAGO_MVD");
		int propId = 6;
		field.setProperty(propId, texto);
		
		// The same variable and property id 6 are reused for the second field.
		field = form.getField("MEDIO_PAGO_PAYPAL");
		field.setProperty(propId, texto2);

	}

}
