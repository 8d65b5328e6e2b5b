package com.jalleria.dradera.ws.rest;

import com.zalbenix.performancemonitor.component.IPPMAccess;
import com.zalbenix.performancemonitor.transactionHelpers.PPMTransactionSettingsInterface;
import com.zalbenix.performancemonitor.transactionHelpers.RestPPMTransactionSettings;
import com.jalleria.dradera.ws.connector.ConnectorInterface;
import com.jalleria.dradera.ws.connector.FunctionInterface;
import com.jalleria.dradera.ws.encodeDecode.ResponseDecoder;
import com.jalleria.dradera.ws.servlet.ExecutableFunction;
import com.jalleria.dradera.ws.servlet.ExecutableFunctionInterface;
import com.jalleria.dradera.ws.servlet.WebServicesServlet;
import com.jalleria.dradera.ws.utils.ConfigMapUtils;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.restlet.Context;
import org.restlet.Request;
import org.restlet.Response;
import org.restlet.Restlet;
import org.restlet.data.ChallengeRequest;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.Header;
import org.restlet.data.Protocol;
import org.restlet.data.Status;
import org.restlet.engine.adapter.HttpRequest;
import org.restlet.engine.adapter.ServerCall;
import org.restlet.ext.servlet.internal.ServletCall;
import org.restlet.util.Series;

/**
 * Abstraction for handling restful web services.
 * Operation: 
 *    <ol>
 *      <li>Determine if it's either part of a running asynchronous Restful
 *            service, or a new Restful Web Service that must be executed.
 *      <li>If it's a running asynchronous service, find the type, so that properly
 *            formatted response can be sent back.
 *      <li>If it's a new asynchronous service, start a thread to process it.
 *      <li>If it's a new synchronous service then execute it and set the return
 *            fields.
 *    </ol>
 */
public class DraderaRestlet extends Restlet {
    private static final String REFRESH_RESTFUL_WEB_SERVICES = "refreshRestfulWebServices";

    /**
     * Logger for error logging.
     */
    protected static final Logger logger = LogManager.getLogger(DraderaRestlet.class.getCanonicalName());
    
    /**
     * Class name constant.
     */
    protected static final String CLASS_NAME = "DraderaRestlet";
    
    /**
     * Log group for message construction.
     */
    protected static final String REST_LOG_GROUP = "Restful Service Request";
    
    /**
     * Constant for building log messages
     */
    protected static final String LOG_CATEGORY = "RESTful";

    /**
     * protocol for web connection.
     */
    protected static final String HTTP_PROTOCOL = "http";
    
    /**
     * protocol for secure web connection.
     */
    protected static final String HTTPS_PROTOCOL = "https";
    

    /**
     * Initialisation Parameter for the maximum size of Rest Service request. 
     */
    public static final String REST_MAX_REQ_SIZE_INIT_PARAM = "dradera.applicationConnector.webServices.restfulConfig.maxRequestSize";

    /**
     * Initialisation Parameter for the maximum time for which a asynchronous result file is 
     * retained.
     * This default to 10 minutes - (600 seconds). 
     */
    public static final String REST_ASYNC_EXPIRE_TIME_INIT_PARAM = "dradera.applicationConnector.webServices.restfulConfig.asyncExpireTime";

    /**
     * Initialisation Parameter for whether options requests should always need authorization. 
     */
    public static final String REST_OPTIONS_NEEDS_AUTHORIZATION_PARAM = "dradera.applicationConnector.webServices.restfulConfig.optionsNeedAuthorization";

    /**
     * Initialisation Parameter for the restful services. 
     */
    public static final String REST_SERVICES = "dradera.applicationConnector.webServices.restfulServices";
    /**
     * Initialisation Parameter for the restful services path prefix
     */
    public static final String REST_SERVICES_PATHS = ".paths";

    /**
     * Initialisation Parameter for the restful services method prefix
     */
    public static final String REST_SERVICES_METHODS = ".methods";

    /**
     * The default maximum size of Rest Service request. Set to the maximum
     * integer value, which is about 2Gb less 1.
     */
    public static final int DEFAULT_MAX_REQUEST_SIZE = Integer.MAX_VALUE;

    /**
     * The default maximum time for which a asynchronous result file is retained.
     * This default to 10 minutes. 
     */
    public static final int DEFAULT_ASYNC_EXPIRE_TIME = 600;

    public static final String[] SUPPORTED_HTTP_METHODS = new String[] { 
        "delete", "get", "post", "put"
    };
    
