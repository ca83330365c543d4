/*
 * Writes PGE log messages through FileLogger into files with prefix LOG_PGE and suffix .log in the
 * configured log directory, on a daily periodicity. Each message is prefixed with the simple name
 * of the class given at construction.
 */
package st.ws_pge.conector;

import com.talvalor.Parameters;
import com.st.util.logger.FileLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Escribe en el archivo de log para pge
 */
public class PGELogger {
	
	private static final String LOG_PREFIX = "LOG_PGE";
	private static final String LOG_SUFFIX = ".log";
	private static final String LOG_PERIODICITY = "Daily";
	
    private FileLogger log;
    private String clsName;
    
	/**
	 * 
	 * Logger
	 * 
	 * @param cls, clase cuyo nombre se antepone a cada mensaje
	 */
	public PGELogger(Class<?> cls) {
		clsName = cls.getSimpleName();
		
		Map<String, String> map = new HashMap<String, String>();
        map.put("directory", Parameters.LOG_DIRECTORY);
        map.put("displayTime", Parameters.LOG_SHOW_TIME);
        map.put("prefix", LOG_PREFIX);
        map.put("suffix", LOG_SUFFIX);
        map.put("periodicity", LOG_PERIODICITY);
        log = new FileLogger(true, map);
	}
    
	public void log(String message, Throwable e) {
		log.log(clsName + " - " + message, e);
	}
	
	public void log(String message) {
		log.log(clsName + " - " + message);
	}
	
	public void log(Throwable e){
		// Uses the throwable's message as the text.
		log.log(clsName + " - " + e.getMessage(), e);
	}

}
