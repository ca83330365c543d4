package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Parameter;
import com.talvalor.vo.custom.CmbDataVo;

import java.util.ArrayList;

import st.helper.ArrayListHelper;
import st.helper.StringHelper;
import st.helper.apia.AttributeHelper;

/**
* El listener popula el combo específico con las instancias de la clase específica.
*/
public class LoadComboWithEntInstancesOnPopulate extends ApiaAbstractClass{
	/**
	 * Reads every parameter up front. Only "notNulizar" is checked for presence, so any other
	 * missing parameter fails at the getValueAsString calls below.
	 */
	protected void executeClass() throws BusClassException {
	    Parameter comb = getParameter("comboAttName");
	    Parameter ent = getParameter("entToLoadName");
	    Parameter entAtt = getParameter("attFromEntToLoadName");
	    Parameter filterAtts = getParameter("attNameFilters"); 
	    Parameter isEnt = getParameter("isEntAtt"); 
	    Parameter useId = getParameter("useEntId");
	    Parameter filterValues = getParameter("valuesToFilter");
	    Parameter filterTask = getParameter("filterWithTask");

	    String comboAttName  = comb.getValueAsString();
	    String entToLoadName = ent.getValueAsString();
	    String attFromEntToLoadName = entAtt.getValueAsString();
	    String attNameFiltersS = filterAtts.getValueAsString();
	    String isEntAtt = isEnt.getValueAsString();
		String useEntId = useId.getValueAsString();
		String valuesToFilter = filterValues.getValueAsString();
		filterTask.getValueAsString();
		
		/* Indica si el combo resultante debe dejar o no el item null 
        * false (por default): deja el item null
        * true: no deja el item null */
		Boolean notNulizar = false;
        // Reads "notNulizar" only when it is present and non-empty, so an absent or blank
        // parameter keeps the default of false and the null item stays in the combo.
        if (getParameter("notNulizar") != null &&
            getParameter("notNulizar").getValueAsString() != null &&
        	!getParameter("notNulizar").getValueAsString().isEmpty())
            notNulizar = StringHelper.parseBoolean(getParameter("notNulizar").getValueAsString());

		boolean isEntAttB = StringHelper.parseBoolean(isEntAtt);
		//busco el atributo con el nombre, puede ser de la tarea o de la entidad en curso
    	Attribute combo = null;
    	// The combo and any "#name" filter values are looked up on the same owner, the current
    	// entity or the current process, both chosen by isEntAtt.
    	if (isEntAttB){
    		combo = getCurrentEntity().getAttribute(comboAttName);
    	}else{
    		combo = getCurrentProcess().getAttribute(comboAttName);
    	}
    	
		//paso el dato booleano
		boolean useEntIdB = StringHelper.parseBoolean(useEntId);

		//paso los atributos pivotes
		ArrayList attNameFilters = new ArrayList();
		// "a,b" becomes two filter attribute names and "a" becomes one. An empty string leaves the
		// list null rather than empty.
		if (attNameFiltersS.contains(",")){
			String [] str = attNameFiltersS.split(","); 
			attNameFilters = ArrayListHelper.getArray(str);
		}else{
			if (!attNameFiltersS.isEmpty()){
				attNameFilters.add(attNameFiltersS);
			}else {
				attNameFilters = null;
			}
		}
	    	    
		ArrayList attValueFilters = new ArrayList();
		//separo por ';'
		String [] valores = valuesToFilter.split(";");
		String valAtt = "";
		for (int i=0; i<valores.length; i++){
			//si comienza con #, lo busco en el atributo correspondiente
			if (valores[i].startsWith("#")){
				if (isEntAttB){
		    		valAtt = getCurrentEntity().getAttribute(valores[i].substring(1)).getValueAsString();
		    	}else{
		    		valAtt = getCurrentProcess().getAttribute(valores[i].substring(1)).getValueAsString();
		    	}
				attValueFilters.add(valAtt);
			}else {//si no, es el dato
				attValueFilters.add(valores[i]);
			}
		}
		
		//si no tengo atributos con valor para usar, me voy 
		if (attValueFilters.size() < 1) return;
		
    	//creo el array de tipos de filtros
		ArrayList filterTypes = new ArrayList();
		ArrayList filterFieldTypes = new ArrayList();
		// filterTypes and filterFieldTypes are built index by index against valores, so they stay
		// aligned with attValueFilters, which has one entry per valores element.
		for (int i=0; i<attValueFilters.size(); i++){
			//si el valor empieza con #, se toma de un atributo
			if (valores[i].startsWith("#")){
				// 11 marks a value read from an attribute and 1 marks a literal. Both are passed
				// with field type "S".
				filterTypes.add(11);
				//al ser de un atributo siempre pasa el nombre del atributo y el tipo donde buscarlo
				filterFieldTypes.add("S");
			}else{//si es directo va el dato 
				filterTypes.add(1);
				filterFieldTypes.add("S");
			}
		}
    	
    	//agrego el cmb de las entidades
    	AttributeHelper.setComboValuesWithEntityAttributeRed(combo, 
    														 getCurrentConnection(), 
    														 entToLoadName, 
    														 attFromEntToLoadName, 
    														 attNameFilters,
    														 attValueFilters,
    														 filterTypes,
    														 filterFieldTypes,
    														 useEntIdB,
    														 true,
    														 getCurrentEnvironmentId(),
    														 "and",
                											 notNulizar);
    	
		/* Si el combo deja el item null (notNulizar en false) y tiene una
     * única opción además de ese item, la selecciona por defecto */
    	ArrayList cmbVals = (ArrayList) combo.getPossibleValues();
		// With notNulizar false the list is the null item plus options, so a size of 2 means
		// exactly one real option, found at index 1.
		if (cmbVals != null && !cmbVals.isEmpty() && !notNulizar) {
			/* si existe una sola opción además del item "null",
			 * la selecciona por defecto */
			if (cmbVals.size() == 2)
				combo.setValue(((CmbDataVo) cmbVals.get(1)).getValue());
		}
	}
}
