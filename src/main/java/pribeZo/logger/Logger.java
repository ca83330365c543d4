package pribeZo.logger;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.st.util.StringUtil;
import com.st.util.logger.FileLogger;

import java.io.File;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 *  Herramienta para el manejo de los logs de la pribeZo.
 */
public class Logger
{
    
    //loggers
    private static Map<String, FileLogger> loggers = null;
    
    //operacion
    private static boolean init = false;
    
    
    /* Nombres de los parametros de configuracion del log */
    private static final String PARAM_USE_SUBFOLDERS = "LOG_USE_SUBFOLDERS";
    /**
     * These names are read as custom parameters of the calling business class. A missing or
     * invalid value keeps the default declared below it.
     */
    private static final String PARAM_USE_APIA_DISPLAY_TIME = "LOG_USE_APIA_DISPLAY_TIME";
    private static final String PARAM_DISPLAY_TIME = "LOG_DISPLAY_TIME";
    private static final String PARAM_PERIODICITY = "LOG_PERIODICITY";
    private static final String PARAM_DEFAULT_PREFIX = "LOG_DEFAULT_PREFIX";
    private static final String PARAM_DEFAULT_SUFFIX = "LOG_DEFAULT_SUFFIX";
    private static final String PARAM_DETAIL_LEVEL = "LOG_DETAIL_LEVEL";
    private static final String PARAM_LEVEL_DEBUG = "LOG_LEVEL_DEBUG";
    private static final String PARAM_LEVEL_INFO = "LOG_LEVEL_INFO";
    private static final String PARAM_LEVEL_WARN = "LOG_LEVEL_WARN";
    private static final String PARAM_LEVEL_ERROR = "LOG_LEVEL_ERROR";
    private static final String PARAM_LEVEL_FATAL = "LOG_LEVEL_FATAL";
    
    //parametros
    private static boolean USE_SUBFOLDERS = false;
    /**
     * When true, createLogger takes the time display setting from Parameters.LOG_SHOW_TIME and
     * ignores DISPLAY_TIME.
     */
    private static boolean USE_APIA_DISPLAY_TIME = false;
    private static boolean DISPLAY_TIME = true;
    private static String PERIODICITY = "Daily";
    /**
     * The default prefix is used both as the file name prefix and as the map key of the logger
     * that gets messages with no log name.
     */
    private static String DEFAULT_PREFIX = Logger.class.getName();
    private static String DEFAULT_SUFFIX = ".log";
    /**
     * The detail level is a threshold. A message is written only when its level value is greater
     * than or equal to it. With the defaults (1), every level is written, and raising it to 4
     * keeps only ERROR (4) and FATAL (5).
     */
    private static int DETAIL_LEVEL = 1;
    /**
     * The level values are configurable and are not checked to be distinct or ordered. If two
     * share a value, log() tags the message with the first matching label in the order DEBUG,
     * INFO, WARN, ERROR, FATAL.
     */
    private static int LEVEL_DEBUG = 1;
    private static int LEVEL_INFO = 2;
    private static int LEVEL_WARN = 3;
    private static int LEVEL_ERROR = 4;
    private static int LEVEL_FATAL = 5;
    
