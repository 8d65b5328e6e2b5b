package com.jalleria.dradera.ws.rest;

import com.zalbenix.performancemonitor.component.IPPMAccess;
import com.jalleria.dradera.ws.encodeDecode.ResponseDecoder;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;
import org.restlet.Request;
import org.restlet.Response;
import org.restlet.data.CacheDirective;
import org.restlet.data.Header;
import org.restlet.data.MediaType;
import org.restlet.data.Status;
import org.restlet.representation.Representation;
import org.restlet.representation.StringRepresentation;
import org.restlet.util.Series;

/**
 * Defines a mechanism for implementing asynchronous services for RESTful Web 
 * Service collections.
 * 
 * <p>The class holds a Hashtable with details of active services and provides 
 * methods for creating and destroying those objects.</p>
 */
public class AsynchronousRestfulServices {
	
	/**
	 * The portion of the URI path that identifies an asynchronous service request 
	 * or a requested action on an active asynchronous service.
	 */
	public static final String SERVICE_REQUEST = "/servicerequest";

	/**
	 * The name of the HTTP header that may contain an "operation type" of 
	 * <code>async</code> or <code>sync</code>.
	 */
	public static final String OPERATION_HEADER = "Operation-Type";
	
	/**
	 * The name of the header that may contain any authorisation details. 
	 * Not used at present.
	 */
	public static final String AUTHORIZATION_HEADER = "Authorization";
	
	/**
	 * The name of the HTTP header that may contain a resource URI. Used in 
	 * the context of an HTTP redirect response when the <code>Location</code> 
	 * is the URI of the results collection for that service.
	 */
	public static final String LOCATION_HEADER = "Location";
	
	/**
	 * The name of the HTTP response header that will contain an error message 
	 * when the Status is not set to success.
	 */
	public static final String ERROR_HEADER = "RWS-Error";
	
	/**
	 * The name of the request URI parameter that identifies the "serial number" 
	 * for the requested action. 
	 * Used with every action-related request to validate that the request is
	 * linked to the previous action request.
	 */
	public static final String SERIAL_NUMBER_PARAMETER = "SerialNumber";
	
	/**
	 * The text for <code>Operation-Type</code> header to specify asynchronous 
	 * processing.
	 */
	public static final String OPERATION_HEADER_ASYNC = "async";
	
	/**
	 * The text for <code>Operation-Type</code> header to specify synchronous 
	 * processing.
	 */
	public static final String OPERATION_HEADER_SYNC = "sync";
	
	/**
	 * The key for sending asynchronous service GUIDs in JSON responses.
	 */
	public static final String GUID_KEY = "GUID";
	
	/**
	 * The key for sending asynchronous service status values in JSON responses.
	 */
	public static final String STATUS_KEY = "Status";
	
	/**
	 * The key for sending asynchronous service serial numbers in JSON responses.
	 */
	public static final String SERIAL_NUMBER_KEY = "SerialNumber";
	
	/**
	 * Used for capturing logging output from this class.
	 */
	protected static final Logger logger = LogManager.getLogger(AsynchronousRestfulServices.class.getCanonicalName());

	/**
	 * Used for capturing logging output from this class.
	 */
	protected static final String className = "AsynchronousRestfulServices";	
	
	/**
	 * Used for capturing logging output from this class.
	 */
	protected static final String ASYNC_LOG_GROUP = "Asynchronous Request";
	
	/**
	 * Used for capturing logging output from this class.
	 */
	protected static final String STATUS_LOG_GROUP = "Status Request";
	
	/**
	 * Used for capturing logging output from this class.
	 */
	protected static final String COLLECTION_LOG_GROUP = "Collection Request";
	
	/**
	 * The list of active running asynchronous services.
	 */
	public static Hashtable<String, AsynchronousObject> asyncObjects;

	/**
	 * Local instance of a mock object for debugging purposes.
	 */
	protected AsynchronousObject debugAsyncObject;

	/**
	 * The folder where asynchronous results files are held.
	 */
	protected String resultsFolderPath;

	/**
	 * The context path for the web application. Used to build the redirect URI 
	 * for the completed collection.
	 */
	protected String contextPath;
	
	/**
	 * The time that results files will remain available.
	 */
	protected int resultsExpireTime;
	
