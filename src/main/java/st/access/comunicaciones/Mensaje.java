/*
 * Describes a message with an identifier, tags and a condition. getMensajes builds the list from
 * parallel multi-valued attributes of an entity instance, keyed by a caller-supplied prefix.
 * Comunicacion uses separate prefixes for start and end messages.
 */
package st.access.comunicaciones;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

import java.util.ArrayList;
import java.util.Collection;

public class Mensaje {
	
	private String id;
	private String tags;	
	private String condicion;
	
	private static final String NO = "1";
	private static final String SI = "2";
	
	public Mensaje(){
		
	}
	
	public Mensaje(String id, String tags,  String condicion){
		this.id = id;
		this.tags = tags;
		this.condicion = condicion;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getCondicion() {
		return condicion;
	}

	public void setCondicion(String condicion) {
		this.condicion = condicion;
	}
	
	/**
	 * Returns an empty list for a null or empty numInst, and also when parsing or the entity
	 * lookup throws NumberFormatException or BusClassException, which are printed only.
	 */
	public static ArrayList<Mensaje> getMensajes(String entidad, String numInst, String preAtt, ApiaAbstractClass aac){
		ArrayList<Mensaje> mensajes = new ArrayList<Mensaje>();
		
		try{
			if(numInst ==null || numInst.isEmpty()){
				return mensajes;
			}
			
			EntityDef entDef = aac.getEntityDef(entidad);
			Entity definicion = aac.getEntity(entDef.getPrefix(), Double.valueOf(numInst), entDef.getPosfix());
			
			// Attribute names are preAtt plus a fixed suffix; for example,
			// "DEF_CMN_MENSAJE_INICIO_" gives "DEF_CMN_MENSAJE_INICIO_ID_STR".
			Collection<Object> id = definicion.getAttribute(preAtt + "ID_STR").getValues();
			Collection<Object> condicion = definicion.getAttribute(preAtt + "CONDITION_STR").getValues();
			Collection<Object> tags = definicion.getAttribute(preAtt + "TAGS_STR").getValues();

			// The id collection sets the count. Tags and conditions are paired by position, and
			// missing positions stay null.
			for(int i=0; i<id.size(); i++){
				Mensaje mensaje = new Mensaje();
				
				mensaje.setId((String) id.toArray()[i]);
				
				if(tags.size() > i)
					mensaje.setTags((String) tags.toArray()[i]);
				
				if(condicion.size() > i)
					mensaje.setCondicion((String) condicion.toArray()[i]);

				mensajes.add(mensaje);
			}		
		} catch (NumberFormatException | BusClassException e) {
			e.printStackTrace();
		}
		
		return mensajes;
	}
	
}
