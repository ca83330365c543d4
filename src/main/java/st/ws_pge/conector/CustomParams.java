package st.ws_pge.conector;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

import java.util.ArrayList;
import java.util.Date;

import st.constants.Labels;

/**
 * 
 * Clase correspondiente a los parametros especificos de PGE
 *
 */
public class CustomParams {
	private static final int TYPE_STRING = 1;
	private static final int TYPE_NUMERIC = 2;
	private static final int TYPE_DATE = 3;
	
	/**
	 * This annotation applies to getStringValue, because the Javadoc that follows it does not
	 * break the binding.
	 */
	@SuppressWarnings("unchecked")
	/**
	 * 
	 * Consulta el valor asociado al parametro recibido
	 * 
	 * @param parName, nombre del parametro
	 * @return valor
	 * @throws BusClassException Error en trmPrmtPGE
	 */
	public static String getStringValue(String parName, ApiaAbstractClass aac) throws BusClassException {
		// A null here can only come from a stored value that is present but null. Missing
		// parameters and empty values already throw inside getParamValue.
		Object value = getParamValue(parName, aac);
		if (value == null) return null;
		
		// The class must match exactly, with subclasses rejected. In practice this depends on
		// which typed value column getParamValue read, which is chosen by the stored type code.
		if (value.getClass().equals(String.class)) {
			return (String)value;
		}
		
		throw new BusClassException("El par\u00e1metro no es de tipo String: "+value.getClass().getName());
	}
	
	
	/**
	 * 
	 * Consulta el valor asociado al parametro recibido
	 * 
	 * @param parName, nombre del parametro
	 * @return valor
	 * @throws BusClassException Error en trmPrmtPGE
	 */
	public static Double getNumericValue(String parName, ApiaAbstractClass aac) throws BusClassException {
		Object value = getParamValue(parName, aac);
		if (value == null) return null;
		
		if (value.getClass().equals(Double.class)) {
			return (Double)value;
		}
		
		throw new BusClassException("El par\u00e1metro no es de tipo num\u00e9rico: "+value.getClass().getName());
	}
	
	/**
	 * 
	 * Consulta el valor asociado al parametro recibido
	 * 
	 * @param parName, nombre del parametro
	 * @return valor
	 * @throws BusClassException Error en trmPrmtPGE
	 */
	public static Date getDateValue(String parName, ApiaAbstractClass aac) throws BusClassException {
		Object value = getParamValue(parName, aac);
		if (value == null) return null;
		
		if (value.getClass().equals(Date.class)) {
			return (Date)value;
		}
		
		throw new BusClassException("El par\u00e1metro no es de tipo fecha: "+value.getClass().getName());
	}
	
	/**
	 * 
	 * Consulta la entidad de parametros PGE
	 * 
	 * @return entidad
	 * @throws BusClassException Error en la consulta
	 */
	private static Entity getparamEntity(ApiaAbstractClass aac) throws BusClassException {
		Entity entParams = null;
		
		EntityDef entDef = aac.getEntityDef(Labels.ENT_TRM_PRMT_PGE);
		// Only entity instance number 1 is read, and all custom parameters live in that one
		// instance.
		entParams = aac.getEntity(entDef.getName(), entDef.getPrefix(), Integer.valueOf(1), entDef.getPosfix());
		if (entParams == null) {
			throw new BusClassException("La entidad de par\u00e1metros PGE es nula");
		}
		
		return entParams;
	}
	
	/**
	 * 
	 * Consulta el indice correspondiente al nombre recibido
	 * 
	 * @param parName Nombre del parametro
	 * @param entParams La entidad de parametros PGE
	 * @return indice del parametro
	 * @throws BusClassException Error en entParams
	 */
	private static int getparamIndex(String parName, Entity entParams) throws BusClassException {
		int index = -1;
		
		Attribute attName = entParams.getAttribute(Labels.ATT_TRM_PRMT_PGE_CUSTOM_NAME_STR);
		if (attName != null && !attName.isEmpty()) {
			// The position of a name in this multi-valued attribute is the position used in the
			// type and value attributes. All four lists must stay aligned row by row.
			ArrayList<Object> parNames = new ArrayList<Object>(attName.getValues());
			
			for (int i = 0; i < parNames.size(); i++) {
				String currParName = (String)parNames.get(i);
				
				// The comparison is exact and case-sensitive, and the first occurrence wins if a
				// name is duplicated. A null parName throws NullPointerException.
				if (parName.equals(currParName)) {
					index = i;
					break;
				}
			}
		}
		
		if (index < 0) 
			throw new BusClassException("Par\u00e1metro no encontrado: "+parName);
		
		return index;
	}
	
