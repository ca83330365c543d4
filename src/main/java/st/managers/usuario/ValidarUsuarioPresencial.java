/*
 * Checks whether a portal user has in-person status and records the outcome in an optional
 * attribute. It does nothing when run from the monitor or on a read-only form. The login comes
 * from a configured attribute, or else the current user, and is looked up as a UsuarioPortal. The
 * user counts as enabled only when getEsPresencial equals SI. Otherwise it writes the "no" flag,
 * loads the configured message via getMessage, and either adds it with addMessage or shows it on
 * the form through TramiteHelper. It clears the target attribute in both cases.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.def.EntityDef;

import st.constants.Labels;
import st.dialogBox.msg.Message;
import st.representantesYPoderes.personas.UsuarioPortal;
import st.url.TramiteHelper;

public class ValidarUsuarioPresencial extends ApiaAbstractClass 
{
	/**
	 * NO/SI are written to non-checkbox flag fields, and TRUE/FALSE to checkbox fields.
	 */
	static String NO = "1";
	static String SI = "2";
	static String TRUE="true";
	static String FALSE="false";
	protected void executeClass() throws BusClassException 
	{
		if (!this.isFromMonitor() && !this.getCurrentForm().isReadOnly())
		{
			boolean excepcion = true;
			String usuario = "";
			int msgId = 0;
			String atributoMensaje = "";
			String formulario = "";
			int index = 0;
			try
			{
				// The event source may be a Field or a Form; the failed cast to Field falls back
				// to the Form's fire index.
				index = ((Field) getEvtSource()).getFireIndex();
			}
			catch (Exception e)
			{
				index = ((Form) getEvtSource()).getFireIndex();
			}
			
			if(this.getParameter("msgId").getValueAsString() != null)
			{
				// When present, msgId must be numeric; otherwise it stays 0.
				msgId = Integer.parseInt(this.getParameter("msgId").getValueAsString());
			}
			
			if(this.getParameter("excepcion").getValueAsString() != null)
			{
				// With no value, excepcion stays true; any value other than "true" turns it off.
				excepcion = this.getParameter("excepcion").getValueAsString().equals("true");
			}
			
			if(this.getParameter("attUsu").getValueAsString() != null && !this.getParameter("attUsu").getValueAsString().isEmpty())
			{
				// The index is used as returned here; the -1 to 0 adjustment happens only later,
				// before writing the flag.
				usuario = getCurrentEntity().getAttribute(this.getParameter("attUsu").getValueAsString()).getValueAsString(index);
			}
			else
			{
				usuario = getCurrentUser().getLogin();
			}
			
			
			if(this.getParameter("nomFrm").getValueAsString() != null && !this.getParameter("nomFrm").getValueAsString().isEmpty())
			{
				formulario = this.getParameter("nomFrm").getValueAsString();
			}
			else
			{
				formulario = this.getCurrentForm().getName();
			}
			
			if(this.getParameter("attRepresentando").getValueAsString() != null && !this.getParameter("attRepresentando").getValueAsString().isEmpty())
			{
				atributoMensaje = this.getParameter("attRepresentando").getValueAsString();
			}
			else if(this.getParameter("attUsu").getValueAsString() != null)
			{
				// Without "attRepresentando", the message target and the attribute cleared is the
				// user attribute itself; without either (the current user is checked) it stays empty and
				// nothing is cleared.
				atributoMensaje = this.getParameter("attUsu").getValueAsString();
			}

			Attribute attPresencial = null;
			
			if( getParameter("attPresencial") != null && getParameter("attPresencial").getValueAsString() != null && !getParameter("attPresencial").getValueAsString().isEmpty())
			{
				attPresencial=getCurrentEntity().getAttribute(this.getParameter("attPresencial").getValueAsString());
			}

			
			// An empty login skips the whole check, so the flag and messages are untouched.
			if(!usuario.isEmpty())
			{
				boolean presencial = false;
				UsuarioPortal usuPortal = new UsuarioPortal().getUsuarioPortal(usuario, this, this.getCurrentConnection());
								
				boolean habilitado = true;
				
				// A missing portal user, a null esPresencial, or any value other than "2" all mean
				// not enabled.
				if(usuPortal==null)
				{
					habilitado=false;
				}
				else
				{
					String esPresencial = usuPortal.getEsPresencial();
					
					if(usuPortal ==null || esPresencial == null)
					{
						habilitado=false;
					}
					else
					{
						if(!esPresencial.equals(SI))
						{
							habilitado= false;
						}
					}
				}
				
				if(!habilitado)
				{
					if(attPresencial != null)
					{
						// tipo 3: campo checkbox
						if(getCurrentForm().getFieldByAttributeName(getParameter("attPresencial").getValueAsString()).getType().equals(3))
						{
							// Only the checkbox branch maps index -1 to 0; the other branch writes
							// at the index as returned.
							if(index==-1) index = 0;
							getCurrentEntity().getAttribute(getParameter("attPresencial").getValueAsString()).setValue(FALSE,index);
						}
						else
						{
							getCurrentEntity().getAttribute(getParameter("attPresencial").getValueAsString()).setValue(NO,index);
						}
					}
					
					Message msg = getMessage(msgId);
					String texto= msg.getText();
					
					// With excepcion the message is always added. Without it, nothing is shown
					// unless a flag attribute is configured.
					if(excepcion)
					{
						addMessage(texto);
						if(!atributoMensaje.isEmpty()) getCurrentEntity().getAttribute(atributoMensaje).clear();
					}
					else
					{
						if(attPresencial != null)
						{
							if(!atributoMensaje.isEmpty()) getCurrentEntity().getAttribute(atributoMensaje).clear();
							new TramiteHelper().showMsgError(this, formulario, atributoMensaje,texto);
						}
					}
					
				}
				else
				{
					if(attPresencial != null)
					{
						// In the enabled case, the -1 to 0 adjustment applies to both field types.
						if(index==-1) index = 0;
						// tipo 3: campo checkbox
						if(getCurrentForm().getFieldByAttributeName(getParameter("attPresencial").getValueAsString()).getType().equals(3))
						{
							getCurrentEntity().getAttribute(getParameter("attPresencial").getValueAsString()).setValue(TRUE,index);
						}
						else
						{
							getCurrentEntity().getAttribute(getParameter("attPresencial").getValueAsString()).setValue(SI,index);
						}	
					}
				}
			}
			
			
		}
		
		
		

	}
	
	//Obtiene el mensaje configurado en la entidad de mensajes con el id indicado
		public Message getMessage(int msgId) throws BusClassException
		{
			// Loads the message entity whose number is msgId, using the message definition's
			// prefix and posfix. The stored type is a Double reduced by one; for example, 2.0
			// gives type 1. The text joins all values, while the title and link take a single
			// value.
			Message msg = null;

			EntityDef entMsgDef = getEntityDef(Labels.ENT_MENSAJE);
			Entity entMsg = getEntity(entMsgDef.getName(), entMsgDef.getPrefix(), msgId, entMsgDef.getPosfix());
		
			int type = ((Double) entMsg.getAttribute(Labels.ATT_TRM_MENSAJE_TIPO_NUM).getValue()).intValue() - 1;
			String title = entMsg.getAttribute(Labels.ATT_TRM_MENSAJE_TITULO_STR).getValueAsString();
			
			String text = entMsg.getAttribute(Labels.ATT_TRM_MENSAJE_TEXTO_STR).getValuesAsString();
			
			String linkURL = entMsg.getAttribute(Labels.ATT_TRM_MENSAJE_LINK_URL_STR).getValueAsString();
			String linkTitle = entMsg.getAttribute(Labels.ATT_TRM_MENSAJE_LINK_TITULO_STR).getValueAsString();
						
			msg = new Message(type, title, text, linkURL, linkTitle);
			
			return msg;
		}
}
