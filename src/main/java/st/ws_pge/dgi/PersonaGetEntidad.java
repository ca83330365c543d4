package st.ws_pge.dgi;

import com.talvalor.busClass.BusClassException;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import st.constants.Values;
import st.ws_pge.dgi.obj.PersonaGetEntidadResponse;
import st.ws_pge.dgi.obj.RUTPersonaGetEntidadExecute;
import st.ws_pge.dgi.obj.RUTPersonaGetEntidadExecuteResponse;
import st.ws_pge.dgi.obj.RUTPersonaGetEntidadLocator;
import st.ws_pge.dgi.obj.RUTPersonaGetEntidadSoapPort;

/**
 * Wraps the DGI RUTPersonaGetEntidad SOAP service: sends a RUC and turns the registry entry it
 * returns as XML text (root WS_Entidad) into a PersonaGetEntidadResponse.
 */
public class PersonaGetEntidad {

	/**
	 * An unknown RUC comes back without data (only messages), which leaves the response's RUC
	 * null; a communication or parse failure ends in a BusClassException.
	 */
	public static PersonaGetEntidadResponse getResponse(String ruc) throws BusClassException {
		// Any failure below, including a null reply or malformed XML, is wrapped in one
		// BusClassException that keeps the cause.
		try {
			RUTPersonaGetEntidadLocator locator = new RUTPersonaGetEntidadLocator();
			RUTPersonaGetEntidadSoapPort ws = locator.getRUTPersonaGetEntidadSoapPort();
			RUTPersonaGetEntidadExecute params = new RUTPersonaGetEntidadExecute();
			params.setRuc(ruc);
			RUTPersonaGetEntidadExecuteResponse result = ws.execute(params);

			PersonaGetEntidadResponse response = new PersonaGetEntidadResponse();
			String data = result.getData();
			// Skipping blank data avoids a parse error, which would otherwise turn an unknown RUC
			// into an exception.
			if (data != null && !data.trim().isEmpty()) {
				Document xml = parseXML(data);
				// getElementsByTagName searches all descendants of the root, so the first matching
				// tag anywhere wins, not only a direct child.
				response.setRUC(text(xml.getDocumentElement(), Values.XML_WS_RUT_ELE_RUC));
				NodeList domicilio = xml.getElementsByTagName(Values.XML_WS_RUT_ELE_DOMICILIO_FISCAL_PRINCIPAL);
				// Local_Fec_Ini comes only from the first principal tax address; without one it
				// stays null.
				if (domicilio.getLength() > 0) {
					response.setLocal_Fec_Ini(text((Element) domicilio.item(0), Values.XML_WS_RUT_ELE_LOCAL_FEC_INI));
				}
			}
			return response;
		} catch (Exception e) {
			throw new BusClassException("Error de comunicación con el WS de DGI: " + e.getMessage(), e);
		}
	}

	/** Text of the first descendant tag of that name, null when there is none. */
	private static String text(Element parent, String tag) {
		NodeList nodes = parent.getElementsByTagName(tag);
		// getTextContent joins the text of all nested nodes, and an empty tag gives an empty
		// string rather than null.
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	/** Builds a DOM from the string with external entities switched off, as CVA_WS does. */
	private static Document parseXML(String strXML) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setExpandEntityReferences(false);
		return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(strXML)));
	}
}