    /**
     * Inicializa el logger cargando los parametros definidos para su funcionamiento.
     * 
     * @param apiaAbstractClass  petitorio
     * @throws BusClassException
     */
    public static void initialize(ApiaAbstractClass apiaAbstractClass) throws BusClassException
    {
        //inicializado?
        if (init)
        {
            // Re-entry does nothing, so the first caller's parameters stay in force. The flag is
            // set only at the end, so two callers running at once can both get past this check.
            return;
        }
        
        //logger para inicializacion
        Map<String, String> params = new HashMap<String, String>();
        // A separate file logger with fixed settings records the loading of the parameters. Its
        // output does not depend on the values being loaded.
        params.put("directory", Parameters.LOG_DIRECTORY);
        params.put("displayTime", "true");
        params.put("periodicity", "Daily");
        params.put("prefix", "LOGGER_INITIALIZATION");
        params.put("suffix", ".log");
        FileLogger initLogger = new FileLogger(true, params);
        initLogger.log("Logger initialization started");

        //lista de loggers
        loggers = new HashMap<String, FileLogger>();
        initLogger.log("Initialize logger list... OK!");
        
        //parametros
        initLogger.log("Loading parameters...");
        // Records whether any parameter fell back to its default. It only changes the final
        // message and never stops initialization.
        boolean initializationError = false;
        
        //uso de subcarpetas?
        try
        {
            //valor
            Boolean useSubfolders = 
                    apiaAbstractClass.getCustomParameterValueAsBoolean(null, Logger.PARAM_USE_SUBFOLDERS);
            // A null value means the parameter is missing. Throwing here sends it to the same
            // catch as a read failure, so the default is kept and logged.
            if (useSubfolders == null)
            {
                throw new BusClassException("Empty parameter");
            }
            
            //configuracion
            Logger.USE_SUBFOLDERS = useSubfolders.booleanValue();
            initLogger.log("USE_SUBFOLDERS: " + Logger.USE_SUBFOLDERS);
        }
        catch (BusClassException e)
        {
            //log
            initializationError = true;
            // The message prints the field's current value, which is still the default because the
            // assignment was skipped.
            initLogger.log("Error reading parameter '" + Logger.PARAM_USE_SUBFOLDERS + "', default value (" + Logger.USE_SUBFOLDERS + ") will be used", e);
        }
        //uso de la logica de display time de apia?
        try
        {
            //valor
            Boolean useApiaDisplayTime = 
                    apiaAbstractClass.getCustomParameterValueAsBoolean(null, Logger.PARAM_USE_APIA_DISPLAY_TIME);
            if (useApiaDisplayTime == null)
            {
                throw new BusClassException("Empty parameter");
            }
            
            //configuracion
            Logger.USE_APIA_DISPLAY_TIME = useApiaDisplayTime.booleanValue();
            initLogger.log("USE_APIA_DISPLAY_TIME: " + Logger.USE_APIA_DISPLAY_TIME);
        }
        catch (BusClassException e)
        {
            //log
            initializationError = true;
            initLogger.log("Error reading parameter '" + Logger.PARAM_USE_APIA_DISPLAY_TIME + "', default value (" + Logger.USE_APIA_DISPLAY_TIME + ") will be used", e);
        }        
        //prefijar eventos con ahora?
        try
        {
            //valor
            Boolean showTime = 
                    apiaAbstractClass.getCustomParameterValueAsBoolean(null, Logger.PARAM_DISPLAY_TIME);
            if (showTime == null)
            {
                throw new BusClassException("Empty parameter");
            }
            
            //configuracion
            Logger.DISPLAY_TIME = showTime.booleanValue();
            initLogger.log("DISPLAY_TIME: " + Logger.DISPLAY_TIME);
        }
        catch (BusClassException e)
        {
            //log
            initializationError = true;
            initLogger.log("Error reading parameter '" + Logger.PARAM_DISPLAY_TIME + "', default value (" + Logger.DISPLAY_TIME + ") will be used", e);
        }
        //periodicidad
        try
        {
            //valor
            String periodicity = 
                    apiaAbstractClass.getCustomParameterValueAsString(null, Logger.PARAM_PERIODICITY);
            // An empty string counts as missing, so the periodicity, prefix and suffix can never
            // be set to blank.
            if (StringUtil.isEmpty(periodicity))
            {
                throw new BusClassException("Empty parameter");
            }
            
            //configuracion
            Logger.PERIODICITY = periodicity;
            initLogger.log("PERIODICITY: " + Logger.PERIODICITY);
        }
        catch (BusClassException e)
        {
            //log
            initializationError = true;
            initLogger.log("Error reading parameter '" + Logger.PARAM_PERIODICITY + "', default value (" + Logger.PERIODICITY + ") will be used", e);
        }
        //prefijo por defecto
        try
        {
            //valor
            String defaultPrefix = 
                    apiaAbstractClass.getCustomParameterValueAsString(null, Logger.PARAM_DEFAULT_PREFIX);
            // The prefix is stored as given, without normalize(). Messages sent with no name
            // therefore go to a file whose name keeps the case and characters of this value.
            if (StringUtil.isEmpty(defaultPrefix))
            {
                throw new BusClassException("Empty parameter");
            }
            
            //configuracion
            Logger.DEFAULT_PREFIX = defaultPrefix;
            initLogger.log("DEFAULT_PREFIX: " + Logger.DEFAULT_PREFIX);
        }
        catch (BusClassException e)
        {
            //log
            initializationError = true;
            initLogger.log("Error reading parameter '" + Logger.PARAM_DEFAULT_PREFIX + "', default value (" + Logger.DEFAULT_PREFIX + ") will be used", e);
        }
        //sufijo por defecto
        try
        {
            //valor
            String defaultSuffix = 
                    apiaAbstractClass.getCustomParameterValueAsString(null, Logger.PARAM_DEFAULT_SUFFIX);
            if (StringUtil.isEmpty(defaultSuffix))
            {
                throw new BusClassException("Empty parameter");
            }
            
            //configuracion
            Logger.DEFAULT_SUFFIX = defaultSuffix;
            initLogger.log("DEFAULT_SUFFIX: " + Logger.DEFAULT_SUFFIX);
        }
        catch (BusClassException e)
        {
            //log
            initializationError = true;
            initLogger.log("Error reading parameter '" + Logger.PARAM_DEFAULT_SUFFIX + "', default value (" + Logger.DEFAULT_SUFFIX + ") will be used", e);
        }
        //nivel del log
        try
        {
            //valor
            Integer detailLevel = 
                    apiaAbstractClass.getCustomParameterValueAsInteger(null, Logger.PARAM_DETAIL_LEVEL);
            // Zero and negative values are rejected along with a missing value. This keeps the
            // threshold at 1 or more, so a level of 0 or less is never configured.
            if ((detailLevel == null) || (detailLevel < 1))
            {
                throw new BusClassException("Empty parameter");
            }
            
            //configuracion
            Logger.DETAIL_LEVEL = detailLevel.intValue();
            initLogger.log("DETAIL_LEVEL: " + Logger.DETAIL_LEVEL);
        }
        catch (BusClassException e)
        {
            //log
            initializationError = true;
            initLogger.log("Error reading parameter '" + Logger.PARAM_DETAIL_LEVEL + "', default value (" + Logger.DETAIL_LEVEL + ") will be used", e);
        }
        //nivel debug
        try
        {
            //valor
            Integer levelDebug = 
                    apiaAbstractClass.getCustomParameterValueAsInteger(null, Logger.PARAM_LEVEL_DEBUG);
            // The level values have the same rule of at least 1 that the detail level has. They
            // are still not checked against each other.
            if ((levelDebug == null) || (levelDebug < 1))
            {
                throw new BusClassException("Empty parameter");
            }
            
            //configuracion
            Logger.LEVEL_DEBUG = levelDebug.intValue();
            initLogger.log("LEVEL_DEBUG: " + Logger.LEVEL_DEBUG);
        }
        catch (BusClassException e)
        {
            //log
            initializationError = true;
            initLogger.log("Error reading parameter '" + Logger.PARAM_LEVEL_DEBUG + "', default value (" + Logger.LEVEL_DEBUG + ") will be used", e);
        }
        //nivel info
        try
        {
            //valor
            Integer levelInfo = 
                    apiaAbstractClass.getCustomParameterValueAsInteger(null, Logger.PARAM_LEVEL_INFO);
            if ((levelInfo == null) || (levelInfo < 1))
            {
                throw new BusClassException("Empty parameter");
            }
            
            //configuracion
            Logger.LEVEL_INFO = levelInfo.intValue();
            initLogger.log("LEVEL_INFO: " + Logger.LEVEL_INFO);
        }
        catch (BusClassException e)
        {
            //log
            initializationError = true;
            initLogger.log("Error reading parameter '" + Logger.PARAM_LEVEL_INFO + "', default value (" + Logger.LEVEL_INFO + ") will be used", e);
        }
        //nivel warn
        try
        {
            //valor
            Integer levelWarn = 
                    apiaAbstractClass.getCustomParameterValueAsInteger(null, Logger.PARAM_LEVEL_WARN);
            if ((levelWarn == null) || (levelWarn < 1))
            {
                throw new BusClassException("Empty parameter");
            }
            
            //configuracion
            Logger.LEVEL_WARN = levelWarn.intValue();
            initLogger.log("LEVEL_WARN: " + Logger.LEVEL_WARN);
        }
        catch (BusClassException e)
        {
            //log
            initializationError = true;
            initLogger.log("Error reading parameter '" + Logger.PARAM_LEVEL_WARN + "', default value (" + Logger.LEVEL_WARN + ") will be used", e);
        }
        //nivel error
        try
        {
            //valor
            Integer levelError = 
                    apiaAbstractClass.getCustomParameterValueAsInteger(null, Logger.PARAM_LEVEL_ERROR);
            if ((levelError == null) || (levelError < 1))
            {
                throw new BusClassException("Empty parameter");
            }
            
            //configuracion
            Logger.LEVEL_ERROR = levelError.intValue();
            initLogger.log("LEVEL_ERROR: " + Logger.LEVEL_ERROR);
        }
        catch (BusClassException e)
        {
            //log
            initializationError = true;
            initLogger.log("Error reading parameter '" + Logger.PARAM_LEVEL_ERROR + "', default value (" + Logger.LEVEL_ERROR + ") will be used", e);
        }
        //nivel fatal
        try
        {
            //valor
            Integer levelFatal = 
                    apiaAbstractClass.getCustomParameterValueAsInteger(null, Logger.PARAM_LEVEL_FATAL);
            if ((levelFatal == null) || (levelFatal < 1))
            {
                throw new BusClassException("Empty parameter");
            }
            
            //configuracion
            Logger.LEVEL_FATAL = levelFatal.intValue();
            initLogger.log("LEVEL_FATAL: " + Logger.LEVEL_FATAL);
        }
        catch (BusClassException e)
        {
            //log
            initializationError = true;
            initLogger.log("Error reading parameter '" + Logger.PARAM_LEVEL_FATAL + "', default value (" + Logger.LEVEL_FATAL + ") will be used", e);
        }
        
        //finalizado
        initLogger.log("Finished loading parameters");
        
        //logger inicializado
        Logger.init = true;
        // Either way the logger is usable from here on. Warnings only mean that some defaults were
        // kept.
        if (initializationError)
        {
            initLogger.log("Logger initialized with warnings");
        }
        else
        {
            initLogger.log("Logger successfully initialized");
        }
    }
    
