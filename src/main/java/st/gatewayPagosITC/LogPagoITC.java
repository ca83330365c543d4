/*
 * Writes log lines through one file logger that is built on first use and kept in a static field
 * shared by every instance.
 */
package st.gatewayPagosITC;

import com.talvalor.Parameters;
import com.st.util.logger.FileLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Log para el proceso de gateway pagos ITC
 */
public class LogPagoITC {

	private static FileLogger log;
	
	/**
	 * Loguea un mensaje
	 * @param txt
	 */
	public void log(String txt) {
		
		if (log == null) {
			log = getLogger();
		} 
		
		log.log(txt);
	}
	
	private FileLogger getLogger() {
		
		// Directory and time display come from Parameters; files get prefix LOG_PAGO_ITC, suffix
		// .log and daily periodicity.
		Map<String, String> map = new HashMap<String, String>();
		map.put("directory", Parameters.LOG_DIRECTORY);
		map.put("displayTime", Parameters.LOG_SHOW_TIME);
		map.put("prefix", "LOG_PAGO_ITC");
		map.put("suffix", ".log");
		map.put("periodicity", "Daily");
		
		FileLogger log = new FileLogger(true, map);
		return log;
		
	}
	
}
