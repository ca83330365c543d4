package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.util.Collection;

/* Esta clase suma los valores de un atributo de la grilla y guarda el total en otro
 * 
 * @Parameters
 * 
 * ------------------------------------------------------------------
 * |		nomAtt				|					STR					|
 * ------------------------------------------------------------------
 * 
 * ------------------------------------------------------------------
 * |		attTotal				|					STR					|
 * ------------------------------------------------------------------
 */
public class SumColInGrid extends ApiaAbstractClass {

	/**
	 * Adds up the grid column and overwrites attTotal; an empty column stores 0.0.
	 */
	@Override
	protected void executeClass() throws BusClassException {
		String nomAtt = this.getParameter("nomAtt").getValueAsString();
		String attTotal = this.getParameter("attTotal").getValueAsString();
		Collection<Object> valores = this.getCurrentEntity().getAttribute(nomAtt).getValues();
		
		Double total = 0.0D;
		for(Object valor : valores) {
			if(valor != null)
				total += (Double)valor;
		}
		this.getCurrentEntity().getAttribute(attTotal).setValue(total);
	}

}
