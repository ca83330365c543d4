package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.def.EntityDef;

public class CheckGridsSizeIntegrantesJuridicos extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		
		// Cortamos si estamos en la TASK de registro de trazas manual
		if(getCurrentTask().getTaskName().equals("REGISTRAR_TRAZA_MANUAL")) return;
				
		// Solo se controla al pasar al siguiente paso y si la propiedad 3 del formulario no es "true"
		Form evtSrc = ((Form)getEvtSource());
		// The order matters: the property is read only when the event came from next step, so
		// other events skip the check.
		if(!evtSrc.isFireByNextStep() || "true".equals(evtSrc.getFormProperty(3))) return;
		
		boolean controlarBajas = false;
		
		// Any value other than exactly "true" leaves deleted rows counted.
		if (getParameter("controlarBajas").getValueAsString() != null && !getParameter("controlarBajas").getValueAsString().isEmpty()) {
			controlarBajas = getParameter("controlarBajas").getValueAsString().equals("true");
		}
		
		// Obtengo el tipo de persona
		Attribute attTipoPersona = getCurrentEntity().getAttribute(getParameter("tipoPersona").getValueAsString());
		// The person-type attribute holds the numeric instance number of the lookup entity, not
		// the code itself; a blank value makes parseInt throw.
		int indexTipoPersona = Integer.parseInt(attTipoPersona.getValueAsString());
		
		String nombreEntidadTipoPersona = getParameter("nombreEntidad").getValueAsString();
		EntityDef entidadTipoPersonaDef = getEntityDef(nombreEntidadTipoPersona);
		String pre  = entidadTipoPersonaDef.getPrefix();
		String post = entidadTipoPersonaDef.getPosfix();
		Entity entidadTipoPersona = null;
		entidadTipoPersona = getEntity(pre, Integer.valueOf(indexTipoPersona), post);
		
		// The switch below compares this value with "Unipersonal" and "Consorcio" exactly,
		// including case; any other type passes without checks.
		String tipoPersona = entidadTipoPersona.getAttribute("A_CODIGUERA_VALUE").getValueAsString();
		
		// Obtengo la cantidad de registros de la grilla de pf
		String nombreGrillaPersonasFisicas = getParameter("GrillaPersonasFisicas").getValueAsString();
		int pfCantidad = getCurrentForm().getField(nombreGrillaPersonasFisicas).getGridSize();
		
		int filasPersonasFisicas = 0;
		for (int i = 0; i < pfCantidad; i++) {
			boolean sumar = true;
			
			if (controlarBajas) {
				// Rows flagged "true" in the delete column are left out, so a grid whose only row
				// is marked for deletion counts as zero.
				sumar = !(getCurrentEntity().getAttribute("TRM_INTEGRANTE_PF_ELIMINAR_STR").getValueAsString(i).equals("true"));
			}
			
			if (sumar) filasPersonasFisicas++;
		}		
		
		// Obtengo la cantidad de registros de la grilla de pj
		String nombreGrillaPersonasJuridicas = getParameter("GrillaPersonasJuridicas").getValuesAsString();
		int pjCantidad = getCurrentForm().getField(nombreGrillaPersonasJuridicas).getGridSize();
		
		int filasPersonasJuridicas = 0;
		for (int i = 0; i < pjCantidad; i++) {
			boolean sumar = true;
			
			if (controlarBajas) {
				// Same deletion rule as the natural-person grid, using the legal-person delete
				// column.
				sumar = !(getCurrentEntity().getAttribute("TRM_INTEGRANTE_PJ_ELIMINAR_STR").getValueAsString(i).equals("true"));
			}
			
			if (sumar) filasPersonasJuridicas++;
		}
		
		// Controlo la cantidad de registros en las grillas
		
		// Se controla lo obligatoriedad de las filas de la grilla y la cantidad de la misma en función del tipo de la empresa
		
		switch (tipoPersona) {
			// A sole proprietorship needs exactly one natural person; legal-person rows are not
			// counted here.
			case "Unipersonal":
				if (filasPersonasFisicas > 1) {
					throw new BusClassException("Solo puede haber un integrante por Empresa Unipersonal.");
				}
				else {
					if (filasPersonasFisicas < 1) {
						throw new BusClassException("La Empresa Unipersonal debe contener una Persona Física integrante");
					}
				}
				break;
			case "Consorcio":
				// A consortium needs at least two members of either kind, for example 1 natural
				// plus 1 legal.
				if (filasPersonasFisicas + filasPersonasJuridicas < 2) {
					throw new BusClassException("El Consorcio debe estar compuesto por al menos dos personas (Jurídicas y/o Físicas)");
				}
				break;
			default:
				break;
		}
	}
}
