/*
 * Builds the payment request for the ITC gateway unless the procedure's confirm-enable attribute
 * holds "true" or "wait". Fixed parameters come from the G_PAGO entity of the payment manager
 * named in the procedure definition. Variable parameters come from the definition itself. Each set
 * is read as a name list and a value list and resolved by name through PagosUtils. The total cost
 * is computed first, and the three tax amounts and the breakdown amounts are derived from it by
 * percentage. The values go into a newly created transaction process and are copied onto the
 * current procedure entity, linked by the number in the transaction's identifier.
 */
package st.gatewayPagosITC;

import biz.lanrevik.helper.CalendarDateHelper;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.controller.ThreadData;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import st.constants.Labels;
import st.constants.SQL;
import st.gestionPagos.PagosUtils;

public class setParametrosRequest extends ApiaAbstractClass {

	/**
	 * Everything after the flag check runs inside one try block, so a null attribute, a bad number
	 * or a missing parameter anywhere aborts the remaining steps and ends in the catch at the
	 * bottom.
	 */
	protected void executeClass() throws BusClassException {
		try {
			Entity entidadTramite = getCurrentEntity();
			
			int nroInstCliente = 0;
			Entity entidadCliente = null;
			// ver si debe hacer el seteo de parametros
			boolean seteoParametros = true;
			// Only the exact, case-sensitive strings "true" and "wait" skip the setup; a null
			// value or any other text lets it run.
			Attribute AttHabilitarConfirmarTramite = entidadTramite.getAttribute(Labels.ATT_TRM_HABILITAR_CONFIRMAR_TRAMITE);
			if (AttHabilitarConfirmarTramite.getValue() != null) {
				if(AttHabilitarConfirmarTramite.getValueAsString().equals("true") || AttHabilitarConfirmarTramite.getValueAsString().equals("wait")) {
					seteoParametros = false;
				}				
			}

			if (seteoParametros) {
				
				PagosUtils pu = new PagosUtils();
								
				Entity entDefTramite = pu.obtenerEntidadDefenicionDeTramite(this);
				String nombreGestorPago = entDefTramite.getAttribute("DEF_TRM_GESTOR_PAGO_NOMBRE_STR").getValueAsString(); // campo con nombre del gestor de de pagos
				
				// The manager name is turned into an id by PagosUtils, and that id loads the
				// G_PAGO entity whose attributes hold the fixed parameters.
				int idGestorPago = pu.obtenerIdGestorPagoPorNombre(nombreGestorPago);
				// obtiene la entidad G_PAGO del gestor de pago
				Entity entGestorPago = getEntity("G_PAGO", idGestorPago, null);
				// parametros fijos del gestor de pago
				Attribute attParametroFijo = entGestorPago.getAttribute(Labels.ATT_GP_NOMBRE_PARAMETRO_STR);
				Attribute attValorParametroFijo = entGestorPago.getAttribute(Labels.ATT_GP_VALOR_PARAMETRO_STR);
				// nombre del tramite en BUS
				String tramite = entidadTramite.getAttribute(Labels.ATT_TRM_NOMBRE_STR).getValueAsString();
				// obtener datos de la definicion del tramite
				Attribute attParametroVariable = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_GP_PARAM_SELEC_STR);
				Attribute attValorParametroVariable = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_GP_VALOR_PARAM_SELEC_STR);
				// The definition stores the procedure id as text; empty or non-numeric text throws
				// here and ends in the outer catch.
				Double IdTramite = Double.parseDouble(entDefTramite.getAttribute("DEF_TRM_PAGO_ID_TRAMITE_STR").getValueAsString());
				// cargar parametros en listas
				ArrayList<Object> listaParametrosFijos = (ArrayList<Object>) attParametroFijo.getValues();
				ArrayList<Object> listaValorParametrosFijos = (ArrayList<Object>) attValorParametroFijo.getValues();
				ArrayList<Object> listaParametrosVariables = (ArrayList<Object>) attParametroVariable.getValues();
				ArrayList<Object> listaValorParametrosVariables = (ArrayList<Object>) attValorParametroVariable.getValues();
				// calcular costo del tramite segun el concepto de pago y la moneda
				Double costoTotalDelTramite = calcularCostoTotalDelTramite(this, entDefTramite, entidadTramite, listaParametrosVariables, listaValorParametrosVariables);
				
				String IdOrganismo = pu.obtenerValorParametro("IdOrganismo", listaParametrosFijos, listaValorParametrosFijos);
				Double Cantidad = Double.valueOf(pu.obtenerValorParametro("Cantidad", listaParametrosFijos, listaValorParametrosFijos)) * 1.0;
				// Each of the first two amounts is its configured percentage of the cost, rounded
				// to cents; a cost of 250.0 with a percentage of "40" gives 100.0.
				Double ImporteTasa1 = obtenerImporteTasa("ImporteTasa1", listaParametrosVariables, listaValorParametrosVariables, costoTotalDelTramite);
				Double ImporteTasa2 = obtenerImporteTasa("ImporteTasa2", listaParametrosVariables, listaValorParametrosVariables, costoTotalDelTramite);
				// The third amount takes whatever the first two leave, so the three add up to the
				// cost: a cost of 100.0 with 33.33 percent for each of the first two gives 33.33,
				// 33.33 and 33.34.
				Double ImporteTasa3 = redondear(ajustarImporteTresConRedondeos(ImporteTasa1, ImporteTasa2, costoTotalDelTramite), 2);
				String TipoOperacion = pu.obtenerValorParametro("TipoOperacion", listaParametrosFijos, listaValorParametrosFijos);
				String urlSitioItc = pu.obtenerValorParametro("urlSitioItc", listaParametrosFijos, listaValorParametrosFijos);
				ThreadData.getUserData().getSessionId();
				
				// fecha de vencimiento que se le pasa a ITC.
				String FechaVto = "";
				
				// Obtiene el vencimiento usado para los talones
				int cantDiasVencimiento = 2; // si no esta configurado vencen a los 2 dias
				// A missing attribute or an empty value keeps the two-day default; a set value is
				// read as a Double and truncated, so 3.7 days becomes 3.
				if (entGestorPago.getAttribute(Labels.ATT_GP_VENCIMIENTO_TALONES_NUM) != null) {
					if (entGestorPago.getAttribute(Labels.ATT_GP_VENCIMIENTO_TALONES_NUM).getValue() != null) {
						cantDiasVencimiento = ((Double) entGestorPago.getAttribute(Labels.ATT_GP_VENCIMIENTO_TALONES_NUM).getValue()).intValue();
					}
				}
				// Expiry is now plus the configured days, two by default, with the hour on a 24-hour clock.
				Date fechaVencimiento = CalendarDateHelper.obtenerNuevaFecha(new Date(), cantDiasVencimiento);
				// The expiry is formatted as twelve digits down to the minute, in the JVM's
				// default time zone.
				SimpleDateFormat sdFormato = new SimpleDateFormat("yyyyMMddHHmm");
				FechaVto = sdFormato.format(fechaVencimiento);
				
				String CodsDesglose = pu.obtenerValorParametro("CodsDesglose", listaParametrosVariables, listaValorParametrosVariables);
				// The breakdown is split from the same total cost, which is passed in both amount
				// arguments.
				String MontosDesglose = obtenerMontosDesglose(costoTotalDelTramite, listaParametrosVariables, listaValorParametrosVariables, costoTotalDelTramite);
				
				// The Referencia parameter may be rewritten with the procedure's stamp count
				// before it is stored.
				String Referencia = modificarReferencia(pu.obtenerValorParametro("Referencia", listaParametrosVariables, listaValorParametrosVariables), entidadTramite, listaParametrosVariables, listaValorParametrosVariables);
				// The same fixed user name goes to both the transaction and the procedure.
				String UsuarioPeu = "anonimo";
				Double ConsumidorFinal = Double.valueOf(pu.obtenerValorParametro("ConsumidorFinal", listaParametrosVariables, listaValorParametrosVariables)) * 1.0;
				
				
				com.talvalor.busClass.object.Process procTrx = createCreationProcess(Labels.PRC_TRANSACCION);
				Entity entTransaccion = procTrx.getEntity();
				
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_ID_ORGANISMO_STR).setValue(IdOrganismo);
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_ID_TRAMITE_NUM).setValue(IdTramite);
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_IMPORTE_TASA_1_NUM).setValue(ImporteTasa1);
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_IMPORTE_TASA_2_NUM).setValue(ImporteTasa2);
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_IMPORTE_TASA_3_NUM).setValue(ImporteTasa3);
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_FECHA_VTO_STR).setValue(FechaVto);
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_CODS_DESGLOSE_STR).setValue(CodsDesglose);
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_MONTOS_DESGLOSE_STR).setValue(MontosDesglose);
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_REFERENCIA_STR).setValue(Referencia);
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_USUARIO_PEU_STR).setValue(UsuarioPeu);
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_CONSUMIDOR_FINAL_NUM).setValue(ConsumidorFinal);
				// The invoice number starts empty on both the transaction and the procedure.
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_NUMERO_FACTURA_STR).setValue("");
				
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_CANTIDAD_NUM).setValue(Cantidad);
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_TIPO_OPERACION_STR).setValue(TipoOperacion);
				
				
				// datos del tramite que se guardan en la transaccion
				String idTramiteApia = getCurrentProcess().getIdentifier();
				String gestorPago = nombreGestorPago;
				String costo = entidadTramite.getAttribute(Labels.ATT_TRM_COSTO_STR).getValueAsString();
				String nombreTramite = entidadTramite.getAttribute(Labels.ATT_TRM_NOMBRE_STR).getValueAsString();
				String doc = entidadTramite.getAttribute(Labels.ATT_TRM_CEDULA_USUARIO_STR).getValueAsString();
								
				entTransaccion.getAttribute(Labels.ATT_TRX_ID_TRAMITE_STR).setValue(idTramiteApia);
				entTransaccion.getAttribute(Labels.ATT_TRX_GESTOR_PAGO_STR).setValue(gestorPago);
				entTransaccion.getAttribute(Labels.ATT_TRX_COSTO_STR).setValue(costo);
				entTransaccion.getAttribute(Labels.ATT_TRX_TRM_NOMBRE_STR).setValue(nombreTramite);
				entTransaccion.getAttribute(Labels.ATT_TRX_DOCUMENTO_USUARIO_STR).setValue(doc);
				
				// This call is skipped when run from the monitor, and so is every other save in
				// this step.
				if (!isFromMonitor()) {
					procTrx.persist();
				}
				// obtiene el numero de la transaccion del identificador nombre_numero
				String [] idNameNumSplit = procTrx.getIdentifier().split(Pattern.quote("_"));
				Double IdSol = Integer.valueOf(idNameNumSplit[1]).intValue() * 1.0;
				
				// guardo ademas el id sol en el txs
				entTransaccion.getAttribute(Labels.ATT_TRX_ID_PROCESO_AUTO_NUM).setValue(IdSol);
				// guardo ademas el id sol en el apia
				entidadTramite.getAttribute(Labels.ATT_GWITC_ID_SOL_NUM).setValue(IdSol);
				// The request number is written to two transaction attributes and to the
				// procedure, tying the transaction to this procedure.
				entTransaccion.getAttribute(Labels.ATT_TRX_GWITC_ID_SOL_NUM).setValue(IdSol);
				
				//Guarda los datos recuperados en la Entidad ITC
				entidadTramite.getAttribute(Labels.ATT_GWITC_ID_ORGANISMO_STR).setValue(IdOrganismo);
				entidadTramite.getAttribute(Labels.ATT_GWITC_ID_TRAMITE_NUM).setValue(IdTramite);
				entidadTramite.getAttribute(Labels.ATT_GWITC_CANTIDAD_NUM).setValue(Cantidad);
				// The tax amounts are kept as text on the procedure through Double.toString, so
				// 100.0 is stored as "100.0", while the transaction keeps them as numbers.
				entidadTramite.getAttribute(Labels.ATT_GWITC_IMPORTE_TASA_1_STR).setValue(ImporteTasa1.toString());
				entidadTramite.getAttribute(Labels.ATT_GWITC_IMPORTE_TASA_2_STR).setValue(ImporteTasa2.toString());
				entidadTramite.getAttribute(Labels.ATT_GWITC_IMPORTE_TASA_3_STR).setValue(ImporteTasa3.toString());
				entidadTramite.getAttribute(Labels.ATT_GWITC_TIPO_OPERACION_STR).setValue(TipoOperacion);
				entidadTramite.getAttribute(Labels.ATT_GWITC_FECHA_VTO_STR).setValue(FechaVto);
				entidadTramite.getAttribute(Labels.ATT_GWITC_CODS_DESGLOSE_STR).setValue(CodsDesglose);
				entidadTramite.getAttribute(Labels.ATT_GWITC_MONTOS_DESGLOSE_STR).setValue(MontosDesglose);
				entidadTramite.getAttribute(Labels.ATT_GWITC_USUARIO_PEU_STR).setValue(UsuarioPeu);
				entidadTramite.getAttribute(Labels.ATT_GWITC_CONSUMIDOR_FINAL_NUM).setValue(ConsumidorFinal);
				
				String NumeroFactura = "";
				entidadTramite.getAttribute(Labels.ATT_GWITC_NUMERO_FACTURA_STR).setValue(NumeroFactura);
				
				entidadTramite.getAttribute(Labels.ATT_GWITC_REFERENCIA_STR).setValue(Referencia);
				
				// Tab id and token id come from the current request thread and are used only in
				// the order number.
				String tabId = (String) ThreadData.get("tabId");
				String tokenId = ThreadData.getUserData().getTokenId();
				
				
				// obtener contador de intentos
				Attribute attContadorIntentos = entidadTramite.getAttribute(Labels.ATT_TRM_CONTADOR_INTENTO_PAGO_NUM);
				
				// The attempt counter is only read here, and it is set to 0.0 when empty; this
				// step does not increment it.
				Double cantidadIntentos = 0.0;
				if (attContadorIntentos.getValue() == null) {
					attContadorIntentos.setValue(cantidadIntentos);
				}else {
					cantidadIntentos = (Double)attContadorIntentos.getValue();
				}
				
				// The order number joins the request number, the attempt count plus one, the token
				// and the tab with "A": request 42, counter 0, token "T" and tab "5" give
				// "42A1ATA5".
				String numeroOrden = IdSol.intValue() + "A" + (cantidadIntentos.intValue() + 1) + "A" + tokenId + "A" + tabId;
				entidadTramite.getAttribute(Labels.ATT_GWITC_NUMERO_ORDEN_STR).setValue(numeroOrden);
				entidadTramite.getAttribute("GWITC_URL_SITIO_ITC_STR").setValue(urlSitioItc);

				// This second save stores the request number, which was written to the transaction
				// after its first persist, along with the procedure's copies.
				if (!isFromMonitor()) {
					entTransaccion.persist();
					entidadTramite.persist();
				}
			}
		} catch (Exception e) {
			// The wrapping exception carries only the message text of the original.
			e.printStackTrace();
			throw new BusClassException(e.getMessage());
		}
	}
	
	
	/**
	 * No rounding happens here; the caller rounds the difference to two decimals.
	 */
	private Double ajustarImporteTresConRedondeos(Double importeTasa1, Double importeTasa2,
			Double costoTotalDelTramite) {
		Double importeTasa3 = costoTotalDelTramite - (importeTasa1 + importeTasa2);
		return importeTasa3;
	}
	
	/**
	 * When the reference is not empty and the procedure has a stamp count, the text after the
	 * first X is replaced by that count, so "00001XN" with 3 stamps becomes "00001X3". The prefix
	 * is upper-cased, and an empty reference or a missing count returns the reference unchanged.
	 */
	private String modificarReferencia(String referenciaOriginal, Entity entTramite, ArrayList<Object> listaParametrosVariables, ArrayList<Object> listaValorParametrosVariables) throws BusClassException {
		String Referencia = referenciaOriginal;
		try {
			PagosUtils pu = new PagosUtils();
			String referenciaOrginalSinModificar = pu.obtenerValorParametro("Referencia", listaParametrosVariables, listaValorParametrosVariables);
			Attribute attCantTimbres = entTramite.getAttribute(Labels.ATT_TRM_CANTIDAD_TIMBRES_PAGO_NUM);
			if (!Referencia.equals("") && attCantTimbres.getValue() != null) {
				Double cantTimbres = (Double)attCantTimbres.getValue();
				String codigoRef = referenciaOriginal.toUpperCase().split("X")[0];
				Referencia = codigoRef + "X" + cantTimbres.intValue();
			}
			return Referencia;			
		}catch (Exception e) {
			e.printStackTrace();
			throw new BusClassException(e.getMessage());
		}
	}


	/**
	 * The payment concept code picks how the cost is found. "2" converts the definition's cost
	 * from its currency id through PagosUtils.calcularCostoEnPesosUruguayosParaDeterminadaMoneda,
	 * and "3" takes the procedure's numeric cost as is. "1" multiplies the per-stamp cost by the
	 * stamp count before converting the same way. Any other code leaves 0.0, and the result is
	 * rounded to two decimals.
	 */
	private Double calcularCostoTotalDelTramite(ApiaAbstractClass aac, Entity entDefTramite, Entity entTramite, ArrayList<Object> listaParametros,ArrayList<Object> listaValorParametros) throws BusClassException {
		try {
			PagosUtils pu = new PagosUtils();
			Double costoTotalTrm = 0.0;
			String conceptoTrm = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_CONCEPTO_PAGO_STR).getValueAsString();
			String costoDefTrmStr = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_COSTO_STR).getValueAsString();
			Double costoDefTrm = 0.0;
			// Text with a dot is parsed as a decimal and other text as an integer, so "150" gives
			// 150.0 and "12.5" gives 12.5; empty text or text with a comma as decimal mark throws.
			if(costoDefTrmStr.contains(".")) {
				costoDefTrm = Double.valueOf(costoDefTrmStr);
			}else{
				costoDefTrm = Integer.valueOf(costoDefTrmStr).intValue() * 1.0;
			}
			Double idMoneda = 0.0;

			if (conceptoTrm.equals("2")) {
				// The currency id is stored as integer text on the definition.
				idMoneda = Integer.valueOf(entDefTramite.getAttribute(Labels.ATT_DEF_TRM_COSTO_MONEDA_STR).getValueAsString()).intValue() * 1.0;
				costoTotalTrm = costoDefTrm;
				costoTotalTrm = pu.calcularCostoEnPesosUruguayosParaDeterminadaMoneda(aac, costoTotalTrm, idMoneda);
			} else if (conceptoTrm.equals("3")) {
				costoTotalTrm = (Double) entTramite.getAttribute(Labels.ATT_TRM_COSTO_NUM).getValue();
			} else if (conceptoTrm.equals("1")) {
				// costo del tramite
				String Referencia = pu.obtenerValorParametro("Referencia", listaParametros,listaValorParametros); // 00001XN
				// The stamp count is the text after the first X of the upper-cased reference: a
				// number is used directly, and "N" takes the count from the procedure. With
				// "00001X4" and a cost of 50 the total is 200 before conversion, and a reference
				// without an X throws here.
				String cantTimbresStr = Referencia.toUpperCase().split("X")[1];
				int cantTimbresNum = 0;
				if(!cantTimbresStr.equals("N")) {
					cantTimbresNum = Integer.valueOf(cantTimbresStr);
				}else {
					cantTimbresNum = ((Double)entTramite.getAttribute(Labels.ATT_TRM_CANTIDAD_TIMBRES_PAGO_NUM).getValue()).intValue();
				}
				costoTotalTrm = costoDefTrm * (cantTimbresNum * 1.0);
				idMoneda = Integer.valueOf(entDefTramite.getAttribute(Labels.ATT_DEF_TRM_COSTO_MONEDA_STR).getValueAsString()).intValue() * 1.0;
				costoTotalTrm = pu.calcularCostoEnPesosUruguayosParaDeterminadaMoneda(aac, costoTotalTrm, idMoneda);
			}
			// redondea a dos decimales
			costoTotalTrm = redondear(costoTotalTrm, 2);
			return costoTotalTrm;
		} catch (Exception e) {
			e.printStackTrace();
			throw new BusClassException(e.getMessage());
			
		}
	}
	
	/**
	 * The MontosDesglose parameter holds one percentage or several separated by "|". Each becomes
	 * its share of the total, and the shares are joined with "|", so a total of 200 and "25|75"
	 * give "50|150". Unlike the tax amounts, these shares are not rounded to two decimals.
	 */
	private String obtenerMontosDesglose(Double montoTotal, ArrayList<Object> listaParametrosVariables,ArrayList<Object> listaValorParametrosVariables, Double costoTotalDelTramite) throws BusClassException {
		try {
			// declara albergadores
			PagosUtils pu = new PagosUtils();
			String montosDesglose = "";
			Double [] porcentajes;
			
			// obtiene el string con porcentajes en una variable
			String porcentajesMontosDesglose = pu.obtenerValorParametro("MontosDesglose", listaParametrosVariables, listaValorParametrosVariables);
			
			// pregunta si se trata de una cifra simple o un conjunto de ellas
			if (porcentajesMontosDesglose.contains("|")) {				// se trata de un conjunto
				
				// separa los porcientos en un arreglo
				String [] montosDesgloseSplit = porcentajesMontosDesglose.split(Pattern.quote("|"));
				porcentajes = new Double[montosDesgloseSplit.length];				
				
				for (int i = 0; i < montosDesgloseSplit.length; i++) {	// convierte a numeros los porcientos
					String porcentajeStr = montosDesgloseSplit[i];
					if (porcentajeStr.contains(".")) {
						porcentajes[i] = Double.valueOf(porcentajeStr);						
					}else {
						// The same parsing rule as for the cost applies: a dot means decimal,
						// otherwise integer.
						porcentajes[i] = Integer.valueOf(porcentajeStr).intValue() * 1.0;
					}
				}
							
			}else{														// se trata de una cifra simple
				
				// declara albergador del porciento
				Double porcentaje = 0.0;
				
				// pregunta si es con decimales o enteros
				if (porcentajesMontosDesglose.contains(".")) {
					porcentaje = Double.valueOf(porcentajesMontosDesglose);
				}else {
					porcentaje = Integer.valueOf(porcentajesMontosDesglose).intValue() * 1.0;
				}
				
				// prepara el list de un solo item de porcientos
				porcentajes = new Double[1];
				porcentajes[0] = porcentaje;
			}
			
			// igualmente, obtiene la lista de porcientos y los recorre calculando el importe proporcional
			for (int i = 0; i < porcentajes.length; i++) {
				Double porcentaje = porcentajes[i];
				// Every share is followed by a separator, and the last one is cut off after the
				// loop.
				montosDesglose += limpiarMontoDesglose(montoTotal, porcentaje) + "|";
			}
			
			// remueve ultimo separador
			montosDesglose = montosDesglose.substring(0, montosDesglose.length() - 1);
			
			return montosDesglose;
		} catch (Exception e) {
			e.printStackTrace();
			throw new BusClassException(e.getMessage());
			
		}
	}
	
	/**
	 * The share is turned into text through Double's string form, and a fractional part made only
	 * of zeros is dropped, so 50.0 becomes "50" while 12.5 stays "12.5".
	 */
	private String limpiarMontoDesglose(Double montoTotal, Double porcentaje) {
		
		// hace el calculo del monto proporcional
		String montoDesglose = "" + calcularMontoSegunPorcentaje(montoTotal, porcentaje);
		
		// remueve la parte decimal cuando es cero
		if(montoDesglose.split(Pattern.quote(".")).length == 2) {
			if (montoDesglose.split(Pattern.quote("."))[1].matches("0+")) {
				montoDesglose = montoDesglose.split(Pattern.quote("."))[0];							
			}			
		}

		return montoDesglose;
	}

	/**
	 * The named percentage is parsed as a Double, so both "40" and "33.33" are accepted;
	 * non-numeric text throws and is rewrapped.
	 */
	private Double obtenerImporteTasa(String tipoImporteTasa, ArrayList<Object> listaParametrosVariables,ArrayList<Object> listaValorParametrosVariables, Double costoTotalDelTramite) throws BusClassException {
		try {
			Double importeTasa = 0.0;
			PagosUtils pu = new PagosUtils();
			Double porcentajeImporteTasa = Double.valueOf(pu.obtenerValorParametro(tipoImporteTasa, listaParametrosVariables, listaValorParametrosVariables)) * 1.0;
			importeTasa = calcularMontoSegunPorcentaje(costoTotalDelTramite, porcentajeImporteTasa);
			importeTasa = redondear(importeTasa, 2);
			return importeTasa;
		} catch (Exception e) {
			e.printStackTrace();
			throw new BusClassException(e.getMessage());
		}
	}

	/**
	 * The percentage is taken out of a hundred: 200.0 and 12.5 give 25.0.
	 */
	private Double calcularMontoSegunPorcentaje(Double montoTotal, Double porcentaje) {
		return montoTotal * (porcentaje / 100.0);
	}
	
	private boolean esUsuarioAnonimo (String usuarioLogueado) {
		boolean esUsuarioAnonimo = false;
		if (usuarioLogueado.equalsIgnoreCase("guest")) {
			esUsuarioAnonimo = true;
		}
		return esUsuarioAnonimo;
	}
	
	private int obtenerEntidadCliente(String cedulaCliente) throws BusClassException {
		Entity entidadCliente = null;
		int nroInst = 0;
		Connection conn = getCurrentConnection();
		PreparedStatement pst = null;
		ResultSet rst = null;
		String sql = SQL.SQL_GET_USUARIO_PORTAL;
		try {
			pst = StatementFactory.getStatement(conn, sql, true);
			pst.setInt(1, getCurrentEnvironmentId());
			pst.setString(2, "USU");
			pst.setString(3, cedulaCliente);
			rst = pst.executeQuery();
			if (rst.next()) {
				nroInst = rst.getInt("bus_ent_inst_name_num");
			}
			return nroInst;
		} catch (Exception ex) {
			throw new BusClassException(ex);
		} finally {
			try {
				if (pst != null)
					pst.close();
				if (rst != null)
					rst.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The number is scaled by ten to the number of digits, rounded with Math.rint and scaled back.
	 * Math.rint breaks exact ties toward the even neighbour, so 12.3456 gives 12.35 but 0.125
	 * gives 0.12.
	 */
	private double redondear(double numero, int digitos)
	{
	    int cifras=(int) Math.pow(10,digitos);
	    return Math.rint(numero*cifras)/cifras;
	}
}
