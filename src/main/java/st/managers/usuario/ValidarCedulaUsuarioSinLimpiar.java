/*
 * Validates the card number in the attribute named by parameter attrib and fills names and card
 * images from the DNIC digital card lookup. It works like ValidarCedulaUsuario, except that it
 * never clears the typed value or reports an error. Validation runs only when the configured
 * nationality attribute holds 1 at the working row. An invalid number is left unchanged, and a
 * failed lookup is only printed.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;

import java.util.Collection;

import st.managers.ci.VerifyCI;
import st.ws_pge.dnic.obj.CIDigital;
import st.ws_pge.dnic.obj.HelperCIDigital;

public class ValidarCedulaUsuarioSinLimpiar extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {

		Entity entActual = this.getCurrentEntity();
		String parTipoDoc = this.getParameter("tipoDoc").getValuesAsString();
		String attrib = this.getParameter("attrib").getValuesAsString();
		Attribute cedula = entActual.getAttribute(attrib); 

		String tipoDoc = "";
		int index = 0;

		// The firing field's index picks the row only when the attribute holds several values;
		// otherwise row 0 is used.
		if (cedula.getValues().size() > 1){
			Field instanciaActual = (Field)this.getEvtSource();
			index = instanciaActual.getFireIndex();
		}

		String nacionalidad = "";
		if(this.getParameter("attribNacionalidad").getValueAsString()!=null && !this.getParameter("attribNacionalidad").getValueAsString().isEmpty()) {
			Attribute attNac = entActual.getAttribute(this.getParameter("attribNacionalidad").getValueAsString());
			// With no nationality parameter this stays empty, so no validation happens at all;
			// there is no default of 1 here.
			nacionalidad = attNac.getValueAsString(index);
		}

		String attImg1 = "";
		if(this.getParameter("attImg1").getValueAsString()!=null && !this.getParameter("attImg1").getValueAsString().isEmpty()) {
			attImg1 = this.getParameter("attImg1").getValueAsString();
		}

		String attImg2 = "";
		if(this.getParameter("attImg2").getValueAsString()!=null && !this.getParameter("attImg2").getValueAsString().isEmpty()) {
			attImg2 = this.getParameter("attImg2").getValueAsString();
		}

		String attApell1 = "";
		if(this.getParameter("attApell1").getValueAsString()!=null && !this.getParameter("attApell1").getValueAsString().isEmpty()) {
			attApell1 = this.getParameter("attApell1").getValueAsString();
		}

		String attApell2 = "";
		if(this.getParameter("attApell2").getValueAsString()!=null && !this.getParameter("attApell2").getValueAsString().isEmpty()) {
			attApell2 = this.getParameter("attApell2").getValueAsString();
		}

		String attNomb1 = "";
		if(this.getParameter("attNomb1").getValueAsString()!=null && !this.getParameter("attNomb1").getValueAsString().isEmpty()) {
			attNomb1 = this.getParameter("attNomb1").getValueAsString();
		}

		String attNomb2 = "";
		if(this.getParameter("attNomb2").getValueAsString()!=null && !this.getParameter("attNomb2").getValueAsString().isEmpty()) {
			attNomb2 = this.getParameter("attNomb2").getValueAsString();
		}

		Collection<Object> valTipoDoc = null;
		
		if((parTipoDoc != null) && (!parTipoDoc.isEmpty())){
			valTipoDoc = this.getCurrentEntity().getAttribute(parTipoDoc).getValues();
			if (!valTipoDoc.isEmpty()){
				tipoDoc = (String)valTipoDoc.toArray()[index];
			}
		}	

		String valor = cedula.getValueAsString(index);
		
		if(nacionalidad.equals("1") && (!valor.isEmpty())){ //si es uruguayo
			boolean ciOK = VerifyCI.cedulaIngresadaValida(valor, cedula);

			// When ciOK is false nothing is changed and no message is shown.
			if(ciOK){				
				char[] valorNumerico = valor.toCharArray();
				String valorNumStr = "";
				for(int i = 0; i < valorNumerico.length; i++){
					if(valorNumerico[i] == '0' ||valorNumerico[i] == '1' ||valorNumerico[i] == '2' ||valorNumerico[i] == '3' ||valorNumerico[i] == '4' ||
							valorNumerico[i] == '5' ||valorNumerico[i] == '6' ||valorNumerico[i] == '7' ||valorNumerico[i] == '8' ||valorNumerico[i] == '9'){
						// Digit filtering turns 1.234.567-8 into 12345678 before it is written
						// back at the same row.
						valorNumStr += valorNumerico[i]; 
					}
				}
				cedula.setValue(valorNumStr, index);				
				try{	
					// The lookup and the image names still use the unfiltered value.
					CIDigital ci = new HelperCIDigital().getCIDigital(valor,this);

					if((!attImg1.isEmpty()) && (ci.hasImagenFrente())){
						// The front image is attached at the same row as the card and named from
						// the typed number plus _frente.jpg; the back side uses _dorso.jpg.
						entActual.getAttribute(attImg1).addDocument(index, ci.getURLImagenFrente(),valor+ "_frente.jpg","",false); 
					}

					if ((!attImg2.isEmpty())&& (ci.hasImagenDorso())){
						entActual.getAttribute(attImg2).addDocument(index, ci.getURLImagenDorso(),valor+ "_dorso.jpg","",false); 
					}

					if (!attApell1.isEmpty()){
						entActual.getAttribute(attApell1).setValue(ci.getPrimerApellido(),index);
					}

					if (!attApell2.isEmpty()){
						entActual.getAttribute(attApell2).setValue(ci.getSegundoApellido(),index);
					}

					if (!attNomb1.isEmpty()){
						entActual.getAttribute(attNomb1).setValue(ci.getPrimerNombre(),index);
					}

					if (!attNomb2.isEmpty()){
						entActual.getAttribute(attNomb2).setValue(ci.getSegundoNombre(),index);
					}
				} catch (BusClassException e){
					// Only BusClassException is caught here, and it is just printed. Fields set
					// before the failure keep their values, and other exception types propagate.
					e.printStackTrace();
				}
			}
		}
	}
}