	/**
	 * Creates the new instance of Asynchronous RESTful object. 
	 * Effectively only dependent on the three values passed in, except for the 
	 * checks on specific request text values.
	 * 
	 * @param resultsFolderPath the full filepath for the folder where the temporary 
	 *        results files can be created.
	 * @param resultsExpireTime the time before a results file expires and is 
	 *        removed. 
	 * @param contextPath the context path for the web application. Used to build 
	 *        the redirect URI for the completed collection.
	 */
	public AsynchronousRestfulServices(String resultsFolderPath, int resultsExpireTime, String contextPath) {
		this.resultsFolderPath = resultsFolderPath;
		this.contextPath = contextPath;
		this.resultsExpireTime = resultsExpireTime;
		log(LoggingLevel.DEBUG, "", "", "starting asynchronous REST server: "
				+ "resultsFolderPath=" + resultsFolderPath 
				+ ", resultsExpireTime=" + resultsExpireTime);
	}

	/**
	 * Sets a local instance of a mock asynchronous service object for use in 
	 * debugging unit tests.
	 * 
	 * @param debugAsyncObject the mock asynchronous object.
	 */
	public void setDebugAsyncObject(AsynchronousObject debugAsyncObject) {
		this.debugAsyncObject = debugAsyncObject;
	}
	
	/**
	 * Gets the list of active or running asynchronous services. 
	 * 
	 * @return the list of active or running asynchronous services.
	 */
	public static Hashtable<String, AsynchronousObject> getAsyncObjects() {
		// The map is created lazily on first use, and this check and creation are not
		// synchronized.
		if (asyncObjects == null) {
			asyncObjects = new Hashtable<String, AsynchronousObject>();
		}
		return asyncObjects;
	}
	
	/**
	 * Adds an asynchronous service to the list of active or running asynchronous 
	 * services.
	 * 
	 * @param asyncObject the asynchronous service object.
	 */
	public static void putAsyncObject(AsynchronousObject asyncObject) {
		getAsyncObjects().put(asyncObject.getGuid(), asyncObject);
		log(LoggingLevel.TRACE, "GUID:" + asyncObject.getGuid(), ASYNC_LOG_GROUP, 
				"addeded asynchronous service object");
	}

	/**
	 * Retrieves an asynchronous service from the list of active or running 
	 * asynchronous services.
	 * 
	 * @param guid the asynchronous service identifier.
	 * @return the asynchronous service object or <code>null</code> if none found.
	 */
	public static AsynchronousObject getAsyncObject(String guid) {
		// A null or empty GUID returns null without touching the map, since Hashtable rejects a
		// null key.
		if ((guid == null) || (guid.length() == 0)) {
			return null;
		} else {
			return getAsyncObjects().get(guid);
		}
	}
	
	/**
	 * Removes an asynchronous service from the list of active or running 
	 * asynchronous services and calls the object destroy method if necessary.
	 * 
	 * @param guid the asynchronous service identifier.
	 */
	public static void removeAsyncObject(String guid) {
		// destroy(false) runs before the entry is removed; a GUID that is not present is ignored.
		if (getAsyncObjects().containsKey(guid)) {
			AsynchronousObject asyncObject = getAsyncObjects().get(guid);
			asyncObject.destroy(false);
			getAsyncObjects().remove(guid);
			log(LoggingLevel.TRACE, "GUID:" + guid, ASYNC_LOG_GROUP, 
					"removed asynchronous service object");
		}
	}
	
	/**
	 * Removes all asynchronous services from the list of active or running 
	 * asynchronous services.
	 */
	public static void clearAsyncObjects() {
		// Unlike removeAsyncObject, this does not call destroy on the cleared objects.
		getAsyncObjects().clear();
		log(LoggingLevel.TRACE, "", ASYNC_LOG_GROUP, 
				"removed all asynchronous service objects");
	}
	