    /**
     * Key for accessing the configuration map in the context attributes.
     */
    public static final String APP_CONFIG = "AppConfig";
    
    /**
     * Maximum request size allowed for Restful Web Service requests.
     */
    public int maxRequestSize = DEFAULT_MAX_REQUEST_SIZE;

    /**
     * Duration for which the results from asynchronous Restful Web Service requests  
     * are available.
     */
    public int resultsExpiryTime = DEFAULT_ASYNC_EXPIRE_TIME;

    /**
     * Properties for the Restful Web Services.
     */
    protected Properties properties = new Properties();

    /**
     * Map of RESTful services.
     */
    protected Map<String, RestfulWebServiceCollectionInterface> rwsCollections =
            new ConcurrentHashMap<String, RestfulWebServiceCollectionInterface>();

    /**
     * asynchronous Restful Web Service handler.
     */
    protected AsynchronousRestfulServices asyncHandler;

    /**
     * Path to WEB-INF - which contains properties files.
     */
    protected String webInfPath;
    
    /**
     * Determines whether OPTIONS requests should always be authorized. If false, 
     * then OPTIONS requests are not authorised. 
     */
    protected boolean doSecureOptions = true;

	private WebServicesServlet webServicesServlet;

	private IPPMAccess ppmAccess;
    
    /**
     * Basic Restlet constructor.
     * @param context context whithin which this restlet is to function.
     * @param ppmAccess performance monitor access, may be null.
     */
    public DraderaRestlet(Context context, IPPMAccess ppmAccess) {
        super(context);
        this.ppmAccess = ppmAccess;
    }
    
    /**
     * Set maximum Restful service request size.
     * @param maxRequestSize The size in bytes of the maximum size of a Restful 
     *        service request.
     */
    public void setMaxRequestSize(int maxRequestSize) {
        this.maxRequestSize = maxRequestSize;
    }

    /**
     * Set the asynchronous handler. This has to be set before 
     * the startUp method.
     * @param asyncHandler the asynchronous handler for this DraderaRestlet.
     */
    public void setAsyncHandler(AsynchronousRestfulServices asyncHandler) {
        this.asyncHandler = asyncHandler;
    }
    
    /**
     * Start the DraderaRestlet.
     * @param config a servlet configuration that contains initialisation 
     *        parameters for a Restlet.
     */
    public void startUp(ServletConfig config) {
        ServletContext context = config.getServletContext();
        @SuppressWarnings("unchecked")
		Map<String, Object> configMap = (Map<String, Object>) context.getAttribute(APP_CONFIG);
        webInfPath = context.getRealPath("/WEB-INF");
        
        // A null entry for any of these three keys throws a NullPointerException here, so startUp
        // expects all three in the configuration map.
        String maxReqAsString = configMap.get(REST_MAX_REQ_SIZE_INIT_PARAM).toString();
        String secureOptions = configMap.get(REST_OPTIONS_NEEDS_AUTHORIZATION_PARAM).toString();
        doSecureOptions = Boolean.parseBoolean(secureOptions);
        
        String resultsExpiryTimeParam = configMap.get(REST_ASYNC_EXPIRE_TIME_INIT_PARAM).toString();
        // A non-numeric expiry leaves resultsExpiryTime at its previous value, 600 seconds unless
        // set before.
        try {
            resultsExpiryTime = Integer.parseInt(resultsExpiryTimeParam);
        } catch (NumberFormatException e) {
            //Expire time is invalid, keep the current value
        }

        // This runs before the servlet lookup below, so the async handler and request limit exist
        // even if the service refresh later fails.
        startUp(maxReqAsString, resultsExpiryTime, context.getContextPath());
        webServicesServlet = (WebServicesServlet) context.getAttribute("WebServiceServlet");

        // This needs webServicesServlet, which is set on the line above, to look up each
        // collection's connector.
        refreshRestfulWebServices(configMap);
    }
    
