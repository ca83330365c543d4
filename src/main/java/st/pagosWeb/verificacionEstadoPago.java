package st.pagosWeb;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import st.constants.Labels;
import st.constants.SQL;

/**
 * Reads the payment state for the latest attempt and sets whether the procedure may be confirmed:
 * "true", "wait" or "false". It also sets the dialog box to show.
 */
public class verificacionEstadoPago extends ApiaAbstractClass {

	private static final boolean PERMITE_MULTIPLES_PAGOS = false;
	
	// Estados posibles para el envio de pago (valor del atributo de la db)
	private static final String ESTADO_PAGO_ENVIADO = "ep_enviado"; // Mensaje web "El pago del trámite está pendiente de verificación. Si su trámite es de urgencia, contactese con el organismo para conocer si el pago se realizó correctamente o no. De lo contrario, ingrese más tarde al sistema para conocer el resultado de la verificación del pago"
	private static final String ESTADO_PAGO_PENDIENTE = "ep_pendiente"; // Mensaje web "El pago del trámite se encuentra pendiente....."
	private static final String ESTADO_PAGO_APROBADO = "ep_aprobado"; // Mensaje web "El pago del trámite se realizó correctamente"
	private static final String ESTADO_PAGO_CANCELADO = "ep_cancelado"; // Mensaje web "El pago del trámite ha sido cancelado. Puede volver a realizarlo"
	private static final String ESTADO_PAGO_RECHAZADO = "ep_rechazado"; // Mensaje web "El pago del trámite ha sido rechazado. Puede volver a realizarlo"
	private static final String ESTADO_PAGO_RESPUESTA_INVALIDA = "ep_respuesta_invalida";
	
	private static final String ESTADO_CIERRE_LOTE_APROBADO = "ecl_aprobado";
	private static final String ESTADO_CIERRE_LOTE_CANCELADO = "ecl_cancelado";
	private static final String ESTADO_CIERRE_LOTE_RECHAZADO = "ecl_rechazado";
	/**
	 * A state here enables confirmation and marks the batch close as ecl_aprobado.
	 */
	private static final String[] ESTADO_CIERRE_LOTE_PERMITE_CONTINUAR = {"ep_aprobado"}; // Estados que permiten seguir el tramite
	/**
	 * A state here yields "wait": the user can neither continue nor pay again.
	 */
	private static final String[] ESTADO_CIERRE_LOTE_IMPIDE_REPAGO = {"ep_enviado","ep_pendiente","ep_respuesta_invalida"}; // estados que no permiten continuar el tramite y no se puede volver a realizar el pago
	
	@Override
	protected void executeClass() throws BusClassException {
		Entity entTramite = this.getCurrentEntity();
		String estadoRegistro = "";
		Attribute attContIntentoPago = entTramite.getAttribute(Labels.ATT_TRM_CONTADOR_INTENTO_PAGO_NUM);
		Attribute attHabilitarConfirmarTramite = entTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE);
		entTramite.getAttribute(Labels.ATT_TRM_MSJ_ESTADO_PAGO);

