package com.zalbenix.performancemonitor.component;

import com.jalleria.dradera.ws.utils.ConfigMapUtils;
import com.jalleria.utils.Log4jSupport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is intended for use by DradeRa application connector components to send logging information to 
 * the Performance Manager so transactions can be processed.
 * 
 * The same basic steps are followed when using this class in a DradeRa application connector component:
 * 1. Construct or set up an object before implementing REST, SOAP or File processing code
 *    1a. Use the Configuration Map passed in from the Spring framework to initialise the object
 *    1b. Or, use the Configuration Map to extract relevant settings, then call the setProperties() method 
 * 2. Call the isTransactionLogging() method to determine whether transaction logging is enabled.  Transactions  
 *     only need to be logged if the Performance Manager (Controller) has been enabled for them.
 * 3. Call the getTransactionID() to generate a unique identifier for the current transactions
 * 4. Call the addTransactionDetails() to log data items providing identification for the current transaction
 * 5. Call the addTransactionEvent() to log transaction steps or time variance points in the processing
 */
public class PPMAccess implements IPPMAccess
{
   // Default settings when there is no Performance Manager available.  The default URI value prevents any
   // attempts to connect to an Analytics Controller being made at all.
   public static final String UNDEFINED_PPM_URI = "unavailable"; 
   public static final String UNDEFINED_UNIQUE_ID = "undefined";
   public static final String UNDEFINED_COMPONENT_TYPE = "unknown";
   // Default settings used to control the request/response operations between the component and 
   // the Performance Manager.  These default values should be used by most DradeRa Application
   // Connector components
   public static final int REGISTRATION_RETRY_INTERVAL_IN_SECONDS = 30;
   public static final int LOGGING_STATUS_RETRY_INTERVAL_IN_SECONDS = 5;
   public static final int DEFAULT_REGISTER_RETRY_COUNT = 10;             // how often will the component attempt to register with the PPM when it starts up
   public static final int DEFAULT_LOGGING_RETRY_COUNT = 2;                // how often will the component check with PPM wether logging should take place
   public static final int DEFAULT_DETAILS_RETRY_COUNT = 2;                // how persistent should the component be in sending details about the transaction to the PPM prior to getting an error back from PPM
   public static final int DEFAULT_EVENT_RETRY_COUNT = 2;                  // how persistent should the component be in sending a single transaction phase to the PPM prior to logging an error
   

   // Constants used during Component Initialisation from Configuration Map
   protected static final String CONFIG_ANALYTICS = "dradera.applicationConnector.analytics";
   protected static final String CONFIG_PPM_PROTOCOL = CONFIG_ANALYTICS + ".protocol";
   protected static final String CONFIG_PPM_HOST = CONFIG_ANALYTICS + ".host";
   protected static final String CONFIG_PPM_PORT = CONFIG_ANALYTICS + ".port";
   protected static final String CONFIG_PPM_CONTEXT = CONFIG_ANALYTICS + ".context";

   protected static final String CONFIG_WEBSERVICES = "dradera.applicationConnector.webServices";
   protected static final String CONFIG_ALERTS = CONFIG_WEBSERVICES + ".alerts";
   
   
   protected String ppmURI = UNDEFINED_PPM_URI;
   protected String componentType = UNDEFINED_COMPONENT_TYPE;
   protected String uniqueID = UNDEFINED_UNIQUE_ID;
   protected boolean loggingStatus = false; // defaults to false to insist on a positive response from PPM before we start transaction logging
   protected boolean registerStatus = false; // defaults to false to insist on a positive response from PPM before we start transaction logging
   protected long lastLoggingStatusTimestamp_ms = 0;
   protected long loggingStatusRetryInterval_ms = LOGGING_STATUS_RETRY_INTERVAL_IN_SECONDS * 1000;
   protected long retryInterval_ms = REGISTRATION_RETRY_INTERVAL_IN_SECONDS * 1000;
   protected long lastRegisterTimestamp_ms = 0;
   /**
    * Total attempts allowed for registration and unregistration requests; see SendRequest.run().
    */
   protected long registerRetryCount = DEFAULT_REGISTER_RETRY_COUNT; // number of times a blocking request should be retried
   /**
    * Shared by all request threads; it is not volatile, so its value across threads is not
    * guaranteed.
    */
   protected boolean threadCompleteFlag = false; // set by the request thread once it has finished, so its parent knows the variables it has written are valid
   