    /**
     * Determina si el logger se encuentra inicializado.
     * 
     * @return true si se encuentra inicializado, false en caso contrario
     */
    public static boolean isInit()
    {
        // Until this returns true, every log method returns false and writes nothing.
        return Logger.init;
    }
    
    /**
     * Anota un mensaje a la configuracion Debug.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logDebug(String message, Throwable throwable, Class<?> logName)
    {
        // The simple class name is used as the log name, and normalize() then upper-cases it. For
        // example, a class named OrderService writes to ORDERSERVICE. A null class throws
        // NullPointerException here, outside log()'s catch. An anonymous class has an empty simple
        // name and goes to the default logger.
        return Logger.log(message, throwable, logName.getSimpleName(), Logger.LEVEL_DEBUG);
    }
    
    /**
     * Anota un mensaje a la configuracion Debug.
     * 
     * @param message       mensaje
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logDebug(String message, Class<?> logName)
    {
        return Logger.log(message, null, logName.getSimpleName(), Logger.LEVEL_DEBUG);
    }
    
    /**
     * Anota un mensaje a la configuracion Debug.
     * 
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logDebug(Throwable throwable, Class<?> logName)
    {
        return Logger.log(null, throwable, logName.getSimpleName(), Logger.LEVEL_DEBUG);
    }
    
    /**
     * Anota un mensaje a la configuracion Debug.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logDebug(String message, Throwable throwable, String logName)
    {
        // Overloads that take a String pass the name straight to log(), where it is normalized.
        // "my.log" and "MY_LOG" therefore share one file.
        return Logger.log(message, throwable, logName, Logger.LEVEL_DEBUG);
    }
    
    /**
     * Anota un mensaje a la configuracion Debug.
     * 
     * @param message       mensaje
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logDebug(String message, String logName)
    {
        return Logger.log(message, null, logName, Logger.LEVEL_DEBUG);
    }
    
    /**
     * Anota un mensaje a la configuracion Debug.
     * 
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logDebug(Throwable throwable, String logName)
    {
        return Logger.log(null, throwable, logName, Logger.LEVEL_DEBUG);
    }
    
    /**
     * Anota un mensaje a la configuracion Debug.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logDebug(String message, Throwable throwable)
    {
        // With no log name, the message goes to the logger keyed by DEFAULT_PREFIX.
        return Logger.log(message, throwable, null, Logger.LEVEL_DEBUG);
    }
    
    /**
     * Anota un mensaje a la configuracion Debug.
     * 
     * @param message   mensaje de error
     * @return          true si se registro correctamente, false en caso contrario
     */
    public static boolean logDebug(String message)
    {
        return Logger.log(message, null, null, Logger.LEVEL_DEBUG);
    }
    
