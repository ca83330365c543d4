package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

import st.url.TramiteHelper;

/**
 * *Function    : 	VerificarRut												<br>
 * *Descripcion :   - Implementa el algoritmo necesario para el cálculo de la verificación de un	<br>
 *                  RUT. El último dígito del valor ingresado es el dígito verificador.
 *                  <br>
 * *Parametros	: 	    attrib = atributo con el RUT a validar                                              <br>
 */

public class VerificarRut extends ApiaAbstractClass {
         
	/**
	 * Clears any earlier error message first, so an error from a previous run does not stay on
	 * screen after the value is corrected.
	 */
	protected void executeClass() throws BusClassException {
		
		Attribute attRut;
        String rut,nomNroRut;
        int digitoVerificador;

        new TramiteHelper().showMsgError(this,"","","");   // mensaje vacío inicial

         // The "attrib" parameter holds the name of the attribute to check, not the RUT itself.
         nomNroRut = this.getParameter("attrib").getValueAsString();
         attRut = getCurrentEntity().getAttribute(nomNroRut);        
        
         // calculo el digito verificador del RUT ingresado
         rut = attRut.getValueAsString();            // NroRut debe incluir digito verificador

        // An empty value is cleared and never checked, so an empty field shows no error.
        if (!rut.isEmpty()){                           // sino no tiene sentido
              digitoVerificador = calculoDigitoVerificadorRut(rut);
              // The codes -2 and -3 come from calculoDigitoVerificadorRut. Every failure clears
              // the attribute, so an invalid RUT is never kept.
              if (digitoVerificador == -2) {
            	  	attRut.clear();
            	  	new TramiteHelper().showMsgError(this,getCurrentForm().getName(),nomNroRut,"El RUT debe contener 12 dígitos.");
              } 
              else if (digitoVerificador == -3) {
                    attRut.clear();
                    new TramiteHelper().showMsgError(this,getCurrentForm().getName(),nomNroRut,"El RUT solo puede contener dígitos numéricos.");
              }
              else if (digitoVerificador != Integer.parseInt(String.valueOf(rut.charAt(rut.length()-1)))){
                    attRut.clear();
                    new TramiteHelper().showMsgError(this,getCurrentForm().getName(),nomNroRut,"El RUT ingresado no es válido.");
              }
        }
        else { // si no tiene nada limpio el campo
        	attRut.clear();
        }  
	} //fin executeClass()
	
    // ---------------------------------------------------------------
    // Funcion para el cálculo de la verificación de un RUT uruguayo
    //	    Parámetros:  - numero RUT a efectos de verificar
    // 		Retorno : 	  -2 si el numero rut no posee 12 digitos
	//                    -3 si el numero rut no tiene valores numéricos
  	//					  -1 si ocurre una excepcion
    //                    el digito verificador calculado en otro caso
    // ---------------------------------------------------
       public static int calculoDigitoVerificadorRut(String numero) throws BusClassException
        {  
    	   
    	int[] digitos=new int[numero.length()];
    	int suma =0,mAux = 0,digitoVerificador = -1; 
    	 
        // The pattern also accepts a leading "-" and a decimal part. Any such input still has to
        // pass the 12-character check.
        if (VerificarRut.isInteger(numero) == false){
        	digitoVerificador = -3;
        }else if ( numero.length() != 12){
        	digitoVerificador = -2;
        } else {
 
	        try 
	        {
	        	// Weights start at 2 on the 11th digit and increase toward the first digit. After
	        	// 9 they wrap back to 2, giving 2,3,...,9,2,3,4. The 12th character is never
	        	// weighted. Index 0 of digitos stays unused.
	        	int factor = 2;
	        	for (int i = digitos.length-1; i >=1; i--)  {
		          	digitos[i]= Integer.parseInt(""+numero.charAt(i-1) );
		          	suma += (digitos[i]* factor);
		          	factor = (factor == 9)?2:factor+1;
	        	}	  
	        	// Example: if suma = 100, then 100 % 11 = 1 and 11 - 1 = 10, which maps to 1. A
	        	// remainder of 0 gives 11, which maps to 0. The result is always a single digit
	        	// from 0 to 9.
	        	mAux = suma % 11;	        	
	        
	        	digitoVerificador=11-mAux;
	        	if (digitoVerificador == 11)  digitoVerificador = 0;
	        	if (digitoVerificador == 10)  digitoVerificador = 1;
          
	  	} catch (Exception e) {
	  		digitoVerificador = -1;
	  	}
	   //Fin try ... catch ....	        
        } //fin bloque else (!isInteger ....)
	        
        return digitoVerificador;
    } //--- fin calculoDigitoVerificadorRut ----------------------------------------
    
    private static boolean isInteger( String input ) {
    	return input.matches( "^-?[0-9]+(\\.[0-9]+)?$" );
    }
 
}
