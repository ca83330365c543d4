package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.Parameter;

import java.util.ArrayList;

/**
 * The Class CheckGridNulls.
 *
 * Clase que recibe una lista de atributos de entidad de una grilla y verifica
 * si alguno de estos está nulo. En caso positivo, devuelve una
 * Exception.
 *
 */

public class CheckGridNulls extends ApiaAbstractClass
{
	/** The Constant PAR_GRD_ATTS. */
	private static final String PAR_GRD_ATTS		= "atts";
	
	/** The Constant PAR_GRD_ATTS_SEPARATOR. */
	private static final String PAR_GRD_ATTS_SEPARATOR	= ";";
	
	/** The Constant PAR_GRD_ALLOW_EMPTY_GRID. */
	private static final String PAR_GRD_ALLOW_EMPTY_GRID= "allow_empty";
	
	/* (non-Javadoc)
	 * @see com.talvalor.busClass.ApiaAbstractClass#executeClass()
	 */
	@Override
	protected void executeClass() throws BusClassException 
	{	
		// The check is skipped entirely for the REGISTRAR_TRAZA_MANUAL task.
		if(!this.getCurrentTask().getTaskName().equals("REGISTRAR_TRAZA_MANUAL"))
		{
		    Form evtSrc = (Form) getEvtSource();
		    //verifico si tiene la marca de no validar los obligatorios
		    if (evtSrc.getFormProperty(28) == null || 
		    	(!evtSrc.getFormProperty(28).equals("true") && (evtSrc.isFireByConfirm() || evtSrc.isFireByNextStep())))
		    {
			    //verifico si tiene la marca de no validar los obligatorios
			    if (evtSrc.getFormProperty(3) == null || 
			    	(!evtSrc.getFormProperty(3).equals("true") && (evtSrc.isFireByConfirm() || evtSrc.isFireByNextStep())))
			    {
			        //recupero la lista de atributos 
	                Parameter parAtts = getParameter(PAR_GRD_ATTS);
	                
	                //recupero la bandera de "no validar si la grilla está vacía"
	                Parameter parEmpty = getParameter(PAR_GRD_ALLOW_EMPTY_GRID);
	                
	                String strAttNames = null;
	                String strEmpty = null;
	                boolean allowEmpty = false;
	                
	                //verifico el parámetro de la bandera
	                if (parEmpty != null)
	                {
	                    // Only the exact text "true", ignoring case, allows an empty grid; null,
	                    // empty or any other value keeps the check.
	                    strEmpty = parEmpty.getValuesAsString();
	                    
	                    if (strEmpty != null && strEmpty.length() > 0)
	                    {
	                        if (strEmpty.equalsIgnoreCase("true"))
	                        {
	                            allowEmpty = true;
	                        }
	                    }
	                }
	                
	                //obtengo el parámetro con los nombres de atributos, separados por ";"
	                if (parAtts != null)
	                {
	                    strAttNames = parAtts.getValueAsString();
	                }
			        
			        //obtengo la lista de atributos con los que voy a trabajar
			        ArrayList<Attribute> atts = getAttributes(strAttNames); 
			        
			        //verifico si puede aceptar grilla vacía, o no
			        if (!allowEmpty)
			        {
			            //invoco el metodo para verificar si algún atributo está vacío, devuelvo error si es así
			            checkEmpty(atts, evtSrc);
			        }
			        
			        //validamos que todos los atributos tengan el mismo largo (cantidad de filas)
		        	//si no lo es, devolvemos Exception
		        	checkLength(atts);
			        
			        //validamos los atributos requeridos, en busca de nulos
			        checkValues(atts);
			    }
			}
		}
	}
	
	/**
	 * Check values.
	 *
	 * @param atts the atts
	 * @throws BusClassException the bus class exception
	 */
	private void checkValues(ArrayList<Attribute> atts) throws BusClassException 
	{
		// Every value of the list is checked on its own, so any null cell
		// fails this check.
		for (Attribute att : atts) 
		{
			ArrayList<Object> attValues = new ArrayList<Object>();
			
			if (!att.isEmpty())
			{
				attValues.addAll(att.getValues());
				
				for (Object attValue : attValues) 
				{
					if (attValue == null)
					{
						throw new BusClassException("Se deben completar todos los campos requeridos");
					}
				}
			}
		}
		
	}

	/**
	 * Check length.
	 *
	 * @param atts the atts
	 * @throws BusClassException the bus class exception
	 */
	private void checkLength(ArrayList<Attribute> atts) throws BusClassException 
	{
		// The first attribute sets the expected row count; an empty attribute counts as 0 rows.
		// Throws if atts is empty.
		int size = 0;
		
		//obtengo la cantidad de filas que tendría que tener el resto de los atributos
		if (!atts.get(0).isEmpty())
		{
			size = atts.get(0).getValues().size();
		}
		
		//evaluamos si todos son iguales a size, si alguno no lo es, devolvemos exception
		for (Attribute att : atts) 
		{
			int currSize = 0;
			
			if (!att.isEmpty())
			{
				currSize = att.getValues().size();
			}
			
			// Any attribute with a different row count fails, so all grid columns must have the
			// same length.
			if (currSize != size)
			{
				throw new BusClassException("Se deben completar todos los campos requeridos");
			}
		}
	}

	/**
	 * Check empty.
	 *
	 * @param atts the atts
	 * @param evtSrc the evt src
	 * @throws BusClassException the bus class exception
	 */
	private void checkEmpty(ArrayList<Attribute> atts, Form evtSrc) throws BusClassException 
	{
		//iteramos sobre la lista de atributos y, si alguno está vacío, devolvemos el error
		for (Attribute att : atts) 
		{
			// Any empty attribute fails, naming the form title in the message.
			if (att.isEmpty())
			{
				throw new BusClassException("Se debe ingresar al menos una línea en la grilla del formulario de " + evtSrc.getTitle());
			}
		}
	}

	/**
	 * Gets the attributes.
	 *
	 * @param strAttNames the str att names
	 * @return the attributes
	 * @throws BusClassException 
	 */
	private ArrayList<Attribute> getAttributes(String strAttNames) throws BusClassException 
	{
        ArrayList<Attribute> atts = new ArrayList<Attribute>();
	    Entity currEnt = getCurrentEntity();
	    
	    if (strAttNames != null && strAttNames.length() > 0)
	    {
	        String[] attNames = strAttNames.split(PAR_GRD_ATTS_SEPARATOR);
	        
	        for (String attName : attNames) 
	        {
                // Empty names, for example from "a;;b", are skipped; found attributes keep the
                // parameter's order.
                if (attName != null && attName.length() > 0)
                {
                    Attribute att = currEnt.getAttribute(attName);
                    
	                atts.add(att);
                }
            }
	        
	        return atts;
	    }
	    else
	    {
	        return atts;
	    }
	}

}