    /**
     * Anota un mensaje a la configuracion Debug.
     * 
     * @param throwable     token
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logDebug(Throwable throwable)
    {
        // With only a throwable, its getMessage() becomes the text. If that is null or empty,
        // nothing is written and false is returned.
        return Logger.log(null, throwable, null, Logger.LEVEL_DEBUG);
    }
    
    /**
     * Anota un mensaje a la configuracion Info.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logInfo(String message, Throwable throwable, Class<?> logName)
    {
        // This is the same routing as logDebug, but the message is tested against LEVEL_INFO,
        // which defaults to 2.
        return Logger.log(message, throwable, logName.getSimpleName(), Logger.LEVEL_INFO);
    }
    
    /**
     * Anota un mensaje a la configuracion Info.
     * 
     * @param message       mensaje
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logInfo(String message, Class<?> logName)
    {
        return Logger.log(message, null, logName.getSimpleName(), Logger.LEVEL_INFO);
    }
    
    /**
     * Anota un mensaje a la configuracion Info.
     * 
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logInfo(Throwable throwable, Class<?> logName)
    {
        return Logger.log(null, throwable, logName.getSimpleName(), Logger.LEVEL_INFO);
    }
    
    /**
     * Anota un mensaje a la configuracion Info.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logInfo(String message, Throwable throwable, String logName)
    {
        return Logger.log(message, throwable, logName, Logger.LEVEL_INFO);
    }
    
    /**
     * Anota un mensaje a la configuracion Info.
     * 
     * @param message       mensaje
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logInfo(String message, String logName)
    {
        return Logger.log(message, null, logName, Logger.LEVEL_INFO);
    }
    
    /**
     * Anota un mensaje a la configuracion Info.
     * 
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logInfo(Throwable throwable, String logName)
    {
        return Logger.log(null, throwable, logName, Logger.LEVEL_INFO);
    }
    
    /**
     * Anota un mensaje a la configuracion Info.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logInfo(String message, Throwable throwable)
    {
        return Logger.log(message, throwable, null, Logger.LEVEL_INFO);
    }
    
    /**
     * Anota un mensaje a la configuracion Info.
     * 
     * @param message   mensaje de error
     * @return          true si se registro correctamente, false en caso contrario
     */
    public static boolean logInfo(String message)
    {
        return Logger.log(message, null, null, Logger.LEVEL_INFO);
    }
    
