/*
 * Copies source attributes to destination attributes of the same entity, paired by position in two
 * semicolon lists. It runs only when the form is not read-only, not opened from the monitor, and
 * fired by confirm or next step. Every listed condition attribute must also equal its expected
 * value. Attributes that hold documents are copied by downloading each document and adding it to
 * the destination. All other attributes are copied as their whole value collection.
 */
package st.managers.attributes;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.Parameter;

import java.util.Collection;

public class CopiarAtributosMismaEntidad extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		boolean readOnly = false;
		boolean nextStep = true;

		// If the event source is not a Form, the exception is ignored and the defaults (readOnly
		// false, nextStep true) let the copy proceed.
		try {
			readOnly = ((Form) getEvtSource()).isReadOnly();
			nextStep = (((Form) getEvtSource()).isFireByConfirm() || ((Form) getEvtSource()).isFireByNextStep());
		} catch (Exception e) {
		}

		if (!readOnly && !isFromMonitor() && nextStep) {

			Entity entidadaActual = getCurrentEntity();
			boolean ejecutaCopia = true;

			// Entry j of attOrigen is copied to entry j of attDestino, so attDestino needs at
			// least as many names as attOrigen.
			String[] atributosOrigen = getParameter("attOrigen").getValueAsString().split(";");
			String[] atributosDestino = getParameter("attDestino").getValueAsString().split(";");

			Parameter paramAttCond = getParameter("attCondicionantes");
			Parameter paramValCond = getParameter("valCondicionantes");

			// Conditions apply only when both condition parameters have values; otherwise the copy
			// is unconditional.
			if (!(paramAttCond.getValue() == null) && !(paramValCond.getValue() == null)) {

				String[] atributosCondicionantes = getParameter("attCondicionantes").getValueAsString().split(";");
				String[] valoresCondicionantes = getParameter("valCondicionantes").getValueAsString().split(";");

				// Every condition must match by exact string equality. For example, attributes
				// "A;B" with values "S;N" copy only when A is "S" and B is "N".
				for (int i = 0; i < atributosCondicionantes.length; i++) {
					Attribute attCondicionante = entidadaActual.getAttribute(atributosCondicionantes[i]);

					if (!attCondicionante.getValueAsString().equals(valoresCondicionantes[i])) {
						ejecutaCopia = false;
					}
				}
			}

			if (ejecutaCopia) {
				for (int j = 0; j < atributosOrigen.length; j++) {

					Attribute attOrigen = entidadaActual.getAttribute(atributosOrigen[j]);
					Attribute attDestino = entidadaActual.getAttribute(atributosDestino[j]);

					// A non-null first document marks the source as a document attribute.
					if (attOrigen.getDocumentValue() != null) {

						// copiar lo que hay en documentos.

						Collection<Document> documentos = attOrigen.getDocumentValues();

						for (int i = 0; i < documentos.size(); i++) {

							Document documento = attOrigen.getDocumentValue(i);

							// Each document is downloaded to a path and re-added to the
							// destination at the same index, keeping its name and description.
							String path = documento.download(true);
							String name = documento.getName();
							String desc = documento.getDescription();

							attDestino.addDocument(i, path, name, desc, false);

						}

					} else {
						// copiar lo que hay en otro origen.
						Collection<Object> valorOrigen = entidadaActual.getAttribute(atributosOrigen[j]).getValues();
						// For non-document attributes, the destination receives the source's full
						// collection of values.
						attDestino.setValues(valorOrigen);
					}
				}
			}
		}

	}

}