	/**
	 * Tests if the specified request is for asynchronous service.
	 * 
	 * <p>Checks the <code>Operation-Type</code> header for "async". Only when the 
	 * header starts with "async" is the service started asynchronously.</p>
	 *  
	 * @param request the service request.
	 * @param response the response for the request, which will be updated as 
	 *        necessary to handle the asynchronous service request.
	 * @param restfulService the service collection object that has been requested.
	 * @param ppmAccess the Performance Monitor interface for the service.
	 * @param maxRequestSize the memory size pro-forma for the service.
	 * @return <code>true</code> if its an asynchronous request and the request has 
	 *         been processed.
	 */
	public boolean isAsyncProcessing(Request request, Response response, RestfulWebServiceInterface restfulService, 
			IPPMAccess ppmAccess, int maxRequestSize) {
		
		// Get the Operation-Type header ("async" or "sync").
		Series<Header> headers = request.getHeaders();
		String operationType = headers.getFirstValue(OPERATION_HEADER, true);
		log(LoggingLevel.TRACE, "", ASYNC_LOG_GROUP, 
				"request header: Operation-Type=" + (operationType != null ? operationType : "undefined"));
		// The match ignores case and needs only a prefix, so "ASYNC" and "async-job" both select
		// asynchronous processing.
		if (operationType != null && operationType.toLowerCase().startsWith(OPERATION_HEADER_ASYNC)) {
			log(LoggingLevel.DEBUG, "", ASYNC_LOG_GROUP, 
					"start asynchronous service for " + (restfulService != null ? restfulService.getRWSCollection().getName() : ""));
			return doAsyncService(request, response, restfulService, operationType, ppmAccess, maxRequestSize);
		}
		return false;
	}
	
	
	/**
	 * Starts an asynchronous service. 
	 * 
	 * <p>Creates the asynchronous service object and adds it to the list of 
	 * active or running service objects. Sets a processing thread running and 
	 * then returns a response accepting the request.</p>
	 * 
	 * @param request the service request.
	 * @param response the response for the request, which will be updated as 
	 *        necessary to handle the asynchronous service request.
	 * @param restfulService the service collection object that has been requested.
	 * @param opHeader the value of the <code>Operation-Type</code> header.
	 * @param ppmAccess the Performance Monitor interface for the service.
	 * @param maxRequestSize the memory size pro-forma for the service.
	 * @return <code>true</code> if the service has been started.
	 */
	public boolean doAsyncService(Request request, Response response, RestfulWebServiceInterface restfulService,
			String opHeader, IPPMAccess ppmAccess, int maxRequestSize) {
		// Create the asynchronous processing object for the requested service.
		UUID uuid = UUID.randomUUID();
		// When a debug object has been set it is reused for every call, so its own GUID is used
		// and the freshly generated UUID is ignored; each new request then replaces the same
		// registry entry.
		AsynchronousObject asyncObject = (debugAsyncObject != null ? debugAsyncObject : new AsynchronousObject(uuid.toString()));
		String guid = asyncObject.getGuid();
		asyncObject.setRestfulService(restfulService);
		asyncObject.setRequest(request);
		asyncObject.setOperationHeader(opHeader);
		// Add the service object to the list of asynchronous services. Then 
		// start the service in a new thread.
		putAsyncObject(asyncObject);
		log(LoggingLevel.TRACE, guid, ASYNC_LOG_GROUP, 
				"created the asynchronous service object: " + asyncObject.toString());
		asyncObject.startService(ppmAccess, resultsFolderPath, resultsExpireTime, maxRequestSize);
		// Build the response body data.
		JSONObject jObj = new JSONObject();
		try {
			jObj.put(GUID_KEY, asyncObject.getGuid());
			jObj.put(STATUS_KEY, asyncObject.getStatus());
			jObj.put(SERIAL_NUMBER_KEY, asyncObject.getSerialNumber());
		} catch (JSONException e) {
			// The service has already been started and registered at this point, so marking it
			// "Blocked" makes later status or results requests for this GUID get 410 while the
			// client receives 500 with no GUID.
			asyncObject.setStatus("Blocked");
			String errMsg = "error setting response JSON: " + e.getMessage();
			log(LoggingLevel.ERROR, guid, ASYNC_LOG_GROUP, 
					errMsg + "," + Log4jSupport.dumpException(e), Status.SERVER_ERROR_INTERNAL);
			setResponse(response, Status.SERVER_ERROR_INTERNAL, errMsg);
			// Returns true even on failure because the request was an asynchronous one and the
			// response has already been set; false would let the caller process it again as a
			// synchronous request.
			return true;
		}
		// Set the response JSON string with a 202 status.
		setResponse(response, Status.SUCCESS_ACCEPTED, null, jObj.toString());
		log(LoggingLevel.INFO, guid, ASYNC_LOG_GROUP, 
				"the response body has been setup: " + jObj.toString());
		log(LoggingLevel.TRACE, guid, ASYNC_LOG_GROUP, 
				"asynchronous service accepted and started", Status.SUCCESS_ACCEPTED);
		return true;
	}
	
