/*
 * Builds a DEF_TRM definition with a numeric cost attribute and a payment-concept attribute, and
 * registers it on a host from Host.reset(). It creates an entity with the given concept, sets it
 * as the host's entity, then executes CambiarTitleCostoSegunConceptoPago. The tests check the cost
 * attribute's label afterwards.
 */
package st.gestionPagos;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

import st.constants.Labels;
import standin.Host;

/** A first-commit business class run the way the host runs it: context set, then execute(). */
public class CambiarTitleCostoSegunConceptoPagoTest {

	/**
	 * Each call takes its host from Host.reset(), so the two calls in the test build separate
	 * definitions and entities.
	 */
	private Attribute run(String concepto) throws Exception {
		Host host = Host.reset();
		EntityDef def = new EntityDef("DEF_TRM", "Definicion de tramite", "DEF_TRM_", "");
		def.attributes.add(new Attribute(Labels.ATT_DEF_TRM_COSTO_STR, "N", "Costo", false));
		def.attributes.add(new Attribute(Labels.ATT_DEF_TRM_CONCEPTO_PAGO_STR, "S", "Concepto", false));
		host.entityDefs.put(def.getName(), def);
		// The entity gets its attributes from the definition registered just above, so the put
		// must come first.
		Entity entity = host.newEntity(def.getName(), null);
		entity.getAttribute(Labels.ATT_DEF_TRM_CONCEPTO_PAGO_STR).setValue(concepto);
		// The business class reads its context from the host, so host.entity must be set before
		// execute().
		host.entity = entity;
		host.newBusClass(CambiarTitleCostoSegunConceptoPago.class.getName()).execute();
		return entity.getAttribute(Labels.ATT_DEF_TRM_COSTO_STR);
	}

	@Test
	public void relabelsTheCostByPaymentConcept() throws Exception {
		// Concept 2 relabels the cost "Costo total". Concept 9 leaves the definition's own label
		// "Costo".
		assertEquals("Costo total", run("2").getLabel());
		assertEquals("Costo", run("9").getLabel());
	}
}
