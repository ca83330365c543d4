/*
 * Describes a form shown at a process step, with read-only, hidden, print and condition settings.
 * getFormularios builds these from parallel multi-valued attributes on an entity instance. Values
 * at the same position across the attribute collections belong to the same form.
 */
package st.access.comunicaciones;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;

import java.util.ArrayList;
import java.util.Collection;

public class Formulario {
	
	private String nombre;
	private String step;
	private String stepNombre;
	
	private boolean readOnly;
	private boolean oculto;
	private boolean imprime;
	
	private String condicion;
	
	/**
	 * Flag attributes are converted by comparing against SI ("2"); any other value, including "1",
	 * leaves the flag false.
	 */
	private static final String NO = "1";
	private static final String SI = "2";

	public Formulario(){
		
	}
	
	public Formulario(String nombre, String step, String stepNombre, boolean readOnly, boolean oculto, boolean imprime, String condicion){
		this.nombre = nombre;
		this.step = step;
		this.stepNombre = stepNombre;
		
		this.readOnly = readOnly;
		this.oculto = oculto;
		this.imprime = imprime;
		
		this.condicion = condicion;		
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getStepNombre() {
		return stepNombre;
	}

	public void setStepNombre(String stepNombre) {
		this.stepNombre = stepNombre;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isOculto() {
		return oculto;
	}

	public void setOculto(boolean oculto) {
		this.oculto = oculto;
	}

	public boolean isImprime() {
		return imprime;
	}

	public void setImprime(boolean imprime) {
		this.imprime = imprime;
	}

	public String getCondicion() {
		return condicion;
	}

	public void setCondicion(String condicion) {
		this.condicion = condicion;
	}
	
	/**
	 * Returns an empty list when numInst is null or empty, or when the lookup fails with
	 * NumberFormatException or BusClassException, since those errors are printed, not rethrown.
	 * entidad names the entity definition, and preAtt is prepended to every attribute name.
	 */
	public static ArrayList<Formulario> getFormularios(String entidad, String numInst, String preAtt, ApiaAbstractClass aac){
		ArrayList<Formulario> formularios = new ArrayList<Formulario>();
		
		try{
			if(numInst ==null || numInst.isEmpty()){
				return formularios;
			}
			
			EntityDef entDef = aac.getEntityDef(entidad);
			// numInst is parsed as a Double, so "15" selects instance 15.0. Text like "abc" throws
			// NumberFormatException, which the catch turns into an empty result.
			Entity definicion = aac.getEntity(entDef.getPrefix(), Double.valueOf(numInst), entDef.getPosfix());
			
			// With preAtt "DEF_CMN_", this reads the attribute "DEF_CMN_FORMULARIO_NOMBRE_STR".
			// Each collection is matched to the others by its iteration order.
			Collection<Object> nombre = definicion.getAttribute(preAtt + "FORMULARIO_NOMBRE_STR").getValues();
			Collection<Object> step = definicion.getAttribute(preAtt + "FORMULARIO_STEP_STR").getValues();
			Collection<Object> stepNombre = definicion.getAttribute(preAtt + "FORMULARIO_STEP_NOMBRE_STR").getValues();
			Collection<Object> readOnly = definicion.getAttribute(preAtt + "FORMULARIO_READ_ONLY_STR").getValues();
			Collection<Object> oculto = definicion.getAttribute(preAtt + "FORMULARIO_OCULTO_STR").getValues();
			Collection<Object> imprime = definicion.getAttribute(preAtt + "FORMULARIO_IMPRIMIR_STR").getValues();
			Collection<Object> condicion = definicion.getAttribute(preAtt + "FORMULARIO_CONDICION_STR").getValues();
			
			// The name collection alone decides how many forms are built. Extra values in the
			// other collections are ignored.
			for(int i=0; i<nombre.size(); i++){
				Formulario formulario = new Formulario();
				
				formulario.setNombre((String) nombre.toArray()[i]);
				
				// Shorter collections leave the later forms at their defaults. For example, with 3
				// names and 2 steps, the third form's step stays null.
				if(step.size() > i)
					formulario.setStep((String) step.toArray()[i]);
				
				if(stepNombre.size() > i)
					formulario.setStepNombre((String) stepNombre.toArray()[i]);
				
				// A missing flag value leaves the field false, the same as an explicit "1".
				if(readOnly.size() > i)
					formulario.setReadOnly(SI.equals((String) readOnly.toArray()[i]));
				
				if(oculto.size() > i)
					formulario.setOculto(SI.equals((String) oculto.toArray()[i]));
				
				if(imprime.size() > i)
					formulario.setImprime(SI.equals((String) imprime.toArray()[i]));
				
				formulario.setNombre((String) nombre.toArray()[i]);
				
				if(condicion.size() > i)
					formulario.setCondicion((String) condicion.toArray()[i]);

				formularios.add(formulario);
			}		
		} catch (NumberFormatException | BusClassException e) {
			e.printStackTrace();
		}
		
		return formularios;
	}

}
