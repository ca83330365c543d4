/*
 * Stores a new random UUID string in the current entity's attribute named by the attrib parameter,
 * overwriting any earlier value.
 */
package st.managers.tramites;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

import java.util.UUID;

public class GenerarTokenTramite extends ApiaAbstractClass {

    @Override
    protected void executeClass() throws BusClassException {

        String attrib = this.getParameter("attrib").getValuesAsString();
        String uuid = UUID.randomUUID().toString();
        this.getCurrentEntity().getAttribute(attrib).setValue(uuid);

    }

}
