/*
 * Fills the drop-down values of the grid column whose attribute is named by the "nomAtt"
 * parameter, using the media listed in the entity's URSEC_RADIODIFUSOR_DISTINTIVO_STR attribute,
 * and switches that column and a manager column on or off for each row. executeClass first picks
 * the rows to update. A field event gives one row, and a form event gives every row of the grid
 * named by "nomGrid". It then loads each MEDIO entity once to build a single shared list. Finally
 * it walks the chosen rows and gives the list only to rows whose operator type is "11" or "5".
 */
package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.PossibleValue;

import java.util.ArrayList;
import java.util.Collection;

import st.constants.Labels;

public class CargarComboMediosEmpresa extends ApiaAbstractClass 
{
	/**
	 * Each row's operator-type value is compared against these two codes, and only rows holding
	 * one of them receive the media list.
	 */
	private final static String TV_ABONADOS = "11";
	private final static String RADIODIFUSION = "5";
	
	@SuppressWarnings("unchecked")
	@Override
	protected void executeClass() throws BusClassException 
	{

		String nomAtt= getParameter("nomAtt").getValueAsString();
		String prefijo="TRM_ADMIN_USER_";
		// When the parameter is missing or empty, teledifusion stays true; any value other than
		// "true" makes it false. For example, "false" gives the attribute name
		// "TRM_ADMIN_USER_ES_GERENTE_STR", while a missing parameter gives
		// "TRM_ADMIN_USER_TELEDIFUSION_ES_GERENTE_STR".
		boolean teledifusion= true;
		if(getParameter("teledifusion").getValueAsString()!= null && !getParameter("teledifusion").getValueAsString().isEmpty())
		{
			teledifusion=getParameter("teledifusion").getValueAsString().equals("true");	
		}
		if (teledifusion)
		{
			prefijo +=  "TELEDIFUSION_";
		}
		String attGerente=prefijo + "ES_GERENTE_STR";
		String attOperador=prefijo + "TIPO_OPERADOR_STR";
		String nomGrid=getParameter("nomGrid").getValueAsString();
		Entity currEnt= getCurrentEntity();
		Attribute attTipoOp = getCurrentEntity().getAttribute(nomAtt);
		boolean todos=false;
		int indice=0;
			
		try
		{
			// When the event came from the form, this cast throws ClassCastException, which sends
			// control to the catch branch.
			indice=((Field) getEvtSource()).getFireIndex();
		}
		catch (Exception e)
		{
			// Event fired by the form: every row of the grid is processed
			indice=((Form) getEvtSource()).getFireIndex();
			if (indice<0)
			{
				indice=0;
			}
			todos=true;
		}

		int inicial=0;
		int ultimo=0;
		if (todos)
		{
			inicial= 0;
			// An empty grid gives ultimo -1, so the row loop below does not run at all.
			ultimo= getCurrentForm().getField(nomGrid).getGridSize()-1;
		}
		else
		{
			inicial= indice;
			ultimo= indice;
		}
		
		ArrayList<PossibleValue> posiblesValores= new ArrayList<PossibleValue>();	
		// The leading entry has a null value and a null label, so the combo can show no selection.
		posiblesValores.add(new PossibleValue(null, null));
		
		Collection<Object> medios = getCurrentEntity().getAttribute("URSEC_RADIODIFUSOR_DISTINTIVO_STR").getValues();
		for (int i =0; i<medios.size(); i++)
		{
			// Every listed value must be a numeric instance number; otherwise parseInt throws and
			// the whole run stops.
			Integer nroInst = Integer.parseInt((String) medios.toArray()[i]);
			Entity medio = getEntity("MEDIO", nroInst, "");
			String tipoOperador = medio.getAttribute("URSEC_MEDIO_MODO_STR").getValueAsString();
			// Media of mode "4" are labelled "name (locality name-department code)". All other
			// media are labelled by their distintivo followed by their name.
			if (tipoOperador.equals("4")) 
			{
				String nombreFantasia = medio.getAttribute(Labels.ATT_URSEC_MEDIO_NOMBRE_STR).getValueAsString().trim();
				int depto = Integer.parseInt(medio.getAttribute(Labels.ATT_URSEC_MEDIO_DEPARTAMENTO_STR).getValueAsString());
				int localidad = Integer.parseInt(medio.getAttribute(Labels.ATT_URSEC_MEDIO_LOCALIDAD_STR).getValueAsString());
				
				String nombre = nombreFantasia + " (" + getEntity("LOC", localidad, "").getAttribute("LOC_NOMBRE").getValuesAsString().trim() + "-"  + getEntity("DPTO", depto, "").getAttribute("A_CODIGUERA_VALUE").getValuesAsString().trim() + ")";
	
				posiblesValores.add(new PossibleValue(nroInst, nombre));
			}
			else
			{
				String distintivo= medio.getAttribute(Labels.ATT_URSEC_MEDIO_DISTINTIVO_STR).getValueAsString();
				String nombre= distintivo + " " + medio.getAttribute("URSEC_MEDIO_NOMBRE_STR").getValueAsString().trim();
				posiblesValores.add(new PossibleValue(nroInst, nombre));
			}
		}
		
		Field fldMedios=getCurrentForm().getFieldByAttributeName(nomAtt);
		Field fldEsGerente=getCurrentForm().getFieldByAttributeName(attGerente);
		
		for (int index=inicial; index<=ultimo; index++)
		{
			String tipoOperador = currEnt.getAttribute(attOperador).getValueAsString(index);
			// Each row's values are cleared before the type check, so rows of other types end up
			// with no choices.
			attTipoOp.clearPossibleValues(index);
			if (tipoOperador.equals(TV_ABONADOS) || tipoOperador.equals(RADIODIFUSION)) 	
			{
				attTipoOp.setPossibleValues(index, posiblesValores);
				// Property 2 is set to false on both fields for matching rows and to true for all
				// other rows, so the two fields always change together.
				fldMedios.setProperty(index, 2, false);
				fldEsGerente.setProperty(index, 2, false);
			}
			else 
			{
				fldMedios.setProperty(index, 2, true);
				fldEsGerente.setProperty(index, 2, true);
			}
		}
		
	}

}
