/*
 * When the trace entity's pass type is "4", builds the bus class named by a custom parameter and
 * fills its parameters with expediente data from the trace entity. It also passes base64
 * attachment text, joined from multi-valued attributes of the current entity. It then executes
 * that class and stores the returned expediente number on the current entity. The trámite
 * definition's concatenate-PDF flag decides whether the fifth attachment slot takes the
 * combined-attachments attribute or TRM_FILE_4. A non-zero result code and the listed exceptions
 * all become a BusClassException.
 */
package st.managers.ws;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;
import com.st.db.dataAccess.DAOException;

import java.util.ArrayList;
import java.util.Collection;

import st.constants.Labels;

/**
 * Clase que invoca al ws para crear expediente con archivos adjuntos en base 64
 *
 */
public class CallWebServiceCrearExpedienteAttEncodeados extends ApiaAbstractClass {
	
	/**
	 * Value of the definition's concatenate-PDF attribute that turns concatenation on; any other
	 * value leaves it off.
	 */
	private static final String SI = "2";
	
	protected void executeClass() throws BusClassException {
		
		Entity entidadTraza = getCurrentEntity();
		Attribute attTipoPase = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_TIPO_PASE_STR);
		// Any pass type other than "4" makes the method return without calling anything.
		if (attTipoPase.getValueAsString().equals("4")) {
			
			// The class name is read from configuration, so the call target can change without
			// code changes; every setParamValue below goes to this instance.
			String clase = getCustomParameterValueAsString("APIA_TRAMITES", "CALL_CREAR_EXPEDIENTE");
			ApiaAbstractClass aac = createBusClass(clase);
			
			// Integer.valueOf throws NumberFormatException on a non-numeric code, and nothing here
			// catches it.
			int idDefTramite = Integer.valueOf(getCurrentEntity().getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString()) ;
			EntityDef entDefDefTrm = getEntityDef(Labels.ENT_DEF_TRAMITE);
			Entity entDefTramite = getEntity(entDefDefTrm.getName(), entDefDefTrm.getPrefix(), idDefTramite, entDefDefTrm.getPosfix());
			boolean concatena = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_CONCATENAR_PDF_STR).getValueAsString().equals(SI);
			
