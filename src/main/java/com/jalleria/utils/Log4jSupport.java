package com.jalleria.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Timer;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.appender.ConsoleAppender;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.builder.api.AppenderComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>The methods in this class provide access to the log files through Log4j
 */
public class Log4jSupport {	

	public static final String NO_SESSION_KEY        = "";
	public static final String NO_FUNCTION_NAME      = "function name not available";
	public static final String USE_LAST_FUNCTION_NAME = "use last function name";
	
	public static final String  CONFIG_FILE = "log4j2.xml";
	public static final long    DEFAULT_MONITOR_INTERVAL = 30*1000;
	
	/**
	 * Shared across all callers and threads; it holds the field3 value of the last message built.
	 */
	private static String   LastFunctionName = NO_FUNCTION_NAME;
	
	private static String   ConfigPath = null;
	private static Timer    Timer = null;
	private static long     MonitorInterval = DEFAULT_MONITOR_INTERVAL;
	/**
	 * Set at the end whatever the outcome, so a failed lookup is not retried on later log calls.
	 */
	private static boolean  isInitialised = false;
	
	
	private static void configurationLogMessage(String msg) {
		  //configuration diagnostics are currently discarded
	}

	public static void initialise() {
		if (!isInitialised) {
			String   codeSourcePath = Log4jSupport.class.getProtectionDomain().getCodeSource().getLocation().getPath();
			try {
				// The code source path is URL-encoded, so a folder with a space arrives as "%20"
				// and must be decoded before use as a file path.
				codeSourcePath = URLDecoder.decode( codeSourcePath, "UTF-8" ); //because spaces show up as %20
				codeSourcePath = new File(codeSourcePath).getParentFile().getPath(); //go up 1 level to get path to folder
				                  //containing this jar file
			} catch (UnsupportedEncodingException e) {
				codeSourcePath = "";
				configurationLogMessage(
						"initialise: exception:" + e.getMessage()
						);
			}
			// The first place searched is the folder holding this jar or classes folder, for
			// example "/opt/app/lib" gives "/opt/app/lib/log4j2.xml".
			ConfigPath = codeSourcePath + File.separatorChar + CONFIG_FILE;
			configurationLogMessage(
					"initialise: ConfigPath:"              + ConfigPath
					);
			File   configFile = new File(ConfigPath);
			// The next place searched is the classpath root, and only if no file was found beside
			// the jar.
			if (!configFile.exists()) {
				URL   configURL = Log4jSupport.class.getClassLoader().getResource(CONFIG_FILE);
				configurationLogMessage(
						"initialise: 1 configURL:"              + configURL
						);
				if (configURL != null) {
					try {
						 ConfigPath = URLDecoder.decode( configURL.getFile(), "UTF-8" );
					} catch (UnsupportedEncodingException e) {
						configurationLogMessage(
								"initialise: exception:" + e.getMessage()
								);
					}
					configFile = new File(ConfigPath);
				}
			}
			// The last place searched is one level above the classpath root.
			if (!configFile.exists()) {
				  //if the configuration file is in the code that is invoking the log process we can find it here
				URL   configURL = Log4jSupport.class.getClassLoader().getResource("../"+CONFIG_FILE);
				configurationLogMessage(
						"initialise: 2 configURL:"              + configURL
						);
				if (configURL != null) {
					try {
						 ConfigPath = URLDecoder.decode( configURL.getFile(), "UTF-8" );
					} catch (UnsupportedEncodingException e) {
						configurationLogMessage(
								"initialise: exception:" + e.getMessage()
								);
					}
					configFile = new File(ConfigPath);
				}
			}
			configurationLogMessage(
					"initialise: configFile:"              + configFile
					);
			// With no file found, a console-only configuration at ERROR level is installed so that
			// logging still works.
			if (!configFile.exists()) {
				  //set up a standard log4j library configuration so that the process will run
				ConfigurationBuilder<BuiltConfiguration> builder = ConfigurationBuilderFactory.newConfigurationBuilder();
				builder.setStatusLevel(Level.ERROR);
				builder.setConfigurationName("DefaultConfig");
				AppenderComponentBuilder appenderBuilder = builder.newAppender("Stdout", "CONSOLE").
						addAttribute("target", ConsoleAppender.Target.SYSTEM_OUT);
				appenderBuilder.add(builder.newLayout("PatternLayout").
						addAttribute("pattern", "%d{HH:mm:ss.SSS}%msg%n"));
				builder.add(appenderBuilder);
			  	builder.add(builder.newLogger("com", Level.ERROR)
					.add(builder.newAppenderRef("Stdout")).
					addAttribute("additivity", false));
				builder.add(builder.newRootLogger(Level.ERROR)
					.add(builder.newAppenderRef("Stdout")));
				Configurator.initialize(builder.build());
				configurationLogMessage(
						"initialise: configuration file not found so using default"
						);
			}
			// setLogPath may rewrite the file, so it runs before the file is read and applied.
			if (configFile.exists()) {
				setLogPath();
				getMonitorInterval();
				if (MonitorInterval > 0) {
					// Only one Timer is ever created; later calls apply the file once without
					// scheduling a second check.
					if (Timer == null) {
						configurationLogMessage("initialise: setup configuration reader at " + (MonitorInterval/1000) + " second intervals");
					    Timer = new Timer(true);
					    // The first check runs one interval after start and then repeats every
					    // interval.
					    Timer.schedule(new Log4jConfigurationCheck(ConfigPath), MonitorInterval, MonitorInterval);
					}
					else {
						configurationLogMessage("initialise: already have an interval timer so read configuration just once");
						new Log4jConfigurationCheck(ConfigPath);
					}
				}
				else {
					configurationLogMessage("initialise: no monitor interval so read configuration just once");
					new Log4jConfigurationCheck(ConfigPath);
				}
			}
			isInitialised = true;
		}
		return;
	}

	
	/**
	 * Set the log path in the Log4j XML configuration file immediately before it is read
	 * NOTE: the log4j2.xml file must contain a line like <Property name="log-path">...</Property>
	 */
	private static void setLogPath() { //set logs path at same level a folder containing log4j2.xml file
		File   configFolder = new File(ConfigPath).getParentFile();
		// Logs go to a "logs" folder beside the folder holding the config, so
		// "/opt/app/conf/log4j2.xml" gives "/opt/app/logs/".
		String logPath = configFolder.getParentFile().getAbsolutePath() + File.separatorChar + "logs" + File.separatorChar;
		configurationLogMessage("setLogPath: logPath=" + logPath);
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder        db  = dbf.newDocumentBuilder();
			Document  document = db.parse(new FileInputStream(ConfigPath));
			NodeList properties = document.getElementsByTagName("Property");
			boolean configHasLogPath = false;
			boolean logPathChanged = false;
			// Only the first Property named "log-path" is used. A Property without a name
			// attribute throws, and that ends the whole update.
			for (int j=0;(configHasLogPath == false) && (j < properties.getLength());j++) {
				Node       property   = properties.item(j);
				if (property.getAttributes().getNamedItem("name").getNodeValue().equals("log-path")) {
					configHasLogPath = true;
					String currentLogPath = property.getTextContent();
					configurationLogMessage("setLogPath: currentLogPath=" + currentLogPath);
					// The file is written back only when the path differs, which keeps its
					// modification time unchanged on a normal start.
					if (!currentLogPath.equals(logPath)) { //replace the current log path
						property.setTextContent(logPath);
						logPathChanged = true;
					}
				}
			}
			if (configHasLogPath) { //the config file contains a valid log path
				  //make sure the folder exists
				File    logsFolder = new File(logPath);
				if (!logsFolder.exists()) {
					logsFolder.mkdirs();
					configurationLogMessage("setLogPath: created logs folder");
				}
			}
			if (logPathChanged) { //update the configuration file
				  //save the modified file
				FileOutputStream os = new FileOutputStream(ConfigPath);
				Transformer tf = TransformerFactory.newInstance().newTransformer();
				tf.setOutputProperty(OutputKeys.INDENT, "yes");
				tf.setOutputProperty(OutputKeys.METHOD, "xml");
				tf.transform(new DOMSource(document), new StreamResult(os));
				configurationLogMessage("setLogPath: updated log path in configuration file");
			}
		} catch (Exception e) {
			configurationLogMessage(
					"setLogPath: exception:" + e.getMessage()
			        );
		}
	}


	/**
	 * get the time interval between checks to see if the log4j2.xml file has changed
	 * NOTE: the log4j2.xml file must contain a statement like <Configuration ... monitorInterval="30" ...> in seconds
	 */
	private static void getMonitorInterval() {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder        db  = dbf.newDocumentBuilder();
			Document  document = db.parse(new FileInputStream(ConfigPath));
			NodeList configurations = document.getElementsByTagName("Configuration");
			Node configuration   = configurations.item(0);
			NamedNodeMap attributes = configuration.getAttributes();
			// The monitorInterval attribute is in seconds, so "30" becomes 30000 ms. If the
			// attribute is missing or invalid, the catch sets 0, meaning no timer.
			String monitorIntervalInSeconds = attributes.getNamedItem("monitorInterval").getNodeValue();
			MonitorInterval = Long.parseLong(monitorIntervalInSeconds)*1000;
		} catch (Exception e) {
			// Zero means the configuration is applied once and never reloaded.
			MonitorInterval = 0;
			configurationLogMessage(
					"getMonitorInterval: exception:" + e.getMessage()
			        );
		}
		configurationLogMessage("getMonitorInterval: MonitorInterval=" + MonitorInterval);
	}


	/**
	 * Log a message followed by the stack trace of an exception
	
	 @param logger  the Log4j logger
	 @param level one of :- fatal,etc
	 @param logMessage the message to be appended
	 @param e an Exception object amplifying the message
	 
	*/
	public static void logException(Logger logger, String level, String logMessage, Exception e) {
    	StringBuffer sb = new StringBuffer(logMessage + " - ");
    	StringWriter sw = new StringWriter();
    	e.printStackTrace(new PrintWriter(sw));
    	sb.append(sw.toString());
    	log(logger,level,sb.toString());
	}
	

	/**
	 * Log a message at the given level
	
	 @param logger  the Log4j logger
	 @param level one of :- fatal,etc
	 @param logMessage the message to be appended
	 
	*/
	public static void log(Logger logger, String level, String logMessage) {
		// Every log call starts with initialise, so no caller has to set up log4j first.
		initialise();
		logMessage = " - " + logMessage;

		switch (level) {
		case "fatal" :{
			logger.fatal(logMessage);
		} break;
		case "error" :{
			logger.error(logMessage);
		} break;
		case "warn" :{
			logger.warn(logMessage);
		} break;
		case "info" :{
			logger.info(logMessage);
		} break;
		case "debug" :{
			logger.debug(logMessage);
		} break;
		case "trace" :{
			logger.trace(logMessage);
		} break;
		// A level that is not one of these lower-case names is dropped without any error.
		default:  //NOP
		}
		return;
	}


	/**
	 * The following format is standardised for all requests = "Date,emsKey,emsREquestID,function,Level,Message
	
	 @param logger  the Log4j logger
	 @param level one of :- fatal,etc
	 @param category if provisioning else membership
	 @param className class name of calling class
	 @param logGroup    one of :- ProcessExecution,ProcessWarning,ProcessError
	 @param logMessage the message to be appended
	 
	*/
	public static void log(Logger logger, String level, String category, String className, String logGroup, String logMessage) {
		log(logger,level,category,className,"",logGroup,logMessage);
	}

	
	/**
	 * The following format is standardised for all requests = "Date,emsKey,emsREquestID,function,Level,Message
	
	 @param logger  the Log4j logger
	 @param level one of :- fatal,etc
	 @param category if provisioning else membership
	 @param className class name of calling class
	 @param logGroup    one of :- ProcessExecution,ProcessWarning,ProcessError
	 @param logMessage the message to be appended
	 
	*/
	public static void log(Logger logger, LoggingLevel level, String category, String className, String logGroup, String logMessage) {
		log(logger,level,category,className,"",logGroup,logMessage);
	}
	

	/**
	 * The following format is standardised for all requests = "Date,emsKey,emsREquestID,function,Level,Message
	 * @param logger  the Log4j logger
	 * @param level one of :- FATAL,ERROR,WARN,INFO,DEBUG,TRACE
	 * @param field1 emsKey
	 * @param field2 emsRequestID
	 * @param field3 function (perhaps the object processing the log message, e.g. New Administrator, Provisioning, etc.
	 * @param field4 level/class
	 * @param field5 logMessage the message to be appended
	*/
	public static void log(Logger logger, String level, String field1, String field2, String field3, String field4, String field5) {
		// Upper-casing the level lets "info" and "INFO" both map. A name not in LoggingLevel
		// throws IllegalArgumentException, and a null level throws NullPointerException before the
		// null check in the overload.
		log(logger, LoggingLevel.valueOf(level.toUpperCase()), field1, field2, field3, field4, field5);
	}

	/**
	 * The following format is standardised for all requests = "Date,emsKey,emsREquestID,function,Level,Message
	 * @param logger  the Log4j logger
	 * @param level one of :- FATAL,ERROR,WARN,INFO,DEBUG,TRACE
	 * @param field1 emsKey
	 * @param field2 emsRequestID
	 * @param field3 function (perhaps the object processing the log message, e.g. New Administrator, Provisioning, etc.
	 * @param field4 level/class
	 * @param field5 logMessage the message to be appended
	*/
	public static void log(Logger logger, LoggingLevel level, String field1, String field2, String field3, String field4, String field5) {
		if ((logger == null)||(level == null)) return;
		switch (level) {
		case FATAL : {
			logger.fatal(buildLogMessage(field1, field2, field3, field4, field5));
		} break;
		case ERROR : {
			logger.error(buildLogMessage(field1, field2, field3, field4, field5));
		} break;
		case WARN : {
			logger.warn(buildLogMessage(field1, field2, field3, field4, field5));
		} break;
		case INFO : {
			logger.info(buildLogMessage(field1, field2, field3, field4, field5));
		} break;
		case DEBUG : {
			logger.debug(buildLogMessage(field1, field2, field3, field4, field5));
		} break;
		case TRACE : {
			logger.trace(buildLogMessage(field1, field2, field3, field4, field5));
		} break;
		default:
		}
		return;
	}
	
	
	/**
	 * the following format is standardised for all requests = "Date,emsKey,emsREquestID,function,Level,Message
	 * @param logger  the Log4j logger
	 * @param level one of :- fatal,etc
	 * @param req HttpServletRequest
	 * @param field2 emsRequestID
	 * @param field4 level/class
	 * @param field5 logMessage the message to be appended
	 * @param includeReqData - add dump of request data to the file
	*/
	public static void log(Logger logger, String level, HttpServletRequest req, String field2, String field4, String field5, boolean includeReqData) {
		if ((logger == null)||(level == null)) return;
		// This method returns early when level is null, but an unknown level name still throws
		// here.
		LoggingLevel loggingLevel = LoggingLevel.valueOf(level.toUpperCase());
		switch (loggingLevel) {
		case FATAL : {
			logger.fatal(buildLogMessage(req, field2, field4, field5, includeReqData));
		} break;
		case ERROR : {
			logger.error(buildLogMessage(req, field2, field4, field5, includeReqData));
		} break;
		case WARN : {
			logger.warn(buildLogMessage(req, field2, field4, field5, includeReqData));
		} break;
		case INFO : {
			logger.info(buildLogMessage(req, field2, field4, field5, includeReqData));
		} break;
		case DEBUG : {
			logger.debug(buildLogMessage(req, field2, field4, field5, includeReqData));
		} break;
		case TRACE : {
			logger.trace(buildLogMessage(req, field2, field4, field5, includeReqData));
		} break;
		default:
		}
		return;
	}

	
	/**
	 * Build the log message
	 * @param field1 Emskey
	 * @param field2 RequestID
	 * @param field3 FunctionName (or if not available use last function name)
	 * @param field4 AppliclationError etc
	 * @param field5 logMessage i.e. application message
	 * @return the formatted log message
	 */
	public static String buildLogMessage(String field1, String field2, String field3, String field4, String field5) {
		// Commas are removed because they separate the fields in the output line; a null value is
		// written as the text "null".
		field1 = (field1==null)? "null" : field1.replaceAll(",",""); //remove commas
		field2 = (field2==null)? "null" : field2.replaceAll(",",""); //remove commas
		field3 = (field3==null)? "null" : field3.replaceAll(",",""); //remove commas
		// The sentinel reuses the previous function name. Any other value, including "null",
		// becomes the new remembered name.
		if (field3.equals(USE_LAST_FUNCTION_NAME)) { //use last function name
			field3 = LastFunctionName;
		} else { //remember the field3 value for next time
			LastFunctionName = field3; //remember this function name as we may need it on subsequent logging requests
		}
		field4 = (field4==null)? "null" : field4.replaceAll(",",""); //remove commas
		// Only newlines are stripped from the message, so commas remain and a message can add
		// extra columns. For example, fields a,b,c,d,"x,y" give ",a,b,c,d,x,y".
		field5 = (field5==null)? "null" : (field5).replaceAll("\n", "");
		StringBuffer sb = new StringBuffer("");
		sb.append(",").append(field1);
		sb.append(",").append(field2);
		sb.append(",").append(field3);
		sb.append(",").append(field4);
		sb.append(",").append(field5);
		return sb.toString();
	}

	
	/**
	 * 
	 * @param req HttpServletRequest 
	 * @param field2 RequestID
	 * @param field4 application level
	 * @param field5 application message
	 * @param includeReqData add data from the http request if true
	 * @return the formatted log message
	 */
	public static String buildLogMessage(HttpServletRequest req, String field2, String field4, String field5, boolean includeReqData) {
		String field1 = getSessionKey(req);
		String field3 = getFunctionName(req);
		if (includeReqData) {
			// The request data is appended only when asked for, after a null message has been
			// replaced.
			field5 = (field5 == null)? "null" : field5;
			field5 += " " + getRequestData(req);
		}
		return buildLogMessage(field1, field2, field3, field4, field5);
	}


	/**
	 * get the session key from the URI
	 * @param req HttpServletRequest
	 * @return the sessionKey
	 */
	public static String getSessionKey(HttpServletRequest req) {
		String sessionKey = NO_SESSION_KEY;
		if (req == null) return sessionKey;
		
		String uri = req.getRequestURI();

		if(uri != null) {
            // The key is the last path segment, taken only when it is all digits; "/app/run/1234"
            // gives "1234" and "/app/run/x" gives "".
            int lastSlash = uri.lastIndexOf('/') + 1;

            if(lastSlash < uri.length()) {
               sessionKey = uri.substring(lastSlash);
            }
            // This pattern also matches an empty segment, so a URI ending in "/" still gives the
            // empty key.
            if (!sessionKey.matches("^\\d*$")) { //not an integer
                sessionKey = NO_SESSION_KEY;
            }
		}
		return sessionKey;
	}

	
	/**
	 * Identify the function name - the function name is not currently available
	 * @param req HttpServletRequest
	 * @return the function
	 */
	public static String getFunctionName(HttpServletRequest req) {
		return NO_FUNCTION_NAME;
	}


	/**
	 * the bytes of the HTTP body - currently always an empty array
	 * @param req HttpServletRequest
	 * @return the byte array
	 */
	public static byte[] getBodyBytes(HttpServletRequest req) {
		return new byte[0];
	}

	
	/**
	 * dumps request header data to a string
	 * 
	 * @param req HttpServletRequest
	 * @return the string - in json format
	 */
	public static String getRequestData(HttpServletRequest req) {
		if (req == null) return "{}";
		
		StringBuffer     obj = new StringBuffer("{");
		
		String url = (req.getRequestURL() != null)? req.getRequestURL().toString() : "undefined";
		// Single quotes are swapped for double quotes so they cannot end the quoted values in this
		// output.
		obj.append("'URL':'"+((url==null)? "" : url.replaceAll("'", "\""))+"',");  //may be interrogating url string

		String method = req.getMethod();
		obj.append("'Method':'"+((method==null)? "" : method.replaceAll("'", "\""))+"',");

		String pathInfo = req.getPathInfo();
		obj.append("'PathInfo':'"+((pathInfo==null)? "" : pathInfo.replaceAll("'", "\""))+"',");

		String queryString = req.getQueryString();
		if (queryString != null) {
			queryString = queryString.replaceAll("'", "\"");
			//check to see if a Password is included
			queryString = queryString.replaceFirst("Password=.*&", "Password=******&");
			queryString = queryString.replaceFirst("Password=[^&]*$", "Password=******");
	    }
		// A missing query string is written as the text null.
		obj.append("'QueryString':'"+queryString+"',");
		
		obj.append("'Headers':{");
		
		Enumeration<String> headerNames = req.getHeaderNames();
		if (headerNames != null) {
			boolean firstHeader = true;
			while (headerNames.hasMoreElements()) {
				String name = headerNames.nextElement();
				StringBuffer sb = new StringBuffer("");
				Enumeration<String> values = req.getHeaders(name);
				while (values.hasMoreElements()) {
					String value = values.nextElement();
					// The values of any header named "password", "authorization" or "cookie" are
					// masked, whatever its letter case.
					value = (name.equalsIgnoreCase("password") || name.equalsIgnoreCase("authorization")
							|| name.equalsIgnoreCase("cookie"))? "******" : value; //strip the password out
					sb.append((sb.length()==0)? "" : ",").append(value);
				}
				if (!firstHeader) obj.append(",");
				String value = sb.toString();
				obj.append("'"+name.replaceAll("'", "\"") + "':'" + ((value==null)? "" : value.replaceAll("'", "\"")) + "'");
				firstHeader = false;
			}
		}
		obj.append("}");
		return obj.toString();
	}
	
	
	/**
	 * Dump an exception <br>
	 * $1$ getClassName()	::<br>
     * $2$ getMessage()     ::<br> 
     * $3$ getCause() != null? e.getCause().toString() : ""<br>   
     *$4$  getStackTrace()  :: <br>
	 * @param e the exception to be dumped
	 * @return the exception data as a string
	 */
	public static String dumpException(Exception e) {
		String stackTrace = "";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        e.printStackTrace(ps);
		try {
			stackTrace = baos.toString("UTF8");
		} catch (UnsupportedEncodingException e1) {
			// Ignore
		}
		// Remove tabs and newlines and replace them with tokens
		stackTrace = stackTrace.replaceAll("\\r\\n\\t", "','");
		stackTrace = stackTrace.replaceAll("\\r\\n", "");
		StringBuffer sb = new StringBuffer();
		sb.append("{'Exception':{");
		sb.append("'class':'" + e.getClass()+"'");
		sb.append(",'message':'" + ((e.getMessage() != null)? e.getMessage().replaceAll("'", "\"") : "")+"'");
		sb.append(",'cause':'"   + ((e.getCause() != null)? e.getCause().toString() : "")+"'");
		sb.append(",'stackTrace':['" + stackTrace +"']");
		sb.append("}}");
		
		return sb.toString();
	}
	
	
	/**
	 * dump bytes to a hex representation
	 * @param bytes the byte array to be dumped
	 * @return a hex string
	 */
	public static String dumpBytesAsHex(byte bytes[]) {
	  char[] HEX = { '0', '1', '2', '3', '4', '5', '6', '7',
             '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		int     j;
		StringBuilder  sb = new StringBuilder();
		for (j=0;j<bytes.length;j++) {
			// The mask after the shift drops the copied sign bits, so the byte -1 gives "FF".
			sb.append(HEX[(bytes[j] >> 4) & 0x0F]);
			sb.append(HEX[bytes[j] & 0x0F]);
			sb.append(' ');
		}
		return sb.toString();
	}
	

	/**
	 * dump bytes to a string of character data
	 * @param bytes the byte array to be dumped
	 * @return a string of character data
	 */
	public static String dumpBytesAsChars(byte bytes[]) {
		char    c;
		int     j;
		StringBuilder    sb = new StringBuilder();
		for (j=0;j<bytes.length;j++) {
			// Bytes of 32 or below, including space and all negative bytes, are shown as '.'.
			c = (char) ((bytes[j] > 32)? bytes[j] : (byte) '.') ;
			sb.append(c);
		}
		return sb.toString();
	}
	
}
