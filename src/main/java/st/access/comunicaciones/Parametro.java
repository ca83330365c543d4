/*
 * Describes a named, typed parameter value. getParametro builds the list from three parallel
 * multi-valued attributes of an entity instance, paired by their position in each collection.
 */
package st.access.comunicaciones;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

import java.util.ArrayList;
import java.util.Collection;

public class Parametro {
	
	private String nombre;
	private String tipo;
	private String valor;
	
	public Parametro(){
		
	}

	public Parametro(String nombre, String tipo, String valor){
		this.nombre = nombre;
		this.tipo = tipo;
		this.valor = valor;
	}
	
	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	/**
	 * numInst is parsed with Double.valueOf. A null or empty value returns an empty list at once,
	 * and parse or lookup errors are printed and also yield an empty list.
	 */
	public static ArrayList<Parametro> getParametro(String entidad, String numInst, String preAtt, ApiaAbstractClass aac){
		ArrayList<Parametro> parametros = new ArrayList<Parametro>();
		
		try{
			if(numInst ==null || numInst.isEmpty()){
				return parametros;
			}
			
			EntityDef entDef = aac.getEntityDef(entidad);
			Entity definicion = aac.getEntity(entDef.getPrefix(), Double.valueOf(numInst), entDef.getPosfix());
			
			// Comunicacion passes "DEF_CMN_RETORNO_PARAM_", so this reads
			// "DEF_CMN_RETORNO_PARAM_NOMBRE_STR".
			Collection<Object> nombre = definicion.getAttribute(preAtt + "NOMBRE_STR").getValues();
			Collection<Object> tipo = definicion.getAttribute(preAtt + "TIPO_STR").getValues();
			Collection<Object> valor = definicion.getAttribute(preAtt + "VALOR_STR").getValues();
			
			// One Parametro is built per name. For example, 2 names with 1 type gives a second
			// parameter whose tipo is null.
			for(int i=0; i<nombre.size(); i++){
				Parametro parametro = new Parametro();
				
				parametro.setNombre((String) nombre.toArray()[i]);
				
				if(tipo.size() > i)
					parametro.setTipo((String) tipo.toArray()[i]);
				
				if(valor.size() > i)
					parametro.setValor((String) valor.toArray()[i]);

				parametros.add(parametro);
			}		
		} catch (NumberFormatException | BusClassException e) {
			e.printStackTrace();
		}
		
		return parametros;
	}
	
}
