package st.ursec;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import st.constants.Labels;

/**
 * Writes into the attribute named by "nomAtt" a display name for the medium chosen in
 * TRM_ADMIN_USER_TELEDIFUSION_MEDIO_STR at the firing row.
 */
public class SetearAtributoDescripcionMedio extends ApiaAbstractClass{

	@Override
	protected void executeClass() throws BusClassException {
		//Asignar al atributo indicado en el parametro "nomAtt" la descripcion del medio 
		
		//Obtengo el número de instancia del Medio que se llenó en el campo "TRM_ADMIN_USER_TELEDIFUSION_MEDIO_STR"
		
		int index=0;
		
		// The form index is tried first, then the grid field; if both fail the index stays 0.
		try {
			index = ((Form)(Object)getEvtSource()).getFireIndex();//cuando el origen es el formulario
		} catch (Exception e1) {
			try {
				index = ((Field)(Object)getEvtSource()).getFireIndex();//cuando el origen es el grilla
			} catch (Exception e) {}
		}
		
		Attribute attDesc = getCurrentEntity().getAttribute(this.getParameter("nomAtt").getValueAsString());
		// The medium value must be an integer id, otherwise NumberFormatException stops the class.
		Integer nroInst = Integer.parseInt(getCurrentEntity().getAttribute("TRM_ADMIN_USER_TELEDIFUSION_MEDIO_STR").getValueAsString(index));
		
		//Ahora obtengo la entidad del Medio y me fijo el tipo de operador del medio (Operador/Consorcio)
		//Obtengo el valor del Atributo "URSEC_MEDIO_MODO_STR" (4=Consorcio)
		Entity medio = getEntity("MEDIO", nroInst, "");
		String tipoOperador = medio.getAttribute("URSEC_MEDIO_MODO_STR").getValueAsString();
		
		String nombre="";
		
		//Si tpoOperador es 4 (consorcio), Concatena el nombre del medio con el nombre de la localidad, seguido del código del depto
		if (tipoOperador.equals("4")){
			
			// Mode "4" gives a result like "Name (Town-DC)", built from the LOC and DPTO entities;
			// department and locality must parse as integers.
			String nombreFantasia = medio.getAttribute(Labels.ATT_URSEC_MEDIO_NOMBRE_STR).getValueAsString().trim();
			
			int depto = Integer.parseInt(medio.getAttribute(Labels.ATT_URSEC_MEDIO_DEPARTAMENTO_STR).getValueAsString());
			int localidad = Integer.parseInt(medio.getAttribute(Labels.ATT_URSEC_MEDIO_LOCALIDAD_STR).getValueAsString());
			
			
			nombre = nombreFantasia + " (" + getEntity("LOC",localidad, "").getAttribute("LOC_NOMBRE").getValuesAsString().trim() + "-" + getEntity("DPTO", depto, "").getAttribute("A_CODIGUERA_VALUE").getValuesAsString().trim() + ")";
			
		}else{
			//En otro caso, Concatena el distintivo del medio y "URSEC_MEDIO_NOMBRE_STR"
			
			String distintivo = medio.getAttribute(Labels.ATT_URSEC_MEDIO_DISTINTIVO_STR).getValueAsString();
			// In every other mode the result is call sign, a space, then the trimmed name, e.g.
			// "CX1 Name".
			nombre = distintivo + " " + medio.getAttribute("URSEC_MEDIO_NOMBRE_STR").getValueAsString().trim();
			
		}
		//Asigno el resultado de la concatenación al atributo
		attDesc.setValue(nombre,index);
		
	}

}