	/**
	 * Actions an asynchronous service request for status or collection.
	 * 
	 * <p>From looking at the <code>path</code>, checks for the <code>status</code> 
	 * or the <code>results</code> request tokens in the URI, and calls a local 
	 * method to action the request.</p>
	 * 
	 * @param request the service request.
	 * @param response the response for the request, which will be updated as 
	 *        necessary to handle the asynchronous service request.
	 * @param asyncObject the asynchronous service object.
	 * @param path the URI path for the service request, used to decide 
	 *        what action is requested.
	 */
	public void doAsyncAction(Request request, Response response, AsynchronousObject asyncObject, String path) {
		String guid = asyncObject.getGuid();
		String[] elements = getPathElements(path);
		// Check that it has at least three elements: servicerequest, GUID, action. 
		if (elements.length < 3) {
			String errMsg = "no service action in request";
			log(LoggingLevel.ERROR, guid, ASYNC_LOG_GROUP, 
					errMsg, Status.CLIENT_ERROR_BAD_REQUEST);
			setResponse(response, Status.CLIENT_ERROR_BAD_REQUEST, errMsg);
			return;
		}
		// Get the serial number from the query string on the original ref 
		// so the way the request was sent is still used.
		String queryString = request.getOriginalRef().getQuery();
		// The query string is split on "&" and each pair on "=", with no URL decoding; a pair with
		// zero or several "=" signs is skipped, and when the parameter appears more than once the
		// last value wins. An absent parameter leaves the serial number empty, which
		// checkSerialNumber rejects.
		String[] params = (queryString != null ? queryString.split("&") : new String[0]);
		String serialNumber = "";
		for (int j = 0; j < params.length; j++) {
			String param = params[j];
			String[] parts = param.split("=");
			if ((parts.length == 2) && (parts[0].equals(AsynchronousRestfulServices.SERIAL_NUMBER_PARAMETER))) {
				serialNumber = parts[1];
			}
		}
		// Get the action from the path to use to decide what to do.
		String action = elements[2];
		if (action.equals("status")) {
			if (checkSerialNumber(request, response, asyncObject, serialNumber, STATUS_LOG_GROUP)) {
				doAsyncStatus(request, response, asyncObject);
			}
		} else if (action.equals("results")) {
			if (checkSerialNumber(request, response, asyncObject, serialNumber, COLLECTION_LOG_GROUP)) {
				doAsyncCollection(request, response, asyncObject);
			}
		} else {
			String errMsg = "unrecognised service action request (" + action + ")";
			log(LoggingLevel.ERROR, guid, ASYNC_LOG_GROUP, 
					errMsg, Status.CLIENT_ERROR_BAD_REQUEST);
			setResponse(response, Status.CLIENT_ERROR_BAD_REQUEST, errMsg);
			return;
		}
	}
	
	/**
	 * Gets the asynchronous service object specified by the URI in the request. 
	 * 
	 * <p>If the URI does not include an asynchronous service GUID, or it is not a 
	 * valid GUID for an active service then appropriate methods are called to report 
	 * an error and <code>null</code> is returned.</p>
	 * 
	 * @param request the service request.
	 * @param response the response for the request, which will be updated as 
	 *        necessary to handle the asynchronous service request.
	 * @param path the URI path for the service request, used to decide 
	 *        what action is requested.
	 * @param method the HTTP method used in the request.
	 * @return the asynchronous service object or <code>null</code> if none found.
	 */
	public AsynchronousObject getAsyncObject(Request request, Response response, String path, String method) {
		// If it is a GET or OPTIONS request and the path starts with /servicerequest 
		// then it must be a request for an asynchronous object.
		if (((method.equalsIgnoreCase("get")) || (method.equalsIgnoreCase("options"))) && (path.startsWith(SERVICE_REQUEST))) {
			// The GUID will be the second element in the path (e.g. /servicerequest/{GUID}/status).
			String[] elements = getPathElements(path);
			// For example "/servicerequest/abc/status" gives ["servicerequest", "abc", "status"],
			// so the GUID is index 1; "/servicerequest" alone gives an empty GUID.
			String guid = (elements.length > 1 ? elements[1] : "");
			log(LoggingLevel.TRACE, "", ASYNC_LOG_GROUP, "GUID from request (" + guid + ")");
			// If there was no GUID then this outcome is different to an invalid GUID.
			if (guid.length() == 0) {
				String errMsg = "no GUID in request";
				log(LoggingLevel.ERROR, guid, ASYNC_LOG_GROUP, 
						errMsg, Status.CLIENT_ERROR_GONE);
				setResponse(response, Status.CLIENT_ERROR_GONE, errMsg);
				return null;
			}
			AsynchronousObject asyncObject = getAsyncObject(guid);
			// If no asynchronous object then there is no such request (either there never 
			// was one or it has been removed after it expired). 
			if (asyncObject == null) {
				String errMsg = "asynchronous service specified by GUID is not active";
				log(LoggingLevel.ERROR, guid, ASYNC_LOG_GROUP, 
						errMsg, Status.CLIENT_ERROR_GONE);
				setResponse(response, Status.CLIENT_ERROR_GONE, errMsg);
				return null;
			}
			// If the status of the request is blocked then it will not be handled.
			if (asyncObject.getStatus().equals("Blocked")) {
				String errMsg = "asynchronous service has been blocked and will not be available";
				log(LoggingLevel.ERROR, guid, ASYNC_LOG_GROUP, 
						errMsg, Status.CLIENT_ERROR_GONE);
				setResponse(response, Status.CLIENT_ERROR_GONE, errMsg);
				return null;
			}
			// The request looks like other service requests so return the service object.
			log(LoggingLevel.INFO, guid, ASYNC_LOG_GROUP, 
					"have found the active asynchronous service object");
			return asyncObject;
		} else {
			return null;
		}
	}
	