   private JSONArray alerts = new JSONArray();
   private JSONArray apdexes = new JSONArray();
   
   protected static final Logger logger = LogManager.getLogger(PPMAccess.class.getCanonicalName());
   protected String className = "PPMAccess";
   
   
   /**
    * Constructor, designed to take the ConfigMap passed in to the Application Connector component at startup 
    * For avoidance of doubt, passing the component type through to the object and then traveling onwards to 
    * the Analytics Controller seems a slightly strange way to do this since the component type will be known 
    * when this object is created.  The reverse argument is that if we don't pass it here then we might end up 
    * enabling transaction logging in a connector component without having specified our component type (doing 
    * it here enforces specification of the component type)
    * 
    * @param a map containing the component configuration options
    * @param String the DradeRa component type as recognised by the Analytics Controller.  Component types should 
    * be immutable strings such as "SOAP", "REST", "FAC", etc..
    */
   public PPMAccess(Map<String, Object> configMap, String componentType) 
   { 
	   this.componentType = componentType;
	   extractProperties(configMap);
   }
   
   
   /**
    * Default constructor.
    */
   public PPMAccess()
   {
   }
   
   
   /**
    * This constructor is provided to support construction from an existing Properties object.  This is different from 
    * the Configuration Map constructor which will extract only the items it needs from a Configuration Map
    * 
    * @param a Properties object containing the settings from an existing Properties File
    */
   public PPMAccess(Properties properties)
   {
	   setProperties(properties);
   }
   
   
   /**
    * This second constructor, which allows the components Performance Monitor properties to be set 
    * by directly loading a Properties object as might be provided by readPropertiesFile().  The PPMAccess 
    * object then attempts to register itself with PPM if the Performance Monitoring Properties specify 
    * the PPM server
    * 
    * @param a Properties object loaded from a properties file
    * @param the component type property
    */
   public PPMAccess(Properties properties, String componentType)
   {
	   setProperties(properties);
	   // Server and port are passed as null, so only the gateway context is added to the
	   // registration URL.
	   register(componentType, null, null, properties.getProperty( "gateway_server_context" ));
   }
   
   
   @Override
   public void setProperties(Properties properties)
   {
       String protocol = properties.getProperty("performance_monitor_protocol");
       String host = properties.getProperty("performance_monitor_host");
       String port = properties.getProperty("performance_monitor_port");
       String context = properties.getProperty("performance_monitor_context");
       
       // All four parts must be present and not empty, or the URI stays "unavailable". That value
       // makes every network call in this class a no-op.
       if (protocol != null && protocol.length() != 0 && 
           host != null && host.length() != 0 &&
           port != null && port.length() != 0 &&
           context != null && context.length() != 0)
       {
    	   this.ppmURI = protocol + "://" + host + ":" + port + "/" + context;
       }
       else
           this.ppmURI = UNDEFINED_PPM_URI;
   }
   
   
   private void extractProperties(Map<String, Object> configMap)
   {
       String protocol = configMap.get(CONFIG_PPM_PROTOCOL) != null ? configMap.get(CONFIG_PPM_PROTOCOL).toString() : null;
       String host = configMap.get(CONFIG_PPM_HOST) != null ? configMap.get(CONFIG_PPM_HOST).toString() : null;
       String port = configMap.get(CONFIG_PPM_PORT) != null ? configMap.get(CONFIG_PPM_PORT).toString() : null;
       String context = configMap.get(CONFIG_PPM_CONTEXT) != null ? configMap.get(CONFIG_PPM_CONTEXT).toString() : null;
       
       if (protocol != null && protocol.length() != 0 && 
           host != null && host.length() != 0 &&
           port != null && port.length() != 0 &&
           context != null && context.length() != 0)
       {
    	   this.ppmURI = protocol + "://" + host + ":" + port + "/" + context;
       }
       else
           this.ppmURI = UNDEFINED_PPM_URI;
       
       // Alerts and apdexes must be gathered here, before register(), because register() sends
       // them in its POST body.
       extractAlerts(configMap);
       extractApdexes(configMap);
   }
   
   private void extractApdexes(Map<String, Object> configMap) {
	   // Apdexes are only collected for "SOAP" and "REST". Any other type sends an empty array,
	   // and switch on a null componentType throws.
	   switch(componentType) {
	   	case "SOAP":
	   		extractSOAPServices(configMap);
	   		break;
	   	case "REST":
	   		extractRESTServices(configMap);
	   		break;
	   }
   }
   