    /**
     * Start the DraderaRestlet.
     * @param maxReqAsString maximum size of a REST service request as a string.
     * @param resultsExpiryTime time in seconds that a results file will be available.
     * @param contextPath context path for the DraderaRestlet. This is used for 
     *        identifying results URLs.
     */
    public void startUp(String maxReqAsString, int resultsExpiryTime, String contextPath) {
        // A handler given through setAsyncHandler is kept, and the results folder is then neither
        // cleaned nor created.
        if (asyncHandler == null) {
            String resultsFolderPath = webInfPath + File.separatorChar + "asyncResults";
            File resultsFolder = new File(resultsFolderPath);

            if (resultsFolder.isDirectory()) {
                try {
                    // Leftover result files from an earlier run are removed on start, so old
                    // asynchronous results cannot be fetched afterwards.
                    FileUtils.cleanDirectory(resultsFolder);
                } catch (IOException e) {
                    log(LoggingLevel.ERROR, "startUp",
                            "Problem encountered cleaning results folder: " + e.getMessage());
                }
            } else {
                resultsFolder.mkdirs();
            }

            asyncHandler = new AsynchronousRestfulServices(resultsFolderPath,
                    resultsExpiryTime, contextPath);
        }

        // check for and set the maximum request size
        int maxReq = DEFAULT_MAX_REQUEST_SIZE;
        if ((maxReqAsString != null) && !maxReqAsString.isEmpty()) {
            try {
                int testVal = Integer.parseInt(maxReqAsString);

                // An int can never exceed Integer.MAX_VALUE, so only zero or negative values reach
                // the error branch; "0" falls back to the default.
                if ((testVal <= 0) || (testVal > Integer.MAX_VALUE)) {
                    log(LoggingLevel.ERROR, "startUp",
                            "Restful Max Request Size set to illegal value - "
                                    + maxReqAsString + ", therefore using default of " + maxReq
                                    + " bytes");
                } else {
                    maxReq = testVal;
                }
            } catch (NumberFormatException e) {
                log(
                		LoggingLevel.ERROR,
                        "init",
                        "Restful Max Request Size set to illegal value - "
                                + maxReqAsString + ", therefore using default of " + maxReq
                                + " bytes");
            }
        }
        // An empty, null or rejected size gives DEFAULT_MAX_REQUEST_SIZE, replacing any value set
        // through setMaxRequestSize.
        maxRequestSize = maxReq;
    }

