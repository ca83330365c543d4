package st.ws_pge.bps.obj.datatypes;

/**
 * Fault (wsdl2java style) of the BPS WsCertificadosConsultas service for a general failure of the service: the
 * port's stub throws it when the SOAP fault's detail holds a GeneralFaultInfo element, with the fault's text.
 */
public class GeneralFaultInfo extends org.apache.axis.AxisFault {

	/**
	 * The fault's text becomes the AxisFault message; no detail fields are kept on this class.
	 */
	public GeneralFaultInfo(String faultString) {
		super(faultString);
	}
}
