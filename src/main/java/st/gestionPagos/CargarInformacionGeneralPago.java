/*
 * Fills the current tramite's payment concept name, payment summary text and cost-with-currency
 * text. It reads them from the tramite definition entity that PagosUtils finds. The concept code
 * picks the rule: "1" means per-stamp pricing multiplied by the tramite's stamp count, and "2"
 * means fixed values from the definition. "3" means variable values taken from the tramite itself,
 * with the currency forced to "$U". The concept name and the currency name both come from codebook
 * entities looked up by numeric id.
 */
package st.gestionPagos;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import st.constants.Labels;

public class CargarInformacionGeneralPago extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		Entity entTramite = getCurrentEntity();
		
		PagosUtils pu = new PagosUtils();
		Entity entDefTrm = pu.obtenerEntidadDefenicionDeTramite(this);
		
		int idConcepto = 0;
		Attribute attConcepto = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_CONCEPTO_PAGO_STR);
		
		// The id stays 0 when the attribute is empty or "0", and the codebook lookup below still
		// runs with id 0.
		if(attConcepto.getValue() != null && !attConcepto.getValueAsString().equals("0")){
			idConcepto = Integer.valueOf(attConcepto.getValueAsString());
		}
		
		
		EntityDef entConceptoDef = getEntityDef(Labels.ENT_MNT_CONCEPTO_PAGO);
		Entity entConceptoPago = getEntity(entConceptoDef.getPrefix(), idConcepto, entConceptoDef.getPosfix());

		String concepto = entConceptoPago.getAttribute(Labels.ATT_A_CODIGUERA_VALUE).getValueAsString();
		String resumen = cargarResumenPago(entDefTrm, entTramite);
		String costo = cargarCostoTramite(entDefTrm, entTramite);
		
		entTramite.getAttribute(Labels.ATT_TRM_CONCEPTO_PAGO_STR).setValue(concepto);
		entTramite.getAttribute(Labels.ATT_TRM_RESUMEN_PAGO_STR).setValue(resumen);
		entTramite.getAttribute(Labels.ATT_TRM_COSTO_STR).setValue(costo);
	}

	
	/**
	 * Returns "<currency> <amount>". For example, with concept "1", a definition cost of "12", 3
	 * stamps and a currency codebook value of "$U", it returns "$U 36". For concept "2" or any
	 * other code, the definition cost is used unchanged.
	 */
	private String cargarCostoTramite(Entity entDefTrm,Entity entTramite) throws BusClassException {
		String monedaYCosto = "";
		String costo = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_COSTO_STR).getValueAsString();
		String concepto = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_CONCEPTO_PAGO_STR).getValueAsString();
		
		// The currency lookup runs for every concept, including "3", which replaces its result. So
		// the definition's currency id must be valid even then.
		String moneda = obtenerMonedaTxt(entDefTrm);
		
		if(concepto.equals("1")){
			String cantidadTimbres = entTramite.getAttribute(Labels.ATT_TRM_CANTIDAD_TIMBRES_PAGO_NUM).getValueAsString();
		
			// The stamp count can arrive as "3.0". Splitting on a quoted literal dot keeps "3",
			// whereas an unquoted "." would match every character and leave no parts.
			cantidadTimbres = cantidadTimbres.split(Pattern.quote("."))[0];
			int cantTimbresNum = Integer.valueOf(cantidadTimbres);
			
			// A decimal cost is multiplied exactly as a BigDecimal and a whole cost as an int. For example,
			// "12.5" with 3 stamps gives "37.5", and "12" with 3 stamps gives "36".
			if(costo.contains(".")){
				costo = new BigDecimal(costo).multiply(BigDecimal.valueOf(cantTimbresNum)).toPlainString();
			}else{
				costo = new Integer(Integer.valueOf(costo) * cantTimbresNum).toString();
			}
		//si es concepto variable
		}else if(concepto.equals("3")){
			// For a variable concept, the amount comes from the tramite's own numeric cost rather
			// than from the definition.
			costo = entTramite.getAttribute(Labels.ATT_TRM_COSTO_NUM).getValueAsString();
			moneda = "$U";
		}
		
		monedaYCosto += moneda + " " + costo;
		
		
		return monedaYCosto;
	}
	

	/**
	 * Reads the currency id from the definition and returns that codebook entity's value. The id
	 * must parse as an integer; there is no empty or "0" guard here as there is for the concept.
	 */
	private String obtenerMonedaTxt(Entity entDefTrm) throws BusClassException {
		String idMoneda = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_COSTO_MONEDA_STR).getValueAsString();
		EntityDef entMonedaDef = getEntityDef(Labels.ENT_COD_MONEDA);
			
		Entity entMoneda = getEntity(entMonedaDef.getPrefix(), Integer.valueOf(idMoneda), entMonedaDef.getPosfix());
			
		String moneda = entMoneda.getAttribute(Labels.ATT_A_CODIGUERA_VALUE).getValueAsString();
		return moneda;
	}
	
	
	private void cambiarTitleCostoSegunConceptoPago(Entity entDefTrm, Entity entTramite) throws BusClassException {
		Attribute attCosto = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_COSTO_STR);
		
		String concepto = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_CONCEPTO_PAGO_STR).getValueAsString();
		
		if(concepto.equals("1")){
			attCosto.changeAttributeLabel("Costo de cada timbre");
		}else if(concepto.equals("2")){
			attCosto.changeAttributeLabel("Costo total");
		}else{
			attCosto.changeAttributeLabel("Costo");
		}

	}
	
	
	/**
	 * Concept "1" builds a sentence from the stamp count, the currency and the raw unit cost. For
	 * example, 3 stamps at "$U" "12" gives "Se deben pagar 3 timbres con un costo de $U 12 cada
	 * uno". Concept "2" copies the definition's summary, "3" copies the tramite's variable-cost
	 * summary, and any other code yields an empty string.
	 */
	private String cargarResumenPago(Entity entDefTrm,Entity entTramite) throws BusClassException {
		String resumen = "";
		String concepto = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_CONCEPTO_PAGO_STR).getValueAsString();
		
		if(concepto.equals("1")){
			String cantidadTimbres = entTramite.getAttribute(Labels.ATT_TRM_CANTIDAD_TIMBRES_PAGO_NUM).getValueAsString();
			String costoTimbre = entDefTrm.getAttribute(Labels.ATT_DEF_TRM_COSTO_STR).getValueAsString();
			
			resumen += "Se deben pagar "+cantidadTimbres.split(Pattern.quote("."))[0]+" timbres con un costo de "+obtenerMonedaTxt(entDefTrm)+" "+costoTimbre+" cada uno";
		}else if(concepto.equals("2")){
			
			resumen += entDefTrm.getAttribute(Labels.ATT_DEF_TRM_RESUMEN_PAGO_STR).getValueAsString();
		//si es concepto variable
		}else if(concepto.equals("3")){
			
			resumen += entTramite.getAttribute(Labels.ATT_TRM_RESUMEN_PAGO_CON_COSTO_VARIABLE_STR).getValueAsString();
		}
		
		return resumen;
	}

	
	
}