    /**
     * Anota un mensaje a la configuracion Info.
     * 
     * @param throwable     token
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logInfo(Throwable throwable)
    {
        return Logger.log(null, throwable, null, Logger.LEVEL_INFO);
    }
    
    /**
     * Anota un mensaje a la configuracion Warn.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logWarn(String message, Throwable throwable, Class<?> logName)
    {
        // The default level here is 3, which passes a default detail level of 1.
        return Logger.log(message, throwable, logName.getSimpleName(), Logger.LEVEL_WARN);
    }
    
    /**
     * Anota un mensaje a la configuracion Warn.
     * 
     * @param message       mensaje
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logWarn(String message, Class<?> logName)
    {
        return Logger.log(message, null, logName.getSimpleName(), Logger.LEVEL_WARN);
    }
    
    /**
     * Anota un mensaje a la configuracion Warn.
     * 
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logWarn(Throwable throwable, Class<?> logName)
    {
        return Logger.log(null, throwable, logName.getSimpleName(), Logger.LEVEL_WARN);
    }
    
    /**
     * Anota un mensaje a la configuracion Warn.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logWarn(String message, Throwable throwable, String logName)
    {
        return Logger.log(message, throwable, logName, Logger.LEVEL_WARN);
    }
    
    /**
     * Anota un mensaje a la configuracion Warn.
     * 
     * @param message       mensaje
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logWarn(String message, String logName)
    {
        return Logger.log(message, null, logName, Logger.LEVEL_WARN);
    }
    
    /**
     * Anota un mensaje a la configuracion Warn.
     * 
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logWarn(Throwable throwable, String logName)
    {
        return Logger.log(null, throwable, logName, Logger.LEVEL_WARN);
    }
    
    /**
     * Anota un mensaje a la configuracion Warn.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logWarn(String message, Throwable throwable)
    {
        return Logger.log(message, throwable, null, Logger.LEVEL_WARN);
    }
    
    /**
     * Anota un mensaje a la configuracion Warn.
     * 
     * @param message   mensaje de error
     * @return          true si se registro correctamente, false en caso contrario
     */
    public static boolean logWarn(String message)
    {
        return Logger.log(message, null, null, Logger.LEVEL_WARN);
    }
    
