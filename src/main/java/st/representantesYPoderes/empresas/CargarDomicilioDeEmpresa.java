/*
 * Copies the constituted address of a selected company into four attributes of the current entity,
 * whose names come from process parameters. The instance number is read from the attribute named
 * by attRepresentado. The entity definition named by entidadEmpresas provides the prefix and
 * postfix used to load that instance. An empty selection blanks the four target attributes
 * instead.
 */
package st.representantesYPoderes.empresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

public class CargarDomicilioDeEmpresa extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException{
		
		Entity entidad = this.getCurrentEntity();
		
		//Obtengo parametros y su valor
		String parRepresentado = this.getParameter("attRepresentado").getValueAsString();
		// Each parameter holds an attribute name, which is looked up on the current entity.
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
			
			// The selection must parse as an integer instance number, or parseInt throws
			// NumberFormatException.
			int nroInstanciaRepresentado = Integer.parseInt(attRepresentado.getValueAsString());					
			EntityDef entidadRepresentadoDef = this.getEntityDef(this.getParameter("entidadEmpresas").getValueAsString());
			String pre = entidadRepresentadoDef.getPrefix();
			String pos = entidadRepresentadoDef.getPosfix();					
			ent= this.getEntity(pre,Integer.valueOf(nroInstanciaRepresentado),pos);
			
			// This reads the GENERIC_DOMICILIO_* group, the same fields that CargarDomicilio
			// writes to TRM_DOMICILIO_*, whereas CargarDomicilio fills its parameter-named targets
			// from the real-address group.
			String localidad = ent.getAttribute("GENERIC_DOMICILIO_LOCALIDAD_STR").getValueAsString();
			String departamento = ent.getAttribute("GENERIC_DOMICILIO_DEPTO_STR").getValueAsString();
			String calle = ent.getAttribute("GENERIC_DOMICILIO_NOMBRE_STR").getValueAsString();
			String numero = ent.getAttribute("GENERIC_DOMICILIO_NUMERO_STR").getValueAsString();
			
			attCalle.setValue(calle);
			attNumero.setValue(numero);
			attDepto.setValue(departamento);
			attLocalidad.setValue(localidad);
		}
		else{
			//Limpiamos los campos.
			attCalle.setValue("");
			attNumero.setValue("");
			attDepto.setValue("");
			attLocalidad.setValue("");
		}
		
	}
}