			//Obtengo valores.
			String valorOficinaOrigen = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_OFICINA_ORIGEN_EXPEDIENTE_STR).getValueAsString();
			String valorClasificacion = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_CLASIFICACION_EXPEDIENTE_STR).getValueAsString();
			String valorDocumentacionFisica = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_DOCUMENTACION_FISICA_EXPEDIENTE_STR).getValueAsString();
			String valorConfidencialidad = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_CONFIDENCIALIDAD_EXPEDIENTE_STR).getValueAsString();
			String valorPrioridad = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_PRIORIDAD_EXPEDIENTE_STR).getValueAsString();
			// For trámite id 123 and subject "Pago" the subject becomes "Nro. trámite: 123 -
			// Pago".
			String valorAsunto = "Nro. trámite: " +
			getCurrentEntity().getAttribute(Labels.ATT_TRM_TRAMITE_ID_STR).getValueAsString() +
			" - " +
			entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_ASUNTO_EXPEDIENTE_STR).getValueAsString();
			String valorTipoExpediente = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_TIPO_EXPEDIENTE_STR).getValueAsString();
			
			String adjunto1 = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_1_STR).getValueAsString();
			String adjunto2 = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_2_STR).getValueAsString();
			String adjunto3 = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_3_STR).getValueAsString();
			String adjunto4 = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_4_STR).getValueAsString();
			ArrayList<String> docsAdjuntos = new ArrayList<String>();
			docsAdjuntos.add(adjunto1);
			docsAdjuntos.add(adjunto2);
			docsAdjuntos.add(adjunto3);
			docsAdjuntos.add(adjunto4);
			
			//Seteo parametros con datos obtenidos.
			aac.setParamValue("B_PRMT_OFICINA_ORIGEN_EXPEDIENTE", valorOficinaOrigen);
			aac.setParamValue("B_PRMT_TIPO_EXPEDIENTE", valorTipoExpediente);
			aac.setParamValue("B_PRMT_ASUNTO_EXPEDIENTE", valorAsunto);
			aac.setParamValue("B_PRMT_PRIORIDAD_EXPEDIENTE", valorPrioridad);
			aac.setParamValue("B_PRMT_CONFIDENCIALIDAD_EXPEDIENTE", valorConfidencialidad);
			aac.setParamValue("B_PRMT_DOCUMENTACION_FISICA_EXPEDIENTE", valorDocumentacionFisica);
			aac.setParamValue("B_PRMT_CLASIFICACION_EXPEDIENTE", valorClasificacion);
			
			//Obtener el adjunto.
			Collection<Object> valores = getCurrentEntity().getAttribute("TRM_FILE_DATOS_ENCODE_64_STR").getValues();
			// Values are appended in collection order with no separator, so a base64 text stored
			// across several values is rebuilt as one string.
			StringBuffer adjunto = new StringBuffer();
			for (int j = 0; j < valores.size(); j++){
				adjunto.append(valores.toArray()[j]);
			}
			aac.setParamValue("B_ARCHIVOADJUNTO", adjunto.toString());
			
			//Obtener el estructurado.
			Collection<Object> valoresArchivoEstructurado = getCurrentEntity()
					.getAttribute("XML_EXPEDIENTE_STR").getValues();
			// With no structured values, B_ARCHIVOESTRUCTURADO is never set at all, unlike the
			// attachment slots, which get null.
			if (valoresArchivoEstructurado != null && valoresArchivoEstructurado.size() > 0) {
				StringBuffer adjuntoXML = new StringBuffer();
				for (int k = 0; k < valoresArchivoEstructurado.size(); k++) {
				    adjuntoXML.append(valoresArchivoEstructurado.toArray()[k]);
				}
				aac.setParamValue("B_ARCHIVOESTRUCTURADO", adjuntoXML.toString());
			}
				
				// ATRIBUTO B_ARCHIVOADJUNTOCINCO
			
			int ultimo = 4;
			if (concatena){
				ultimo = 3;
			
				valores = getCurrentEntity().getAttribute(Labels.ATT_TRM_FILE_ADJUNTOS_ENCODE_64_STR).getValues();
				adjunto = new StringBuffer();
				for (int j = 0; j < valores.size(); j++){
					adjunto.append(valores.toArray()[j]);
				}
				// An empty joined text is sent as null rather than as an empty string.
				if (adjunto.toString().isEmpty()){
					aac.setParamValue("B_ARCHIVOADJUNTOCINCO", null);
				}
				else{
					aac.setParamValue("B_ARCHIVOADJUNTOCINCO", adjunto.toString());
				}
			}
			// Maps TRM_FILE_1 to B_ARCHIVOADJUNTODOS, 2 to TRES, 3 to CUATRO and 4 to CINCO; with
			// ultimo = 3 the loop never reaches CINCO, so the concatenated value set above
			// survives.
			for(int n=0; n< ultimo; n++){
				int nn = n+1;
				String attAdj = "TRM_FILE_" + nn + "_DATOS_ENCODE_64_STR";
				valores = getCurrentEntity().getAttribute(attAdj).getValues();
				adjunto = new StringBuffer();
				for (int j = 0; j < valores.size(); j++){
					adjunto.append(valores.toArray()[j]);
				}
				String indice = "";
				switch (nn){
				case 1: indice = "DOS";
				break;
				case 2: indice = "TRES";
				break;
				case 3: indice = "CUATRO";
				break;
				case 4: indice = "CINCO";
				break;
				}
				String attDest = "B_ARCHIVOADJUNTO" + indice;
				if (adjunto.toString().isEmpty()){
					aac.setParamValue(attDest, null);
				}
				else{
					aac.setParamValue(attDest, adjunto.toString());
				}
			}
			
			try {
				//Llama al web service.
				aac.execute();
				
				// a. Si invoca al WS retorna 0. MENSAJE - SIN ERROR.
				String idProCre = (String)aac.getParameter("RESULTMESSAGE").getOutValue();
				// Se obtiene el resultado: 0: si no hay error. !0: de lo contrario.
				Double resultado = (Double) aac.getParameter("RESULTCODE").getOutValue();
				// Only a result code of exactly 0 counts as success; the cast assumes the out
				// value is a Double.
				if (resultado.equals(new Double(0))){
					String idExp = (String)aac.getParameter("PRMT_NRO_EXPEDIENTE_STR").getOutValue();
					// Stores the new expediente number on the current entity so later steps can
					// read it.
					getCurrentEntity().getAttribute("TRM_NRO_EXPEDIENTE_STR").setValue(idExp);
					addMessage("Acción realizada con éxito. Se ha creado el expediente "+idExp);
				}
				else{
					// The error text carries both the numeric code and RESULTMESSAGE.
					throw new BusClassException("Error al invocar ws: "+resultado+" Mensaje: "+idProCre);
				}
			
			} catch (DAOException e) {
			throw new BusClassException(e.getMessage());
			} catch (DogmaException e) {
			// Every DogmaException is reported as the server being down, with the original message
			// dropped.
			throw new BusClassException( "En este momento el servidor esta caido. Informe al Administrador del sistema." );
			}
		}
				
	}

}
