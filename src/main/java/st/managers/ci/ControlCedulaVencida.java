/*
 * Rejects an expired identity document. It reads a dd/MM/yyyy date from the attribute named by
 * "nomAtt", taking the triggering row when "onGrid" is "true". If the current moment is strictly
 * after that date, it clears the attribute and throws an error that blocks the step.
 */
package st.managers.ci;

import biz.lanrevik.helper.CalendarDateHelper;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ControlCedulaVencida extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
		String nomAtt = "";
		
		if ( getParameter("nomAtt") != null ) {		
			// The attribute name is read with getValuesAsString. When the parameter is absent, the
			// name stays empty.
			nomAtt = getParameter("nomAtt").getValuesAsString();
		}
		
		Attribute fechaAtt = getCurrentEntity().getAttribute(nomAtt);
		
		boolean onGrid = false;
		int index = 0;
		
		// Si el atributo está en una grilla, se toma el índice de la fila que disparó el evento
        if ( getParameter("onGrid").getValueAsString() != null && !getParameter("onGrid").getValueAsString().isEmpty() ) {
        	
        	onGrid = getParameter("onGrid").getValueAsString().equalsIgnoreCase("true");

            if ( onGrid ) {                       
                
                // Formulario con grilla
                try {
                	// The row index comes from the field that fired the event. If the event source
                	// is not a Field, the cast fails and the form's fire index is used instead.
                	// Outside grids the index stays 0.
                	index = ((Field) getEvtSource()).getFireIndex();
                } catch (Exception e) {
                	index = ((Form) getEvtSource()).getFireIndex();
                }   
            }            
		}
        
        try {
        	//Trim de las fecha
        	String fch = fechaAtt.getValueAsString(index);
        	
        	// Si no viene ninguna fecha en el atributo no se valida
        	 fch = fch.trim();
    		// A blank date, after trimming, is not validated.
    		if (!fch.equals("")) {
    			Date fechaIngresada = formateador.parse(fch);    		
    			Date fechaActual = new Date();
    			
    			if (CalendarDateHelper.fecha1MayorEstrictoAFecha2(fechaActual, fechaIngresada)) {
    				// The expired date is cleared before throwing, so the user has to enter it
    				// again.
    				fechaAtt.clear();
    				
    				throw new BusClassException("El documento está vencido. Deberá renovarlo para continuar con el trámite.");
    			}
    		}
		} catch (ParseException e) {
			// An unparsable date only prints a stack trace, and the manager returns without an
			// error.
			e.printStackTrace();
		}
       
	}

}
