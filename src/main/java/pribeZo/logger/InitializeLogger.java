/*
 * Bus class step that loads the shared static Logger settings from its custom parameters.
 */
package pribeZo.logger;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

/**
 *  Petitorio de carga del logger.
 */
public class InitializeLogger extends ApiaAbstractClass
{

    @Override
    protected void executeClass() throws BusClassException
    {
        // Returns at once after the first call, so later parameter changes take no effect.
        Logger.initialize(this);
    }

}