	/**
	 * Checks the serial number from the URI.
	 * 
	 * <p>This is essentially a security mechanism for the service. Each request 
	 * includes a serial number which the client must use with the next request. 
	 * The asynchronous service object will hold the serial number so it can be 
	 * compared to the serial number in a new request to ensure that the new request 
	 * is for the existing service request. This means that two clients cannot use 
	 * the same asynchronous service request.</p>
	 * 
	 * @param request the service request.
	 * @param response the response for the request, which will be updated as 
	 *        necessary to handle the asynchronous service request.
	 * @param asyncObject the asynchronous service object.
	 * @param serialNumber the serial number from the request.
	 * @param logGroup the identifier used for logging this request.
	 * @return <code>true</code> if the serial number matched.
	 */
	public boolean checkSerialNumber(Request request, Response response, AsynchronousObject asyncObject, 
			String serialNumber, String logGroup) {
		String guid = asyncObject.getGuid();
		log(LoggingLevel.TRACE, guid, logGroup, 
				"serial number from request query string (" + serialNumber + ")");
		// An empty serial number blocks the service as well as refusing the request, so every
		// later request for this GUID gets 410 from getAsyncObject instead of reaching this check
		// again.
		if (serialNumber.length() == 0) {
			String errMsg = "no serial number in request";
			asyncObject.setErrorMessageAndStatus(errMsg, "Blocked");
			log(LoggingLevel.ERROR, guid, logGroup, 
					errMsg, Status.CLIENT_ERROR_UNAUTHORIZED);
			setResponse(response, Status.CLIENT_ERROR_UNAUTHORIZED, errMsg);
			return false;
		}
		// If the serial number does not match then set the error message and the 
		// block status and return a 401 status.
		if (!asyncObject.getSerialNumber().equals(serialNumber)) {
			String errMsg = "serial number (" + serialNumber + ") does not match so asynchronous service has been blocked";
			asyncObject.setErrorMessageAndStatus(errMsg, "Blocked");
			log(LoggingLevel.ERROR, guid, logGroup, 
					errMsg, Status.CLIENT_ERROR_UNAUTHORIZED);
			setResponse(response, Status.CLIENT_ERROR_UNAUTHORIZED, errMsg);
			return false;
		}
		// Regenerate the serial number. The next request will be required to return this serial number.
		log(LoggingLevel.INFO, guid, logGroup, 
				"has verified the serial number");
		// The serial number is replaced only after both checks pass, so each value can be used for
		// exactly one request; a client that repeats an old serial number is refused and the
		// service is blocked.
		asyncObject.setSerialNumber();
		log(LoggingLevel.TRACE, guid, logGroup, 
				"a new serial number has been generated (" + asyncObject.getSerialNumber() + ")");
		return true;
	}
	
	/**
	 * Encapsulates standard code for getting an array of node names from a URI path.
	 */
	public String[] getPathElements(String path) {
		// Only one leading slash is removed; a trailing slash is dropped by split, but a doubled
		// slash gives an empty element.
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		return path.split("/");
	}
	