    /**
     * Read the Restful Web Service configuration, through the application context
     * variables and configure the RWS configuration.
     * @param configMap	Map of configuration parameters
     */
	public void refreshRestfulWebServices(Map<String, Object> configMap) {
    	// Clearing first means a refresh replaces every collection; if the loop below fails
    	// partway, only the collections read so far remain.
    	clearServiceCollections();
    	int i = 0;
    	try {
    		// Entries are read as name[0], name[1] and so on until a missing ".name"; a gap in the
    		// numbering hides every later entry.
    		while(true) {
    			String i_key = REST_SERVICES + "[" + i + "]";
    			Object o = configMap.get(i_key + ".name");
    			if (o == null)
    				break;
    			String sName = o.toString();
    			String sDesc = ConfigMapUtils.getString(configMap, i_key + ".description");
    			String sConnector = ConfigMapUtils.getString(configMap, i_key + ".connector");
    			String sCors = ConfigMapUtils.getString(configMap, i_key + ".cors");
    			boolean sEnabled = ConfigMapUtils.getBoolean(configMap, i_key + ".enabled");
    			String sExposedHeaders = ConfigMapUtils.getString(configMap, i_key + ".exposedHeaders");
    			String sMaxAge = ConfigMapUtils.getString(configMap, i_key + ".maxAge");
    			String sRequestHeaders = ConfigMapUtils.getString(configMap, i_key + ".requestHeaders");
    			String sSecurityId = ConfigMapUtils.getString(configMap, i_key + ".securityId");
    			String sSecuritySecret = ConfigMapUtils.getString(configMap, i_key + ".securitySecret");
    			boolean sSupportsCredentials = ConfigMapUtils.getBoolean(configMap, i_key + ".supportsCredentials");
    			ArrayList<String> protocols = ConfigMapUtils.getStringArray(configMap, i_key + ".protocols");
    			boolean sHttpEnabled = false;
    			boolean sHttpsEnabled = false;
    			
    			// A disabled collection gets neither protocol enabled, whatever its protocols list
    			// holds.
    			if (sEnabled) {
    				for(String protocol: protocols) {
    					if ("http".equalsIgnoreCase(protocol))
    						sHttpEnabled = true;
    					if ("https".equalsIgnoreCase(protocol))
    						sHttpsEnabled = true;
    				}
    			}

    			// A missing or unknown connector gives null; the collection is still added with it
    			// and only a warning is logged.
    			ConnectorInterface connector = webServicesServlet.getConnectors().get(sConnector);
    			if (connector == null)
    				log(LoggingLevel.WARN, REFRESH_RESTFUL_WEB_SERVICES,
                        "Restful Web Services Collection named - " + sName
                                + " doesn't have a valid connector it will not be available.");
    			
                log(LoggingLevel.INFO, REFRESH_RESTFUL_WEB_SERVICES, "Initialising Restful Web Service Collection " + sName + " - " + sDesc);
    			RestfulWebServiceCollection rwsc = new RestfulWebServiceCollection(sName, sDesc, sHttpEnabled, sHttpsEnabled, sSecurityId, sSecuritySecret, sCors, sRequestHeaders, sExposedHeaders, sMaxAge, sSupportsCredentials, connector);
    			// Duplicate names are not rejected; addRWSCollection stores them under a suffixed
    			// key.
    			addRWSCollection(rwsc);
    			
    			// so now, we need to work out the paths
    			int pi = 0;
    			while(true) {
    				String pi_key = i_key + REST_SERVICES_PATHS + "[" + pi + "]";
    				Object p = configMap.get(pi_key + ".path");
    				if (p == null)
    					break;
    				String path = p.toString();

    				// Each path may define one service per method; a method with no ".task" key is
    				// skipped.
    				for(String method: Arrays.asList("post", "put", "delete", "get")) {
    					String m_key = pi_key + REST_SERVICES_METHODS + "." + method;
    	    			Object m = configMap.get(m_key + ".task");
    	    			if (m == null)
    	    				continue;
    	    			String mTask = ConfigMapUtils.getString(configMap, m_key + ".task");
    	    			
    	                log(LoggingLevel.INFO, REFRESH_RESTFUL_WEB_SERVICES, "Initialising Restful Web Service " + mTask + " " + method + " " + path);
    	    	    	RestfulWebServiceInterface restfulWebService = new RestfulWebService(mTask, method, path, sEnabled, rwsc);
    	    	    	RestfulWebServiceUIDetails serviceDetails = new RestfulWebServiceUIDetails();
    	    	    	restfulWebService.setRestfulWebServiceUIDetails(serviceDetails);
    	    	    	serviceDetails.setDescription(ConfigMapUtils.getString(configMap, m_key + ".description"));

    					if ("post".equals(method) || "put".equals(method)) {
    	        	    	serviceDetails.setBody(ConfigMapUtils.getString(configMap, m_key + ".body"));
    	        	    	serviceDetails.setContentType(ConfigMapUtils.getString(configMap, m_key + ".requestContentType"));
    					}
    					
        				int paramIndex = 0;
    					while(true) {
    						// paramIndex is increased as the key is built, so the next pass reads
    						// the next index.
    						String param_key = m_key + ".parameters[" + paramIndex++ + "]";
    						Object param = configMap.get(param_key + ".name");
    						if (param == null)
    							break;
    						serviceDetails.addParameter(param.toString(), ConfigMapUtils.getString(configMap, param_key + ".description"));
    					}
    					
		    	    	rwsc.add(restfulWebService);
    				}
    				pi++;
    			}
    			i++;
    		}

		} catch (Exception e) {
			log(LoggingLevel.WARN, REFRESH_RESTFUL_WEB_SERVICES, "Exception whilst "
					+ "refreshing Restful Web Services - "
					+ e.getMessage());
		}
    }
    