	/**
	 * 
	 * Consulta el tipo correspondiente al indice recibido
	 * 
	 * @param parIndex Indice del parametro
	 * @param entParams La entidad de parametros PGE
	 * @return tipo del parametro
	 * @throws BusClassException Error en entParams
	 */
	private static int getparamType(int parIndex, Entity entParams) throws BusClassException {
		int parType = -1;
		
		Attribute attType = entParams.getAttribute(Labels.ATT_TRM_PRMT_PGE_CUSTOM_TYPE_STR);
		if (attType != null && !attType.isEmpty(parIndex)) {
			String strType = (String)attType.getValue(parIndex);
			if (strType != null && strType.length() > 0) {
				// A type text that is not an integer throws NumberFormatException, not
				// BusClassException. A negative number is reported as not found.
				parType = Integer.valueOf(strType);
			}
		}
		
		if (parType < 0) 
			throw new BusClassException("Tipo no encontrado para el \u00edndice: "+parIndex);
		
		return parType;
	}	
	
	/**
	 * 
	 * Consulta el valor asociado al parametro recibido
	 * 
	 * @param parName Nombre del parametro
	 * @return valor
	 * @throws BusClassException Error en PGE
	 */
	private static Object getParamValue(String parName, ApiaAbstractClass aac) throws BusClassException {
		Entity entParams = getparamEntity(aac);
		int parIndex = getparamIndex(parName, entParams);
		int parType = getparamType(parIndex, entParams);
		
		// 1 = String, 2 = numeric (Double), 3 = date. Any other stored code is rejected.
		switch (parType) {
			case TYPE_STRING:
				return getParamStringValue(parIndex, entParams);
			case TYPE_NUMERIC:
				return getParamNumericValue(parIndex, entParams);
			case TYPE_DATE:
				return getParamDateValue(parIndex, entParams);
			default:
				throw new BusClassException("Tipo de par\u00e1metro inv\u00e1lido: "+parType);
		}
	}
	
	/**
	 * 
	 * Consulta el valor asociado al parametro recibido
	 * 
	 * @param parIndex Indice del parametro
	 * @param entParams La entidad de parametros PGE
	 * @return valor String
	 * @throws BusClassException Error en entParams
	 */
	private static String getParamStringValue(int parIndex, Entity entParams) throws BusClassException {
		Attribute att = entParams.getAttribute(Labels.ATT_TRM_PRMT_PGE_CUSTOM_VALUE_STR);
		if (att == null || att.isEmpty(parIndex)) {
			throw new BusClassException("Par\u00e1metro nulo");
		}
		return (String) att.getValue(parIndex);
	}
	
	/**
	 * 
	 * Consulta el valor asociado al parametro recibido
	 * 
	 * @param parIndex Indice del parametro
	 * @param entParams La entidad de parametros PGE
	 * @return valor Number
	 * @throws BusClassException Error en entParams
	 */
	private static Double getParamNumericValue(int parIndex, Entity entParams) throws BusClassException {
		Attribute att = entParams.getAttribute(Labels.ATT_TRM_PRMT_PGE_CUSTOM_VALUE_NUM);
		if (att == null || att.isEmpty(parIndex)) {
			throw new BusClassException("Par\u00e1metro nulo");
		}
		// The cast assumes the numeric attribute holds Double values, so any other Number type
		// throws ClassCastException.
		return (Double) att.getValue(parIndex);
	}
	
	/**
	 * 
	 * Consulta el valor asociado al parametro recibido
	 * 
	 * @param parIndex Indice del parametro
	 * @param entParams La entidad de parametros PGE
	 * @return valor Date
	 * @throws BusClassException Error en entParams
	 */
	private static Date getParamDateValue(int parIndex, Entity entParams) throws BusClassException {
		Attribute att = entParams.getAttribute(Labels.ATT_TRM_PRMT_PGE_CUSTOM_VALUE_DTE);
		if (att == null || att.isEmpty(parIndex)) {
			throw new BusClassException("Par\u00e1metro nulo");
		}
		return (Date) att.getValue(parIndex);
	}	
}