   private void extractSOAPServices(Map<String, Object> configMap) {
	   int serviceId = 0;
	   while(true) {
		   // Services are indexed from 0 upward, and the scan stops at the first index with no
		   // name, so a gap ends the list.
		   String key = "dradera.applicationConnector.webServices.soapServices[" + serviceId + "]";
		   String soapServiceName = (String) configMap.get(key + ".name");
		   if(soapServiceName == null) {
			   return;
		   }
		   
		   // Service names are normalised to begin with "/" so that they match endpoint paths.
		   if(!soapServiceName.startsWith("/")) {
			   soapServiceName = "/" + soapServiceName;
		   }
		   
		   String functionKey = key;
		   int functionID = 0;
		   while(true) {
			   functionKey = key + ".functions[" + functionID + "]";
			   // A SOAP service's function list ends at the first index without a name. Functions
			   // without apdex enabled are skipped.
			   if(configMap.get(functionKey + ".name") == null) {
				   break;
			   }
			   if(!ConfigMapUtils.getBoolean(configMap, functionKey + ".apdex.enabled")) {
				   functionID++;
				   continue;
			   }
			   JSONObject apdex = new JSONObject();
			   try {
				   apdex.put("webServiceEndpoint", soapServiceName);
				   apdex.put("webServiceMethod", (String)configMap.get(functionKey + ".name"));
				   apdex.put("apdexAcceptableDuration", ConfigMapUtils.getInt(configMap, functionKey + ".apdex.satisfactoryDuration"));
				   apdex.put("apdexTolerableDuration", ConfigMapUtils.getInt(configMap, functionKey + ".apdex.tolerableDuration"));
				   apdex.put("apdexSamplePeriod", ConfigMapUtils.getInt(configMap, functionKey + ".apdex.samplePeriod"));
				   apdex.put("acceptableApdex", ConfigMapUtils.getFloat(configMap, functionKey + ".apdex.apdexTarget"));
				   apdex.put("alertName", ConfigMapUtils.getString(configMap, functionKey + ".apdex.alertName"));
				   apdex.put("origin", componentType);
				   apdexes.put(apdex); 
					   
			   } catch(JSONException e) {
				   Log4jSupport.log(logger, "error", "", className, "", "extractApdexes (SOAP)", "Error in config JSON: " + e.getMessage());
				   e.printStackTrace();
			   }
			   functionID++;
		   }
		   serviceId++;
	   }
   }
   