    /**
     * Handle a Restful Web Service request, by interpreting the request as either 
     * a new synchronous service, or an ongoing request from an asynchronous service,
     * or an instruction to start processing a new asynchronous service. If the service 
     * is a synchronous one then the response will have the service's result too.
     * @param request A request that can be a Restful Web Service call.
     * @param response the response from this request.
     */
    public void handle(Request request, Response response) {
        HttpRequest httpRequest = ((HttpRequest) request);
        ServerCall httpCall = httpRequest.getHttpCall();
        HttpServletRequest httpServletRequest = ((ServletCall) httpCall).getRequest();
        String path = httpServletRequest.getPathInfo();
        // Only a leading backslash is stripped; a leading forward slash stays in the path.
        if (path.startsWith("\\"))
            path = path.substring(1);
        String method = request.getMethod().toString();

        AsynchronousObject asyncObject = asyncHandler.getAsyncObject(request, response, path, method);

        // getAsyncObject may set an error status on the response; any code other than 200 ends
        // handling here.
        if (response.getStatus().getCode() != Status.SUCCESS_OK.getCode()) {
            return;
        }

        RestfulWebServiceInterface restfulService;
        if (asyncObject != null) {
            restfulService = asyncObject.getRestfulService();
        } else {
            restfulService = findRestfulWebService(request.getProtocol(), path, method);
        }

        if (restfulService != null) {
            //Now we know the service details, check the client is allowed to use it!
            try {
                RestfulWebServiceCollectionInterface serviceProperties = restfulService.getRWSCollection();

                // check for authorized access to this service
                Status authStatus = Status.SUCCESS_OK;
                // OPTIONS requests skip the authorisation check only when doSecureOptions is
                // false; every other method is always checked.
                if(!method.equalsIgnoreCase("options") || doSecureOptions) {
                    authStatus = serviceProperties.allowedToProceed(request);
                }
                
                if (authStatus != Status.SUCCESS_OK) {
                    // Only a 401 adds a Basic challenge, using the collection name as the realm;
                    // other refusals just set the status.
                    if (authStatus == Status.CLIENT_ERROR_UNAUTHORIZED) {
                        response.getChallengeRequests().add(
                                new ChallengeRequest(ChallengeScheme.HTTP_BASIC, serviceProperties
                                        .getName()));
                    }
                    String errMsg = "service requires access authorisation";
                    log(LoggingLevel.WARN, REST_LOG_GROUP, errMsg);
                    setErrorInResponse(response, authStatus, errMsg);
                    return;
                }

                CORSProcessing corsProc = new CORSProcessing();
                // When doCORS returns false it has already written the response, so nothing more
                // is done.
                if (!corsProc.doCORS(request, response, path,
                        serviceProperties)) {
                    return;
                }

                // now we know we still need to do work on this
                if (asyncObject != null) {
                    asyncHandler.doAsyncAction(request, response, asyncObject, path);
                    return;
                } else if (asyncHandler.isAsyncProcessing(request, response, restfulService, ppmAccess,
                        maxRequestSize)) {
                    return;
                } else {
                    log(LoggingLevel.TRACE, REST_LOG_GROUP, "started synchronous service");
                    // is a simple request so execute synchronous processing
                    ExecutableFunctionInterface efi = restfulService.asExecutableFunction(request);
                    ExecutableFunction fun = (ExecutableFunction) efi;
                    FunctionInterface fi;

                    // The size is counted in characters of the encoded request string, not in
                    // bytes, and is compared with maxRequestSize.
                    int reqSize = ((String) efi.getParameters()[0].getValue()).length(); 
                    
                    if (reqSize <= maxRequestSize) {
                        String transactionId = "";
                        int sequenceNumber = 0;
                        // A null ppmAccess or disabled logging skips all transaction events,
                        // leaving transactionId empty and sequenceNumber 0.
                        if (ppmAccess != null && 
                        		ppmAccess.isTransactionLogging()) {
	
	                    	transactionId = ppmAccess.getTransactionID();    
	                    	String[] transactionDetails = new String[]{
	                				 "REST Web Service",
	                				 path,
	                				 method,
	                				 efi.getName()
	                			 };
	                    	ppmAccess.addTransactionDetails(transactionId, transactionDetails);
	                    	// Each addTransactionEvent returns the next sequence number, which is
	                    	// passed to the following event to keep them in order.
	                    	sequenceNumber = 
	                    			ppmAccess.addTransactionEvent(
	                    					transactionId, "REST_START", null, 1);
	                    	sequenceNumber =
							ppmAccess.addTransactionEvent(
									transactionId, "REST_TO_GTW", null, sequenceNumber);
                        	PPMTransactionSettingsInterface tsi = 
                        			new RestPPMTransactionSettings(transactionId, sequenceNumber, ppmAccess);
                        	fun.setPPMTransactionSettings(tsi);
						}
                        try {
                            log(LoggingLevel.TRACE, REST_LOG_GROUP, "execute synchronous service " + efi.getName());
                            fi = efi.getConnector().execute(efi);
                            log(LoggingLevel.TRACE, REST_LOG_GROUP, "synchronous service task complete");
                            ResponseDecoder decoder = new ResponseDecoder(response);
                            log(LoggingLevel.TRACE, REST_LOG_GROUP, "decode synchronous service task output parameters");
                            decoder.fromValueParameterInterface(fi.getReturnParameters());
                        } catch (Exception e) {
                            String errMsg = "error executing function for service: "
                                    + e.getMessage();
                            log(LoggingLevel.ERROR, "Restful Service Request", errMsg
                                    + "," + Log4jSupport.dumpException(e));
                            setErrorInResponse(response, Status.SERVER_ERROR_INTERNAL, errMsg);
                        }
                        finally {
                            // This is the same check as at the start, so the end events are only
                            // recorded when the start events were.
                            if (ppmAccess != null && 
                            		ppmAccess.isTransactionLogging()) {
    							sequenceNumber = 
    							        ppmAccess.addTransactionEvent(
										transactionId, "REST_FROM_GTW", null, fun.getPPMTransactionSettings().getSequenceNumber());
    							sequenceNumber = 
										ppmAccess.addTransactionEvent(transactionId, "REST_END", null, sequenceNumber);
    						}
                            log(LoggingLevel.TRACE, REST_LOG_GROUP, "synchronous service completed");
                        
                        }
                    } else {
                        String errMsg = "request size exceeds maximum configured size of "
                                + maxRequestSize;
                        log(LoggingLevel.ERROR, "Restful Service Request", errMsg);
                        setErrorInResponse(response, Status.CLIENT_ERROR_PRECONDITION_FAILED,
                                errMsg);
                        return;
                    }

                }
            } catch (Exception e) {
                String errMsg = "server response exception: " + e.getMessage();
                log(LoggingLevel.ERROR, "Restful Service Request", errMsg);                
                log(LoggingLevel.ERROR, "Restful Service Request", Log4jSupport.dumpException(e));
                setErrorInResponse(response, Status.SERVER_ERROR_INTERNAL, errMsg);
                return;
            }
        } else {
            String errMsg = "could not identify Restful Service";
            log(LoggingLevel.ERROR, "Restful Service Request", errMsg);
            // No matching service is reported as 501 rather than 404.
            setErrorInResponse(response, Status.SERVER_ERROR_NOT_IMPLEMENTED, errMsg);
            return;
        }
    }

