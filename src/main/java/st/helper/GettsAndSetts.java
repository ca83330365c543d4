/*
 * Static helpers for business classes: string and number checks, and reading a parameter or a
 * current-entity attribute with failures turned into BusClassException.
 */
package st.helper;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;

public abstract class GettsAndSetts extends ApiaAbstractClass {
	public static Boolean isNotNullAndNotEmpty(String thing) throws BusClassException{
		boolean result=false;
		
		if((thing!=null)&&(!thing.isEmpty())) {
			result=true;
		}
		return result;
	}
	
	/**
	 * Any exception from the lookup or the conversion is replaced by a BusClassException naming
	 * the parameter.
	 */
	public static String getParamValueAsStr(ApiaAbstractClass processClass,String paramName)throws BusClassException {
		try {
			return processClass.getParameter(paramName).getValueAsString(); 
		} catch (Exception e) {
			throw new BusClassException("Error: el parámetro '"+paramName+"' no puede estar vacio.");
		}
		
	}
	
	/**
	 * A null or empty name, a missing current entity or any lookup exception all end in the same
	 * BusClassException message.
	 */
	public static Attribute getAtt(ApiaAbstractClass processClass,String attName)throws BusClassException{
		com.talvalor.busClass.object.Attribute att =null;
		String MSG_ERROR ="Error: no se pudo obtener el atributo '"+attName+"'.";
		try {
			Entity ent=processClass.getCurrentEntity();
			if (isNotNullAndNotEmpty(attName)) {
				att=ent.getAttribute(attName);
			}else {throw new BusClassException(MSG_ERROR);}
		} catch (Exception e) {
			throw new BusClassException(MSG_ERROR);
		}
		return att;
	}
	
	/**
	 * Null, zero, negative and NaN values all give false.
	 */
	public static Boolean IsNotNullAndGreaterThanZero(Double value)throws BusClassException{
		boolean result=false;
		if(value!=null&&value>0)result=true;
		return result;}
	
	
	
}
