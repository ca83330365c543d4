/*
 * Stops archiving with a BusClassException when the pass type is "3" and the company-created flag
 * is not the string "true".
 */
package st.traza;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class ConfirmarArchivarTrazaManual extends ApiaAbstractClass
{

	@Override
	protected void executeClass() throws BusClassException
	{
		String valor = getCurrentEntity().getAttribute("TRM_ALTA_EMPRESA_STR").getValueAsString();
		// A null flag stays false, so a missing value still raises the exception for pass type
		// "3".
		boolean creoEmpresa = false;
		if (valor!=null)
		{
			creoEmpresa = valor.equals("true");
		}
		
		if(!creoEmpresa && getCurrentEntity().getAttribute("TRZ_MAN_TIPO_PASE_STR").getValueAsString().equals("3"))
		{
			throw new BusClassException("Se va a archivar el trámite sin crear los datos de la empresa.");
		}
	}

}