	/**
	 * Sends a status response for an asynchronous service request.
	 * 
	 * <p>If the service has completed then returns a 303 redirect to the collection, 
	 * otherwise returns a JSON string with the standard three values.</p>
	 * 
	 * @param request the service request.
	 * @param response the response for the request, which will be updated as 
	 *        necessary to handle the asynchronous service request.
	 * @param asyncObject the asynchronous service object.
	 */
	public void doAsyncStatus(Request request, Response response, AsynchronousObject asyncObject) {
		String guid = asyncObject.getGuid();
		log(LoggingLevel.INFO, guid, STATUS_LOG_GROUP, 
				"asynchronous service status request received");
		// Check the service status: if it is not "In Progress", the service is complete, 
		// and a redirect 303 response will be returned with the URI for the collection. 
		if (!asyncObject.getStatus().equals("In Progress")) {
			log(LoggingLevel.TRACE, guid, STATUS_LOG_GROUP, 
					"the asynchronous service is complete");
			// Construct the results collection URI: add serial number to query string for consistency with other requests.
			String uri = contextPath + "/rws" + SERVICE_REQUEST 
					+ "/" + guid 
					+ "/results" + "?" 
					+ SERIAL_NUMBER_PARAMETER + "=" + asyncObject.getSerialNumber();
			log(LoggingLevel.TRACE, guid, STATUS_LOG_GROUP, 
					"built the redirect collection URI: " + uri);
			// Set the redirect response and exit.
			response.redirectSeeOther(uri);
			log(LoggingLevel.DEBUG, guid, STATUS_LOG_GROUP, 
					"send a redirect to the client", Status.REDIRECTION_SEE_OTHER);
			return;
		}
		JSONObject jObj = new JSONObject();
		try {
			jObj.put(GUID_KEY, asyncObject.getGuid());
			jObj.put(STATUS_KEY, asyncObject.getStatus());
			jObj.put(SERIAL_NUMBER_KEY, asyncObject.getSerialNumber());
		} catch (JSONException e) {
			asyncObject.setStatus("Blocked");
			String errMsg = "error setting response JSON: " + e.getMessage();
			log(LoggingLevel.ERROR, guid, STATUS_LOG_GROUP, 
					errMsg + "," + Log4jSupport.dumpException(e), Status.SERVER_ERROR_INTERNAL);
			setResponse(response, Status.SERVER_ERROR_INTERNAL, errMsg);
			return;
		}
		setResponse(response, Status.SUCCESS_OK, null, jObj.toString());
		log(LoggingLevel.TRACE, guid, STATUS_LOG_GROUP, 
				"status response JSON data: " + jObj.toString());
		log(LoggingLevel.INFO, guid, STATUS_LOG_GROUP, 
				"status request complete", Status.SUCCESS_OK);
	}
	
