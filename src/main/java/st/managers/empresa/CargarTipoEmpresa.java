/*
 * Copies details of a selected authorized company into the current entity. Parameters name the
 * attributes to use: attEmpresa holds the company instance number, and attCampoDestino, attNumDoc
 * and attNroEmpresa receive the company's person type, document number and instance number. The
 * three targets are cleared first and only refilled when a non-zero company number is present. The
 * company is loaded through the entity definition named by entidadEmpresas. Type "1" takes the
 * natural-person document and name, and any other type takes the legal-person RUT and business
 * name.
 */
package st.managers.empresa;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

public class CargarTipoEmpresa extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		Entity entidad = getCurrentEntity();
		String parTipoEmpresa = getParameter("attEmpresa").getValuesAsString();
		String parCampoDestino = getParameter("attCampoDestino").getValuesAsString();
		String parNumDoc = getParameter("attNumDoc").getValueAsString();
		String parattNroEmpresa = getParameter("attNroEmpresa").getValueAsString();
		Attribute attEmpresa = entidad.getAttribute(parTipoEmpresa);
		Attribute attCampoDestino = entidad.getAttribute(parCampoDestino);
		Attribute attNumDoc = entidad.getAttribute(parNumDoc);
		Attribute attNroEmpresa = entidad.getAttribute(parattNroEmpresa);
		// Clearing before the checks means an empty selection or a selection of 0 leaves all three
		// targets empty rather than holding a previous company's data.
		attNumDoc.setValue("");
		attNroEmpresa.setValue("");
		attCampoDestino.setValue("");
		String valor = "";
		String rut = "";
		String nombre = "";
		if (attEmpresa.getValueAsString() != null && !attEmpresa.getValueAsString().isEmpty()) {
			// A non-numeric value makes parseInt throw NumberFormatException, which is not wrapped
			// in BusClassException.
			int nroInstEmpresaAutorizada = Integer.parseInt(attEmpresa.getValueAsString());
			Entity empresa = null;
			if (nroInstEmpresaAutorizada != 0) {
				EntityDef entidadEmpresaDef = getEntityDef(getParameter("entidadEmpresas").getValuesAsString());
				String pre = entidadEmpresaDef.getPrefix();
				String post = entidadEmpresaDef.getPosfix();
				empresa = getEntity(pre, Integer.valueOf(nroInstEmpresaAutorizada), post);
				valor = empresa.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString();
				String num = "";
				if (valor.equals("1")) {
					num = empresa.getAttribute("TRM_PERSONA_FISICA_DOC_NUMERO_STR").getValueAsString();
					String primerApellido = empresa.getAttribute("TRM_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString();
					String primerNombre = empresa.getAttribute("TRM_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString();
					String segundoApellido = empresa.getAttribute("TRM_PERSONA_FISICA_APELLIDO_SEGUNDO_STR").getValueAsString();
					String segundoNombre = empresa.getAttribute("TRM_PERSONA_FISICA_NOMBRE_SEGUNDO_STR").getValueAsString();
					// The parts are trimmed one by one and only the whole is trimmed at the ends.
					// For example, "Perez", "", "Ana", "" yields "Perez  Ana" with two inner
					// spaces.
					nombre = (primerApellido.trim() + " " + segundoApellido.trim() + " " + primerNombre.trim() + " " + segundoNombre.trim()).trim();
				} else {
					num = empresa.getAttribute("TRM_PERSONA_JURIDICA_RUT_STR").getValueAsString();
					nombre = empresa.getAttribute("TRM_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString();
				}
				// The name is written only when the optional attNombreEmp parameter names a target
				// attribute.
				if(getParameter("attNombreEmp") != null && !getParameter("attNombreEmp").getValueAsString().isEmpty()) {
					entidad.getAttribute(getParameter("attNombreEmp").getValueAsString()).setValue(nombre);
				}
				attNumDoc.setValue(num);
				// The instance number is stored back as text, so 42 becomes "42".
				attNroEmpresa.setValue(String.valueOf(nroInstEmpresaAutorizada));
				attCampoDestino.setValue(valor);
			}
		}
	}

}