   private void extractRESTServices(Map<String, Object> configMap) {
	   String[] methodTypes = new String[] {"get", "post", "put", "delete"};
	   int serviceId = 0;
	   while(true) {
		   String key = "dradera.applicationConnector.webServices.restfulServices[" + serviceId + "]";
		   String restID = (String) configMap.get(key + ".id");
		   if(restID == null) {
			   return;
		   }
		   String pathKey = key;
		   int pathID = 0;
		   while(true) {
			   pathKey = key + ".paths[" + pathID + "]";
			   String endpoint = (String) configMap.get(pathKey + ".path");
			   // A path list ends at the first index without a path. Within each path, every one
			   // of the four methods is checked separately.
			   if(endpoint == null) {
				   break;
			   }
			   for(String methodType : methodTypes) {
				   String methodTypePath = pathKey + ".methods." + methodType;
				   if(ConfigMapUtils.getBoolean(configMap, methodTypePath + ".apdex.enabled")) {
					   JSONObject apdex = new JSONObject();
					   try {
						   apdex.put("webServiceEndpoint", endpoint);
						   // The method goes to the controller in upper case, for example "get"
						   // becomes "GET".
						   apdex.put("webServiceMethod", methodType.toUpperCase());
						   apdex.put("apdexAcceptableDuration", ConfigMapUtils.getInt(configMap, methodTypePath + ".apdex.satisfactoryDuration"));
						   apdex.put("apdexTolerableDuration", ConfigMapUtils.getInt(configMap, methodTypePath + ".apdex.tolerableDuration"));
						   apdex.put("apdexSamplePeriod", ConfigMapUtils.getInt(configMap, methodTypePath + ".apdex.samplePeriod"));
						   apdex.put("acceptableApdex", ConfigMapUtils.getFloat(configMap, methodTypePath + ".apdex.apdexTarget"));
						   apdex.put("alertName", ConfigMapUtils.getString(configMap, methodTypePath + ".apdex.alertName"));
						   apdex.put("origin", componentType);
						   apdexes.put(apdex); 
							   
					   } catch(JSONException e) {
						   Log4jSupport.log(logger, "error", "", className, "", "extractApdexes (REST)", "Error in config JSON: " + e.getMessage());
						   e.printStackTrace();
					   }
				   }
			   }
			   pathID++;
		   }
		   serviceId++;
	   }
   }
   private void extractAlerts(Map<String, Object> configMap) {
	   int i = 0;
	   String alertKey = "";
	   while(true) {
		   alertKey = CONFIG_ALERTS + "[" + i + "]";
		   // Alerts are read from index 0 and stop at the first missing alertName.
		   Object prop = configMap.get(alertKey + ".alertName");
		   if(prop == null) {
			   break;
		   }
		   JSONObject alert = new JSONObject();
		   try {
			alert.put("alertName", prop.toString());
			prop = configMap.get(alertKey + ".alertType");
			if(prop == null) {
				// An alert without a type ends the whole scan; later alerts are not read, and this
				// one is not added.
				break;
			}
			alert.put("apdexAlertType", prop.toString());
			String alertType = prop.toString().toLowerCase();
			if(alertType.equals("url")) {
				alert.put("url", ConfigMapUtils.getString(configMap, alertKey + ".url"));
				alert.put("urlMethod", ConfigMapUtils.getString(configMap, alertKey + ".method"));
				// Fields for the type not in use are filled with blanks so each alert object
				// carries every key. The email port is "0" here.
				alert.put("emailServerAddress", "");
				alert.put("emailServerPort", "0");
				alert.put("emailServerUsername", "");
				alert.put("emailServerPassword", "");
				alert.put("emailSendFrom", "");
				alert.put("emailSendTo", "");
				alert.put("emailSubject", "");
				alert.put("emailBody", "");
			} else if(alertType.equals("email")) {
				   alert.put("emailServerAddress", ConfigMapUtils.getString(configMap, alertKey + ".serverAddress"));
				   alert.put("emailServerPort", ConfigMapUtils.getInt(configMap, alertKey + ".serverPort"));
				   alert.put("emailServerUsername", ConfigMapUtils.getString(configMap, alertKey + ".username"));
				   alert.put("emailServerPassword", ConfigMapUtils.getString(configMap, alertKey + ".password"));
				   alert.put("emailSendFrom", ConfigMapUtils.getString(configMap, alertKey + ".from"));
				   alert.put("emailSendTo", ConfigMapUtils.getString(configMap, alertKey + ".to"));
				   alert.put("emailSubject", ConfigMapUtils.getString(configMap, alertKey + ".subject"));
				   alert.put("emailBody", ConfigMapUtils.getString(configMap, alertKey + ".body"));
				   alert.put("url", "");
				   alert.put("urlMethod", "");
			}
			// An alert type other than url or email still gets a backoffPeriod and is added with
			// only its name and type.
			alert.put("backoffPeriod", ConfigMapUtils.getInt(configMap, alertKey + ".backoffPeriod"));
			alerts.put(alert);
		} catch (JSONException e) {
			Log4jSupport.log(logger, "error", "", className, "", "extractAlerts", "Error in config JSON: " + e.getMessage());
			e.printStackTrace();
		}
		   i++;
	   }
   }
   
   
   @Override
   public void setRegsiterRetryCount(long registerRetryCount)
   {
       this.registerRetryCount = registerRetryCount;
   }
    
    
   /**
    * Attempt to register the component with the Analytics Controller.  The DradeRa component should allow 
    * a decent length of time (30 seconds or so) for a reply to be received from the Analytics Controller.
    * 
    * @param the componentType of this Application Connector
    */
   @Override
   public void register(String componentType)
   {
       // No server, port or context, so the registration URL has no query string.
       register(componentType, null, null, null);
   }
   
   
   /**
    * Attempt to register the component with the Analytics Controller, including a PPM client server address
    * that later may be used for directing details for logged transactions to.  Both mast be supplied for the
    * server address to be used.  The DradeRa component should allow 30 seconds or so for a reply to be received
    * from the Analytics Controller
    * 
    * Registration with PPM will only be done sensibly if the ProIVs PPM Controller is enabled and the endpoint 
    * specified in the component's Properties File to receive the PPM data is valid
    * 
    * @param the componentType of this Application Connector
    * @param the server to use when redirecting logged transactions
    * @param the server port to use when redirecting logged transactions
    * @param the context of the DradeRa Gateway, if this is embedded in an Application Connector.  This needs
    * to be in when the Performance Manager is redirecting statistics for Gateway related transactions, so 
    * that it is aware of the context into the Gateway to redirect details to, otherwise it will attempt to 
    * to send transaction details to the root context (/) and the Gateway will be unable to identify them.
    * Basically - if you're embedding a Gateway in your component you should add the context to your component
    * properties file and pass the value in in this register call.
    */
   @Override
   public void register(String componentType, String server, String port, String context) 
   {
	  this.componentType = componentType;
           
      if (this.ppmURI.equals(UNDEFINED_PPM_URI))
      {
          this.loggingStatus = false;
       }
       else
       {
           if (!this.ppmURI.equals(UNDEFINED_PPM_URI))
           {
               String urlString = ppmURI + "/dradera/ppm/rest/1/control/" + this.componentType;
               // server and port are only added as a pair; if either is null, both are left out.
               if (server != null && port != null)
                   urlString += "?" + "server" + "=" + server + "&" + "port" + "=" + port;
               if (context != null)
               {
            	   // context is joined with "&" or "?" depending on whether server and port
            	   // already started a query string.
            	   if (urlString.contains( "?" ))
            		   urlString += "&" + "context" + "=" + context;
            	   else
            		   urlString += "?" + "context" + "=" + context;
                }
               String body = "";
               JSONObject bodyJson = new JSONObject();
               try
               {
            	   // On a JSON error the body is sent as whatever was added before the failure,
            	   // possibly "{}"; registration still goes ahead.
            	   bodyJson.put("apdexes", apdexes);
            	   bodyJson.put("alerts", alerts);
            	} catch (JSONException e)
               {
            	   Log4jSupport.log(logger, "error", "", className, "", "register", "Error loading config JSON: " + e.getMessage());
            	   e.printStackTrace();
               }
               body = bodyJson.toString();
               // Recorded when the attempt starts, not when the reply arrives.
               this.lastRegisterTimestamp_ms = new Date().getTime();
               Thread SendRequestThread = new Thread(new SendRequest(urlString, "POST", body, "register", this.registerRetryCount));
               SendRequestThread.start();
           }
           // Logging stays off until the background registration reply sets it from the
           // controller's "logging" value.
           this.loggingStatus = false;
       }
   }
    
   
   /**
    * Unregister the request handler from the Analytics Controller
    * 
    * Unregistration from PPM will only be done sensibly if 
    * 1) The ProIVs PPM Controller is enabled 
    * 2) The endpoint specified in the component's Properties File to receive the PPM data is valid
    
    */
   @Override
   public void unregister()
   {
       if (!this.ppmURI.equals(UNDEFINED_PPM_URI))
       {
           String urlString = this.ppmURI + "/dradera/ppm/rest/1/control/" + this.uniqueID;
           Thread SendRequestThread = new Thread(new SendRequest(urlString, "DELETE", null, "unregister", this.registerRetryCount));
           // Cleared before start so that threadCompleteFlag tracks this request, not an earlier
           // one.
           this.threadCompleteFlag = false;
           SendRequestThread.start();
       }
       
       // reset this instance back to default (unregistered) settings
       this.componentType = UNDEFINED_COMPONENT_TYPE;
       this.uniqueID = UNDEFINED_UNIQUE_ID;
       this.loggingStatus = false;
   }
    
    
   /**
    * Asks the Analytics Controller whether transaction logging should take place for this Application Connector.
    * This performs a GET using the uniqueID received at registration and reads the "logging" value from the 
    * JSON document returned.  The request runs in the background, so the value returned here is the logging 
    * status from the most recent completed response
    * 
    * Transaction logging will only be enabled if:
    * 1) The ProIVs PPM Controller is enabled
    * 2) PPM is running at the endpoint specified in the component's Properties File to receive the PPM data
    * 3) This objects reference componentType is defined and recognised by the PPM
    * 4) This object has been successfully registered with PPM, initially as a Component Type, then by unique ID
    * 5) This active recording for this component Type is enabled and scheduled to cover this timeframe
    */
   @Override
   public boolean isTransactionLogging()
   {
       // if no PPM endpoint is configured then there's no point trying to talk to the PPM
       if (this.ppmURI.equals(UNDEFINED_PPM_URI))
           return false;
       
       // don't risk flooding the Analytics Controller with requests - see how long ago our last attempt to get 
       // the current logging status was
       long nowTimestamp_ms = (new Date()).getTime();
       // Polls at most once per interval, 5 000 ms by default. For example, with the last poll at
       // t=10 000, a call at t=14 000 only returns the cached value, while a call at t=15 001
       // starts a new GET.
       if (this.lastLoggingStatusTimestamp_ms + this.loggingStatusRetryInterval_ms < nowTimestamp_ms)
       {
           // The timestamp is set before the thread starts, so calls made while a poll is in
           // flight do not start a second one.
           this.lastLoggingStatusTimestamp_ms = (new Date()).getTime();
           // Uses the id issued at registration; before registration succeeds this is "undefined".
           String urlString = this.ppmURI + "/dradera/ppm/rest/1/control/" + "id/" + this.uniqueID;
           Thread SendRequestThread = new Thread(new SendRequest(urlString, "GET", null, "isTransactionLogging", DEFAULT_LOGGING_RETRY_COUNT));
           this.threadCompleteFlag = false;
           SendRequestThread.start();
       }
       
       // Returns the value from the last completed response, not from the poll just started. The
       // first calls after registration therefore return false until a reply arrives.
       return this.loggingStatus;
   }
       
       
   /**
    * Generates a transaction ID.  This best done using a transaction's common identifier but where none is 
    * available can be supplied via the getTransactionID() method
    */
   @Override
   public String getTransactionID()
   {
       return UUID.randomUUID().toString();
   }
       
       
   /**
    * Add some data to this Application Connector non-periodic Transaction or Incremental Transaction (used for model building)
    * 
    * @param the transaction's ID
    * @param 4 items of descriptive information about the transaction
    */
   @Override
   public void addTransactionDetails(String transactionID, String[] transactionDetails)
   {
       // Nothing is sent unless the last response from the controller enabled logging and an
       // endpoint is configured.
       if (!this.loggingStatus || this.ppmURI.equals(UNDEFINED_PPM_URI))
           return;
           
       JSONObject transactionObject = new JSONObject();
       try
       {
    	   transactionObject.put("transactionID", transactionID);
           // Missing entries are sent as empty strings. Entries after the fourth are ignored.
           transactionObject.put("detail1", transactionDetails.length > 0 ? transactionDetails[0] : "");
           transactionObject.put("detail2", transactionDetails.length > 1 ? transactionDetails[1] : "");
           transactionObject.put("detail3", transactionDetails.length > 2 ? transactionDetails[2] : "");
           transactionObject.put("detail4", transactionDetails.length > 3 ? transactionDetails[3] : "");
           transactionObject.put("componentID", this.uniqueID);
        } catch (JSONException e)
       {
           // not really much we can do other than log the error
           Log4jSupport.log(logger, "error", "", className, "", "addTransactionDetails", "Error in config JSON: " + e.getMessage());
           return;
       }
           
       String urlString = this.ppmURI + "/dradera/ppm/rest/1/data/" + "transaction";
       Thread SendRequestThread = new Thread(new SendRequest(urlString, "POST", transactionObject.toString(), "addTransactionDetails", DEFAULT_DETAILS_RETRY_COUNT));
       this.threadCompleteFlag = false;
       SendRequestThread.start();
   }
       
       
   /**
    * Adds a single Event (transaction phase) to an Application Connector transaction
    * 
    * @param the transaction's ID
    * @param A string identifying the "event type" to log against
    * @param a time stamp to log; when null the current time in milliseconds is used
    * @param the sequence number, will allow PPM to confirm the events are logged in the correct order
    * @return the (incremented) sequence number to use when chronological ordering is required of sequential events
    */
   @Override
   public int addTransactionEvent(String transactionID, String eventType, String timeStamp, int sequenceNumber)
   {
       // The sequence number still advances when nothing is sent, so callers keep the same
       // numbering whether logging is on or off.
       if (!this.loggingStatus || this.ppmURI.equals(UNDEFINED_PPM_URI))
           return sequenceNumber + 1;
       
       if (timeStamp == null)
       {
           long nowTime = System.currentTimeMillis();
           // The pattern "#" prints the millisecond count as a plain integer, with no grouping or
           // exponent; for example 1700000000000 becomes "1700000000000".
           DecimalFormat decimalFormat = new DecimalFormat("#");
           timeStamp = decimalFormat.format( nowTime );
       }
       
       JSONObject eventObject = new JSONObject();
       try
       {
    	   	eventObject.put("transactionID", transactionID);
           	eventObject.put("componentType", this.componentType);
           	eventObject.put("componentID", this.uniqueID);
           	eventObject.put("eventType", eventType);
           	eventObject.put("timestamp", timeStamp);
           	eventObject.put("sequenceNumber", sequenceNumber);
        } catch (JSONException e)
       {
           // not really much we can do other than log the error
           Log4jSupport.log(logger, "error", "", className, "", "addTransactionEvent", "Error in config JSON: " + e.getMessage());
           return sequenceNumber + 1;
       }
           
       String urlString = this.ppmURI + "/dradera/ppm/rest/1/data/" + "event";
       Thread SendRequestThread = new Thread(new SendRequest(urlString, "POST", eventObject.toString(), "addTransactionEvent", DEFAULT_EVENT_RETRY_COUNT));
       this.threadCompleteFlag = false;
       SendRequestThread.start();
       
       return sequenceNumber + 1;
   }
       
   
    // -----------------------------------------------------------
    // ----------- SERVER COMMUNICATION HELPER METHOD ------------
    // -----------------------------------------------------------
    