    /**
     * Anota un mensaje a la configuracion Warn.
     * 
     * @param throwable     token
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logWarn(Throwable throwable)
    {
        return Logger.log(null, throwable, null, Logger.LEVEL_WARN);
    }
    
    /**
     * Anota un mensaje a la configuracion Error.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logError(String message, Throwable throwable, Class<?> logName)
    {
        // The default level here is 4.
        return Logger.log(message, throwable, logName.getSimpleName(), Logger.LEVEL_ERROR);
    }
    
    /**
     * Anota un mensaje a la configuracion Error.
     * 
     * @param message       mensaje
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logError(String message, Class<?> logName)
    {
        return Logger.log(message, null, logName.getSimpleName(), Logger.LEVEL_ERROR);
    }
    
    /**
     * Anota un mensaje a la configuracion Error.
     * 
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logError(Throwable throwable, Class<?> logName)
    {
        return Logger.log(null, throwable, logName.getSimpleName(), Logger.LEVEL_ERROR);
    }
    
    /**
     * Anota un mensaje a la configuracion Error.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logError(String message, Throwable throwable, String logName)
    {
        return Logger.log(message, throwable, logName, Logger.LEVEL_ERROR);
    }
    
    /**
     * Anota un mensaje a la configuracion Error.
     * 
     * @param message       mensaje
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logError(String message, String logName)
    {
        return Logger.log(message, null, logName, Logger.LEVEL_ERROR);
    }
    
    /**
     * Anota un mensaje a la configuracion Error.
     * 
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logError(Throwable throwable, String logName)
    {
        return Logger.log(null, throwable, logName, Logger.LEVEL_ERROR);
    }
    
    /**
     * Anota un mensaje a la configuracion Error.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logError(String message, Throwable throwable)
    {
        return Logger.log(message, throwable, null, Logger.LEVEL_ERROR);
    }
    
    /**
     * Anota un mensaje a la configuracion Error.
     * 
     * @param message   mensaje de error
     * @return          true si se registro correctamente, false en caso contrario
     */
    public static boolean logError(String message)
    {
        return Logger.log(message, null, null, Logger.LEVEL_ERROR);
    }
    
    /**
     * Anota un mensaje a la configuracion Error.
     * 
     * @param throwable     token
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logError(Throwable throwable)
    {
        return Logger.log(null, throwable, null, Logger.LEVEL_ERROR);
    }
    
    /**
     * Anota un mensaje a la configuracion Fatal.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logFatal(String message, Throwable throwable, Class<?> logName)
    {
        // The default level here is 5. It is the highest by default, but only the configured
        // values decide what passes the threshold.
        return Logger.log(message, throwable, logName.getSimpleName(), Logger.LEVEL_FATAL);
    }
    
    /**
     * Anota un mensaje a la configuracion Fatal.
     * 
     * @param message       mensaje
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logFatal(String message, Class<?> logName)
    {
        return Logger.log(message, null, logName.getSimpleName(), Logger.LEVEL_FATAL);
    }
    
    /**
     * Anota un mensaje a la configuracion Fatal.
     * 
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logFatal(Throwable throwable, Class<?> logName)
    {
        return Logger.log(null, throwable, logName.getSimpleName(), Logger.LEVEL_FATAL);
    }
    
    /**
     * Anota un mensaje a la configuracion Fatal.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logFatal(String message, Throwable throwable, String logName)
    {
        return Logger.log(message, throwable, logName, Logger.LEVEL_FATAL);
    }
    
    /**
     * Anota un mensaje a la configuracion Fatal.
     * 
     * @param message       mensaje
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logFatal(String message, String logName)
    {
        return Logger.log(message, null, logName, Logger.LEVEL_FATAL);
    }
    
    /**
     * Anota un mensaje a la configuracion Fatal.
     * 
     * @param throwable     token
     * @param logName       carpeta a utilizar como familia
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logFatal(Throwable throwable, String logName)
    {
        return Logger.log(null, throwable, logName, Logger.LEVEL_FATAL);
    }
    
    /**
     * Anota un mensaje a la configuracion Fatal.
     * 
     * @param message       mensaje
     * @param throwable     token
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logFatal(String message, Throwable throwable)
    {
        return Logger.log(message, throwable, null, Logger.LEVEL_FATAL);
    }
    
    /**
     * Anota un mensaje a la configuracion Fatal.
     * 
     * @param message   mensaje de error
     * @return          true si se registro correctamente, false en caso contrario
     */
    public static boolean logFatal(String message)
    {
        return Logger.log(message, null, null, Logger.LEVEL_FATAL);
    }
    
