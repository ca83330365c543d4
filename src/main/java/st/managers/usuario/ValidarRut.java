/*
 * Checks a 12-digit RUT when the row's document type is "3". It compares the last digit with the
 * modulo-11 digit from calculoDigitoVerificadorRut. On a failure it clears the RUT at that row and
 * adds a message instead of throwing. With no document-type attribute configured, it returns
 * without checking.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;

import java.util.Collection;

public class ValidarRut extends ApiaAbstractClass
{
	protected void executeClass() throws BusClassException
	{
		String parTipoDoc = this.getParameter("tipoDoc").getValuesAsString();
		String nomAtt= this.getParameter("attrib").getValueAsString();
		Attribute attRut = this.getCurrentEntity().getAttribute(nomAtt);
		Collection<Object>valTipoDoc = null;
		// An empty "tipoDoc" parameter means there is no type attribute to consult, so no RUT is
		// checked.
		if(!parTipoDoc.isEmpty()){
			valTipoDoc = getCurrentEntity().getAttribute(parTipoDoc).getValues();
		}else{
			return;
		}
		String tipoDoc="";
		
		int index = 0;
		// Reached only when a document-type attribute is configured.
		if(valTipoDoc.size()>1){
			index = ((Field)this.getEvtSource()).getFireIndex();
		}
		
		// A null type becomes "0", which is never "3", so nothing is validated.
		tipoDoc = (String)valTipoDoc.toArray()[index];
		if(tipoDoc==null){
			tipoDoc="0";
		}
		if(tipoDoc.equals("3")){
			String rut = attRut.getValueAsString(index);
			// An empty RUT returns 0 and the branches below skip it, so an empty field passes
			// without a message.
			int digitoVerificador = calculoDigitoVerificadorRut(rut);
			if(digitoVerificador == -2){
				attRut.setValue("",index);
				addMessage("El RUT debe contener 12 dígitos.");
			}else if(digitoVerificador == -3){
				attRut.setValue("",index);
				addMessage("El RUT solo puede contener dígitos numéricos.");
			}else if(!rut.isEmpty()){
				// A result of -1 never equals a digit, so a failed calculation also clears the
				// field as invalid.
				if(digitoVerificador != Integer.parseInt(String.valueOf(rut.charAt(rut.length()-1)))){
					attRut.setValue("",index);
					addMessage("El RUT ingresado no es válido.");
				}
			}
		}
	}
	
	/**
	 * Calcula el dígito verificador de un RUT de 12 dígitos (módulo 11).
	 * Devuelve 0 si está vacío, -2 si no tiene 12 caracteres, -3 si no es numérico
	 * y -1 si falla el cálculo.
	 */
	public static int calculoDigitoVerificadorRut(String numero) throws BusClassException
	{
		// The loop runs i from 11 down to 1 and weights character i-1. Character 10 gets factor 2,
		// up to character 3 with factor 9; then it wraps, so characters 2, 1 and 0 get 2, 3 and 4.
		// The result is 11 minus sum%11, with 11 becoming 0 and 10 becoming 1. For example, a sum
		// of 100 gives 100%11=1, so 10, which becomes 1. A 12-character value such as
		// "12345.678901" passes the regex, but parsing '.' throws, giving -1.
		int[] digitos = new int[numero.length()];
        int suma = 0;
        int modulo = 0;
        int digitoVerificador = -1;

        if(numero.length()!=12){
			if(numero.length()==0){
				digitoVerificador = 0;
			}else{
				digitoVerificador = -2;
			}
		}else if (!numero.matches("^-?[0-9]+(\\.[0-9]+)?$")){
			digitoVerificador = -3;
		}else{
			try{
				int factor = 2;
		        int total = digitos.length-1;
		        for (int i=total; i>=1; i--){
		            digitos[i] = Integer.parseInt(""+numero.charAt(i-1));
		            suma += digitos[i]*factor;
		            factor = (factor==9)? 2: factor + 1;
		        }
		        modulo = suma % 11;
		        digitoVerificador = 11 - modulo;
		        if(digitoVerificador==11) digitoVerificador = 0;
		        if(digitoVerificador==10) digitoVerificador = 1;
			}catch (Exception e) {
				digitoVerificador = -1;
			}
		}
        return digitoVerificador;
	}
}