    /**
     * Set the error Status and message into a response.
     * @param response The Restful Web Service call's response.
     * @param status the HTTP status of a request.
     * @param message an error message as a string.
     */
    protected void setErrorInResponse(Response response,
            Status status, String message) {
        Series<Header> headers = response.getHeaders();
        // The message is sent in an RWS-Error header as well as the status reason.
        headers.add("RWS-Error", message);
        response.setStatus(status, message);
    }     
    
    /**
     * Clear RESTful web services that are known.
     */
    public void clearServiceCollections() {
        rwsCollections.clear();
    }

    /**
     * Returns the collection of RESTful web services.
     * @return the mapping collection of RESTful web services.
     */
    public Map<String, RestfulWebServiceCollectionInterface> getRWSCollections() {
        return rwsCollections;
    }

    /**
     * Add a RESTful web service collection object to the RESTful web services.
     * @param rwsci the object that provides an interface for a RESTful web 
     *        service collection.
     */
    public void addRWSCollection(RestfulWebServiceCollectionInterface rwsci) {
        String collectionName = rwsci.getName();
        int count = 0;
        // A repeated name gets an index suffix added to the current key, so a third "A" is stored
        // as "A[1][2]".
        while(rwsCollections.get(collectionName) != null) {
        	collectionName = collectionName + "[" + (++count) + "]"; 
        }
        rwsCollections.put(collectionName, rwsci);
    }

    /**
     * Locate a RESTful web service.
     * @param protocol the protocol to be used for a RESTful Web Service call.  
     * @param path the path for a RESTful Web Service call. 
     * @param method    REST method.
     * @return the found RESTful web service interface. May be null if no
     *      service was found
     */
	public RestfulWebServiceInterface findRestfulWebService(Protocol protocol, String path,
			String method) {
		RestfulWebServiceInterface restfulService = null;
		List<RestfulWebServiceInterface> candidates = new ArrayList<RestfulWebServiceInterface>();
        for (RestfulWebServiceCollectionInterface rwsci : rwsCollections.values()) {
        	candidates.addAll(rwsci.getEnabledServiceMatches(protocol, path, method));
        }
        int longest = 0;
        if (!candidates.isEmpty()) {
	        for(RestfulWebServiceInterface rwsi: candidates) {
	        	// The longest mapping wins; among mappings of equal length, the first one seen in
	        	// map order is kept.
	        	if (rwsi.getMapping().length() > longest) {
	                restfulService = rwsi;
	                longest = rwsi.getMapping().length();
	        	}
	        	    	        	
	        }
        }
        return restfulService;
	}

    /**
     * Logs a Rest Servlet specific message
     * @param level The logging level to use in logging the error.
     * @param logGroup REST info or error group.
     * @param logMessage REST info or log message.
     */
    public void log(LoggingLevel level, String logGroup, String logMessage) {
        Log4jSupport.log(logger, level, LOG_CATEGORY, CLASS_NAME, logGroup,
                logMessage);
    }	
}
