/*
 * Fills two filter attributes of the current entity with choice lists: years from 2017 up to the
 * current year, and the twelve months with Spanish labels. It then preselects today's year and
 * month. executeClass first calls loadParameters, which copies the two attribute names from the
 * class parameters into instance fields. It then looks up each attribute and throws
 * BusClassException if one is not found. Any exception raised inside, including those lookup
 * errors, is rethrown wrapped in a BusClassException.
 */
package uy.com.st.tel.bi;

import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.DepecreatedApiaAbstractClass;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Parameter;
import com.talvalor.busClass.object.PossibleValue;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Parametros de entrada:
 * 0 : nombre del atributo de la clase que contendra el año
 * 1 : nombre del atributo de la clase que contendra el mes.
 */
public class CargarFiltrosReporteTramites extends DepecreatedApiaAbstractClass {

    protected final String CLASS_VERSION = "27.11.2017";

    /**
     * Positions in the class parameter list: index 0 holds the year attribute name and index 1
     * holds the month attribute name.
     */
    private final int PARAM_ATT_YEAR_NAME = 0;
    private final int PARAM_ATT_MONTH_NAME = 1;

    /**
     * These stay null when the matching parameter is absent or empty.
     */
    private String ATT_YEAR_NAME = null;
    private String ATT_MONTH_NAME = null;

    @Override
    protected void executeClass() throws BusClassException {
        GregorianCalendar gCal = new GregorianCalendar();
        try {
            loadParameters();
            Integer añoActual = gCal.get(GregorianCalendar.YEAR);
            // Calendar.MONTH counts from 0, so adding 1 turns January into 1, matching the month
            // option values "1" to "12".
            Integer mesActual = gCal.get(GregorianCalendar.MONTH)+1;

            ArrayList<PossibleValue> pvs = new ArrayList<PossibleValue>();
            Integer año = 2017;
            int i = 0;
            // If the clock reads a year before 2017, the loop never runs and the year list is
            // empty.
            while(año <= añoActual){
                // Because i stays 0, each year goes in at the front, so the list ends newest
                // first: in 2019 it becomes 2019, 2018, 2017.
                pvs.add(i,new PossibleValue(año.toString(),año.toString()));
                año++;
            }

            Attribute attYearFilter = getCurrentEntity().getAttribute(ATT_YEAR_NAME);
            if( attYearFilter == null ){
                throw new BusClassException("Error cargando los filtros del reporte: No se encontro un atributo de nombre '"+ATT_YEAR_NAME+"'");
            }

            attYearFilter.setPossibleValues(pvs);
            // The preselected value is the current year, which is in the list whenever that year
            // is 2017 or later.
            attYearFilter.setValue(añoActual.toString());


            ArrayList<PossibleValue> pvs2 = new ArrayList();
            // Values are the month numbers as strings and labels are Spanish names, so
            // mesActual.toString() selects the right entry.
            pvs2.add(0,new PossibleValue("1","Enero"));
            pvs2.add(1,new PossibleValue("2","Febrero"));
            pvs2.add(2,new PossibleValue("3","Marzo"));
            pvs2.add(3,new PossibleValue("4","Abril"));
            pvs2.add(4,new PossibleValue("5","Mayo"));
            pvs2.add(5,new PossibleValue("6","Junio"));
            pvs2.add(6,new PossibleValue("7","Julio"));
            pvs2.add(7,new PossibleValue("8","Agosto"));
            pvs2.add(8,new PossibleValue("9","Setiembre"));
            pvs2.add(9,new PossibleValue("10","Octubre"));
            pvs2.add(10,new PossibleValue("11","Noviembre"));
            pvs2.add(11,new PossibleValue("12","Diciembre"));

            Attribute attMonthFilter = getCurrentEntity().getAttribute(ATT_MONTH_NAME);
            if( attMonthFilter == null ){
                throw new BusClassException("Error cargando los filtros del reporte: No se encontro un atributo de nombre '"+ATT_MONTH_NAME+"'");
            }

            attMonthFilter.setPossibleValues(pvs2);
            attMonthFilter.setValue(mesActual.toString());

        }catch (Exception e){
            throw new BusClassException(e);
        }
    }

    private void loadParameters() throws BusClassException {
        Parameter parameter = null;

        // The count check avoids asking for an index past the supplied parameters; an empty value
        // is treated like a missing one and leaves the field unchanged.
        if (this.getParameterCount() > PARAM_ATT_YEAR_NAME) {
            parameter = this.getParameter(PARAM_ATT_YEAR_NAME);
            if (parameter != null && !"".equals(parameter.getValueAsString())) {
                ATT_YEAR_NAME = parameter.getValueAsString();
            }
        }

        if (this.getParameterCount() > PARAM_ATT_MONTH_NAME) {
            parameter = this.getParameter(PARAM_ATT_MONTH_NAME);
            if (parameter != null && !"".equals(parameter.getValueAsString())) {
                ATT_MONTH_NAME = parameter.getValueAsString();
            }
        }
    }
}
