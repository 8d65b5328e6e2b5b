/*
 * Serves SOAP web services whose connectors, services, functions and parameters are read from a
 * configuration map stored in the servlet context under "AppConfig". init builds the connectors
 * first and then the web services, because each function looks up its connector by name. GET
 * requests return either a service's WSDL (query "wsdl") or an HTML details page rendered by an
 * XSLT. Every other method goes to the SAAJ base class, whose onMessage here finds the service
 * from the SOAPAction header and the function from the single body element, runs it through its
 * connector and returns a response or a SOAP fault. Requests and refreshWebServices coordinate
 * through updateLock: requests hold back while an update is running or queued and count themselves
 * in permissionToExecute, and a refresh waits for that count to reach zero before it rebuilds the
 * service table.
 */
package com.jalleria.dradera.ws.servlet;

import com.zalbenix.performancemonitor.component.IPPMAccess;
import com.zalbenix.performancemonitor.component.PPMAccess;
import com.zalbenix.performancemonitor.transactionHelpers.SoapPPMTransactionSettings;
import com.jalleria.dradera.ws.connector.ConnectorExecutionException;
import com.jalleria.dradera.ws.connector.ConnectorInterface;
import com.jalleria.dradera.ws.connector.ServletAware;
import com.jalleria.dradera.ws.connector.dradera.KernelConnector;
import com.jalleria.dradera.ws.parameters.ParameterFactory;
import com.jalleria.dradera.ws.parameters.ParameterFactoryInterface;
import com.jalleria.dradera.ws.parameters.ParameterIdentificationException;
import com.jalleria.dradera.ws.parameters.ValueParameterInterface;
import com.jalleria.dradera.ws.utils.ConfigMapUtils;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.config.ConfigurationException;
import com.jalleria.utils.pool.TimedSizedPool;
import com.sun.xml.messaging.soap.server.SAAJServlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Servlet to process web service requests locally.
 * 
 */
@WebServlet(
        name = "NorthgateWebServices", 
        loadOnStartup=1,
        urlPatterns={"/ws/*"}  )
public class WebServicesServlet extends SAAJServlet {

	/**
	 * Auto-generated serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	protected final static Logger logger = LogManager.getLogger(WebServicesServlet.class
			.getCanonicalName());
	
	/**
	 * The name of this class
	 */
	private static final String CLASSNAME = "WebServicesServlet";
	
	/**
	 * The name of the log category used for the application
	 */
	private static final String LOG_CATEGORY = "SOAP";
	
	/**
	 * Connectors, keyed by name
	 */
	private Hashtable<String, ConnectorInterface> connectors =
		new Hashtable<String, ConnectorInterface>();
	
	/**
	 * Connector types
	 */
	private Hashtable<String, String> connectorTypes =
		new Hashtable<String, String>();
	
	/**
	 * Hashtable containing web services, keyed by alias
	 */
	private Hashtable<String, Object> webServices =
		new Hashtable<String, Object>();	
	
	// Held only for callers of setPPMProperties and getPPMProperties.
	protected Properties ppmProperties = new Properties();
	// Created in init and used for all transaction logging. Every use checks it for null, since it
	// stays null if init fails before it is constructed.
	protected IPPMAccess ppmAccessSoap;
	// Set by onMessage when transaction logging is on, then read and cleared at the end of service
	// on the same thread to log SOAP_END. service also clears it on entry so that a reused
	// container thread never carries an id over from an earlier request.
	private final transient ThreadLocal<String> currentTransactionId = new ThreadLocal<String>();
	// The sequence number to use for the closing SOAP_END event; it is kept in step with
	// currentTransactionId and has the same set-and-clear life cycle.
	private final transient ThreadLocal<Integer> currentSequenceNumber = new ThreadLocal<Integer>();

	
    /**
     * Lock guarding configuration updates.
     */
    private Object updateLock = new Object();
    
    /**
     * Count of currently-running requests
     */
    private SynchronizedCounter permissionToExecute = new SynchronizedCounter();
    
    /**
     * true IFF an attempt is in progress to lock out user requests.
     * Protected by {@link #updateLock}
     */
    private boolean updateInProgress = false; 
     
    /**
     * Count of updates waiting to acquire the lock. 
     */
    private SynchronizedCounter updatesWaitingForLock = new SynchronizedCounter();
    
    /**
     * Number of milliseconds between attempts to acquire locks for an update.
     */
    private long UPDATE_ATTEMPT_INTERVAL = 1000;
    
    /**
     * Location of the webservices.xml file
     */
    public static String webservicesLocation;
    
    /**
     * Location of the connectors.xml file
     */
    public static String connectorsLocation;
    
    /**
     * The name and, optionally, port of the server through which the service should be
     * exposed. If null (the default), the server will be assumed to be the server on which the
     * service request is received.  The port may be specified if the exposure server is not on the
     * standard service port for the protocol, e.g. ws.example:81
     */
    public String exposureServer = null;
    
    /**
     * The namespace prefix to use for the nis namespace
     */
    public static final String NIS_NS_PREFIX = "nis"; 

    // Public prefix constant for other code.
    public static final String NIS_SCHEMA_NS_PREFIX = "xsd-nis";

    // Declared on every success response envelope and bound to NS_XSD, so that rendered parameters
    // can refer to it.
    public static final String XSD_PREFIX = "xsd";
    
    // Declared on every success response envelope and bound to NS_XSI.
    public static final String XSI_PREFIX = "xsi";
    
    /**
     * The namespace to use for NIS-specific web service types 
     * {@link WebServicesServlet#NIS_NS_PREFIX} is mapped to this uri within the wsdl.
     */
    public static final String NIS_NS_TYPES = "http://www.vendor.example/dradera/webservices/types"; 
    
    public static final String NIS_NS_WSDL = "http://www.vendor.example/dradera/webservices/wsdl";
    
    
    /**
     * The namespace to use for NIS-specific web service faults 
     */
    public static final String NIS_NS_FAULTS = "http://www.vendor.example/dradera/webservices/faults";

    
    /**
     * uri to use for well-known encoding
     */
    public static final String URI_ENCODING = 
            "http://schemas.xmlsoap.org/soap/encoding/";
    
    /**
     * The universal SOAP envelope. 
     */
    public static final String SOAP_ENV = 
            "http://schemas.xmlsoap.org/soap/envelope/";

    /**
     * The namespace to use for an HTTP handler
     */
    public static final String HTTP_TRANSPORT = 
            "http://schemas.xmlsoap.org/soap/http";
    
    /**
     * The XML Schema namespace definition for xsi
     */
    public static final String NS_XSI = 
            "http://www.w3.org/2001/XMLSchema-instance";
    
    public static final String NS_SOAP = "http://schemas.xmlsoap.org/wsdl/soap/";
    
