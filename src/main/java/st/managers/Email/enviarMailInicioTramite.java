/*
 * Sends a notification e-mail to the addresses stored on the current entity after a process
 * instance starts. The body is HTML and is built from several pieces: the instance number, and the
 * expiry days read from a definition entity found by the entity's procedure code. It also holds a
 * resume link, which differs when the creator's login is "guest", and a tracking code when the
 * entity has one. Any failure while sending becomes a BusClassException with a fixed message.
 */
package st.managers.Email;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;
import st.url.TramiteHelper;

public class enviarMailInicioTramite extends ApiaAbstractClass{

	    @Override
	    protected void executeClass() throws BusClassException 
	    {
	        Entity entidadTramite=this.getCurrentEntity();         
	        //get Mail
	        String mailStr = entidadTramite.getAttribute(Labels.ATT_TRM_EMAIL_USUARIO_STR).getValueAsString();
	        // Splitting on ';' lets one attribute hold several recipients, so "a@x;b@y" gives two
	        // addresses; a null attribute value stays null.
	        String[] mailDeUsuarioActual = mailStr == null ? null : mailStr.split(";");

	        // Only the first entry is tested; an empty attribute value splits into [""], so no
	        // mail is sent.
	        if(mailDeUsuarioActual!=null && ! mailDeUsuarioActual[0].isEmpty()){
	            String subject = "Solicitud de inicio de trámite exitosa.";
	            String link="";

	            // The instance number appears both in the message text and in the resume link's
	            // query string.
	            int numInst = this.getCurrentProcess().getIdentifierObject().getNumber();
	            // Entities created by the "guest" login get the external-access task page link;
	            // every other creator gets the portal resume page keyed by id_tramite.
	            if(entidadTramite.getCreator().getLogin().equals("guest")){
	                link="<br><a href='"+TramiteHelper.generateURL(
	                        Parameters.EXTERNAL_URL + "/page/externalAccess/workTask.jsp?logFromFile=true&env=1&lang=1&numInst=" + numInst + "&onFinish=102",
	                        null, //lista con attributos
	                        null //lista con valores  
	                        )
	                        +"'>Haga click aquí para realizar la retoma del trámite</a>";
	            }else{
	                link="<br><a href='"+TramiteHelper.generateURL(
	                        Parameters.EXTERNAL_URL + "/portal/retomaCoesys.jsp?id_tramite=" + numInst ,
	                        null, //lista con attributos
	                        null //lista con valores  
	                        )
	                        +"'>Haga click aquí para realizar la retoma del trámite</a>";
	            }


	            // The procedure code attribute must hold numeric text, because Double.parseDouble
	            // throws on null or on non-numeric input.
	            Double idTrm = Double.parseDouble(entidadTramite.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString());
	            // The expiry days are pasted into the text as they are; a null value would print
	            // as "null".
	            String diasVencimiento = this.getEntity("DEF_TRM_", idTrm,"").getAttribute(Labels.ATT_DEF_TRM_DIAS_VENCIMIENTO_STR).getValueAsString();

	            String gUid = entidadTramite.getAttribute(Labels.ATT_TRM_GUID_STR).getValueAsString();
	            String mensaje = "Estimado ciudadano:<br>" +
	            "Nos es grato comunicarle que usted ha comenzado un trámite al que se le asignó el No."+numInst+".<br>"+
	            "Dicho número será necesario en caso de tener que retomar el trámite.<br>"+
	            "El mismo permanecerá activo por los próximos " + diasVencimiento +" días.<br>"+            
	            "<br>"+
	            link+
	            "<br><br>";

	            // The tracking block is appended only when the entity holds a non-empty GUID.
	            if(gUid!=null && !gUid.isEmpty()){
	                mensaje=mensaje+ "El Código para realizar el seguimiento en línea del estado del trámite es:<br>"+
	                "<br>"+
	                gUid+
	                "<br>"+
	                "<br>Copie el código y pegue en la página de seguimiento:<br>"+ 
	                "<br><a href='https://portal.example/seguimiento'>https://portal.example/seguimiento</a><br><br>";
	            }

	            mensaje=mensaje+ "POR FAVOR NO RESPONDA ESTE MAIL.<br>Ha sido enviado en forma automática por el sistema para informar al ciudadano, no sera tenida en cuenta la respuesta enviada.";

	            // Every exception is caught, its stack trace is printed, and it is replaced by a
	            // BusClassException that does not carry the original cause.
	            try {
	                this.sendMail(mailDeUsuarioActual,subject,mensaje);
	            }catch (Exception e) {
	                e.printStackTrace();
	                throw new BusClassException("Error al procesar el envío de e-mail al ciudadano");
	            } 
	        }        
	    }
	}
