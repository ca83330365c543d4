/*
 * Calls a bus class whose name is held in an attribute of the current entity, passing parameters
 * described row by row in three parallel multi-valued attributes. Those attributes hold parameter
 * names, value types and values, and their own names come from this class's parameters. After
 * execution it checks RESULTCODE and copies the returned expediente number to
 * TRM_NRO_EXPEDIENTE_STR.
 */
package st.managers.ws;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.st.db.dataAccess.DAOException;

import java.util.Collection;

public class CallGenericWebServiceSOA extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		Attribute attParNom = getCurrentEntity().getAttribute(getParameter("nomAttParNom").getValueAsString());
		Attribute attParTipo = getCurrentEntity().getAttribute(getParameter("nomAttParTipo").getValueAsString());
		Attribute attParVal = getCurrentEntity().getAttribute(getParameter("nomAttParVal").getValueAsString());
		String clase = getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString()).getValueAsString();
		ApiaAbstractClass aac = createBusClass(clase);
		// The row count comes from the names attribute. The type and value attributes must hold at
		// least as many values, at the same indexes.
		int cant = attParNom.getValues().size();
		String nombre = "";
		String tipo = "";
		String valor = "";
		for (int i = 0; i <= cant - 1; i++) {
			nombre = attParNom.getValueAsString(i);
			tipo = attParTipo.getValueAsString(i);
			valor = attParVal.getValueAsString(i);

			String asunto = "";
			// Type "2" means the value names another attribute on the current entity, and that
			// attribute is read instead. Any other type passes the value through as a literal:
			// type "1" with value "ALTA" sends "ALTA".
			if (tipo.equals("2")) {
				String attrib = valor;
				if (nombre.equals("B_ARCHIVOESTRUCTURADO") || nombre.equals("B_ARCHIVOADJUNTO")) {
					Collection<Object> valores = getCurrentEntity().getAttribute(attrib).getValues();
					// The text is built from the attribute's values only, appended in order.
					asunto = "";
					for (int j = 0; j < valores.size(); j++) {
						asunto = asunto + valores.toArray()[j];
					}
				} else {
					asunto = getCurrentEntity().getAttribute(attrib).getValueAsString();
				}
			} else {
				asunto = valor;
			}
			// Empty text is sent as null rather than as an empty string.
			if (asunto.isEmpty()) {
				asunto = null;
			}
			aac.setParamValue(nombre, asunto);
		}

		try {
			aac.execute();
			String idProCre = (String) aac.getParameter("RESULTMESSAGE").getOutValue();
			Double resultado = (Double) aac.getParameter("RESULTCODE").getOutValue();
			// A nonzero RESULTCODE raises BusClassException. A zero code stores
			// PRMT_NRO_EXPEDIENTE_STR on the current entity under a fixed attribute name.
			if (!resultado.equals(0.0)) {
				throw new BusClassException("Error al invocar ws: " + resultado + " Mensaje: " + idProCre);
			} else {
				String idExp = (String) aac.getParameter("PRMT_NRO_EXPEDIENTE_STR").getOutValue();
				getCurrentEntity().getAttribute("TRM_NRO_EXPEDIENTE_STR").setValue(idExp);
				addMessage("Acción realizada con éxito. Se ha creado el expediente " + idExp);
			}
		} catch (DAOException e) {
			e.printStackTrace();
			throw new BusClassException(e.getMessage());
		} catch (DogmaException e) {
			e.printStackTrace();
			throw new BusClassException(
					"En este momento el servidor esta caido. Informe al Administrador del sistema.");
		}

	}
}
