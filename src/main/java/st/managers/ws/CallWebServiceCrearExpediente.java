/*
 * Creates an expediente from a trace entity when its pass type is "4", and does nothing for any
 * other type. Header fields come from the trace entity itself. The concatenation flag comes from
 * the definition entity found by the trámite code. File contents come from
 * CallGenericExpediente.Encode64 applied to document attributes of the current entity. The
 * creation class named by the APIA_TRAMITES custom parameter receives every B_ parameter and runs
 * once. On a zero RESULTCODE its expediente number is written to TRM_NRO_EXPEDIENTE_STR.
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

import st.constants.Labels;

public class CallWebServiceCrearExpediente extends ApiaAbstractClass {

    /**
     * This is the definition flag value that counts as yes. Anything else, null included, is no.
     */
    private static final String SI = "2";
    
    protected void executeClass() throws BusClassException {
        Entity entidadTraza = getCurrentEntity();
        Attribute attTipoPase = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_TIPO_PASE_STR);
        // Only pass type "4" leads to an expediente. For other types the method returns without
        // setting anything.
        if (attTipoPase.getValueAsString().equals("4")) {

            // recupero la clase que crea los expediente
            String clase = getCustomParameterValueAsString("APIA_TRAMITES", "CALL_CREAR_EXPEDIENTE");
            ApiaAbstractClass aac = createBusClass(clase);

            // The trámite code must be numeric text, or Integer.valueOf throws before any
            // parameter is sent.
            int idDefTramite = Integer.valueOf(getCurrentEntity().getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR)
                    .getValueAsString());
            EntityDef entDefDefTrm = getEntityDef(Labels.ENT_DEF_TRAMITE);
            Entity entDefTramite = getEntity(entDefDefTrm.getName(), entDefDefTrm.getPrefix(), idDefTramite, entDefDefTrm
                    .getPosfix());

            boolean concatena = SI.equals(entDefTramite.getAttribute(Labels.ATT_DEF_TRM_CONCATENAR_PDF_STR)
                    .getValueAsString());

            String valorOficinaOrigen = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_OFICINA_ORIGEN_EXPEDIENTE_STR)
                    .getValueAsString();
            String valorClasificacion = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_CLASIFICACION_EXPEDIENTE_STR)
                    .getValueAsString();
            String valorDocumentacionFisica = entidadTraza.getAttribute(
                    Labels.ATT_TRZ_MAN_DOCUMENTACION_FISICA_EXPEDIENTE_STR).getValueAsString();
            String valorConfidencialidad = entidadTraza.getAttribute(
                    Labels.ATT_TRZ_MAN_CONFIDENCIALIDAD_EXPEDIENTE_STR).getValueAsString();
            String valorPrioridad = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_PRIORIDAD_EXPEDIENTE_STR)
                    .getValueAsString();
            
            // Double quotes become single quotes and ampersands are dropped from the trace asunto.
            // For example, Pago "A" & B becomes Pago 'A'  B, with two spaces left where the
            // ampersand was.
            String valorAsunto = "Nro. trámite: "
                    + getCurrentEntity().getAttribute(Labels.ATT_TRM_TRAMITE_ID_STR).getValueAsString() + " - "
                    + entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_ASUNTO_EXPEDIENTE_STR).getValueAsString()
                            .replace("\"", "'").replace("&", "");
            
            String valorTipoExpediente = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_TIPO_EXPEDIENTE_STR)
                    .getValueAsString();
            String adjunto1 = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_1_STR).getValueAsString();
            String adjunto2 = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_2_STR).getValueAsString();
            String adjunto3 = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_3_STR).getValueAsString();
            String adjunto4 = entidadTraza.getAttribute(Labels.ATT_TRZ_MAN_EXPEDIENTE_ADJUNTO_4_STR).getValueAsString();
            
            ArrayList<String> docsAdjuntos = new ArrayList<String>();
            docsAdjuntos.add(adjunto1);
            docsAdjuntos.add(adjunto2);
            docsAdjuntos.add(adjunto3);
            docsAdjuntos.add(adjunto4);

            aac.setParamValue("B_PRMT_OFICINA_ORIGEN_EXPEDIENTE", valorOficinaOrigen);
            aac.setParamValue("B_PRMT_TIPO_EXPEDIENTE", valorTipoExpediente);
            aac.setParamValue("B_PRMT_ASUNTO_EXPEDIENTE", valorAsunto);
            aac.setParamValue("B_PRMT_PRIORIDAD_EXPEDIENTE", valorPrioridad);
            aac.setParamValue("B_PRMT_CONFIDENCIALIDAD_EXPEDIENTE", valorConfidencialidad);
            aac.setParamValue("B_PRMT_DOCUMENTACION_FISICA_EXPEDIENTE", valorDocumentacionFisica);
            aac.setParamValue("B_PRMT_CLASIFICACION_EXPEDIENTE", valorClasificacion);

            // adjuntos al expediente
            String docEncoded = CallGenericExpediente.Encode64(getCurrentEntity().getAttribute(
                    Labels.ATT_TRM_FILE_DATOS_STR));
            // An empty encoded result is sent as null rather than as an empty string, and every
            // attachment slot below follows the same rule.
            if (docEncoded.isEmpty()) {
                aac.setParamValue("B_ARCHIVOADJUNTO", null);
            } else {
                aac.setParamValue("B_ARCHIVOADJUNTO", docEncoded);
            }

            docEncoded = CallGenericExpediente.Encode64(getCurrentEntity().getAttribute(
                    Labels.ATT_TRM_XML_FILES_STR));
            if (docEncoded.isEmpty()) {
                aac.setParamValue("B_ARCHIVOESTRUCTURADO", null);
            } else {
                aac.setParamValue("B_ARCHIVOESTRUCTURADO", docEncoded);
            }
            
            // With concatenation, the concatenated document fills B_ARCHIVOADJUNTOCINCO and the
            // index loop stops at 3. Otherwise the loop reaches 4 and fills CINCO itself, so that
            // slot is set exactly once.
            int ultimo = 4;
            if (concatena) {
                ultimo = 3;
                docEncoded = CallGenericExpediente.Encode64(getCurrentEntity().getAttribute(
                        Labels.ATT_TRM_FILE_ADJUNTOS_STR));
                if (docEncoded.isEmpty()) {
                    aac.setParamValue("B_ARCHIVOADJUNTOCINCO", null);
                } else {
                    aac.setParamValue("B_ARCHIVOADJUNTOCINCO", docEncoded);
                }
            }
            // Adjuntos por índice.
            for(int n=0;n<ultimo;n++){
                int nn = n+1;
                // The source attribute comes from the index. For example, nn = 3 reads
                // TRM_EXPEDIENTE_ADJUNTO_3_STR and sends it to B_ARCHIVOADJUNTOCUATRO, one slot
                // above, since the unsuffixed slot holds the main file.
                String attAdj = "TRM_EXPEDIENTE_ADJUNTO_"+nn+"_STR";
                String indice="";
                switch (nn) {
                case 1:
                    indice = "DOS";
                    break;
                case 2:
                    indice = "TRES";
                    break;
                case 3:
                    indice = "CUATRO";
                    break;
                case 4:
                    indice = "CINCO";
                    break;
                }
                String attDest= "B_ARCHIVOADJUNTO" + indice;
                docEncoded = CallGenericExpediente.Encode64(getCurrentEntity().getAttribute(attAdj));
                if(docEncoded.isEmpty()){
                    aac.setParamValue(attDest, null);
                }else{
                    aac.setParamValue(attDest, docEncoded);
                }
            }

            try {
                aac.execute();
                String idProCre = (String) aac.getParameter("RESULTMESSAGE").getOutValue();
                Double resultado = (Double) aac.getParameter("RESULTCODE").getOutValue();
                // Only a zero RESULTCODE stores the returned number on the current entity. Any
                // other code raises BusClassException with the code and the RESULTMESSAGE text.
                if (resultado.equals(0.0)) {
                    String idExp = (String) aac.getParameter("PRMT_NRO_EXPEDIENTE_STR").getOutValue();
                    getCurrentEntity().getAttribute("TRM_NRO_EXPEDIENTE_STR").setValue(idExp);
                    addMessage("Acción realizada con éxito. Se ha creado el expediente " + idExp);
                } else {
                    throw new BusClassException("Error al invocar ws: " + resultado + " Mensaje: " + idProCre);
                }
            } catch (DAOException e) {
                throw new BusClassException(e.getMessage());
            } catch (DogmaException e) {
                // DogmaException text is replaced by a fixed server-down message, while
                // DAOException keeps its own message. Neither prints a stack trace here.
                throw new BusClassException(
                        "En este momento el servidor esta caido. Informe al Administrador del sistema.");
            }
        }
    }

}