    // Same URI as NS_XSD.
    public static final String NS_SCHEMA = "http://www.w3.org/2001/XMLSchema"; 
    
    public static final String NS_WSDL = "http://schemas.xmlsoap.org/wsdl/";
            
    
    /**
     * The XML Schema namespace definition for xsd
     */
    public static final String NS_XSD = "http://www.w3.org/2001/XMLSchema";
    
    // Classpath folder from which writeWebServiceHTML loads ws-details.xsl.
    private static final String BASELOC =
    		"com/jalleria/dradera/ws/servlet/";

    /**
     * Name of the parameter used to set the path to the connectors.xml file
     */
    public static final String CONNECTORS_XML_INIT_PARAM = "connectors-xml";
    
    /**
     * Name of the parameter used to set the path to the webservices.xml file
     */
    public static final String WEBSERVICES_XML_INIT_PARAM = "webservices-xml";
    
    /**
     * Name of the parameter used to set the exposure server (defaults to the
     * server accepting the request).
     */
    public static final String EXPOSURE_SERVER_INIT_PARAM = "exposure-server";
    
    
    /**
     * The ParameterFactory instance used to construct parameters
     */
    private ParameterFactoryInterface parameterFactory =
    	new ParameterFactory();


    // Soap Fault constants
    
	private static final String SOAP_FAULT_VERSION_MISMATCH = "VersionMismatch";
	// Accepted by generateErrorResponse as a standard code, although onMessage itself passes only
	// Client or Server.
	private static final String SOAP_FAULT_MUST_UNDERSTAND = "MustUnderstand";
	// Used by onMessage for execution, class cast and any other unexpected failure.
	private static final String SOAP_FAULT_SERVER = "Server";
	// Used by onMessage when the service or function cannot be identified from the request.
	private static final String SOAP_FAULT_CLIENT = "Client";
    
    
    /**
     * Properties for PPM callback connection to the auto configured server
     */
    private static final String CONFIG_ANALYTICS = "dradera.applicationConnector.analytics";
	// init calls toString on this value and on the port below, so both keys must be present in the
	// map for init to get past registration.
	private static final String CONFIG_PPM_CALLBACK_SERVER = "dradera.applicationConnector.analytics.callback.server";
    private static final String CONFIG_PPM_CALLBACK_PORT = "dradera.applicationConnector.analytics.callback.port";

    /**
     * Config root items
     */
    private static final String CONFIG_WEBSERVICES = "dradera.applicationConnector.webServices";
    // Connectors are read as this prefix plus "[n]" plus a field suffix, for example "[0].name",
    // starting at index 0 and stopping at the first index with no name.
    private static final String CONFIG_WS_CONNECTORS = "dradera.applicationConnector.webServices.connectors";
    // Services are indexed the same way, and the suffixes below extend each service key to its
    // functions and then to their parameters.
    private static final String CONFIG_SOAPSERVICES  = "dradera.applicationConnector.webServices.soapServices";

    /**
     * Configuration keys for soap services are constructed from a prefix followed by
     * a suffix. Suffixes are defined below.
     * <pre>
     * e.g. dradera.applicationConnector.webServices.soapServices[0].functions[0].name
     * </pre>
     */
    private static final String CONFIG_FUNCTIONS      = ".functions";
    private static final String CONFIG_INPUT_PARAMS   = ".inputParameters";
    private static final String CONFIG_OUTPUT_PARAMS  = ".outputParameters";
    
    

    /**
     * The SOAP style used for all functions.
     */
    private static final String DEFAULT_SOAP_STYLE = "document-literal";

	// Filled from the "AppConfig" context attribute in init. All three refresh methods read from
	// this one map.
	private Map<String, Object> configMap;

	// True once init has found a non-null configMap.
	private boolean hasConfig = false;

    // The path info of the request being handled on this thread, recorded by service so that
    // onMessage can include it in the transaction details.
    private final transient ThreadLocal<String> requestPath = new ThreadLocal<String>();

	
    // The order of steps matters. The map must be loaded before registration and refreshes, and
    // connectors must exist before refreshWebServices, which throws for any function whose
    // connector name is not yet in the connectors table. On success the servlet publishes itself
    // in the context under "WebServiceServlet".
    @Override
	public void init(ServletConfig config) throws ServletException {
		// Runs first, so that getServletContext below returns the context for this config.
		super.init(config);
		
		// Logging support is initialised before the first log call.
		Log4jSupport.initialise();
		Log4jSupport.log(logger, "info", LOG_CATEGORY,
				CLASSNAME, "init", "Initialising SOAP Web Services");
		
		ServletContext sc = getServletContext();
		try {
			if(sc != null){
				// The attribute is cast without a check. If the context is null, configMap stays
				// null.
				this.configMap = (Map<String, Object>)sc.getAttribute("AppConfig");
			}
			
			// This only records and reports a missing map. init carries on regardless and reads
			// from the map on the next lines.
			verifyConfigProperties();

            String server = this.configMap.get(CONFIG_PPM_CALLBACK_SERVER).toString();
            String port = this.configMap.get(CONFIG_PPM_CALLBACK_PORT).toString();
            String context = sc.getContextPath();

            // The access object gets the whole config map and the application label "SOAP". It is
            // then registered with the callback server, port and this web application's context
            // path.
            ppmAccessSoap = (IPPMAccess) new PPMAccess(configMap, "SOAP");
            // Register this web application for transaction logging
            ppmAccessSoap.register("SOAP", server, port, context);

			// Connector types, connectors and then web services are loaded in that order, because
			// each web service function resolves its connector by name.
			refreshConnectorTypes();
			refreshConnectors();
			refreshWebServices();
			 
			// Lets other code in the web application reach this instance, for example to call
			// servletConfigurationUpdated.
			getServletContext().setAttribute("WebServiceServlet", this);
			
		} catch (WebServiceIdentificationException e) {
			// Only the message is carried into the ServletException; the original exception is not
			// attached.
			throw new ServletException(e.getMessage());
		} catch (ConfigurationException e) {
			throw new ServletException(e.getMessage());
		} finally {
			// Logged even when init throws.
			Log4jSupport.log(logger, "info", LOG_CATEGORY,
					CLASSNAME, "init", "Finished Initialising SOAP Web Services");
		}
	}

	/**
	 * Records whether the configuration has been loaded and reports it if not.
	 */
	protected void verifyConfigProperties() {
    	// The flag is derived only from whether the context supplied a map.
    	hasConfig = this.configMap != null;
    	if(!hasConfig){ 
    		System.err.println("Error: No DRADERA Connector configuration found when using Context key - AppConfig");
    	}
    }