    /**
     * Send a request message to an endpoint and return the response.  The POST and PUT methods pass data through
     * to the Analytics Controller, generally as a JSON document but they could be anything
     * 
     *    returnData[0] = responseCode as a string
     *    returnData[1] = response text
     *    returnData[2] = error message
     * 
     * @param the full URL of the server endpoint
     * @param the request method (GET, DELETE, POST, PUT, etc..)
     * @param an optional body to send with the request (not needed for most GET request)
     * @return a string array containing a response code, response text and an error message
     */
    protected String[] sendRequest(String urlString, String method, String requestBody)
    {           
        // Defaults returned if the request throws: code "0", no text, and the message in slot 2.
        String[] returnData = { "0", "", "" };
        try
        {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            
            connection.setRequestMethod(method);

            // A body is only written for PUT or POST, and only when it is not empty; for other
            // methods it is ignored.
            if ((method.equals("PUT") || method.equals("POST")) && 
                requestBody != null && requestBody.length() > 0)
            {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                writer.write(requestBody);
                writer.flush();
                writer.close();
            }
            
            // get the response data - successful responses are 200s
            int responseCode = connection.getResponseCode();
            returnData[0] = "" + responseCode;
            
            // The body is read only for 2xx responses with a JSON or plain text type. Otherwise
            // slot 1 stays "", and a JSON parse of it fails later.
            if (responseCode >= 200 && responseCode < 300)
            {
                String contentType = connection.getContentType();
                if (contentType != null && (contentType.contains("application/json") || contentType.contains("text/plain")))
                {
                    InputStream is = connection.getInputStream();
                    returnData[1] = readResponseStream(is);
                }
            }
        }
        catch (Exception e)
        {
            returnData[2] = "Exception in sending request: " + e.toString();
        }
        
        return returnData;
    }
    
    
    /**
     * Extracts the response Text out of the HTTP response
     * 
     * @param the HTTP response inputStream
     * @return the response text - taken one character at a time from the stream
     */
    protected String readResponseStream(InputStream is) throws IOException
    {
        String retVal = "";
        
        // A null stream gives an empty string rather than an exception.
        InputStreamReader isr = (is != null ? new InputStreamReader(is) : null);
        BufferedReader reader = (isr != null ? new BufferedReader(isr) : null);
        
        if (reader != null)
        {
            StringBuffer buffer = new StringBuffer();
            
            char[] chars = { 1024 };
            
            while (reader.read(chars) > 0) 
            {
                buffer.append(chars);
            }
            reader.close();
            
            retVal = buffer.toString();
        }
        
        if (isr != null)
            isr.close();
        
        return (retVal);
    }
    
    
    /**
     * Runs one HTTP request on its own thread, applies the reply to the outer object's fields
     * according to action, and retries in place until the action completes or the tries run out.
     */
    class SendRequest implements Runnable
    {
        protected String urlString;
        protected String method;
        protected String requestBody;
        protected String action;
        protected long numberOfRetries;
        protected long numberOfTries;
        
        
        public SendRequest(String urlString, String method, String requestBody, String action, long numberOfRetries)
        {
            this.urlString = urlString;
            this.method = method;
            this.requestBody = requestBody;
            this.action = action;
            this.numberOfRetries = numberOfRetries;
            this.numberOfTries = 0;
        }
        
        
        @Override
        public void run()
        {
            Thread thread = Thread.currentThread();
            String[] result = sendRequest(this.urlString, this.method, this.requestBody);
            boolean actionComplete = false;
            
            // result[0] is "0" when the request threw, so a connection failure falls through as
            // not complete and is retried, except for status polls.
            int responseCode = Integer.parseInt( result[0] );
            
            switch (this.action)
            {
                case "unregister":
                    if (responseCode >= 200 && responseCode < 300)
                        actionComplete = true;
                    break;
                    
                case "register":
                    // Pushes the next status poll back by a full interval, so
                    // isTransactionLogging() does not poll straight after a registration reply has
                    // already set loggingStatus.
                    lastLoggingStatusTimestamp_ms = new Date().getTime();
                    // Only 201 Created counts as registered. Any other code, including 200, clears
                    // registerStatus and leads to a retry.
                    if (responseCode == HttpURLConnection.HTTP_CREATED )
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject( result[1] );
                            uniqueID = jsonObject.getString("id");
                            loggingStatus = jsonObject.getBoolean("logging");
                            registerStatus = true;
                            
                        } catch (Exception e)
                        {
                            Log4jSupport.log(logger, "error", "", className, "", "run", "Error in config JSON: " + e.getMessage());
                            loggingStatus = false;
                        }
                        
                        // A 201 with an unreadable body still ends the retries; logging stays off
                        // until a later status poll enables it.
                        actionComplete = true;
                    }
                    else
                        registerStatus = false;
                    break;
                    
