/*
 * Copies a company's addresses into the current entity. The instance number is read from the
 * attribute named by parameter attRepresentado. When it is present, the entity definition named by
 * parameter entidadEmpresas supplies the prefix and postfix used to load that instance. Its real
 * address goes into four attributes whose names come from parameters, and its constituted address
 * goes into four fixed TRM_DOMICILIO_* attributes. When the selection is empty, only the four
 * parameter-named attributes are blanked.
 */
package st.representantesYPoderes.empresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

public class CargarDomicilio extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException{
		
		Entity entidad = this.getCurrentEntity();
		
		//Obtengo parametros y su valor
		String parRepresentado = this.getParameter("attRepresentado").getValueAsString();
		// The parameters hold attribute names, not values, and each name is resolved against the
		// current entity, so one form can reuse this class with its own fields.
		Attribute attRepresentado = entidad.getAttribute(parRepresentado);
		
		String parDepto = this.getParameter("attDepto").getValueAsString();
		String parLocalidad = this.getParameter("attLocalidad").getValueAsString();
		String parNumero = this.getParameter("attNumero").getValueAsString();
		String parCalle = this.getParameter("attCalle").getValueAsString();
		
		//Obtengo atributos necesarios para completar
		Attribute attCalle = entidad.getAttribute(parCalle);
		Attribute attNumero = entidad.getAttribute(parNumero);
		Attribute attDepto = entidad.getAttribute(parDepto);
		Attribute attLocalidad = entidad.getAttribute(parLocalidad);
		
		Entity ent = null;
		
		//COMPLETO EL DOMICILIO CORRESPONDIENTE
		if(!attRepresentado.getValueAsString().isEmpty()){
			
			// The selected value must be a numeric instance number, for example "42" loads
			// instance 42 of the configured definition; anything non-numeric makes parseInt throw
			// NumberFormatException.
			int nroInstanciaRepresentado = Integer.parseInt(attRepresentado.getValueAsString());					
			EntityDef entidadRepresentadoDef = this.getEntityDef(this.getParameter("entidadEmpresas").getValueAsString());
			String pre = entidadRepresentadoDef.getPrefix();
			String pos = entidadRepresentadoDef.getPosfix();					
			ent= this.getEntity(pre,Integer.valueOf(nroInstanciaRepresentado),pos);
			
			//Se utiliza el Domicilio real como por defecto
			String localidad = ent.getAttribute("GENERIC_DOMICILIO_REAL_LOCALIDAD_STR").getValueAsString();
			String departamento = ent.getAttribute("GENERIC_DOMICILIO_REAL_DPTO_STR").getValueAsString();
			String calle = ent.getAttribute("GENERIC_DOMICILIO_REAL_NOMBRE_STR").getValueAsString();
			String numero = ent.getAttribute("GENERIC_DOMICILIO_REAL_NRO_STR").getValueAsString();
			
			attCalle.setValue(calle);
			attNumero.setValue(numero);
			attDepto.setValue(departamento);
			attLocalidad.setValue(localidad);
			
			//INICIO GUARDADO DE CALLE Y DEMAS DATOS DE UBICACION DEL DOMICILIO CONSTITUIDO
			String localidadCons = ent.getAttribute("GENERIC_DOMICILIO_LOCALIDAD_STR").getValueAsString();
			String departamentoCons = ent.getAttribute("GENERIC_DOMICILIO_DEPTO_STR").getValueAsString();
			String calleCons = ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_STR").getValueAsString();
			String numeroCons = ent.getAttribute("GENERIC_DOMICILIO_NUMERO_STR").getValueAsString();
			
			Attribute attCalleCons = entidad.getAttribute("TRM_DOMICILIO_CALLE_STR");
			Attribute attNumeroCons = entidad.getAttribute("TRM_DOMICILIO_NUMERO_STR");
			Attribute attDeptoCons = entidad.getAttribute("TRM_DOMICILIO_DEPTO_STR");
			Attribute attLocalidadCons = entidad.getAttribute("TRM_DOMICILIO_LOCALIDAD_STR");
			
			attCalleCons.setValue(calleCons);
			attNumeroCons.setValue(numeroCons);
			attDeptoCons.setValue(departamentoCons);
			attLocalidadCons.setValue(localidadCons);
			//FIN GUARDADO DE CALLE Y DEMAS DATOS DE UBICACION DEL DOMICILIO CONSTITUIDO

		}
		else{
			//Limpiamos los campos.
			attCalle.setValue("");
			// Only the parameter-named attributes are blanked here; the TRM_DOMICILIO_* attributes
			// keep whatever value they already held.
			attNumero.setValue("");
			attDepto.setValue("");
			attLocalidad.setValue("");
		}
		
	}
}
