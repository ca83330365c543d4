/*
 * Checks the DGI certificate for the RUT in one row of the current entity and writes the result
 * back to attributes named by parameters. It picks the row, calls CVA_WS.getResponse and compares
 * the expiry with today's date. For a non-ERROR reply the certificate attribute gets "true" or
 * "false". The expiry date and number attributes are filled only when their parameters are set. A
 * service or date-parsing error ends the run silently, keeping whatever was already written.
 */
package st.ws_pge.dgi;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import st.ws_pge.dgi.obj.CVA_WSResponse;

public class ChequearCertificadoDgi extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		Attribute attCert = null;
		Attribute attFecha = null;
		Attribute attNro = null;
		
		// Without the attCert parameter there is nowhere to write the result, so the class does
		// nothing.
		if (getParameter("attCert").getValueAsString() == null || getParameter("attCert").getValueAsString().isEmpty()) 
			return;
		
		attCert = getCurrentEntity().getAttribute(getParameter("attCert").getValueAsString());
		
		if (getParameter("attFecha").getValueAsString()!=null && !getParameter("attFecha").getValueAsString().isEmpty())
			attFecha = getCurrentEntity().getAttribute(getParameter("attFecha").getValueAsString());
		
		if (getParameter("attNro").getValueAsString()!=null && !getParameter("attNro").getValueAsString().isEmpty())
			attNro = getCurrentEntity().getAttribute(getParameter("attNro").getValueAsString());

		// nomAtt is required and names the attribute holding the RUT values. Its value count only
		// decides whether a row must be chosen.
		Collection<Object> valAtt = getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString()).getValues();
		int index = 0;
		// The row given in "index" is used when a calling class passes one; otherwise, with more
		// than one value, the row comes from the field that fired the event, which must be a Field.
		if (getParameter("index") != null && getParameter("index").getValueAsString() != null && !getParameter("index").getValueAsString().isEmpty())
			index = Integer.parseInt(getParameter("index").getValueAsString());
		else if (valAtt.size() > 1)
			index = ((Field)getEvtSource()).getFireIndex();
		
		String rut = getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString()).getValueAsString(index);

		if (!rut.isEmpty()) {
			try {
				CVA_WSResponse res = CVA_WS.getResponse(rut);
				
				if (res.getFlag().equals("ERROR")) {
					return;
				} else {
					String vencimiento = res.getVencimiento();
					boolean valido = true;
					
					// All zeros marks a reply with no expiry date, which counts as not valid.
					if (vencimiento.equals("0000-00-00")) {
						valido = false;
					} else {
						// Removing the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd
						// integer. Two such integers compare in the same order as their dates,
						// because year digits outrank month digits, which outrank day digits.
						vencimiento = vencimiento.replace("-", "");
						int vencim = Integer.parseInt(vencimiento);
						Date fecha = new Date();
						int fechaActual = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(fecha));
						// A certificate that expires today is still valid; only a strictly earlier
						// date fails.
						if (vencim < fechaActual) {
							valido = false;
						}
					}
					if (valido) attCert.setValue("true", index);
					else attCert.setValue("false", index);
					
					if (attFecha != null) {
						if (!res.getVencimiento().equals("0000-00-00")) {
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
							// Parses the original string with dashes, not the stripped copy.
							Date fecha = sdf.parse(res.getVencimiento());
							attFecha.setValue(fecha, index);
						} else attFecha.setValue(null, index);
					}
					if (attNro != null) attNro.setValue(res.getNumero(), index);
				}
			} catch (BusClassException e) {
				return;
			} catch (ParseException e) {
				return;
			}
		}
	}
}