                case "isTransactionLogging":
                    if (responseCode == HttpURLConnection.HTTP_OK )
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject( result[1] );
                            loggingStatus = jsonObject.getBoolean("logging");
                        } catch (JSONException e)
                        {
                            loggingStatus = false;
                        }
                    }
                    else
                        loggingStatus = false;
                    
                    // Status polls never retry. A failed poll turns logging off until the next
                    // poll, at least loggingStatusRetryInterval_ms later.
                    actionComplete = true;
                    break;
                
                case "addTransactionEvent":
                    if (responseCode >= 200 && responseCode < 300)
                        actionComplete = true;
                    break;
                    
                case "addTransactionDetails":
                    if (responseCode >= 200 && responseCode < 300)
                        actionComplete = true;
                    break;
                    
                default:
                    break;
            }
            
            // if the response indicates that the action wasn't performed then re-attempt it,
            // sleeping for a while to allow the situation to improve, until the number of
            // retries for this request has been used up
            if (!actionComplete)
            {
                this.numberOfTries++;
                // numberOfTries is counted before this comparison, so a retry count of N allows N
                // attempts in total, not N retries. A count of 2 gives one retry; a count of 0 or
                // 1 gives one attempt only.
                if (this.numberOfTries < this.numberOfRetries)
                {
                    if (retryInterval_ms > 0)
                    {
                        try
                        {
                            // The sleep uses the registration interval (30 000 ms by default) for
                            // every action, including event and detail posts. An interrupt only
                            // shortens the wait; the retry still goes ahead.
                            Thread.sleep( retryInterval_ms );
                        } catch (InterruptedException e)
                        {}

                    }
                    // Calling run() on the current thread runs this SendRequest's run() again on
                    // the same thread; the retry is a recursive call, not a new thread, so
                    // numberOfTries carries over and bounds the depth.
                    thread.run();
                }
                else
                    Log4jSupport.log(logger, "warn", "", className, "", "run", "made " + this.numberOfTries + " attempts to access PPM Controller for " + this.action + ", now giving up");
            }
            
            // Set after all result fields have been written, so a parent that sees true can read
            // uniqueID and loggingStatus. The flag is shared by every request thread, so it only
            // reflects whichever thread finished last.
            threadCompleteFlag = true;
        }
    }
}