		// With no attempts recorded, nothing is changed and no message is set.
		if (attContIntentoPago.getValue() != null && (Double)attContIntentoPago.getValue() != 0) {

			Double contIntentoPago = (Double) attContIntentoPago.getValue();
			String proxNumOrden = entTramite.getAttribute(Labels.ATT_PAGOSWEB_NUMERO_ORDEN_STR).getValueAsString();
			// Rebuilds the order number with segment 1 replaced by the attempt count, re-joined
			// with "A". For example, "12A0A45A67" with count 2.0 becomes "12A2A45A67". At least
			// two segments are required.
			String[] numOrdSplit = proxNumOrden.split("A");
			numOrdSplit[1] = contIntentoPago.intValue() + "";	
			String numOrden = "";
			for (int i = 0; i < numOrdSplit.length; i++) {
				if (i != numOrdSplit.length - 1) {
					numOrden += numOrdSplit[i] + "A";
				} else {
					numOrden += numOrdSplit[i];
				}
			}
			// Consulto el estado del registro de la tabla por el numero de orden

			// Verifico si el pago es aprobado en cuyo caso habilito confirmar el tramite
			estadoRegistro = getEstadoResponsePago(numOrden, this);
			
			// Any other state, including ep_cancelado, ep_rechazado and "" when no row exists,
			// gives "false" so payment can be retried.
			if(estadoEstaEnLista(estadoRegistro, ESTADO_CIERRE_LOTE_PERMITE_CONTINUAR)){
				// Podemos continuar
				setEstadoCierreLote(numOrden, ESTADO_CIERRE_LOTE_APROBADO, this); // Actualizo el estado de cierre de lote
				attHabilitarConfirmarTramite.setValue("true");
			}else{
				if(estadoEstaEnLista(estadoRegistro,ESTADO_CIERRE_LOTE_IMPIDE_REPAGO)){
					attHabilitarConfirmarTramite.setValue("wait");
				}else{
					attHabilitarConfirmarTramite.setValue("false");
				}
			}
			
			cargarMensajeSegunEstadoPago(estadoRegistro, this);
		}
	}
	
	/**
	 * Exact string match. A null state never matches.
	 */
	private boolean estadoEstaEnLista(String estadoRegistro, String[] listaEstados){
		boolean permiteContinuar = false;
		for(int i = 0; i < listaEstados.length; i++){
			if(listaEstados[i].equals(estadoRegistro)){
				permiteContinuar = true;
			}
		}
		return permiteContinuar;
	}
	
	/**
	 * Selects the dialog box id for each state. ep_pendiente also tags the dialog with the chosen
	 * payment medium. An unknown or empty state leaves both attributes untouched.
	 */
	private String cargarMensajeSegunEstadoPago(String estadoPagoEnviado, ApiaAbstractClass aac) throws BusClassException{
		
		Entity entActual = aac.getCurrentEntity();
		String mPagoElegido = entActual.getAttribute(Labels.ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR).getValueAsString();
		String mensaje = "";
		
		if(estadoPagoEnviado.equals(ESTADO_PAGO_ENVIADO)){
			mensaje += "El pago del trámite está pendiente de verificación. Si su trámite es de urgencia, contactese con el organismo para conocer si el pago se realizó correctamente o no. De lo contrario, ingrese más tarde al sistema para conocer el resultado de la verificación del pago";
			entActual.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).setValue("9"); // MJS DE ESPERA VERIFICACION DE PAGO
		}else if(estadoPagoEnviado.equals(ESTADO_PAGO_APROBADO)){
			mensaje += "El pago del trámite se realizó correctamente";
			entActual.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).setValue("4"); // MJS DE PAGO APROBADO
		}else if(estadoPagoEnviado.equals(ESTADO_PAGO_CANCELADO)){
			mensaje += "El pago del trámite ha sido cancelado. Puede volver a realizarlo";
			entActual.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).setValue("5"); // MJS DE PAGO CANCELADO
		}else if(estadoPagoEnviado.equals(ESTADO_PAGO_RECHAZADO)){
			mensaje += "El pago del trámite ha sido rechazado. Puede volver a realizarlo";
			entActual.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).setValue("6"); // MJS DE PAGO RECHAZADO
		}else if(estadoPagoEnviado.equals(ESTADO_PAGO_PENDIENTE)){
			mensaje += "El pago del trámite se encuentra pendiente de ser realizado en " + mPagoElegido + ".\n" +
							" Para esto, debe presentarse en cualquier sucursal de " + mPagoElegido + " con el cupón de compra impreso que le ha sido enviado a su correo electrónico";
			entActual.getAttribute(Labels.ATT_TRM_DIALOGBOX_TAGS_STR).setValue(Labels.ATT_TRM_MEDIO_PAGO_SELECCIONADO_STR); // carga la variable mPagoElegido
			entActual.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).setValue("7"); // MJS DE PAGO PENDIENTE DE FONDOS
		}else if(estadoPagoEnviado.equals(ESTADO_PAGO_RESPUESTA_INVALIDA)){
			mensaje += "";
			entActual.getAttribute(Labels.ATT_TRM_DIALOGBOX_ID_STR).setValue("8"); // MJS DE RESPUESTA INVALIDA
		}
		
		return mensaje;
	}
	
	private void setEstadoCierreLote(String numOrden, String estadoCierreLote, ApiaAbstractClass aac) throws BusClassException
	{
		Connection con = aac.getCurrentConnection();

		String sql = "update resultados_pagos_web set estado_cierre_lote = ? where id = ?";
		PreparedStatement statement = null;

		try {
			statement = StatementFactory.getStatement(con, sql, true);
			statement = con.prepareStatement(sql);
			statement.setString(1, estadoCierreLote);
			statement.setString(2, numOrden);
			statement.executeUpdate();

		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			try{

				statement.close();
				con.close();
			}catch(SQLException sqle){
				sqle.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns estado_pago from the last row read, or "" when there is none. On SQLException it
	 * reports ep_enviado, which the caller turns into "wait".
	 */
	private String getEstadoResponsePago(String numOrden, ApiaAbstractClass aac) throws BusClassException{
	
		String estado = "";
		Connection con = aac.getCurrentConnection();
		String sql = SQL.SQL_GET_ESTADO_RESPONSE_PAGO;
		PreparedStatement statement = null;
		ResultSet rs;
		
		try {
			statement = StatementFactory.getStatement(con, sql, true);
			statement = con.prepareStatement(sql);
			statement.setString(1, numOrden);
			rs = statement.executeQuery();
			
			while(rs.next()){				
				estado = rs.getString("estado_pago");
			}
		} catch (SQLException e) {
			e.printStackTrace();
			estado = ESTADO_PAGO_ENVIADO;
		}finally{
			try{
				statement.close();
				con.close();
			}catch(SQLException sqle){
				sqle.printStackTrace();
			}
		}
		return estado;
	}
}
