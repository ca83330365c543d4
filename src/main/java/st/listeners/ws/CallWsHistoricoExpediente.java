/*
 * Fetches a case file's history through a bus class, by default WS_HISTORIAL_EXPEDIENTE, and
 * writes it as rows of the current entity's WS_HIS_ attributes. The case number goes in as
 * Q_NROEXPEDIENTE. On a RESULTCODE of 0, the seven history attributes are cleared and refilled
 * from seven parallel output lists, and the result message and code are stored.
 */
package st.listeners.ws;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.st.db.dataAccess.DAOException;

import java.util.ArrayList;
import java.util.Iterator;

public class CallWsHistoricoExpediente extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		String valor = "";
		String claseSOA="WS_HISTORIAL_EXPEDIENTE"; 
		// The parameter overrides the default only when it is present and non-empty.
		if (this.getParameter("claseSOA")!=null && this.getParameter("claseSOA").getValueAsString()!=null 
				&& !this.getParameter("claseSOA").getValueAsString().isEmpty())
			claseSOA = this.getParameter("claseSOA").getValueAsString();

		this.getCurrentEntity();
		valor = getCurrentEntity().getAttribute("WS_NRO_EXPEDIENTE_STR").getValueAsString().trim();

		System.out.println("########" +valor);
		
		// With an empty number nothing happens: there is no call, no message and no error.
		if (!valor.isEmpty()){
			ApiaAbstractClass aac = this.createBusClass(claseSOA);
			aac.setParamValue("Q_NROEXPEDIENTE", valor);
			try {
				aac.execute();

				String idProCre = (String)aac.getParameter("RESULTMESSAGE").getOutValue();
				Double resultado = (Double)aac.getParameter("RESULTCODE").getOutValue();



				// A non-zero code fails the step with the code and the message; only a code equal
				// to 0 counts as success.
				if (!resultado.equals(new Double(0))) {
					throw new BusClassException("Error al invocar ws: " + resultado + " Mensaje: " + idProCre);
				} else {
					
					ArrayList<String> actuante=(ArrayList<String>)aac.getParameter("ACTUANTESTR").getOutValues();
					ArrayList<String> tipopase=(ArrayList<String>)aac.getParameter("TIPOPASEREALIZADO").getOutValues();
					ArrayList<String> actuacion=(ArrayList<String>)aac.getParameter("ACTUACION").getOutValues();
					ArrayList<String> paginicio=(ArrayList<String>)aac.getParameter("PAGINICIO").getOutValues();
					ArrayList<String> fechaact=(ArrayList<String>)aac.getParameter("FECHAFINACTUACION").getOutValues();
					ArrayList<String> oficina=(ArrayList<String>)aac.getParameter("OFICINAACTUACION").getOutValues();
					ArrayList<String> pagfin=(ArrayList<String>)aac.getParameter("PAGFIN").getOutValues();
					
					
					// Clearing first means rows from an earlier, longer history do not survive
					// when the new one is shorter.
					this.getCurrentEntity().getAttribute("WS_HIS_USUARIO_ACTUANTE_STR").clear();
					this.getCurrentEntity().getAttribute("WS_HIS_TIPO_PASE_REALIZADO_STR").clear();
					this.getCurrentEntity().getAttribute("WS_HIS_TIPO_ACTUACION_STR").clear();
					this.getCurrentEntity().getAttribute("WS_HIS_PAGINA_INICIO_STR").clear();
					this.getCurrentEntity().getAttribute("WS_HIS_FECHA_ACTUACION_STR").clear();
					this.getCurrentEntity().getAttribute("WS_HIS_OFICINA_ACTUACION_STR").clear();
					this.getCurrentEntity().getAttribute("WS_HIS_PAGINA_FIN_STR").clear();
					
					// Only the actuante list is null-checked, and it drives the loop, so each
					// other list must hold at least as many entries or next() throws
					// NoSuchElementException. Entry i of every list lands in row i; for example,
					// three actors fill rows 0, 1 and 2.
					if(actuante!=null){
					Iterator ite1=actuante.iterator();
					Iterator ite2=tipopase.iterator();
					Iterator ite3=actuacion.iterator();
					Iterator ite4=paginicio.iterator();
					Iterator ite5=fechaact.iterator();
					Iterator ite6=oficina.iterator();
					Iterator ite7=pagfin.iterator();
					int nn=0;
						while(ite1.hasNext()){
							this.getCurrentEntity().getAttribute("WS_HIS_USUARIO_ACTUANTE_STR").setValue(ite1.next(),nn);
							this.getCurrentEntity().getAttribute("WS_HIS_TIPO_PASE_REALIZADO_STR").setValue(ite2.next(),nn);
							this.getCurrentEntity().getAttribute("WS_HIS_TIPO_ACTUACION_STR").setValue(ite3.next(),nn);
							this.getCurrentEntity().getAttribute("WS_HIS_PAGINA_INICIO_STR").setValue(ite4.next(),nn);
							this.getCurrentEntity().getAttribute("WS_HIS_FECHA_ACTUACION_STR").setValue(ite5.next(), nn);
							this.getCurrentEntity().getAttribute("WS_HIS_OFICINA_ACTUACION_STR").setValue(ite6.next(),nn);
							this.getCurrentEntity().getAttribute("WS_HIS_PAGINA_FIN_STR").setValue(ite7.next(),nn);
							nn++;
						}
					}
					this.getCurrentEntity().getAttribute("RESULTMESSAGE_STR").setValue(idProCre);
					this.getCurrentEntity().getAttribute("RESULTCODE_NUM").setValue(resultado);
				}
			} catch (DAOException e) {
				throw new BusClassException(e.getMessage());
			} catch (DogmaException e) {
				this.addMessage("En este momento el servidor esta caido. Informe al Administrador del sistema.");
			}
		}

	}
}
