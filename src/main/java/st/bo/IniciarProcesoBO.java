package st.bo;

import biz.lanrevik.sdk.util.CollectionUtil;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

import java.util.ArrayList;
import java.util.Collection;

import st.constants.Labels;
import st.helper.apia.AttributeHelper;

public class IniciarProcesoBO extends ApiaAbstractClass {

	private static final int ID_TIPO_BO_APIA 	= 2;
	private static final String ATT_ENTIDAD 	= "1";
	private static final String ATT_PROCESO 	= "2";

	/**
	 * Reads the procedure code from the current entity and, when the procedure's BO type is 2,
	 * starts the configured creation process. It then copies attributes according to three
	 * parallel lists: origin, destination and type.
	 */
	protected void executeClass() throws BusClassException {

		Entity currEnt = this.getCurrentEntity();

		String codTramiteStr	= currEnt.getAttribute(Labels.ATT_TRM_COD_TRAMITE_STR).getValueAsString();
		
		int codTramite = 0;
		
		// An empty or null code leaves codTramite at 0, which skips everything. A non-numeric code
		// makes Integer.valueOf throw.
		if (codTramiteStr != null && codTramiteStr.length()>0)
			codTramite = Integer.valueOf(codTramiteStr);

		if (codTramite > 0) {

			// Obtengo (si existe) la entidad del trámite indicado
			EntityDef entDefTrm = this.getEntityDef(Labels.ENT_DEF_TRAMITE);
			
			Entity entTrm = this.getEntity(entDefTrm.getName(), entDefTrm.getPrefix(), codTramite, entDefTrm.getPosfix());

			// Si el trámite es BPMN, obtengo los datos necesarios y lo
			// inicializo
			Double tipoBO = (Double)entTrm.getAttribute(Labels.ATT_DEF_TRM_BO_TIPO_NUM).getValue();

			if (tipoBO != null && tipoBO == ID_TIPO_BO_APIA) {

				String proName = entTrm.getAttribute(Labels.ATT_DEF_TRM_BO_PROCESO_BPMN).getValueAsString();

				ArrayList<String> attsOrigen = CollectionUtil.convertToArrayList(
						(Collection) entTrm.getAttribute(Labels.ATT_DEF_TRM_BO_ATT_ORIGEN_STR).getValues(),
						String.class);
				ArrayList<String> attsDestino = CollectionUtil.convertToArrayList(
						(Collection) entTrm.getAttribute(Labels.ATT_DEF_TRM_BO_ATT_DESTINO_STR).getValues(),
						String.class);
				
				ArrayList<String> attsTipo = CollectionUtil.convertToArrayList(
						(Collection) entTrm.getAttribute(Labels.ATT_DEF_TRM_BO_ATT_TIPO_STR).getValues(),
						String.class);
				
				// Inicializo el nuevo proceso
				com.talvalor.busClass.object.Process proBO = this.createCreationProcess(proName);

				// Obtengo entidad del proceso iniciado
				Entity entBO = proBO.getEntity();

				// Asigno los valores de la entidad a la entidad del proceso
				for (int i=0;i<attsOrigen.size();i++) {
					
					//Obtengo el atributo y el valor (o valores) que tiene el atributo origen en el trámite
					Attribute attOrigen = currEnt.getAttribute(attsOrigen.get(i));
					
					Attribute attDestino = null;
					// A missing or short type entry defaults to the entity. Only the value "2"
					// (ATT_PROCESO) targets a process attribute.
					if (i >= attsTipo.size() || !ATT_PROCESO.equals(attsTipo.get(i)))
						//cuando se trata de un valor, el atributo destino es de la entidad
						attDestino = entBO.getAttribute(attsDestino.get(i));
					else
						attDestino = proBO.getAttribute(attsDestino.get(i));
					
					//Obtengo valores
					Collection<Object> valores = attOrigen.getValues();
					
					// Si ambos atributos tienen el mismo tipo los asigno por duplicado
					if (attOrigen.getType().equals(attDestino.getType())) {
						
						for (int j = 0; j < valores.size(); j++) {
							String docName = AttributeHelper.getAttributeDocNameValue(currEnt, attOrigen.getName(), j);

							if (docName != null) {
								String pathDoc = AttributeHelper.getAttributeDocPathValue(currEnt, attOrigen.getName(), j);

								// Es un documento, hay que duplicarlo en el
								// destino
								if (i >= attsTipo.size() || !ATT_PROCESO.equals(attsTipo.get(i)))
									AttributeHelper.addDocumentToAttribute(entBO, attDestino.getName(), pathDoc, docName, "", false, true, j);
								else
									attDestino.addDocument(j, pathDoc, docName, "", false);

							} else{
								attDestino.setValue((Object) attOrigen.getValue(j), j);
								
							}
						}
					} else {
						
						// With differing types, values are copied only into string ("S")
						// destinations, as their toString. Any other type combination is skipped
						// with no error.
						if (attDestino.getType().equalsIgnoreCase("S")){
							for (int j = 0; j < valores.size(); j++) {
								// toArray is rebuilt on every iteration, giving O(n²) work for
								// long multivalued attributes.
								String valor = valores.toArray()[j].toString();
								
								attDestino.setValue(valor, j);
							}
						}
					}

				}
			}
		}
	}
}
