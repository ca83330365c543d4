/*
 * Records the start of a payment attempt. The attempt counter attribute of the current entity is
 * raised by one, and a resultados_pagos_web row keyed by the order number is inserted in state
 * "ep_enviado" with the chosen payment method and the current date. The entity is persisted unless
 * the class runs from the monitor, and the token id is stored as the "tab_id" session variable.
 * The response handler later updates this row by the same id.
 */
package st.pagosWeb;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

import st.constants.Labels;

public class registrarEnvioPago extends ApiaAbstractClass 
{

	@Override
	protected void executeClass() throws BusClassException {
		Entity entidadTramite = this.getCurrentEntity();
		Attribute attContadorIntentos = entidadTramite.getAttribute(Labels.ATT_TRM_CONTADOR_INTENTO_PAGO_NUM);
		Double cantidadIntentos = 0.0;
		
		// A counter with no value starts at 0.0, so the first attempt stores 1.0.
		if(attContadorIntentos.getValue() == null){
			attContadorIntentos.setValue(cantidadIntentos);
		}else{
			// Assumes the attribute holds a Double; any other type throws ClassCastException.
			cantidadIntentos = (Double) attContadorIntentos.getValue();
		}
		
		cantidadIntentos++; // INCREMENTO NUMERO DE INTENTOS DE PAGO DE LA VARIABLE DE PROCESO
		attContadorIntentos.setValue(cantidadIntentos); // ACTUALIZO EL VALOR DE LA VARIABLE DE PROCESO
		
		// Obtengo datos necesarios para la clave primaria de la tabla
		entidadTramite.getAttribute(Labels.ATT_TRM_TRAMITE_ID_STR).getValuesAsString();
		String idTablaResultadoPago = entidadTramite.getAttribute(Labels.ATT_PAGOSWEB_NUMERO_ORDEN_STR).getValuesAsString();
		String medioPagoSeleccionado = entidadTramite.getAttribute(Labels.ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR).getValueAsString();

		Connection con = getCurrentConnection();

		String sql = "insert into resultados_pagos_web (id, estado_pago, medio_pago_seleccionado, fecha_hora_pago) values (?,?,?,?)";
		PreparedStatement statement = null;

		Date fechaYHoraActualJava= new Date();
		java.sql.Date  fechaYHoraActualSQL = new java.sql.Date (fechaYHoraActualJava.getTime());
		
		try {
			statement = StatementFactory.getStatement(con, sql, true);
			statement = con.prepareStatement(sql);
			statement.setString(1, idTablaResultadoPago);
			// verificacionEstadoPago treats this state as awaiting a reply and sets "wait", which
			// blocks another payment.
			statement.setString(2, "ep_enviado");
			statement.setString(3, medioPagoSeleccionado);
			statement.setDate(4, fechaYHoraActualSQL);
			statement.executeUpdate();
			
			if(!isFromMonitor()){
				entidadTramite.persist(); // CONFIRMO CAMBIOS DE LA ENTIDAD
			}
			setSessionVariable("tab_id", this.getTokenId());

		} catch (SQLException e) {
			e.printStackTrace();
			// The failure is rethrown as BusClassException, and the finally block closes the
			// statement and the current connection whether or not the insert succeeded.
			throw new BusClassException(e);
		}finally{
			try{

				statement.close();
				con.close();
			}catch(SQLException sqle){
				sqle.printStackTrace();
			}
		}
	}
}