	// Stores the location in the static field shared by all instances. A null or blank location
	// defaults under WEB-INF: a webInfPath of "/srv/app/WEB-INF" gives
	// "///srv/app/WEB-INF/connectors.xml".
	private void setConnectorsXmlLocation(String webInfPath, String connLoc) {
		connectorsLocation = connLoc;
		if ((connectorsLocation == null) ||
				(connectorsLocation.trim().length() == 0)) {
			connectorsLocation = "//" + webInfPath + "/connectors.xml";
			Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "setConnectorsXmlLocation",
					"Defaulting connectors.xml location to " + connectorsLocation);
		}
	}
	
	// Same defaulting rule as setConnectorsXmlLocation, applied to webservices.xml and stored in
	// the static webservicesLocation.
	private void setWebservicesXmlLocation(String webInfPath, String wsLoc) {
		webservicesLocation = wsLoc;
		if ((webservicesLocation == null) ||
				(webservicesLocation.trim().length() == 0)) {
			webservicesLocation = "//" + webInfPath + "/webservices.xml";
			Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "setWebservicesXmlLocation",
					"Defaulting webservices.xml location to " + webservicesLocation);
		}
	}
	
	// Validates the connectors.xml path via validateXmlLocation, allowing a default under WEB-INF
	// when the path is blank.
	public void validateConnectorsXmlLocation(String webInfPath, String fileLoc) 
			throws ServletException {
		validateXmlLocation(webInfPath, fileLoc, "connectors.xml");
	}
	
	// Validates the webservices.xml path via validateXmlLocation, allowing a default under WEB-INF
	// when the path is blank.
	public void validateWebservicesXmlLocation(String webInfPath, String fileLoc)
			throws ServletException {
		validateXmlLocation(webInfPath, fileLoc, "webservices.xml");
	}
	
	// Throws ServletException unless the given file, or the default under WEB-INF when the
	// location is blank, exists and can be written. A null webInfPath is treated as an unexpanded
	// war, in which case a blank location cannot be defaulted.
	private void validateXmlLocation(String webInfPath, String fileLoc, String fileName) 
			throws ServletException {
		boolean warExpanded = true;
		if (webInfPath == null) {
			warExpanded = false;
		}
		if ((fileLoc == null) ||
				(fileLoc.trim().length() == 0)) {
			if (!warExpanded) {
				Log4jSupport.log(logger, "warn", LOG_CATEGORY, CLASSNAME, "validateXmlLocation",
					"The war file must be expanded if the config file locations" + 
					" are to be defaulted.");
				throw new ServletException("The war file must be expanded " + 
						"if the config file locations are to be defaulted.");
			}
			// The default uses the same "//"-prefixed form as the setters above.
			fileLoc = "//" + webInfPath + "/" + fileName; 
		}
		File f = new File(fileLoc);
		// File.canWrite also returns false for a file that does not exist, which is why the
		// message covers both causes.
		if (!f.canWrite()) {
			Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASSNAME, "validateXmlLocation",
					"The file " + fileLoc + " is not writable.  Either the war file is not expanded," +
					" or the file does not exist.");
			throw new ServletException("The file " + fileLoc +
					" is not writable.  Either the war file is not expanded," +
					" or the file does not exist.");
		}
	}
	
	// Each call first resets the per-thread state, because container threads are reused. A POST
	// then fills the transaction thread-locals inside onMessage, and they are read back after
	// super.service returns to log SOAP_END.
	@Override
	protected void service(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
        
        requestPath.set(req.getPathInfo());
        currentTransactionId.remove();
        currentSequenceNumber.remove();
        
		// The comparison is case-sensitive, so every other method, including HEAD, is handed to
		// the SOAP base class.
		if(req.getMethod().equals("GET")) {
			Log4jSupport.log(logger, "trace", req, CLASSNAME, "service::GET",
					"Fetching wsdl or details", true);
					
			// Retrieve the service alias from the path info
			String pathInfo = req.getPathInfo();
			// Drops the leading slash, so "/Orders" gives "Orders" and "/" gives "". Without path
			// info the alias is null, which later means "list all services" for the details page
			// or 404 for the WSDL.
			String serviceAlias =  (pathInfo != null ? pathInfo.substring(1) : null);
			
			// A GET request may be to retrieve the WSDL of a single service, 
			// or a list of all services
			try{
                // Requests wait both while an update is running and while one is queued, so a
                // steady stream of requests cannot keep a refresh from getting in. The running
                // count is raised only while the lock is held.
                synchronized (updateLock){
                    while (updateInProgress || updatesWaitingForLock.getValue() > 0){
                        try{
                            // wait releases updateLock. The notifyAll at the end of
                            // refreshWebServices wakes this thread, and the loop re-checks both
                            // conditions. An interrupt is printed and the wait resumes.
                            updateLock.wait();
                        } catch (InterruptedException e){
                            e.printStackTrace();
                        }
                    }
                    permissionToExecute.increment();
                }
				
    			// The query must be exactly "wsdl". For example, "wsdl&x=1" falls through to the
    			// details page.
    			if ((req.getQueryString() != null) &&
    					(req.getQueryString().equals("wsdl"))) {
    				// Return the WSDL
    				Log4jSupport.log(logger, "debug", req, CLASSNAME, "service::GET",
    						"Writing WSDL Page", false);
    				writeWsdl(serviceAlias, req, res);
    				
    			} else {
    				Log4jSupport.log(logger, "debug", req, CLASSNAME, "service::GET",
    						"Writing Web Service Details page", false);
    				writeDetailsPage(serviceAlias, req, res);
    			}
			} finally{
                // Released in finally, so a failed write still lets a waiting refresh proceed.
                permissionToExecute.decrement();
			}
		} else {
			// The SAAJ base class parses the SOAP request, calls onMessage below and writes its
			// returned message.
			Log4jSupport.log(logger, "trace", req,
					CLASSNAME, "service::POST",
					"Executing Web Service", true);
			// If we are performing a POST, then the message is probably a SOAP request
			super.service(req, res);
		}

        // onMessage ran on this same thread inside super.service, so its values are visible here.
        // Both values are null after GET requests and after requests that failed before logging
        // started.
        String endTransactionId = currentTransactionId.get();
        Integer endSequenceNumber = currentSequenceNumber.get();
        currentTransactionId.remove();
        currentSequenceNumber.remove();
        if (endTransactionId != null && endSequenceNumber != null
                && ppmAccessSoap != null && ppmAccessSoap.isTransactionLogging()) {
            // Runs only when this thread's SOAP request started a transaction, using the
            // transactionId and sequenceNumber recorded for it.
            ppmAccessSoap.addTransactionEvent(endTransactionId, "SOAP_END", null, endSequenceNumber.intValue());
        }
	}
	
	// Only the identification step, decryptRequest, runs inside the request gate. The executed
	// function is the clone returned from it, so a refresh may begin while the connector is still
	// running. Every failure is mapped to a SOAP fault, and the outer catch returns null only if
	// building that fault fails too.
	public SOAPMessage onMessage(SOAPMessage requestMessage) {
	    try {
	    SOAPMessage response;
        try
        {
            // Stays null when decryptRequest throws; the catch blocks below handle that before the
            // function is used.
            ExecutableFunction function = null;
            try{
                synchronized (updateLock)
                {
                    while (updateInProgress || updatesWaitingForLock.getValue() > 0)
                    {
                        try
                        {
                            updateLock.wait();
                        }
                        catch (InterruptedException e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                    permissionToExecute.increment();
                }

                Log4jSupport.log(logger, "debug", LOG_CATEGORY, CLASSNAME,
                        "onMessage", "Decrypting request message "
                        + requestMessage.getContentDescription());

                // Any parsing or lookup failure arrives here as a
                // WebServiceIdentificationException and becomes a Client fault.
                function = decryptRequest(requestMessage);
            }
            finally{
                // The running count drops as soon as the function is identified, not after it
                // executes.
                permissionToExecute.decrement();
            }

            //start logging transaction event now we know the transactionId and sequenceNumber
            String txId = null;
            // Remains 0 and unused when transaction logging is off.
            int seq = 0;
            if (ppmAccessSoap != null && ppmAccessSoap.isTransactionLogging()) {
                // Each request gets a fresh transaction id.
                txId = ppmAccessSoap.getTransactionID();
                // The details are a fixed label, the request's path info and the resolved function
                // name.
                String[] details = new String[] { "SOAP Web Service", requestPath.get(), function.getName() };
                ppmAccessSoap.addTransactionDetails(txId, details);
                // The start event is logged with sequence 1. Each addTransactionEvent result is
                // passed as the sequence for the next event, so SOAP_TO_GTW follows on from
                // SOAP_START.
                seq = ppmAccessSoap.addTransactionEvent(txId, "SOAP_START", 
                        null, 1);
                seq =
                        ppmAccessSoap.addTransactionEvent(txId, "SOAP_TO_GTW", null, seq);
                
                // The settings hand the id, the current sequence and the access object to the
                // function, so that its connector can log events in the same transaction.
                function.setPPMTransactionSettings(
                        new SoapPPMTransactionSettings(txId, seq, ppmAccessSoap));
                // Recorded so that service can log SOAP_END if execution or response generation
                // later fails.
                currentTransactionId.set(txId);
                currentSequenceNumber.set(Integer.valueOf(seq));
            }

            // The connector fills the function's return parameters, which generateResponse reads
            // next.
            function.getConnector().execute(function);
            //log return from application server
            if (ppmAccessSoap != null && ppmAccessSoap.isTransactionLogging()) {
                // The connector may log its own events during execute, so the sequence continues
                // from the number held in the function's settings, not from the local value.
                seq = function.getPPMTransactionSettings().getSequenceNumber();
                seq = 
                     ppmAccessSoap.addTransactionEvent(txId, "SOAP_FROM_GTW", null, seq);
                // Keeps SOAP_END numbered after SOAP_FROM_GTW.
                currentSequenceNumber.set(Integer.valueOf(seq));
            }

            Log4jSupport.log(logger, "debug", LOG_CATEGORY, CLASSNAME,
                "onMessage", "Generating response");

            response = generateResponse(function);
            
        }
        catch (WebServiceIdentificationException e){
            Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASSNAME,
                    "onMessage", "Error identifying Web Service: "
                    + e.getMessage());

            // Unknown services or functions, disabled ones, a missing SOAPAction header and
            // malformed bodies all arrive here, because decryptRequest wraps every error it meets.
            response =
                generateErrorResponse(SOAP_FAULT_CLIENT,
                        "Error identifying Web Service: " + e.getMessage());

        }
        catch (ClassCastException e){
            Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASSNAME,
                    "onMessage", "Class Cast Error " + e.getMessage());
        
            // Any ClassCastException from decryptRequest has already been wrapped as an
            // identification error, so this catch sees casts that fail during execution or
            // response building.
            response =
                generateErrorResponse(SOAP_FAULT_SERVER, "Class Cast Error "
                        + e.getMessage());
        }
        catch (ConnectorExecutionException | SOAPException e){
            Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASSNAME,
                    "onMessage", "Error executing Web Service: "
                    + e.getMessage());

            // SOAPException comes from building the success response, and
            // ConnectorExecutionException from the connector's execute.
            response =
                generateErrorResponse(SOAP_FAULT_SERVER, "Error executing Web Service: "
                        + e.getMessage());
        }
        catch (Throwable t){
            Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASSNAME,
                    "onMessage", "Error executing Web Service: "
                    + t.getMessage());

            // Catches everything else, including runtime errors such as a NullPointerException, as
            // a Server fault.
            response =
                generateErrorResponse(SOAP_FAULT_SERVER, "Error executing Web Service: "
                        + t.getMessage());
        }
        return response;
        }
        // A failure while building the error response yields no response
        catch (Throwable t) { return null; }
	}
	
	// Builds a body holding one element named after the function alias plus "Response" in the
	// types namespace: alias "getOrder" gives nis:getOrderResponse. Each return parameter renders
	// itself into that element, in array order.
	private SOAPMessage generateResponse(ExecutableFunction function)
			throws SOAPException {
		SOAPMessage replymsg = null;

		ValueParameterInterface[] returnParameters = function
				.getReturnParameters();

		String responseMessageName = function.getAlias() + "Response";

		// msgFactory is inherited from the SAAJ base class.
		replymsg = msgFactory.createMessage();
		SOAPPart sp = replymsg.getSOAPPart();
		SOAPEnvelope se = sp.getEnvelope();
		SOAPBody sb = se.getBody();

		// The encoding style and the xsd and xsi declarations are placed on the envelope so that
		// parameters rendering typed values can use those prefixes.
		se.setEncodingStyle(WebServicesServlet.URI_ENCODING);
		se.addNamespaceDeclaration(WebServicesServlet.XSD_PREFIX, NS_XSD);
		se.addNamespaceDeclaration(WebServicesServlet.XSI_PREFIX, NS_XSI);
		
		// Add the body of the return parameters
		SOAPFactory factory = SOAPFactory.newInstance();
		SOAPElement functionResponse = factory.createElement(se.createName(
				responseMessageName, NIS_NS_PREFIX, NIS_NS_TYPES));
		for (int i = 0; i < returnParameters.length; i++) {
			returnParameters[i].renderIntoSoap(se, functionResponse);
		}
		// The element is attached to the body only after all of its children have been added.
		sb.addChildElement(functionResponse);

		return replymsg;
	}

	// Builds a single-fault reply. Recognised SOAP codes are written with the SOAP-ENV prefix, so
	// "Server" becomes "SOAP-ENV:Server". Any other code gets the NIS-FAULTS prefix, with that
	// namespace declared on the envelope.
	private SOAPMessage generateErrorResponse(String faultCode,
			String faultString) throws SOAPException {
		Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME,
				"generateErrorResponse", "Generating error response: "
						+ faultString);

		SOAPMessage reply = msgFactory.createMessage();
		SOAPEnvelope envp = reply.getSOAPPart().getEnvelope();
		SOAPBody body = envp.getBody();
		SOAPFault fault = body.addFault();

		if (faultCode != null
				&& faultCode.equals(SOAP_FAULT_CLIENT)
						|| faultCode.equals(SOAP_FAULT_MUST_UNDERSTAND)
						|| faultCode.equals(SOAP_FAULT_SERVER) || faultCode
							.equals(SOAP_FAULT_VERSION_MISMATCH)) {
			// Either is a SOAP-defined fault, or is a null (causing an NPE).
			fault.setFaultCode("SOAP-ENV:" + faultCode);
		} else {
			// Is not a standard fault
			faultCode = (faultCode == null ? "" : faultCode);
			// Declared on the envelope so that the prefix in the fault code resolves to
			// NIS_NS_FAULTS.
			envp.addNamespaceDeclaration("NIS-FAULTS", NIS_NS_FAULTS);
			fault.setFaultCode("NIS-FAULTS:" + faultCode);
		}
		fault.setFaultString(faultString);

		// Applies the changes to the message before it is returned for writing.
		reply.saveChanges();

		return reply;
	}

	
	// The SOAPAction header names the web service, and the local name of the single element in the
	// SOAP body names the function. The function definition is cloned and its parameters are
	// filled from that element. Every exception thrown inside is rewrapped as a
	// WebServiceIdentificationException carrying the original class name and message.
	private ExecutableFunction decryptRequest(
			SOAPMessage message)
			throws WebServiceIdentificationException {
		ExecutableFunction exFunction = null;
		
		Log4jSupport.log(logger, "debug", LOG_CATEGORY,
				CLASSNAME, "decryptRequest", "Decrypting web service request.");
		try {
			
			// Identify the web service
			// -------------------------
			SOAPBody body = message.getSOAPBody();
			
			// Only element children are counted, so whitespace text between tags is ignored.
			// functionNode ends up as the last element seen, which is the only one once the count
			// check passes.
			NodeList nl = body.getChildNodes();
			
			Element functionNode = null;
			int elementNodes = 0;
			for (int i = 0; i < nl.getLength(); i++) {
				Node n = nl.item(i);
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					functionNode = (Element) n;
					elementNodes++;
				}
			}
			
			// Any count other than one is rejected here, including a body with no element at all.
			if (elementNodes != 1) {
				throw new WebServiceIdentificationException("More than one request found in the SOAP body");
			}
			
			// Takes the first SOAPAction value. If the header is absent, getHeader returns null,
			// the indexing fails, and the catch at the end turns that into an identification
			// error.
			String endpoint = message.getMimeHeaders().getHeader("SOAPAction")[0];
			String wsAlias = null;
			
			// The SoapAction endpoint will point to the web service
			if (endpoint == null || endpoint.length() == 0) {
				throw new WebServiceIdentificationException(
						"No SOAPAction header to identify service name");
			}

			// End point may contain a /, and we want everything after the last /
			int i = endpoint.lastIndexOf('/');
			if (i == -1) {
				wsAlias = endpoint;
			} else {
				wsAlias = endpoint.substring(i + 1);
			}

			// The endpoint may be wrapped in quotes - the below removes them if present
			if (wsAlias.charAt(0) == '"') {
				wsAlias = wsAlias.substring(1);
			}
			if (wsAlias.charAt(wsAlias.length() - 1) == '"') {
				wsAlias = wsAlias.substring(0, wsAlias.length() - 1);
			}

			
			
			// Now turn the endpoint into a ws object using the alias
			// ---------------------------------------------------------
			
			// The function name will be what we want to execute
			String functionAlias = functionNode.getNodeName().substring(functionNode.getNodeName().indexOf(':')+1);
			
			Log4jSupport.log(logger, "debug", LOG_CATEGORY,
					CLASSNAME, "decryptRequest", "Searching for the web service using alias: " + wsAlias);
			
			// The function alias is the element name with any prefix removed: "nis:getOrder" gives
			// "getOrder", and a name without a colon is used whole. The service is looked up in
			// the table as it stood when the request passed the gate.
			WebService ws = (WebService)webServices.get(wsAlias);
			if (ws == null) {
				throw new WebServiceIdentificationException(
						"Could not find WebService named: " + wsAlias);
			}
			
			Log4jSupport.log(logger, "debug", LOG_CATEGORY,
					CLASSNAME, "decryptRequest", "Looked up WebService " + ws.getName() + "(alias " + wsAlias + ")");
			
			ExecutableFunctionInterface executableFunction = ws.getExecutableFunctionByAlias(functionAlias);
			if (executableFunction == null) {
				throw new WebServiceIdentificationException(
						"Function of alias " + functionAlias + " could not be found");
			}
			
			Log4jSupport.log(logger, "debug", LOG_CATEGORY,
					CLASSNAME, "decryptRequest", "Looked up function " + executableFunction.getName() +"(alias " + functionAlias + ")");
			
			// The connector is checked before the service, so when both are disabled the message
			// names the connector.
			if (!executableFunction.getConnector().isEnabled()) {
				throw new WebServiceIdentificationException(
						"The connector used by web service " + wsAlias + 
						" is currently unavailable");
			}
			
			if (!ws.isEnabled()) {
				throw new WebServiceIdentificationException(
						"The web service " + wsAlias + 
						" is currently unavailable");
			}
			
			// We have the correct function, so clone it
			exFunction = (ExecutableFunction)executableFunction.clone();
			// The alias and the parameter values are set on the clone, not on the definition held
			// in webServices.
			exFunction.setWsAlias(wsAlias);

			// Now populate with the request
			for (ValueParameterInterface parameter : exFunction.getParameters()) {
				// Each parameter reads its own value from the function element.
				parameter.populateFromXML(functionNode);
			}
			
		} catch (Exception e) {
			// Rewraps everything, including null pointer and index errors from header parsing, so
			// onMessage reports them all as Client faults.
			throw new WebServiceIdentificationException(e.getClass() + ": " + e.getMessage());
		}
		return exFunction;
	}

	// Rebuilds the webServices table from the config map under updateLock. It waits until no
	// request is between the gate and its release, clears the table, then reads services in index
	// order. Within each service it reads functions, and within each function its input and output
	// parameters. An unknown connector or a parameter error ends the whole rebuild early, leaving
	// only the services already added.
	public void refreshWebServices() 
			throws WebServiceIdentificationException, ConfigurationException {
    	
        // Counted before blocking on the monitor, so request threads that reach their gate
        // meanwhile see a pending update and wait rather than starting.
        updatesWaitingForLock.increment();
        Log4jSupport.log(logger, "debug", LOG_CATEGORY, CLASSNAME, "refreshWebServices", "attempting to get lock");
        synchronized (updateLock){
            Log4jSupport.log(logger, "debug", LOG_CATEGORY, CLASSNAME, "refreshWebServices", "got lock");
            // No request can start between this decrement and setting updateInProgress, because
            // this thread holds the lock throughout.
            updatesWaitingForLock.decrement();
            
            // Another refresh that is waiting for requests to drain has released the monitor but
            // still holds the flag, so this one waits until that refresh finishes.
            while (updateInProgress){
                try { updateLock.wait(); }
                catch (InterruptedException e) { e.printStackTrace(); }
            }
            
            updateInProgress = true;

            try{
                // Request threads lower the counter without notifying updateLock, so the timed
                // wait polls every UPDATE_ATTEMPT_INTERVAL milliseconds. The wait releases the
                // lock, letting finishing GET requests and onMessage calls proceed.
                while (permissionToExecute.getValue() > 0){
                    Log4jSupport.log(logger, "debug", LOG_CATEGORY, CLASSNAME, "refreshWebServices", "There are " + permissionToExecute.getValue() + " requests running");
                    try{
                        Log4jSupport.log(logger, "debug", LOG_CATEGORY, CLASSNAME, "refreshWebServices", "waiting for " + UPDATE_ATTEMPT_INTERVAL + ".");
                        updateLock.wait(UPDATE_ATTEMPT_INTERVAL);
                        Log4jSupport.log(logger, "debug", LOG_CATEGORY, CLASSNAME, "refreshWebServices", "woken up");
                    } catch (InterruptedException e) { e.printStackTrace(); }
                }
            
                // Cleared only once no request is running and new requests are held back, so no
                // request sees a half-built table.
                webServices.clear();
                        
            //loop over all web services in config file
                int si = 0; String si_key = "";
                try
                {
                    // Walks soapServices[0], soapServices[1] and so on, stopping at the first
                    // index without a name, so any entries after a gap are never read.
                    servicesLoop : while (true)
                    { si_key = CONFIG_SOAPSERVICES + "[" + si + "]";
                        Object o = this.configMap.get(si_key + ".name");
                        if (o == null)
                        {
                            break;
                        }

                        String wsName = o.toString();
                        String wsAlias = ConfigMapUtils.getString(configMap, si_key + ".alias");
                        String wsEnabled = ConfigMapUtils.getString(configMap, si_key + ".enabled");
                        String wsDescription = ConfigMapUtils.getString(configMap, si_key + ".description");

                        // A present but empty name skips that entry and moves on to the next
                        // index.
                        if (wsName == null || wsName.length() == 0)
                        {
                            Log4jSupport
                                .log(
                                    logger,
                                    "warn",
                                    LOG_CATEGORY,
                                    CLASSNAME,
                                    "refreshWebServices",
                                    "Web Services "
                                        + "must have a "
                                        + "name. The Web Service with a blank name is "
                                        + "not available.");
                            si++;
                        }
                        else
                        {
                            Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "refreshWebServices", "Initialising WebService " + wsName + "(alias '" + wsAlias + "')");

                            // Now parse the functions of this web service
                            int fi = 0;
                            String fi_key = "";

                            //array for holding sub-functions and parameters
                            ArrayList<ExecutableFunction> executableFunctions = new ArrayList<ExecutableFunction>();
                            
                            // Functions use the same scheme under the service key, for example
                            // "soapServices[0].functions[2].name", and stop at the first missing
                            // name.
                            functionsLoop : while (true)
                            { fi_key = si_key + WebServicesServlet.CONFIG_FUNCTIONS + "[" + fi + "]";
                                // A missing name ends the function list
                                Object f = configMap.get(fi_key + ".name");

                                // go until no more items
                                if (f == null)
                                {
                                    break;
                                }
                                String functionName = f.toString();
                                String functionAlias = ConfigMapUtils.getString(configMap, fi_key + ".alias");
                                String functionConnectorName = ConfigMapUtils.getString(configMap, fi_key
                                        + ".connector");
                                String functionDescription = ConfigMapUtils.getString(configMap, fi_key
                                        + ".description");
                                String functionStyle = DEFAULT_SOAP_STYLE;

                                Log4jSupport
                                    .log(
                                            logger,
                                        "info",
                                        LOG_CATEGORY,
                                        CLASSNAME,
                                        "refreshWebServices",
                                        "Initialising function "
                                            + functionName
                                            + " (alias '"
                                            + functionAlias
                                            + "') using connector '"
                                            + functionConnectorName
                                            + "'");

                                // The connector must already be in the connectors table, which
                                // refreshConnectors fills.
                                ConnectorInterface connector =
                                    connectors.get(functionConnectorName);
                                if (connector == null)
                                {
                                    // This exception is caught after the services loop, so it
                                    // abandons the rest of the rebuild and not only this function.
                                    throw new WebServiceIdentificationException(
                                            "Connector "
                                                + functionConnectorName
                                                + " undefined");
                                }

                                // Now the input parameters
                                int in = 0;
                                String in_key = "";
                                ArrayList<ValueParameterInterface> inputParameters =
                                    new ArrayList<ValueParameterInterface>();
                                // Input parameters are read from fi_key plus ".inputParameters[n]"
                                // until a name is missing. The factory builds each one from the
                                // keys under that prefix.
                                while (true)
                                { in_key = fi_key + CONFIG_INPUT_PARAMS + "[" + in + "]";
                                    Object pi = configMap.get(in_key + ".name");
                                    if (pi == null)
                                    {
                                        break;
                                    }

                                    // A ParameterIdentificationException here also ends the whole
                                    // rebuild through the catch below.
                                    inputParameters.add(parameterFactory.getParameter(
                                        configMap, in_key));

                                    in++;
                                }


                                // Now the output parameters
                                int out = 0;
                                String out_key = "";
                                ArrayList<ValueParameterInterface> outputParameters =
                                    new ArrayList<ValueParameterInterface>();

                                // Output parameters are collected the same way, under
                                // ".outputParameters[n]".
                                while (true)
                                { out_key = fi_key + CONFIG_OUTPUT_PARAMS + "[" + out + "]";
                                    Object po = configMap.get(out_key + ".name");
                                    if (po == null)
                                    {
                                        break;
                                    }
                                    outputParameters.add(parameterFactory.getParameter(
                                        configMap, out_key));

                                    out++;
                                }

                                // Build the function from its parameters
                                ExecutableFunction executableFunction =
                                    new ExecutableFunction(functionName, functionAlias,
                                        functionDescription, inputParameters
                                                    .toArray(new ValueParameterInterface[inputParameters
                                            .size()]), outputParameters
                                            .toArray(new ValueParameterInterface[outputParameters
                                                .size()]), connector, functionStyle);
                                executableFunctions.add(executableFunction);

                                fi++;
                            } // loop over functions

                            WebService ws =
                                new WebService(wsName, wsAlias, wsDescription,
                                        executableFunctions
                                    .toArray(new ExecutableFunction[executableFunctions.size()]));

                            // The first service with an alias wins. Later definitions with the
                            // same alias are logged and dropped.
                            if (webServices.get(ws.getAlias()) != null)
                            {
                                Log4jSupport.log(logger, "warn", LOG_CATEGORY,
                                    CLASSNAME, "refreshWebServices",
                                        "Web Services must have a unique alias.  "
                                            + "All definitions of '" + ws.getAlias()
                                            + "' except the first are unavailable.");
                            }
                            else
                            {
                                // Handle the optional enabled flag
                                if (wsEnabled != null)
                                {
                                    // Only the exact string "true" enables the service; "TRUE" or
                                    // "yes" disables it. A missing key leaves the WebService's own
                                    // default.
                                    ws.setEnabled(wsEnabled.equals("true"));
                                }
                                webServices.put(ws.getAlias(), ws);
                            }

                            si++;
                        }
                    }
                } catch (WebServiceIdentificationException  e)
                { Log4jSupport.log(logger, "warn", LOG_CATEGORY, CLASSNAME, "refreshWebServices","ERROR: " + e.getMessage());
                } catch (ParameterIdentificationException e)
                { Log4jSupport.log(logger, "warn", LOG_CATEGORY, CLASSNAME, "refreshWebServices", "ERROR: " + e.getMessage());
                }
                
            } finally{
                // Always clears the flag and wakes every waiter, which includes both blocked
                // requests and any queued refresh, even when the rebuild stopped early.
                Log4jSupport.log(logger, "debug", LOG_CATEGORY, CLASSNAME, "refreshWebServices", "finished, doing a notifyAll");
                updateInProgress = false;
                updateLock.notifyAll();
                Log4jSupport.log(logger, "debug", LOG_CATEGORY, CLASSNAME, "refreshWebServices", "finished, done the notifyAll");
            }
        }
        
	}
    
	// Fills the single built-in type once. Later calls change nothing while the table is not
	// empty.
	public void refreshConnectorTypes() throws ConfigurationException {
		Log4jSupport.log(logger, "info", LOG_CATEGORY,
				CLASSNAME, "refreshConnectorTypes", "Refreshing connector types");
		
		// Only one hard-coded connector type is supported.
		if (connectorTypes.isEmpty()) {
			connectorTypes.put("Shortcut Connector", "none");
		}
	}

	// Builds connectors only while the table is empty, so later calls, such as those from
	// servletConfigurationUpdated, keep the existing instances. Each connectors[n] entry must
	// supply codiv, operId, operPwd, encoding and enabled, because toString is called on each of
	// them. The loop returns at the first index without a name.
	public void refreshConnectors()  throws ConfigurationException {
		
		if (connectors.isEmpty()) {
			Log4jSupport.log(logger, "info", LOG_CATEGORY,
					CLASSNAME, "refreshConnectors", "Refreshing connectors");
			
			int ci = 0;
			
			ConnectorInterface connector = null;
			while(true){
				connector = null;
	
				Object o = configMap.get(CONFIG_WS_CONNECTORS + "[" + ci + "].name");
				if(o == null)
					return;
	
				//Construct the connector object
				String name = o.toString();
	
				// Build the connector Object
				HashMap<String, String> connConfig =
					new HashMap<String, String>();
				
				connConfig.put("codiv", configMap.get(CONFIG_WS_CONNECTORS + "[" + ci + "].codiv").toString());
				connConfig.put("operId", configMap.get(CONFIG_WS_CONNECTORS + "[" + ci + "].operId").toString());
				connConfig.put("operPwd", configMap.get(CONFIG_WS_CONNECTORS + "[" + ci + "].operPwd").toString());
				connConfig.put("encoding", configMap.get(CONFIG_WS_CONNECTORS + "[" + ci + "].encoding").toString());
				
				String enabled = configMap.get(CONFIG_WS_CONNECTORS + "[" + ci + "].enabled").toString();
				
				try{
					// Every connector is built as a KernelConnector from the four settings and
					// given the pool stored in the context under "KernelPool". A failure in this
					// block is logged as a warning, and the loop continues.
					connector = new KernelConnector(connConfig);
					
					// Connection pool for the KernelConnector instance
				    Object obj = getServletContext().getAttribute("KernelPool");
			        TimedSizedPool kPool = (TimedSizedPool)obj;
			        ((KernelConnector)connector).setKernelPool(kPool );
				} catch (Exception ex){
				    Log4jSupport.log(logger, "warn", LOG_CATEGORY,
				        CLASSNAME, "refreshConnectors", "ERROR Kernel Pool not found in servlet context: " +
                        ex.getClass().getName() + ": " + ex.getMessage());
				}
				
				// Connectors that implement ServletAware get a reference back to this servlet.
				if (connector instanceof ServletAware) {
					// Give the connector a reference to this servlet
				    ((ServletAware)connector).setServlet(this);
				}
				
				// Handle the optional enabled flag
				if (enabled != null) {
					// Only the exact string "true" enables the connector.
					connector.setEnabled(enabled.equals("true"));
				}
	
				//Now the instance exists, add it to the hash of connector instances
				connectors.put(name, connector);
				ci++;
			}
		}
	}
	
	// A non-empty alias renders a page for that one service, and an unknown alias gets a 404. A
	// null or empty alias renders every service in the table. GET requests hold
	// permissionToExecute, so a refresh cannot clear the table during rendering.
	private void writeDetailsPage(String serviceAlias, HttpServletRequest req, HttpServletResponse res) throws IOException {
			
		if ((serviceAlias != null) && (serviceAlias.length() > 0)) {
			// This is a request for information about a single Service
			// ---------------------------------------------------------------------------
			// Just write the details page for this service
			
			Object wsO = webServices.get(serviceAlias);
			if (wsO == null) {
				res.sendError(HttpServletResponse.SC_NOT_FOUND, "Web service " + serviceAlias + "Not Found");
				return;
			}
			
			Hashtable<String, Object> ht = new Hashtable<String, Object>();
			ht.put(serviceAlias, wsO);
			
			writeWebServiceHTML(ht, req, res);
			
			
		} else {
			// This is a request for a list of all web services
			// --------------------------------------------------------------------
			// Write the list and link with (?wsdl) on the end to get the WSDL
			
			writeWebServiceHTML(webServices, req, res);
			
		}
	}
	
	// Builds a small XML document, with the base URL, each service's alias and description, and
	// each of its functions' aliases and descriptions. It transforms that document with
	// ws-details.xsl into the response. Any failure in the transform is reported as an IOException
	// naming the original exception class.
	private void writeWebServiceHTML(
			Hashtable<String, Object> webServicesList, 
			HttpServletRequest req, 
			HttpServletResponse res) throws IOException {
		
		// Hashtable enumeration order is not defined, so services may appear in any order.
		Enumeration<String> keys = webServicesList.keys();
		ServletOutputStream outputStream = res.getOutputStream();
		WebService webService;
		
		StringBuffer xmlBuffer = new StringBuffer();
		
		xmlBuffer.append("<web-services>");
		
		xmlBuffer.append("<base-url><![CDATA[" + getBaseURL(req) + "]]></base-url>");
		
		// Add each web service in the list
		while (keys.hasMoreElements()) {
			String key = keys.nextElement();
			webService = (WebService)webServicesList.get(key);
			xmlBuffer.append("<web-service alias='" + webService.getAlias() + "'>");
			xmlBuffer.append("<description><![CDATA[" + webService.getDescription() + "]]></description>");
			
			ExecutableFunctionInterface[] functions = webService.getFunctions();
			for (int i = 0; i < functions.length; i++) {
				ExecutableFunctionInterface function = functions[i];
				xmlBuffer.append("<function alias='" + function.getAlias() + "'>");
				xmlBuffer.append("<description><![CDATA[" + function.getDescription() + "]]></description>");
				xmlBuffer.append("</function>");
			}
			xmlBuffer.append("</web-service>");
		}
		xmlBuffer.append("</web-services>");
		
		// Use this buffer as the input xml and generate a list of web services,
		// using an xslt
		// -----------------------------------------------------------------------------
		StreamSource s = null;
		ByteArrayOutputStream baos = null;
		
		try {
			TransformerFactory tf = TransformerFactory.newInstance();
			// The stylesheet is loaded from the classpath under BASELOC.
			s = new StreamSource(this.getClass().getClassLoader().getResourceAsStream(BASELOC + "ws-details.xsl"));
			Transformer t = tf.newTransformer(s);
			
			// getBytes uses the platform default charset for the generated XML.
			StreamSource xmlSource = new StreamSource(new ByteArrayInputStream(xmlBuffer.toString().getBytes()));
			baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);
			
			t.transform(xmlSource, result);
			// Write the resulting html to the response
			outputStream.write(baos.toByteArray());

		} catch (Exception e) {
			throw new IOException("Error during transform: " + e.getClass().getName() + ": " + e.getMessage());
		} finally {
			// Closes the stylesheet stream, which was opened through the class loader, and ignores
			// close failures.
			if (s != null) {
				try { s.getInputStream().close(); } catch (IOException e){}
			}
			if (baos != null) {
				try { baos.close(); } catch (IOException e){}
			}
		}

		
	}

	
	// A null alias, which comes from a request without path info, or an alias not in the table
	// gets a 404. Otherwise the WebService builds its own WSDL around the base URL.
	private void writeWsdl(String serviceAlias, 
			HttpServletRequest req, HttpServletResponse res) throws IOException {
		
		Object wsO = (serviceAlias == null ? null : webServices.get(serviceAlias));
		if (wsO == null) {
			res.sendError(HttpServletResponse.SC_NOT_FOUND, "Web service " + serviceAlias + "Not Found");
		} else {
			WebService ws = (WebService)wsO;
			String wsdl = ws.getWsdl(getBaseURL(req));
			res.setContentType("text/xml");
			res.getOutputStream().write(wsdl.getBytes());
		}
	}
	
	private void write(OutputStream os, String s) throws IOException {
		os.write(s.getBytes());
	}
	
	private String getBaseURL(HttpServletRequest req) {
		if (exposureServer == null) {
			return req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort() 
							+ req.getContextPath() + req.getServletPath() + "/";
		} else {
			return req.getScheme() + "://" + exposureServer 
						+ req.getContextPath() + req.getServletPath() + "/";
		}
	}
	
	// Returns the live table itself, so callers see later refreshes and any changes they make
	// affect this servlet.
	public Hashtable<String, ConnectorInterface> getConnectors() {
		return connectors;
	}
	
	public Hashtable<String, String> getConnectorTypes() {
		return connectorTypes;
	}
	
	// Returns the live service table that requests and refreshWebServices read and rebuild.
	public Hashtable<String, Object> getWebServices() {
		return webServices;
	}
	
	/**
	 * Called by a connector to specify the location of the connectors and webservices definition
	 * and configuration files
	 * @param connXml
	 * @param wsXml
	 * @param expoServer
	 * @throws ConfigurationException 
	 * @throws WebServiceIdentificationException 
	 */
	public void servletConfigurationUpdated(
			String connXml, String wsXml, String expoServer)
			throws WebServiceIdentificationException, ConfigurationException {

		// Resolves WEB-INF on disk, which the location setters use as the base for their defaults.
		String webInfPath = getServletContext().getRealPath("/WEB-INF");
		setConnectorsXmlLocation(webInfPath, connXml);
		setWebservicesXmlLocation(webInfPath, wsXml);
		exposureServer = expoServer;
		// An empty value is normalised to null, so getBaseURL falls back to the request's own
		// server and port.
		if ((exposureServer != null) && (exposureServer.length() == 0)) {
			exposureServer = null; 
		}
		
		// Now refresh the connector types, connectors, and web services
		// for the new config file
		refreshConnectorTypes();
		// This does nothing when connectors are already loaded, so only the web services are
		// actually rebuilt from the current map.
		refreshConnectors();
		refreshWebServices();
	}

	public void setPPMProperties(Properties ppmProperties) {
		this.ppmProperties = ppmProperties;
		
	}
	
	public Properties getPPMProperties() {
		return ppmProperties;
	}

	// Writes to the servlet log, and any exception thrown by logging is discarded.
	public void addToLog(String msg) {
	    
	       try{log(msg);}catch (Exception e) {}
	    
	}
    
    // Unregisters from transaction logging before the base class shuts down, and only when init
    // got as far as creating the access object.
    @Override
    public void destroy()
    {
        if (ppmAccessSoap != null) {
            ppmAccessSoap.unregister();
        }
        super.destroy();
    }

    // A counter that synchronises on itself rather than on updateLock, so it can be read and
    // changed both inside and outside that lock. Changing the count never notifies updateLock,
    // which is why refreshWebServices polls it.
    class SynchronizedCounter{
        public SynchronizedCounter(){}
        
        private int value;
        
        public synchronized int getValue(){return value;}
        public synchronized int increment(){return ++value;}
        public synchronized int decrement(){return --value;}
    }

}
