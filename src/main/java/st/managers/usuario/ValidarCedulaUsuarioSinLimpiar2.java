/*
 * Validates an identity-card number typed into a configurable attribute and fills related
 * attributes from the DNIC digital-ID service. Attribute names come from the class parameters, and
 * an empty parameter turns off the step that uses it. For a grid attribute, the row is taken from
 * the field that fired the event. The card is only checked when both the document type and the
 * nationality resolve to "1" and the value is non-empty. A valid value is rewritten as digits
 * only, and images and names are then copied from the CIDigital result. Errors are thrown as
 * BusClassException without resetting the entered value.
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

public class ValidarCedulaUsuarioSinLimpiar2 extends ApiaAbstractClass 
{
	protected void executeClass() throws BusClassException 
	{
		Entity entActual = getCurrentEntity();
		String parTipoDoc = this.getParameter("tipoDoc").getValuesAsString();
		String attrib = this.getParameter("attrib").getValuesAsString();
		boolean hayNacionalidad = false;
		Attribute cedula = entActual.getAttribute(attrib);
	
		String tipoDoc="";
		
		int index = 0;
		// A single value means a non-grid attribute at row 0; with more values the cast assumes
		// the event source is a Field.
		if (cedula.getValues().size()>1)
		{
			index = ((Field) getEvtSource()).getFireIndex();
		}

		String nacionalidad = "";
		
		// Once a nationality attribute is configured, hayNacionalidad is true even if that row is
		// empty, so the "1" default below is skipped and an empty nationality skips validation.
		if (this.getParameter("attribNacionalidad").getValueAsString() !=null && !this.getParameter("attribNacionalidad").getValueAsString().isEmpty())
		{
			Attribute attNac = entActual.getAttribute(this.getParameter("attribNacionalidad").getValueAsString());
			nacionalidad = attNac.getValueAsString(index);
			hayNacionalidad = true;
		}
		
		String attImg1 = "";
		
		if (this.getParameter("attImg1").getValueAsString() != null && !this.getParameter("attImg1").getValueAsString().isEmpty())
		{
			attImg1 = this.getParameter("attImg1").getValueAsString();
		}
		
		String attImg2 = "";
		
		if (this.getParameter("attImg2").getValueAsString() != null && !this.getParameter("attImg2").getValueAsString().isEmpty())
		{
			attImg2 = this.getParameter("attImg2").getValueAsString();
		}
		String attApell1 = "";
		
		if (this.getParameter("attApell1").getValueAsString() != null && !this.getParameter("attApell1").getValueAsString().isEmpty())
		{
			attApell1 = this.getParameter("attApell1").getValueAsString();
		}
		
		String attApell2 = "";
		
		if (this.getParameter("attApell2").getValueAsString() != null && !this.getParameter("attApell2").getValueAsString().isEmpty())
		{
			attApell2 = this.getParameter("attApell2").getValueAsString();
		}
		
		String attNomb1 = "";
		
		if (this.getParameter("attNomb1").getValueAsString() != null && !this.getParameter("attNomb1").getValueAsString().isEmpty())
		{
			attNomb1 = this.getParameter("attNomb1").getValueAsString();
		}
	
		String attNomb2 = "";
		
		if (this.getParameter("attNomb2").getValueAsString() != null && !this.getParameter("attNomb2").getValueAsString().isEmpty())
		{
			attNomb2 = this.getParameter("attNomb2").getValueAsString();
		}
		
		Collection<Object> valTipoDoc = null;
		if(parTipoDoc != null && !parTipoDoc.isEmpty())
		{
			valTipoDoc =   getCurrentEntity().getAttribute(parTipoDoc).getValues();
			if (!valTipoDoc.isEmpty())
			{
				// The document type is read by position, so the type attribute must hold a value
				// at the same row as the card.
				tipoDoc = (String)valTipoDoc.toArray()[index];
			}
		}
		

		// With no type attribute, or an empty value, the document is treated as type "1".
		if (tipoDoc == null || tipoDoc.isEmpty())
		{
			tipoDoc = "1";
		}
		if((nacionalidad == null || nacionalidad.isEmpty()) && !hayNacionalidad){
			nacionalidad="1";
		}
		
		String valor = cedula.getValueAsString(index);
		
		
		// Any other type or nationality, or an empty card, returns without changes.
		if(nacionalidad.equals("1") && tipoDoc.equals("1") && !valor.isEmpty()){
			if(VerifyCI.cedulaIngresadaValida(valor, cedula) )
			{
				// Keeps only ASCII digits; for example "1.234.567-2" becomes "12345672" and is
				// written back at the same row.
				char [] valorNumerico = valor.toCharArray();
				String valorNumStr = "";
				for(int i=0;i<valorNumerico.length;i++)
				{
					if(valorNumerico[i]== '0' || valorNumerico[i]== '1' || valorNumerico[i]== '2' || 
					   valorNumerico[i]== '3'|| valorNumerico[i]== '4' || valorNumerico[i]== '5' || 
					   valorNumerico[i]== '6'|| valorNumerico[i]== '7' || valorNumerico[i]== '8' || 
					   valorNumerico[i]== '9' )
					{
						valorNumStr+=valorNumerico[i];
					}
				}
				cedula.setValue(valorNumStr,index);
				
				try
				{
					// The DNIC query and the image file names use the value as typed, not the
					// digit-only form stored above.
					CIDigital ci = new HelperCIDigital().getCIDigital(valor,this);
					if (!attImg1.isEmpty() && ci.hasImagenFrente())
					{
						entActual.getAttribute(attImg1).addDocument(index,ci.getURLImagenFrente(), valor+"_frente.jpg","",false);
					}
					if (!attImg2.isEmpty() && ci.hasImagenDorso())
					{
						entActual.getAttribute(attImg2).addDocument(index,ci.getURLImagenDorso(), valor+"_dorso.jpg","",false);
					}
					
					if (!attApell1.isEmpty())
					{
						entActual.getAttribute(attApell1).setValue(ci.getPrimerApellido(),index);
					}
					if (!attApell2.isEmpty())
					{
						entActual.getAttribute(attApell2).setValue(ci.getSegundoApellido(),index);
					}
					
					if (!attNomb1.isEmpty())
					{
						entActual.getAttribute(attNomb1).setValue(ci.getPrimerNombre(),index);
					}
					
					if (!attNomb2.isEmpty())
					{
						entActual.getAttribute(attNomb2).setValue(ci.getSegundoNombre(),index);
					}
				}
				catch (BusClassException e)
				{
					// Any BusClassException from the lookup or from setting the attributes is
					// replaced by this single message; the digit-only value written above is kept.
					throw new BusClassException("La cédula ingresada no se pudo validar contra la DNIC.");
				}
				
			}
			else
			{
				// An entry rejected by VerifyCI leaves the attribute as typed and aborts with this
				// message.
				throw new BusClassException("¡La cédula ingresada no es válida!");
			}
		}
	}
	

}