	/**
	 * Check for errors and then send the results for the asynchronous service.
	 * 
	 * <p>This method accesses the series of files that hold the asynchronous results.</p>
	 * 
	 * @param request the service request.
	 * @param response the response for the request, which will be updated as 
	 *        necessary to handle the asynchronous service request.
	 * @param asyncObject the asynchronous service object.
	 */
	public void doAsyncCollection(Request request, Response response, AsynchronousObject asyncObject) {
		String guid = asyncObject.getGuid();
		log(LoggingLevel.INFO, guid, COLLECTION_LOG_GROUP, 
				"asynchronous service collection request received");
		// Only return the results for a completed service request. For an uncompleted 
		// service, remove the service request and return a 410 error.
		if (asyncObject.getStatus().equals("In Progress")) {
			removeAsyncObject(guid);
			String errMsg = "collection request when asynchronous service has not yet completed";
			log(LoggingLevel.ERROR, guid, COLLECTION_LOG_GROUP, 
					errMsg, Status.CLIENT_ERROR_GONE);
			setResponse(response, Status.CLIENT_ERROR_GONE, errMsg);
			return;
		}
		log(LoggingLevel.TRACE, guid, COLLECTION_LOG_GROUP, 
				"the asynchronous service has completed");
		// If the asynchronous service set an error message for the RWS error 
		// response header then return the error message with a relevant client or 
		// server HTTP return code.
		if (asyncObject.hasErrorMessage()) {
			removeAsyncObject(guid);
			String errMsg = asyncObject.getErrorMessage();
			// Only the status "Server Error" maps to 500; every other status carrying an error
			// message maps to 417.
			Status status = (asyncObject.getStatus().equals("Server Error") 
					? Status.SERVER_ERROR_INTERNAL
					: Status.CLIENT_ERROR_EXPECTATION_FAILED);
			log(LoggingLevel.ERROR, guid, COLLECTION_LOG_GROUP, 
					errMsg, status); 
			setResponse(response, status, errMsg);
			return;
		}
		String resultFile = asyncObject.getResultFile();
		// Check for the existence of the results file for the asynchronous request.
		if ((resultFile == null) || (resultFile.length() == 0)) {
			removeAsyncObject(guid);
			String errMsg = "asynchronous service has no results file";
			log(LoggingLevel.ERROR, guid, COLLECTION_LOG_GROUP, 
					errMsg, Status.SERVER_ERROR_INTERNAL); 
			setResponse(response, Status.SERVER_ERROR_INTERNAL, errMsg);
			return;
		}
		// The result path has no extension; the JSON file is "<resultFile>.json" and an optional
		// report is "<resultFile>.report".
		File jsonFile = new File(resultFile + ".json");
		if (!jsonFile.isFile()) {
			removeAsyncObject(guid);
			String errMsg = "asynchronous service results file is not readable: " + resultFile + ".json";
			log(LoggingLevel.ERROR, guid, COLLECTION_LOG_GROUP, 
					errMsg, Status.SERVER_ERROR_INTERNAL); 
			setResponse(response, Status.SERVER_ERROR_INTERNAL, errMsg);
			return;
		}
		log(LoggingLevel.TRACE, guid, COLLECTION_LOG_GROUP, 
				"the asynchronous service results file is available: " + resultFile + ".json");
		String jsonString = readFileAsString(jsonFile, guid);
		if ((jsonString == null) || (jsonString.length() == 0)) {
			removeAsyncObject(guid);
			String errMsg = "service had a read error on the results file: " + resultFile + ".json";
			log(LoggingLevel.ERROR, guid, COLLECTION_LOG_GROUP, 
					errMsg, Status.SERVER_ERROR_INTERNAL);
			setResponse(response, Status.SERVER_ERROR_INTERNAL, errMsg);
			return;
		}
		log(LoggingLevel.TRACE, guid, COLLECTION_LOG_GROUP, 
				"the asynchronous service JSON data has been read from the file: " + jsonString);
		String reportString = null;
		File reportFile = new File(resultFile + ".report");
		// A missing report file is normal and means the JSON supplies the body; a report file that
		// is present but empty or unreadable is an error.
		if (reportFile.isFile()) {
			reportString = readFileAsString(reportFile, guid);
			// An unreadable or empty report file is treated as an error. 
			if ((reportString == null) || (reportString.length() == 0)) {
				removeAsyncObject(guid);
				String errMsg = "service had a read error on the reports file: " + resultFile + ".report";
				log(LoggingLevel.ERROR, guid, COLLECTION_LOG_GROUP, 
						errMsg, Status.SERVER_ERROR_INTERNAL);
				setResponse(response, Status.SERVER_ERROR_INTERNAL, errMsg);
				return;
			}
			log(LoggingLevel.TRACE, guid, COLLECTION_LOG_GROUP, 
					"the asynchronous service report data has been read from the file: " + reportString);
		} else {
			log(LoggingLevel.TRACE, guid, COLLECTION_LOG_GROUP, 
					"there is no report data for the asynchronous service");
		}
		// Model the series of values in a Response from the JSON string.
		try {
			JSONObject object = new JSONObject(jsonString);
			ResponseDecoder responseDecoder = new ResponseDecoder(response);
			// Headers always come from the JSON; the body comes from the report as XML when one
			// exists, otherwise from the JSON.
			responseDecoder.setResponseHeader(object);
			// If there is a report then that is the Response entity.
			if ((reportString != null) && (reportString.length() > 0)) {
				Representation entity = new StringRepresentation(reportString, MediaType.APPLICATION_XML);
				response.setEntity(entity);
				log(LoggingLevel.TRACE, guid, COLLECTION_LOG_GROUP, 
						"the asynchronous service report data: " + reportString);
			// If no report then the service result was a JSON string.
			} else {
				responseDecoder.setResponseBody(object);
				log(LoggingLevel.TRACE, guid, COLLECTION_LOG_GROUP, 
						"the asynchronous service JSON data: " + object.toString());
			}
		} catch (Exception e) {
			removeAsyncObject(guid);
			String errMsg = "error setting the Response body: exception msg: " + e.getMessage();
			log(LoggingLevel.ERROR, guid, COLLECTION_LOG_GROUP, 
					errMsg + "," + Log4jSupport.dumpException(e), 
					Status.SERVER_ERROR_SERVICE_UNAVAILABLE); 
			setResponse(response, Status.SERVER_ERROR_SERVICE_UNAVAILABLE, errMsg);
			return;
		}
		// Every exit from this method after the status check removes the object, so a completed
		// service can be collected only once.
		removeAsyncObject(guid);
		log(LoggingLevel.TRACE, guid, COLLECTION_LOG_GROUP, 
				"the asynchronous service object and the result files have been removed");
		log(LoggingLevel.INFO, guid, COLLECTION_LOG_GROUP, 
				"collection request complete", Status.SUCCESS_OK);
		// The two-argument setResponse sets no entity, so the body already placed by
		// ResponseDecoder or the report is kept and only the status and cache headers are added.
		setResponse(response, Status.SUCCESS_OK);
	}
	
	/**
	 * Set the response with the required status, and other values. 
	 * 
	 * <p>This is essentially to encapsulate the commonly used settings for 
	 * asynchronous service requests.</p>
	 * 
	 * @param response the response for the request, which will be updated as 
	 *        necessary to handle the asynchronous service request.
	 * @param status the HTTP status for the response.
	 */
	protected void setResponse(Response response, Status status) {
			setResponse(response, status, null, null);
	}

