package uy.com.st.util;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;

import java.util.Collection;

/**
 OnLoad de trámites.
 Carga los archivos y atributos de la entidad indicada en TRM_NRO_INSTANCIA_STR.
 */

public class OnLoadCargarArchivos  extends ApiaAbstractClass {

	/**
	 * Copies attribute values and the last document of each attribute from an earlier instance
	 * into the current entity.
	 */
	protected void executeClass() throws BusClassException {

		// se carga la entidad actual
		Entity entActual = getCurrentEntity();

		// guarda el prefijo de la entidad actual
		String prefijoEntidad = entActual.getIdentifierObject().getPrefix();


		// se carga el atributo donde se guarda el identificador de la entidad de la instancia anterior del mismo trámite
		Attribute attNroInstancia = entActual.getAttribute("TRM_NRO_INSTANCIA_STR");
		// Expects "PREFIX_NUMBER"; a null value or one with no "_" throws here.
		String identificador = attNroInstancia.getValueAsString();

		// se carga el prefijo del trámite en sí y el número de instancia
		String[] arrayId = identificador.split("_");
		String preFix = arrayId[0]; // TRM prefijo trámite
		String nroInstancia = arrayId[1]; // Nro de instancia anterior

		// The number must be a valid int, otherwise NumberFormatException.
		int nroInstanciaDouble = Integer.parseInt(nroInstancia);
		String postFix = null;
		// se carga la entidad con el nroInstancia anterior para copiar los archivos y datos.
		Entity entOrigen = getEntity(preFix, nroInstanciaDouble, postFix);

		// se toman todos los nombres de atributos para trabajar con ellos uno por uno.
		Collection<String> atributosOrigen =  entOrigen.getAttributeNames();

		// toArray is rebuilt on every pass, and the index relies on a stable iteration order.
		for(int i=0; i<atributosOrigen.size(); i++){

			// se guarda el nombre del atributo.
			String nombreAtributo = (String) atributosOrigen.toArray()[i];

			// se tomo los atributos por su nombre, de la entidad origen y actual
			Attribute Att_entOrigen = entOrigen.getAttribute(nombreAtributo);
			// Null when the current entity lacks that attribute, which fails at setValue.
			Attribute Att_entActual = entActual.getAttribute(nombreAtributo);

			// tomamos el size del atributo para recorrer en el for
			int sizeAtributo = Att_entOrigen.getValues().size();

			// for para recorrer los atributos.
			for(int j=0; j<sizeAtributo; j++){

				// Every value is copied at the same index.
				Att_entActual.setValue(Att_entOrigen.getValue(j), j);
				boolean saltear = false;

				// se toma el documento del atributo
				Document documento  = Att_entOrigen.getDocumentValue(j);

				// si 'documento' no es nulo y es el ultimo valor se procede a tomar el archivo.
				if(documento != null && (j+1) == sizeAtributo){

					// Only the last value's document is copied.
					String name        	= documento.getName();
					String desc        	= documento.getDescription();
					// The file is downloaded even when it is later skipped.
					String path        	= documento.download(true);

					// Documents named like "Datos del trámite PREFIX_" are not copied.
					if(prefijoEntidad != null && prefijoEntidad.length() > 0){
						String stringAComparar = "Datos del trámite " + prefijoEntidad +"_";
						if(name.contains(stringAComparar)){
							saltear = true;
						}
					}

					if(!saltear){
						// se realiza el addDocument para incorporar los atributos en la entidad.
						Att_entActual.addDocument(j, path, name, desc, false);
					}
				}
			}
		}
	}
}
