/*
 * Computes a variable payment cost for the current process entity from five of its attributes,
 * then stores the total and a readable summary back on that entity. executeClass reads a numeric
 * table column, a document table column, a checkbox, a numeric field and a combo. It prices each
 * one in its own currency and converts the foreign amounts through PagosUtils. Every charge goes
 * into one running total and adds a line to the summary. obtenerEntidadDefenicionDeTramite loads
 * the process definition entity that the current entity's code attribute points to.
 */
package st.gatewayPagosITC;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

import st.constants.Labels;
import st.constants.Values;
import st.gestionPagos.PagosUtils;

//Prueba para pagos con este escenario
public class PruebaCalculoCostoVariable extends ApiaAbstractClass{
	
	@Override
	protected void executeClass() throws BusClassException {
		
		obtenerEntidadDefenicionDeTramite(this);
		
		// Running total: the dollar, UI and UR subtotals enter it through the PagosUtils
		// conversion, while the checkbox charge is added as is.
		Double CostoTotal = 0.0;
		String resumenPago = "";
		
		 PagosUtils pu = new PagosUtils();
		
		Entity entTrm = this.getCurrentEntity();
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------		
		//Numerico en tabla multivalor: cada valor ingresado se suma como costo en U$S.
		Attribute attNumEntabla = entTrm.getAttribute("URSEC_ADQ_PERSONA_FISICA_3_CONST_NUMERO_NUM");
		
		//Documental en tabla multivalor: cada documento ingresado cuesta 50 UI.
		Attribute attDocEnTabla = entTrm.getAttribute( "URSEC_DATOS_PERSONALES_TIPO_DOCUMENTO_STR" );
		
		//Check: si esta checkeado cuesta 150 $U.
		Attribute attCheck = entTrm.getAttribute("TRM_ADM_ES_REPRESENTANTE_LEGAL");
		
		//Numerico: su valor se suma como costo en UR.
		Attribute attNum = entTrm.getAttribute("PAGOSWEB_CANTIDAD_CUOTAS_NUM");
		
		//Estatico: si esta seleccionada la opcion 2 se suman 100 UR.
		Attribute attCombo = entTrm.getAttribute("URSEC_ADQ_INTEGRANTE_9_OTROS_MEDIOS_STR");
		
		
		
		
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------		
		Double CostoDolares = 0.0;

		// Null rows are skipped in the sum but still counted in the summary. For example, rows
		// 10.0, null, 5.0 give U$S 15.0 "por 3 valores ingresados". Each non-null value is cast to
		// Double, so any other type throws ClassCastException.
		for(int i=0; i< attNumEntabla.getValues().size(); i++) {
			if(attNumEntabla.getValue(i) != null) {
				CostoDolares = CostoDolares + (Double)attNumEntabla.getValue(i);
		
			}
		}
		// The dollar conversion and its summary line always run, even when the sum is 0.0.
		CostoTotal = CostoTotal + pu.calcularCostoEnPesosUruguayosParaDeterminadaMoneda(this, CostoDolares, Values.MONEDA_DOLARES);
		resumenPago = resumenPago + "Se paga U$S" + CostoDolares + " por " + attNumEntabla.getValues().size() + " valores ingresados.\n";
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------		
		Double costoUI = 0.0;
		// Each row holding a document adds a flat 50 UI and rows without one add nothing. The
		// summary count still uses every row, so 2 documents in 3 rows give 100.0 UI "por 3
		// documentos".
		for(int i=0; i< attDocEnTabla.getValues().size(); i++) {
			if(attDocEnTabla.getDocument(i) != null) {
				costoUI = costoUI + 50;
			}
		}
		// Unlike the dollar and UR charges, the UI charge and its summary line are left out
		// entirely when no document was found.
		if(costoUI != 0) {
			CostoTotal = CostoTotal + pu.calcularCostoEnPesosUruguayosParaDeterminadaMoneda(this, costoUI, Values.MONEDA_UI);	
			resumenPago = resumenPago + "Se paga " + costoUI + " U.I. por " + attDocEnTabla.getValues().size() + " documentos ingresados.\n";
		}
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------	
		Double costoPesosU = 0.0;
		// Only the exact text "true" counts as checked. The 150 is added straight to the total
		// without a currency conversion.
		if(attCheck.getValueAsString().equals("true") ) {
			costoPesosU = costoPesosU + 150;
			CostoTotal = CostoTotal + costoPesosU;
			resumenPago = resumenPago + "Se paga $U " + costoPesosU + " por estar checkeado.\n";
		}
		
		
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		Double costoUR = 0.0;
		// The UR amount combines the numeric field and the combo: a value of 3.0 with option "2"
		// selected gives 3.0 + 100 = 103.0 UR.
		if(attNum.getValue() != null) {
			costoUR = costoUR + (Double)attNum.getValue();
		}
		
		// The null check comes first, so the text comparison only happens when the combo has a
		// value.
		if(attCombo.getValue() != null && attCombo.getValueAsString().equals("2")) {
			costoUR = costoUR + 100;
		}
		// The UR summary line is always appended and shows 0.0 when neither field contributes.
		resumenPago = resumenPago + "Se pagan " + costoUR + " UR. \n";
		CostoTotal = CostoTotal + pu.calcularCostoEnPesosUruguayosParaDeterminadaMoneda(this, costoUR, Values.MONEDA_UR);
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		
		entTrm.getAttribute(Labels.ATT_TRM_COSTO_NUM).setValue(CostoTotal);
		entTrm.getAttribute(Labels.ATT_TRM_RESUMEN_PAGO_CON_COSTO_VARIABLE_STR).setValue(resumenPago);

	}
	
	
	/**
	 * Reads the code attribute of the given class's current entity as text and parses it as an
	 * int, which throws NumberFormatException if it is not numeric. It then loads the
	 * ENT_DEF_TRAMITE entity with that id, using that definition's name, prefix and posfix.
	 */
	public Entity obtenerEntidadDefenicionDeTramite(ApiaAbstractClass aac) throws BusClassException {
		Entity entTramite = aac.getCurrentEntity();
		int idEntidadDefTramite = Integer.valueOf(entTramite.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString());
		EntityDef entDefDefTrm = aac.getEntityDef(Labels.ENT_DEF_TRAMITE);
		Entity entDefTramite = aac.getEntity(entDefDefTrm.getName(), entDefDefTrm.getPrefix(), idEntidadDefTramite, entDefDefTrm.getPosfix());
		return entDefTramite;
	}
}
