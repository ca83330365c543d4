/*
 * Works out the same rows as the field/form event rule and the same attribute names from the
 * "teledifusion" prefix. It then builds a separate list for each row from the current entity's own
 * parallel multi-valued attributes. Rows of type "11" read the TV-subscriber id, name, department
 * and locality columns. Rows of type "5" read the broadcaster id column and load each MEDIO only
 * for its distintivo. Each row then gets properties 2 and 7 on the combo field and its possible
 * values replaced.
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

import st.constants.Labels;

public class CargarComboMediosEnGrilla extends ApiaAbstractClass 
{
	private final static String TV_ABONADOS = "11";
	private final static String RADIODIFUSION = "5";
	
	@SuppressWarnings("unchecked")
	@Override
	protected void executeClass() throws BusClassException 
	{

		String nomAtt= getParameter("nomAtt").getValueAsString();
		String prefijo="TRM_ADMIN_USER_";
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
		Entity currEnt = getCurrentEntity();
		Attribute attTipoOp = getCurrentEntity().getAttribute(nomAtt);
		boolean todos=false;
		int indice=0;
			
		try
		{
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
			ultimo= getCurrentForm().getField(nomGrid).getGridSize()-1;
		}
		else
		{
			inicial= indice;
			ultimo= indice;
		}

		Field fldMedios=getCurrentForm().getFieldByAttributeName(nomAtt);
		
		for (int index=inicial; index<=ultimo; index++)
		{
			String tipoOperador = getCurrentEntity().getAttribute(attOperador).getValueAsString(index);
			
			// The list is rebuilt for each row, with its empty leading entry, because its content
			// depends on that row's operator type.
			ArrayList<PossibleValue> posiblesValores= new ArrayList<PossibleValue>();	
			posiblesValores.add(new PossibleValue(null, null));

			if (tipoOperador.equals(TV_ABONADOS)) 	
			{
				Attribute nombreFantasia = currEnt.getAttribute(Labels.ATT_URSEC_MEDIO_NOMBRE_STR);
				// The loop is bounded by the number of name values, but the id, department and
				// locality attributes are read at the same index i. Those parallel columns must
				// therefore hold at least as many values.
				for (int i =0; i<nombreFantasia.getValues().size(); i++)
				{
					String idTVAbonado = currEnt.getAttribute("URSEC_MEDIO_TV_ABONADO_ID_STR").getValueAsString(i);
					// Empty ids are skipped. When an id is present, the department and locality at
					// that index must parse as integers.
					if (!idTVAbonado.isEmpty())
					{
						Integer nroInst = Integer.parseInt(idTVAbonado);
						int depto =  Integer.parseInt(currEnt.getAttribute(Labels.ATT_URSEC_MEDIO_DEPARTAMENTO_STR).getValueAsString(i));
						int localidad =  Integer.parseInt(currEnt.getAttribute(Labels.ATT_URSEC_MEDIO_LOCALIDAD_STR).getValueAsString(i));
					
						// The label has the form "name (locality name-department code)", with the
						// names taken from the LOC and DPTO entities.
						String nombre = nombreFantasia.getValueAsString(i).trim() + " (" + getEntity("LOC", localidad, "").getAttribute("LOC_NOMBRE").getValuesAsString().trim() + "-"  + getEntity("DPTO", depto, "").getAttribute("A_CODIGUERA_VALUE").getValuesAsString().trim() + ")";
						posiblesValores.add(new PossibleValue(nroInst, nombre));
					}
				}
			}
			// This is not an else-if, but "11" and "5" are different strings, so at most one of
			// the two branches adds values.
			if (tipoOperador.equals(RADIODIFUSION)) 	
			{
				Attribute radiodifusion = currEnt.getAttribute("URSEC_MEDIO_RADIODIFUSOR_ID_STR");
				for (int j =0; j<radiodifusion.getValues().size(); j++)
				{
					// As in the branch above, rows without a broadcaster id are skipped rather than
					// parsed.
					if (radiodifusion.getValueAsString(j).isEmpty())
					{
						continue;
					}
					Integer nroInst = Integer.parseInt(radiodifusion.getValueAsString(j));
					
					String distintivo= getEntity("MEDIO", nroInst, "").getAttribute(Labels.ATT_URSEC_MEDIO_DISTINTIVO_STR).getValueAsString();
					// The label is the MEDIO's distintivo followed by the broadcaster name stored
					// at the same index j.
					String nombre= distintivo + " " + currEnt.getAttribute("URSEC_RADIODIFUSOR_NOMBRE_STR").getValueAsString(j).trim();
					posiblesValores.add(new PossibleValue(nroInst, nombre));
				}
			}
				// Properties 2 and 7 always take opposite values. A row of type "11" or "5" gets 2
				// false and 7 true; any other row gets 2 true and 7 false.
				fldMedios.setProperty(index, 2, tipoOperador.equals(TV_ABONADOS) || tipoOperador.equals(RADIODIFUSION)? false:true);
				fldMedios.setProperty(index, 7, tipoOperador.equals(TV_ABONADOS) || tipoOperador.equals(RADIODIFUSION)? true:false);
			// Every row is cleared, but only matching rows get the new list. For any other row the
			// list built above holds only the empty entry and is discarded.
			attTipoOp.clearPossibleValues(index);
			if (tipoOperador.equals(TV_ABONADOS) || tipoOperador.equals(RADIODIFUSION)) 	
			{
				attTipoOp.setPossibleValues(index, posiblesValores);
			}
		}
		
	}

}
