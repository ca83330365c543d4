/*
 * Looks up a case file through the bus class named by the claseSOA parameter and mirrors the
 * answer on the current entity. The trimmed WS_NRO_EXPEDIENTE_STR is passed as Q_NROEXPEDIENTE,
 * and after execution a RESULTCODE other than 0 fails the step. A code of 0 with a non-empty
 * ASUNTO copies the returned fields into WS_ attributes and sets properties 3 and 71 of the two
 * case file forms to false. Otherwise it clears those attributes and sets the same properties to
 * true.
 */
package st.listeners.ws;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.st.db.dataAccess.DAOException;

import java.util.Date;

public class CallWsConsultaExpediente extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		String valor = "";
		String claseSOA = this.getParameter("claseSOA").getValueAsString();

		this.getCurrentEntity();
		valor = getCurrentEntity().getAttribute("WS_NRO_EXPEDIENTE_STR").getValueAsString().trim();

		// An empty number only adds a message: no call is made and the step does not fail.
		if (valor.isEmpty()) {
			this.addMessage("Número de expediente no válido.");
		} else {
			System.out.println("########" +valor);
			
			ApiaAbstractClass aac = this.createBusClass(claseSOA);
			
			aac.setParamValue("Q_NROEXPEDIENTE", valor);
			try {
				//ejecuto el ws
				aac.execute();
				// RESULTMESSAGE and RESULTCODE are read as output values and cast to String and
				// Double, so the called class must return those types or a ClassCastException
				// follows.
				String idProCre = (String)aac.getParameter("RESULTMESSAGE").getOutValue();
				Double resultado = (Double)aac.getParameter("RESULTCODE").getOutValue();
				
				if (!resultado.equals(new Double(0))) {
					throw new BusClassException("Error al invocar ws: " + resultado + " Mensaje: " + idProCre);
				} else {
					// ASUNTO is read here through getValueAsString, while the copy below uses its
					// output value; this check alone decides which branch runs.
					String parametro = aac.getParameter("ASUNTO").getValueAsString();
					if (parametro != null && !parametro.isEmpty()){
						int invisible = 3;

						// Properties 3 and 71 are set to false on both forms here and to true in
						// the else branch, so the latest lookup decides their state.
						this.getCurrentEntity().getForm("DATOS_EXPEDIENTE_WS").setFormProperty(invisible, false);
						this.getCurrentEntity().getForm("HISTORIAL_EXPEDIENTE_WS").setFormProperty(invisible, false);
						this.getCurrentEntity().getForm("DATOS_EXPEDIENTE_WS").setFormProperty(71, false);
						this.getCurrentEntity().getForm("HISTORIAL_EXPEDIENTE_WS").setFormProperty(71, false);
						
						this.getCurrentEntity().getAttribute("WS_OFICINA_ACTUAL_STR").setValue((String)aac.getParameter("OFICINAACTUAL").getOutValue());
						this.getCurrentEntity().getAttribute("WS_DEPENDENCIA_STR").setValue((String)aac.getParameter("DEPENDENCIA").getOutValue());
						this.getCurrentEntity().getAttribute("WS_ASUNTO_STR").setValue((String)aac.getParameter("ASUNTO").getOutValue());
						this.getCurrentEntity().getAttribute("WS_AREA_STR").setValue((String)aac.getParameter("AREA").getOutValue());
						// FECHACREACION must come back as a java.util.Date for this cast to
						// succeed.
						this.getCurrentEntity().getAttribute("WS_FECHA_CREACION_DATE").setValue((Date)aac.getParameter("FECHACREACION").getOutValue());
						this.getCurrentEntity().getAttribute("WS_USUARIO_ACTUAL_STR").setValue((String)aac.getParameter("USUARIOACTUAL").getOutValue());
						// The type comes from TIPOEXPEDIENTE or, failing that, from TIPOEXPSTR; if
						// neither parameter exists, the attribute keeps its earlier value.
						if (aac.existParameter("TIPOEXPEDIENTE"))
							this.getCurrentEntity().getAttribute("WS_TIPO_EXPEDIENTE_STR").setValue((String)aac.getParameter("TIPOEXPEDIENTE").getOutValue());
						else if (aac.existParameter("TIPOEXPSTR"))
							this.getCurrentEntity().getAttribute("WS_TIPO_EXPEDIENTE_STR").setValue((String)aac.getParameter("TIPOEXPSTR").getOutValue());
							
						this.getCurrentEntity().getAttribute("WS_PRIORIDAD_STR").setValue((String)aac.getParameter("PRIORIDAD").getOutValue());
						this.getCurrentEntity().getAttribute("WS_CONFIDENCIAL_STR").setValue((String)aac.getParameter("CONFIDENCIAL").getOutValue());
						this.getCurrentEntity().getAttribute("WS_OFICINA_CREADORA_STR").setValue((String)aac.getParameter("OFICINACREADORA").getOutValue());
						this.getCurrentEntity().getAttribute("WS_DOCUMENTACION_FISICA_STR").setValue((String)aac.getParameter("DOCUMENTACIONFISICA").getOutValue());
						if (aac.existParameter("CLASIFICACION"))
							this.getCurrentEntity().getAttribute("WS_CLASIFICACION_EXPEDIENTE_STR").setValue((String)aac.getParameter("CLASIFICACION").getOutValue());
						this.getCurrentEntity().getAttribute("RESULTMESSAGE_STR").setValue(idProCre);
						this.getCurrentEntity().getAttribute("RESULTCODE_NUM").setValue(resultado);
					} else {
						// WS_CLASIFICACION_EXPEDIENTE_STR is not cleared here, so it keeps
						// whatever an earlier lookup stored.
						this.getCurrentEntity().getAttribute("WS_OFICINA_ACTUAL_STR").clear();
						this.getCurrentEntity().getAttribute("WS_DEPENDENCIA_STR").clear();
						this.getCurrentEntity().getAttribute("WS_ASUNTO_STR").clear();
						this.getCurrentEntity().getAttribute("WS_AREA_STR").clear();
						this.getCurrentEntity().getAttribute("WS_FECHA_CREACION_DATE").clear();
						this.getCurrentEntity().getAttribute("WS_USUARIO_ACTUAL_STR").clear();
						this.getCurrentEntity().getAttribute("WS_TIPO_EXPEDIENTE_STR").clear();
						this.getCurrentEntity().getAttribute("WS_PRIORIDAD_STR").clear();
						this.getCurrentEntity().getAttribute("WS_CONFIDENCIAL_STR").clear();
						this.getCurrentEntity().getAttribute("WS_OFICINA_CREADORA_STR").clear();
						this.getCurrentEntity().getAttribute("WS_DOCUMENTACION_FISICA_STR").clear();
						// The result message and code are still stored when no subject came back.
						this.getCurrentEntity().getAttribute("RESULTMESSAGE_STR").setValue(idProCre);
						this.getCurrentEntity().getAttribute("RESULTCODE_NUM").setValue(resultado);
						
						int invisible = 3;
						this.getCurrentEntity().getForm("DATOS_EXPEDIENTE_WS").setFormProperty(invisible, true);
						this.getCurrentEntity().getForm("HISTORIAL_EXPEDIENTE_WS").setFormProperty(invisible, true);
						this.getCurrentEntity().getForm("DATOS_EXPEDIENTE_WS").setFormProperty(71, true);
						this.getCurrentEntity().getForm("HISTORIAL_EXPEDIENTE_WS").setFormProperty(71, true);
					}
				}
			} catch (DAOException e) {
				e.printStackTrace();
				throw new BusClassException(e.getMessage());
			} catch (DogmaException e) {
				e.printStackTrace();
				this.addMessage("En este momento el servidor esta caido. Informe al Administrador del sistema.");
			}
		}

	}
}