	/**
	 * Set the response with the required status, and other values. 
	 * 
	 * <p>This is essentially to encapsulate the commonly used settings for 
	 * asynchronous service requests.</p>
	 * 
	 * @param response the response for the request, which will be updated as 
	 *        necessary to handle the asynchronous service request.
	 * @param status the HTTP status for the response.
	 * @param errorMessage the message to send in the RWS error header.
	 */
	protected void setResponse(Response response, Status status, String errorMessage) {
		setResponse(response, status, errorMessage, null);
	}

	/**
	 * Set the response with the required status, and other values. 
	 * 
	 * <p>This is essentially to encapsulate the commonly used settings for 
	 * asynchronous service requests.</p>
	 * 
	 * @param response the response for the request, which will be updated as 
	 *        necessary to handle the asynchronous service request.
	 * @param status the HTTP status for the response.
	 * @param errorMessage the message to send in the RWS error header.
	 * @param json the string to be sent in the JSON entity.
	 */
	protected void setResponse(Response response, Status status, String errorMessage, String json) {
		// If there is JSON data to sent then add it as a StringRepresentation, with appropriate settings.
		if (json != null) {
			Representation entity = new StringRepresentation(json, MediaType.APPLICATION_JSON);
			response.setEntity(entity);
		}
		// If there is an error message then add it to the RWS error message header.
		if (errorMessage != null) {
			Series<Header> headers = response.getHeaders();
			headers.add(ERROR_HEADER, errorMessage);
		}
		// Mark the response as not cacheable so that any caching does not 
		// interfere with the service; any entity also expires after two minutes.
		List<CacheDirective> directives = response.getCacheDirectives();
		// These directives are added on every call, so calling setResponse twice on one response
		// repeats them.
		directives.add(CacheDirective.noCache());
		directives.add(CacheDirective.noStore());
		directives.add(CacheDirective.mustRevalidate());
		// The two-minute expiry applies to any entity already on the response, including one set
		// earlier by ResponseDecoder.
		if (response.getEntity() != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MINUTE, 2);
			response.getEntity().setExpirationDate(calendar.getTime());
		}
		// Finally set the status code.
		response.setStatus(status);		
	}

	/**
	 * Read the service result file.
	 * 
	 * @param file the result file.
	 * @param guid the asynchronous service UUID.
	 * @return the Base64 decoded file contents, or <code>null</code> if there is a read error.
	 */
	public String readFileAsString(File file, String guid) {
		StringBuilder buffer = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));) {
			char[] cbuf = new char[1];
			// Reads one character at a time; the whole file is taken as Base64 text and decoded,
			// using the platform default charset both for reading and for building the result.
			while (reader.read(cbuf) > 0) {
				buffer.append(cbuf);
			}
			// Decoding produces no IOException, so invalid content returns whatever the decoder
			// yields, possibly an empty string, which callers treat as a read error.
			return new String(Base64.decodeBase64(buffer.toString()));
		} catch (IOException e) {
			log(LoggingLevel.ERROR, guid, COLLECTION_LOG_GROUP, 
					"there was an error trying to read the file (" 
					+ file.getName() + ")," 
					+ Log4jSupport.dumpException(e));
			return null;
		}
	}

	/**
	 * Logs a message prefixed with the HTTP status code.
	 * 
	 * @param logLevel the logging level.
	 * @param guid the GUID for the request; added if not empty. 
	 * @param logGroup the category of activity for the line to be logged.
	 * @param logMessage the error / information text to be logged.
	 * @param status the HTTP status whose code is added to the message.
	 */
	public void log(LoggingLevel logLevel, String guid, String logGroup, String logMessage, Status status) {
		// The status argument must not be null; its code is prepended to the message, for example
		// "status: 410, ...".
		log(logLevel, guid, logGroup, "status: " + status.getCode() + ", " + logMessage);
	}
	
	/**
	 * Logs a message based on the specified parameters.
	 * 
	 * <p>Logging is organised into a hierarchy of classes or logs, and groups 
	 * within a log. This method uses the class name of this class as the log.</p>
	 * 
	 * @param logLevel the logging level.
	 * @param guid the GUID for the request; added if not empty.
	 * @param logGroup the category of activity for the line to be logged.
	 * @param logMessage the error / information text to be logged.
	 */
	public static void log(LoggingLevel logLevel, String guid, String logGroup, String logMessage) {
		// The "GUID:" prefix is added only when a GUID is given; putAsyncObject already passes a
		// prefixed value, so its log line shows the prefix twice.
		String guidStr = ((guid == null) || (guid.length() <= 0) ? "" : "GUID:" + guid);
		Log4jSupport.log(logger, logLevel, guidStr, className, "", logGroup, logMessage);
	}
}
