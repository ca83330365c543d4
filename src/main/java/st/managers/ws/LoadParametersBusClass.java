/*
 * Copies the input parameters of another business class, whose name sits in an attribute of the
 * current entity, into four multi-valued attributes holding name, description, type and value. The
 * names of all five attributes come from this class's own parameters. The four target attributes
 * are cleared first unless limpiarValor says otherwise, and then filled from position 0. An
 * invalid class name produces a user message and clears the class-name attribute.
 */
package st.managers.ws;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.Parameter;

public class LoadParametersBusClass extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		
		Attribute attParNom = getCurrentEntity().getAttribute(getParameter("nomAttParNom").getValueAsString()) ;
		Attribute attParDes = getCurrentEntity().getAttribute(getParameter("nomAttParDes").getValueAsString()) ;
		Attribute attParTipo = getCurrentEntity().getAttribute(getParameter("nomAttParTipo").getValueAsString()) ;
		Attribute attParVal = getCurrentEntity().getAttribute(getParameter("nomAttParVal").getValueAsString()) ;
		
		// Defaults to clearing. Only a non-empty limpiarValor that is not exactly "true" turns it
		// off, so "false" and also "TRUE" both give false.
		boolean limpiar = true ;
		
		if (getParameter("limpiarValor") != null && getParameter("limpiarValor").getValueAsString() != null && !getParameter("limpiarValor").getValueAsString().isEmpty())
			limpiar = getParameter("limpiarValor").getValueAsString().equals("true");
			

		String nomBusClass = getCurrentEntity().getAttribute(getParameter("nomAttBusClass").getValueAsString()).getValueAsString() ;

		if (limpiar) {
			attParNom.clear();
			attParDes.clear();
			attParTipo.clear();
			attParVal.clear();
		}
		
		// An empty class name skips loading. If clearing was on, the four attributes stay empty.
		if (! nomBusClass.isEmpty()){
			try {

				ApiaAbstractClass aac = createBusClass(nomBusClass);

				int cantPar = aac.getParameterCount();

				// Counts only input parameters, so rows are packed without gaps. If parameters 0
				// and 2 are inputs and 1 is not, they land at positions 0 and 1.
				int indice = 0 ;

				for (int i=0; i<=cantPar-1; i++){
					Parameter par = aac.getParameter(i);
					if ( par.isInput() ){
						attParNom.setValue(par.getName(), indice);
						attParDes.setValue(par.getDescription(), indice);
						// Without clearing, name and description are rewritten, but the type and
						// value already stored at each position are kept.
						if (limpiar) {
							attParTipo.setValue(par.getType(), indice);
							attParVal.setValue(par.getValuesAsString(), indice) ;
						}
						indice++ ;
					}
				}
				
				Form form = getCurrentForm();
				
				// Only the name and description fields receive property 39. The type and value
				// fields are not changed.
				form.getFieldByAttributeName(getParameter("nomAttParNom").getValueAsString()).setProperty(39, true);
				form.getFieldByAttributeName(getParameter("nomAttParDes").getValueAsString()).setProperty(39, true);
				
			} catch (Exception e) {
				addMessage("Nombre de clase de negocio no válido!");
				getCurrentEntity().getAttribute(getParameter("nomAttBusClass").getValueAsString()).clear() ;
			}
		}

	}

}
