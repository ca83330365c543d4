/*
 * Queries the DGI certificate web service for a RUT and turns its XML text reply into a
 * CVA_WSResponse. getResponse drives the flow. callWS sends the RUT through the generated SOAP
 * port and returns the raw text, parseXML builds a DOM from it, and getResponse copies tag
 * contents into the response. Every failure on the way surfaces as a BusClassException.
 */
package st.ws_pge.dgi;

import com.talvalor.busClass.BusClassException;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import st.ws_pge.dgi.obj.CVA_WSExecute;
import st.ws_pge.dgi.obj.CVA_WSExecuteResponse;
import st.ws_pge.dgi.obj.CVA_WSLocator;
import st.ws_pge.dgi.obj.CVA_WSResponse;
import st.ws_pge.dgi.obj.CVA_WSSoapPort;

public class CVA_WS {
	
	/**
	 * Only the first element of each tag is read. If a tag is missing, item(0) returns null, and
	 * the resulting NullPointerException is wrapped like any other failure. When the flag is
	 * neither OK nor ERROR, only the RUT and flag are set.
	 */
	public static CVA_WSResponse getResponse(String ruc) throws BusClassException {
		CVA_WSResponse response = null;
		try {
			String strResponse = callWS(ruc);
			
			Document xml = parseXML(strResponse);
			response = new CVA_WSResponse();
			response.setRut(xml.getElementsByTagName("RUT").item(0).getTextContent());
			response.setFlag(xml.getElementsByTagName("Flag").item(0).getTextContent());
			
			// Detail fields are read only for an OK reply, and Mensaje only for an ERROR reply, so
			// the other setters are not called for that reply.
			if (response.getFlag().equalsIgnoreCase("OK")) {
				response.setNumero(xml.getElementsByTagName("Numero").item(0).getTextContent());
				response.setDenominacion(xml.getElementsByTagName("Denominacion").item(0).getTextContent());
				response.setDomicilioFiscal(xml.getElementsByTagName("DomicilioFiscal").item(0).getTextContent());
				response.setTipoContribuyente(xml.getElementsByTagName("TipoContribuyente").item(0).getTextContent());
				response.setEstado(xml.getElementsByTagName("Estado").item(0).getTextContent());
				response.setEmision(xml.getElementsByTagName("Emision").item(0).getTextContent());
				response.setVencimiento(xml.getElementsByTagName("Vencimiento").item(0).getTextContent());
			}

			if (response.getFlag().equalsIgnoreCase("ERROR")) {
				response.setMensaje(xml.getElementsByTagName("Mensaje").item(0).getTextContent());
			}

			return response;

		} catch (Exception e) {
			// A BusClassException from callWS is wrapped again here, so its message carries this
			// prefix twice.
			throw new BusClassException("Error de comunicación con el WS de DGI: " + e.getMessage(), e);
		}
	}

	private static String callWS(String ruc) throws BusClassException {
		try {
			CVA_WSLocator locator = new CVA_WSLocator();
			CVA_WSSoapPort ws = locator.getCVA_WSSoapPort();

			CVA_WSExecute params = new CVA_WSExecute();
			params.setRuc(ruc);
			// The reply carries its result as a text field holding XML, which is why getResponse
			// parses it separately instead of reading typed properties.
			CVA_WSExecuteResponse result = ws.execute(params);
			return result.getRetornotxt();

		} catch (Exception e) {
			throw new BusClassException("Error de comunicación con el WS de DGI: " + e.getMessage(), e);
		}
	}
	
	private static Document parseXML(String strXML) throws BusClassException {
		Document xml = null;
		DocumentBuilderFactory dbf = null;
		DocumentBuilder db = null;
		StringReader sr = null;
		InputSource is = null;
		
		try {
			// External entities are not resolved
			dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			db = dbf.newDocumentBuilder();
			sr = new StringReader(strXML);
		    is = new InputSource(sr);
		    xml = db.parse(is);
		    
		} catch (Exception e) {
			// The original exception is not passed on, so callers see only this message.
			throw new BusClassException("Error parseando XML");
			
		} finally {
			// Runs on success and on failure. sr is still null only when setup failed before the
			// reader was created.
			if (sr != null) sr.close();
		}

		return xml;
	}

}
