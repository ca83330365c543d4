package st.ws_pge.bps.obj.datatypes;

/**
 * Fault (wsdl2java style) of the BPS WsCertificadosConsultas service for a request that failed the service's validations: the
 * port's stub throws it when the SOAP fault's detail holds a ValidacionesFaultInfo element, with the fault's text.
 */
public class ValidacionesFaultInfo extends org.apache.axis.AxisFault {

	/**
	 * The fault's text becomes the AxisFault message; no validation details are kept on this
	 * class.
	 */
	public ValidacionesFaultInfo(String faultString) {
		super(faultString);
	}
}
