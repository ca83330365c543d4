/*
 * Platform class that looks up the BPS certificate for a RUT read from the current entity and
 * writes the outcome back at the same row index. It always writes a true/false validity flag, and
 * writes the expiry date and certificate number only when attributes for them are named.
 * Parameters name the target attributes. A lookup failure sets the flag to false, clears the
 * optional attributes and adds a user message.
 */
package st.ws_pge.bps;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;

import java.util.Collection;

public class ChequearCertificadoBps extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		Entity ent = getCurrentEntity();
		Attribute attCert = null;
		Attribute attFecha = null;
		Attribute attNro= null;
		// Without an attCert parameter nothing is looked up or written.
		if (getParameter("attCert").getValueAsString() == null
				|| getParameter("attCert").getValueAsString().isEmpty()) {
			return;
		}
		attCert = ent.getAttribute(getParameter("attCert").getValueAsString());
		
		if (getParameter("attFecha").getValueAsString() != null
				&& !getParameter("attFecha").getValueAsString().isEmpty()) {
			attFecha = ent.getAttribute(getParameter("attFecha").getValueAsString());
		}
		
		if (getParameter("attNro").getValueAsString() != null
				&& !getParameter("attNro").getValueAsString().isEmpty()) {
			attNro = ent.getAttribute(getParameter("attNro").getValueAsString());
		}
		
		// nomAtt names the attribute holding the RUT, and its number of values decides whether a
		// row index must be found.
		Collection<Object> valAtt = ent.getAttribute(getParameter("nomAtt").getValueAsString()).getValues();
		int index = 0;
		// The row given in "index" is used when a calling class passes one; otherwise, for a
		// multi-valued attribute, the row that fired the event, which assumes a Field source.
		if (getParameter("index") != null && getParameter("index").getValueAsString() != null
				&& !getParameter("index").getValueAsString().isEmpty()) {
			index = Integer.parseInt(getParameter("index").getValueAsString());
		} else if (valAtt.size() > 1) {
			index = ((Field)getEvtSource()).getFireIndex();
		}
		String rut = ent.getAttribute(getParameter("nomAtt").getValueAsString()).getValueAsString(index);
		
		System.out.println("Certificado BPS-RUT: " + rut);

		// An empty RUT at that row stops before any service call, leaving the existing attribute
		// values as they are.
		if (rut.isEmpty()) {
			return;
		}

		try {
			CertificadoComun res = CertificadoComun.getCertificadoComun(rut);

			// vigente() is false when no expiry date came back, so an incomplete service answer
			// also yields false.
			if (res.vigente()) {
				attCert.setValue("true",index);
			} else {
				attCert.setValue("false",index);
			}
			
			if (res.getVigencia() != null && attFecha != null) {
				attFecha.setValue(res.getVigencia(),index);
			}
			
			if (res.getNumero() != null && attNro != null) {
				attNro.setValue(res.getNumero(),index);
			}

		} catch (BusClassException e) {
			attCert.setValue("false",index);
			if (attFecha != null) {
				attFecha.setValue(null,index);
			}
			if (attNro != null) {
				attNro.setValue(null,index);
			}
			addMessage("Error al obtener certificado de BPS.");
			System.out.println("Error al obtener certificado: " + e);
		}

	}

}