    /**
     * Anota un mensaje a la configuracion Fatal.
     * 
     * @param throwable     token
     * @return              true si se registro correctamente, false en caso contrario
     */
    public static boolean logFatal(Throwable throwable)
    {
        return Logger.log(null, throwable, null, Logger.LEVEL_FATAL);
    }
    
    /**
     * Obtiene el nivel de detalle del log.
     * 
     * @return detailLevel
     */
    public static int getLoggerDetailLevel()
    {
        // Returns the loaded value, or the default of 1 if the parameter was missing or initialize
        // was never called.
        return Logger.DETAIL_LEVEL;
    }
    
    /**
     * Obtiene el nivel de la configuracion Debug.
     * 
     * @return levelDebug
     */
    public static int getDebugLevel()
    {
        // These getters let callers compare against the configured values, since the values may
        // differ from the defaults 1 to 5.
        return Logger.LEVEL_DEBUG;
    }
    
    /**
     * Obtiene el nivel de la configuracion Info.
     * 
     * @return levelInfo
     */
    public static int getInfoLevel()
    {
        return Logger.LEVEL_INFO;
    }
    
    /**
     * Obtiene el nivel de la configuracion Warn.
     * 
     * @return levelWarn
     */
    public static int getWarnLevel()
    {
        return Logger.LEVEL_WARN;
    }
    
    /**
     * Obtiene el nivel de la configuracion Error.
     * 
     * @return levelError
     */
    public static int getErrorLevel()
    {
        return Logger.LEVEL_ERROR;
    }
    
    /**
     * Obtiene el nivel de la configuracion Fatal.
     * 
     * @return levelFatal
     */
    public static int getFatalLevel()
    {
        return Logger.LEVEL_FATAL;
    }
    
