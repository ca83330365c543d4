/*
 * Validates an identity card number typed into a possibly multi-valued attribute and, when it
 * passes, fills names, birth date and card images from the DNIC digital card lookup. Attribute
 * names come from parameters. The row worked on is the firing field's index when the card
 * attribute holds more than one value, and 0 otherwise. Validation runs only for nationality 1 and
 * document type 1. On a failed check or lookup the card value is cleared, and the error is thrown
 * on an edit form or shown on the form next to the card field otherwise.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;

import java.util.Collection;

import st.managers.ci.VerifyCI;
import st.url.TramiteHelper;
import st.ws_pge.dnic.obj.CIDigital;
import st.ws_pge.dnic.obj.HelperCIDigital;

public class ValidarCedulaUsuario extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {

		Entity entActual = this.getCurrentEntity();
		String parTipoDoc = this.getParameter("tipoDoc").getValuesAsString();
		String attNroDoc = this.getParameter("attrib").getValuesAsString();
		boolean hayNacionalidad = false;
		Attribute cedula=  entActual.getAttribute(attNroDoc);
		boolean formEdicion = false;
		
		String tipoDoc = "";
		int index = 0;
		
		// With a single value the event source is not read, and index stays 0.
		if(cedula.getValues().size() > 1){
			Field instanciaActual = (Field)this.getEvtSource();
			index = instanciaActual.getFireIndex();
		}

		String nacionalidad = "";
		// hayNacionalidad records that a nationality attribute is configured, which decides the
		// default applied further down.
		if(this.getParameter("attribNacionalidad").getValueAsString()!=null && !this.getParameter("attribNacionalidad").getValueAsString().isEmpty()) {
			Attribute attNac = entActual.getAttribute(this.getParameter("attribNacionalidad").getValueAsString());
			nacionalidad = attNac.getValueAsString(index);
			hayNacionalidad = true;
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

		String attFechaNac = "";
		if(this.getParameter("attFechaNac").getValueAsString()!=null && !this.getParameter("attFechaNac").getValueAsString().isEmpty()) {
			attFechaNac = this.getParameter("attFechaNac").getValueAsString();
		}
		
		if(this.getParameter("formEdicion").getValueAsString()!=null && !this.getParameter("formEdicion").getValueAsString().isEmpty()){
			formEdicion = this.getParameter("formEdicion").getValueAsString().equals("true");
		}

		Collection<Object> valTipoDoc = null;
		if((parTipoDoc != null) && (!parTipoDoc.isEmpty())){
			valTipoDoc = this.getCurrentEntity().getAttribute(parTipoDoc).getValues();
			if(!valTipoDoc.isEmpty()){
				// The type is read at the same row index as the card, so the two attributes are
				// expected to hold parallel rows.
				tipoDoc = (String)valTipoDoc.toArray()[index];
			}
		}	

		if(tipoDoc == null || tipoDoc.isEmpty()){
			tipoDoc = "0";
		}

		// Nationality defaults to 1 only when no nationality attribute is configured; a configured
		// but empty value stays empty, so validation is skipped.
		if((nacionalidad == null || nacionalidad.isEmpty()) && !hayNacionalidad){
			nacionalidad = "1";
		}
		
		String valor = cedula.getValueAsString(index);
		if(nacionalidad.equals("1") && tipoDoc.equals("1") && (!valor.isEmpty())){
			boolean ciOK = VerifyCI.cedulaIngresadaValida(valor, cedula);
	
			if(ciOK){				
				char[] valorNumerico = valor.toCharArray();
				String valorNumStr = "";
				// Keeps only the digits, so 1.234.567-8 is stored as 12345678.
				for(int i = 0; i < valorNumerico.length; i++){
					if(valorNumerico[i] == '0' ||valorNumerico[i] == '1' ||valorNumerico[i] == '2' ||valorNumerico[i] == '3' ||valorNumerico[i] == '4' ||
							valorNumerico[i] == '5' ||valorNumerico[i] == '6' ||valorNumerico[i] == '7' ||valorNumerico[i] == '8' ||valorNumerico[i] == '9'){
						valorNumStr += valorNumerico[i]; 
					}
				}
				cedula.setValue(valorNumStr, index);				
				try{	
					// The lookup and the image file names use the value as typed, before digit
					// filtering.
					CIDigital ci = new HelperCIDigital().getCIDigital(valor,this);

					if((!attImg1.isEmpty()) && (ci.hasImagenFrente())){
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

					if (!attFechaNac.isEmpty()){
						entActual.getAttribute(attFechaNac).setValue(ci.getFechaNacimiento(),index);
					}

				} catch (Exception e){
					// Any exception from the lookup or from filling fields clears the card value;
					// fields already filled before the failure keep their new values.
					cedula.clear(index);
					if(formEdicion){	
						// On an edit form the error stops the action instead of showing a message.
						throw new BusClassException("La cédula ingresada no se pudo validar contra la DNIC.");
					}					
					new TramiteHelper().showMsgError(this, this.getCurrentForm().getName(), attNroDoc, "La cédula ingresada no se pudo validar contra la DNIC.");
				}
			}else{
				// The number did not pass VerifyCI, so it is cleared and reported in the same way
				// as a failed lookup.
				cedula.clear(index);
				if(formEdicion){
					throw new BusClassException("La cédula ingresada no es válida!");
				}
				new TramiteHelper().showMsgError(this, this.getCurrentForm().getName(), attNroDoc, "¡La cédula ingresada no es válida!");
			}
		}
	}	
}