    /**
     * Anota un mensaje a la configuracion.
     * 
     * @param message       mensaje
     * @param throwable     excepcion a registrar
     * @param logName       nombre del log a utilizar
     * @param logLevel      configuracion
     * @return              true si se registro correctamente, false en caso contrario
     */
    private static boolean log(String message, Throwable throwable, String logName, int logLevel)
    {
        //inicializado?
        if (!Logger.init)
        {
            // Nothing is buffered before initialization. Messages logged before the first
            // initialize are dropped and the call returns false.
            return false;
        }
        
        // Any exception while formatting or writing is caught and printed to standard output. The
        // caller never sees it and gets false instead.
        try
        {
            //nivel de detalle y prefijo
            if (logLevel < Logger.DETAIL_LEVEL)
            {
                // Filtering happens before the throwable's message is read or a logger is created.
                // A filtered call costs no file or map work.
                return false;
            }
            // The throwable's message is used only when no text is given. With both present, the
            // text is logged and the throwable is passed along with it.
            if (StringUtil.isEmpty(message) && (throwable != null))
            {
                message = throwable.getMessage();
            }
            if (StringUtil.isEmpty(message))
            {
                // There is nothing to write without text. A throwable whose getMessage() is null
                // is silently skipped even though it was given.
                return false;
            }
            // Labels are chosen by equality with the configured values. A logLevel that matches
            // none of them is written without a label.
            if (logLevel == Logger.LEVEL_DEBUG)
            {
                // The tag is put straight in front of the text with no space. For example, "Start"
                // becomes "[DEBUG]Start".
                message = "[DEBUG]" + message;
            }
            else if (logLevel == Logger.LEVEL_INFO)
            {
                message = "[INFO]" + message;
            }
            else if (logLevel == Logger.LEVEL_WARN)
            {
                message = "[WARN]" + message;
            }
            else if (logLevel == Logger.LEVEL_ERROR)
            {
                message = "[ERROR]" + message;
            }
            else if (logLevel == Logger.LEVEL_FATAL)
            {
                message = "[FATAL]" + message;
            }
            
            //log
            FileLogger log = getLogger(normalize(logName));
            
            //registrar
            if (throwable != null)
            {
                // The throwable is passed on, so the file logger can record it along with the
                // message.
                log.log(message, throwable);
            }
            else
            {
                log.log(message);
            }
            
            //registrado
            return true;
        }
        catch (Exception e)
        {
            // A failure is reported on standard output, not in the log files, because the failing
            // logger may be the cause.
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        
        //no registrado
        return false;
    }
    
    /**
     * Obtiene un logger determinado mediante nombre. Caso contrario crea uno.
     * 
     * @param logName   nombre del log
     * @return logger log
     */
    private static synchronized FileLogger getLogger(String logName)
    {
        //sin nombre? debe usarse el logger por defecto
        if (StringUtil.isEmpty(logName))
        {
            // normalize() turns a null or blank name into "", so every unnamed message ends up
            // here.
            logName = Logger.DEFAULT_PREFIX;
        }
        
        //existe?
        if (!loggers.containsKey(logName))
        {
            // The logger is created once per name and kept in the static map for the life of the
            // class. The check and the creation are under the class lock.
            createLogger(logName);
        }
        // createLogger stores the logger under the same key it was given, so this lookup finds
        // what it just created.
        return loggers.get(logName);
    }
    
    /**
     * Crea un logger determinado.
     * 
     * @param logName   nombre del log
     */
    private static void createLogger(String logName)
    {
        //directorio por defecto
        String logDir = Parameters.LOG_DIRECTORY;
        
        //mostrar prefijo con momento?
        String displayTime = String.valueOf(Logger.DISPLAY_TIME);
        // The platform's show-time setting is passed as a string, just as DISPLAY_TIME is, so the
        // file logger gets the same kind of parameter either way.
        if (Logger.USE_APIA_DISPLAY_TIME)
        {
            displayTime = Parameters.LOG_SHOW_TIME;
        }
        
        //nombre por defecto
        String logPrefix = Logger.DEFAULT_PREFIX;
        // Callers always pass a non-empty name, so this fallback applies only if it is called some
        // other way.
        if (!StringUtil.isEmpty(logName))
        {
            logPrefix = logName;
        }
        
        //sufijo por defecto
        String logSuffix = Logger.DEFAULT_SUFFIX;
        
        //perioricidad por defecto
        String logPeriodicity = Logger.PERIODICITY;
        
        //directorio de subcarpetas?
        if (Logger.USE_SUBFOLDERS)
        {
            // With subfolders, each log name gets its own directory under the log directory. For
            // example, ORDERSERVICE goes to LOG_DIRECTORY/ORDERSERVICE.
            logDir += File.separator + logPrefix;
        }        
        
        //existe el directorio?
        File file = new File(logDir);
        // The directory is created before the file logger is built, so that it has somewhere to
        // write. The result of mkdirs is not checked.
        if (!file.isDirectory())
        {
            file.mkdirs();
        }

        //parametros
        Map<String, String> params = new HashMap<String, String>();
        // These keys have the same names as those used for the initialization logger, so both file
        // loggers are set up in the same way.
        params.put("directory", logDir);
        params.put("displayTime", displayTime);
        params.put("periodicity", logPeriodicity);
        params.put("prefix", logPrefix);
        params.put("suffix", logSuffix);

        //inicializar
        FileLogger log = new FileLogger(true, params);
        
        //registrar logger
        Logger.loggers.put(logPrefix, log);
    }
    
    /**
     * Normaliza la cadena a utilizar como nombre de log.
     * 
     * @param str           valor a normalizar
     * @return              valor str normalizado
     */
    private static String normalize(String str)
    {
        // The result is "" for null or empty input. getLogger treats that as a request for the
        // default logger.
        String res = "";
        
        // Spaces are removed, dots become underscores, and the result is upper-cased, so the name
        // works as a file prefix. For example, "Mi Log.v2" becomes "MILOG_V2".
        if (!StringUtil.isEmpty(str))
        {
            //quitar diacriticos
            for (int i = 0; i < str.length(); i++)
            {
                // Each character is decomposed on its own and its combining marks are removed. For
                // example, "Café" becomes "Cafe", and "Año" becomes "Ano".
                res += Normalizer.normalize(str.substring(i, i + 1), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            }
            
            //quitar espacios en blanco
            res = res.replaceAll("\\s", "");
            
            //reemplazar puntos
            res = res.replaceAll(Pattern.quote("."), "_");
            
            //mayusculas
            res = res.toUpperCase();
            
            //retornar
            return res;
        }
        
        //retornar
        return res;
    }
    
}
