package com.zalbenix.performancemonitor.controller;

import com.zalbenix.performancemonitor.data.PPMComponentMap;
import com.zalbenix.performancemonitor.dataprocess.PPMDataProcessDBUtils;
import com.zalbenix.performancemonitor.datastructures.Alert;
import com.zalbenix.performancemonitor.datastructures.Apdex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Singleton;
import javax.servlet.ServletContext;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PPMControllerServlet exposing restful endpoints for managing the web services that the DradeRa performance
 * monitor will be inspecting.
 * 
 * <pre>
 *  /deployments                                         GET
 *  /defaults                                            GET
 *  /{componentType}?server,port,context                 POST
 *  /unix/{componentType}?server,port,context            POST
 *  /{deployID}                                          GET
 *  /id/{componentID}                                    GET
 *  /{componentID}                                       DELETE
 *  /{componentID}                                       PUT
 *  /defaults                                            PUT
 *  /services/{componentID}                              GET
 *  /healthCheck/{deployID}                              GET
 *  
 * </pre>
 */
@Path("1/control")
@Singleton // one instance keeps its PPMController, so changed defaults hold for later requests
public class PPMControllerServlet {
	
	public static final String BASE_URI = "/dradera/ppm/rest/1/control/";
	/**
	 * ${context} is replaced either by an empty string or by a slash followed by the stored
	 * context.
	 */
	public static final String SERVICE_URI = 
			"http://${server}:${port}${context}/dradera/ppm/rest/1/${type}/services";
	
    @Context
    private ServletContext servletContext;

    /**
     * This is either supplied through setPPMController or created lazily by getPPMController.
     * Handlers read the field directly only after calling getPPMController.
     */
    private IPPMController PpmController;
    private static final Logger log = LogManager.getLogger();

    /**
     * A controller supplied here is kept by getPPMController, which then only updates its servlet
     * context.
     */
    public void setPPMController(IPPMController ppmController) {
        this.PpmController = ppmController;
    }

    /**
     * The first call creates the controller. Later calls reuse it and only refresh its servlet
     * context, so settings held by the controller persist across requests.
     */
    public IPPMController getPPMController(final ServletContext servletContext) {
        if ( this.PpmController == null ) {
            this.PpmController = new PPMController(servletContext);
        } else {
        	this.PpmController.setServletContext(servletContext);
        }
        return this.PpmController;
    }
    
    
    /** 
	 * get all components for a given deployment
	 * @return Response
     */
    @GET
    @Path("/{deployID}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getComponents(
    		final @PathParam("deployID") String deployID
    	) {

        ResponseBuilder responseBuilder = Response.status(Response.Status.OK);
        // Initialise the json data to send back
        String json = "{\"components\":[]}";
        // On a JSONException the response stays the initial empty components list, still with
        // status 200.
        try{
	        final JSONObject jObj = new JSONObject();
	        final JSONArray jArray = new JSONArray();
	        jObj.put("components", jArray);
	        
	        // Only these types are queried, and the output lists components grouped in this order.
	        final String[] types = {"SOAP","REST","GTW","OCS", "VM"};
	        for ( int j = 0; j < types.length;j++ ) {
		        final String[] componentIDs = getPPMController(this.servletContext).getComponentsOfType(deployID, types[j]);
		        for ( int k = 0; k < componentIDs.length;k++ ) {
			        // The field is non-null here because getPPMController was called earlier in
			        // the same loop iteration.
			        final JSONObject jElement = this.PpmController.getComponentProperties(componentIDs[k]);
			        jArray.put(jElement);
		        }
	        }
	        // create the json string response
	        json = jObj.toString();
        } catch ( JSONException e ) {
        }
    	// Every endpoint returns through setResponse so that the no-cache headers are always
    	// added.
    	return setResponse(responseBuilder, json);
    }
    
    /** 
	 * get properties of a given component
	 * @return Response
     */
    @GET
    @Path("/id/{componentID}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getComponent(
    		final @PathParam("componentID") String componentID ) {

        ResponseBuilder responseBuilder = Response.status(Response.Status.OK);
        String json = "{}";

        // does the component ID match with any we have an in-memory registry of?
        if ( getPPMController(this.servletContext).isValidComponentID(componentID) ) {
            // This relies on getPPMController having been called in the condition above.
            final JSONObject properties = this.PpmController.getComponentProperties(componentID);
            json = properties.toString();
        } else {
            responseBuilder = Response.status(Response.Status.NOT_FOUND);
            // return a JSON error message
        	json = getErrorMsgAsJSON("the component ID '" + componentID + "' was not recognised");
        }
    	return setResponse(responseBuilder, json);
    }
    
    /** 
	 * get all services of a given component
	 * @return Response
     */
    @GET
    @Path("/services/{componentID}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getComponentServices(
    		final @PathParam("componentID") String componentID ) {

    	ResponseBuilder responseBuilder = Response.status(Response.Status.OK);
        String json = "{}";

        // does the component ID match with any we have an in-memory registry of?
        if ( getPPMController(this.servletContext).isValidComponentID(componentID) ) {
        	final JSONObject properties = this.PpmController.getComponentProperties(componentID);
        	final String server = properties.optString("server", "");
        	final String port = properties.optString("port", "");
        	final String context = properties.optString("context", "");
        	final String componentType = properties.optString("type", "");
        	// The context may be empty for the root context, but server and port are both required
        	// to build the services URL.
        	if ( server.length() == 0 || port.length() == 0 ) {
	            responseBuilder = Response.status(Response.Status.NOT_FOUND);
	            // return a JSON error message
	        	json = getErrorMsgAsJSON("the component with ID '" + componentID + "' does not have any services");
        	} else {
        		final String type =  componentType.equals("SOAP") ? "soap" : "rest";
	        	// Any component type other than "SOAP" is queried under the "rest" path segment.
	        	String url = SERVICE_URI;
	        	url = url.replace("${server}", server);
	        	url = url.replace("${port}", port);
	        	// the context is stored without its leading slash (empty for the root context)
	        	url = url.replace("${context}", context.isEmpty() ? "" : "/" + context);
	        	url = url.replace("${type}", type);
	        	final String[] response = sendRequest(url,"GET",null);
	        	// Only an exact "200" is passed through. A failed connection leaves the code as
	        	// "0", and other 2xx codes also end in 404. A 200 whose content type is neither
	        	// JSON nor plain text returns an empty body.
	        	if ( response[0].equals("200") ) {
		            json = response[1];
	        	}  else {
		            responseBuilder = Response.status(Response.Status.NOT_FOUND);
		            // return a JSON error message
		        	json = getErrorMsgAsJSON("the component with ID '" + componentID + "' does not have any services");
	        	}
        	}
        } else {
            responseBuilder = Response.status(Response.Status.NOT_FOUND);
            // return a JSON error message
        	json = getErrorMsgAsJSON("the component ID '" + componentID + "' was not recognised");
        }
    	return setResponse(responseBuilder, json);
    }
    
    /** 
	 * get all deployments available
	 * @return Response
     */
    @GET
    @Path("/deployments")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getDeployments(
    		) {

    	log.info( " /deployments - servletContext " + servletContext.toString() );
    	final ResponseBuilder responseBuilder = Response.status(Response.Status.OK);
        // Get the component deployments

        Map<String, Object> types = null;
        if ( servletContext != null ) {
        	// The attribute is cast to a Map without a check. types stays null when no servlet
        	// context is injected or the attribute is absent, and PPMComponentMap is then given
        	// null.
        	types = (Map<String,Object>)servletContext.getAttribute( "AppComponents" );
        }
        final PPMComponentMap ppmComponentMap = new PPMComponentMap(types);
        final String json = ppmComponentMap.getAllJSON();
    	
    	return setResponse(responseBuilder, json);
    }
    
    /** 
	 * get a list of all default settings that can be pushed to a componentType
	 * @return Response
     */
    @GET
    @Path("/defaults")
    @Produces(MediaType.APPLICATION_JSON)
    public Response updateDefaultStatuses(
    		) {

    	// This overload is served for GET. The PUT overload of the same name takes a request body.
    	ResponseBuilder responseBuilder = Response.status(Response.Status.OK);
    	String json = "{}";
    	try {
        	final JSONObject defaultStatuses = getPPMController(this.servletContext).getDefaultStatus();
        	json = defaultStatuses.toString();
    	} catch ( JSONException e ) {
    		responseBuilder = Response.status(Response.Status.BAD_REQUEST);
            // return a JSON error message
    		json = getErrorMsgAsJSON("the default statuses are not available: " + e.toString());
    	}
    	
    	return setResponse(responseBuilder, json);
    }
    
    
    /** 
	 * get health of a given deployment
	 * @return Response
     */
    @GET
    @Path("/healthCheck/{deployID}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getHealth(
    	final @PathParam("deployID") String deployID
    ) {

    	ResponseBuilder responseBuilder = Response.status(Response.Status.OK);
    	String json = "{}";
    	try {
        	final JSONObject healthStatus = getPPMController(this.servletContext).getHealth(deployID);
        	json = healthStatus.toString();
    	} catch ( JSONException e ) {
    		// Unlike the defaults endpoints, a JSONException here gives a 500 rather than a 400.
    		responseBuilder = Response.status(Response.Status.INTERNAL_SERVER_ERROR);
            // return a JSON error message
    		json = getErrorMsgAsJSON("the default statuses are not available: " + e.toString());
    	}
    	
    	return setResponse(responseBuilder, json);
    }
    
    
    /** 
	 * Register a given component to allow for monitoring thru web service inspection
	 * @return Response
     */
    @POST
    @Path("/unix/{componentType}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response registerComponentUNIX(
    		final @PathParam("componentType") String componentType,
    		final @DefaultValue("") @QueryParam("server") String server,
    		final @DefaultValue("") @QueryParam("port") String port,
    		final @DefaultValue("") @QueryParam("context") String context,
    		final String requestBody
    	) {

    	ResponseBuilder responseBuilder = Response.status(Response.Status.CREATED);
        String json = "{}";
        
        // remove any leading slash from the deploymentID
        final String deploymentId = context.replaceAll("^/+", "");
        
        // The context is stored with its leading slashes stripped, so "/orders" and "//orders"
        // both become "orders". getComponentServices adds a single slash back.
        final JSONObject jObj = new JSONObject();
	    try {
			jObj.put("type", componentType);
		    jObj.put("server", server);
		    jObj.put("port", port);
		    jObj.put("context", deploymentId);
	    } catch (JSONException e) {
	    }
        //get the unique ID assigned to the component
	    String uniqueID = "";
        // Only null versus non-null matters here. The response echoes the registered properties,
        // not the returned ID.
        uniqueID = getPPMController(this.servletContext).registerComponentUNIX(jObj);
        if ( uniqueID != null ) {
            //set the post data as the json object
            json = jObj.toString();
        } else {
            // the component type was not known
            responseBuilder = Response.status(Response.Status.NOT_FOUND);
            // return a JSON error message
            json = getErrorMsgAsJSON("the component type '" + componentType + "' was not recognised");
        }
    	return setResponse(responseBuilder, json);
    }
    

    /** 
	 * Register a given component to allow for monitoring thru web service inspection
	 * @return Response
     */
    @POST
    @Path("/{componentType}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response registerComponent(
    		final @PathParam("componentType") String componentType,
    		final @DefaultValue("") @QueryParam("server") String server,
    		final @DefaultValue("") @QueryParam("port") String port,
    		final @DefaultValue("") @QueryParam("context") String context,
    		final String requestBody
    	) {

    	ResponseBuilder responseBuilder = Response.status(Response.Status.CREATED);
        String json = "{}";
        
        // remove any leading slash from the deploymentID
        final String deploymentId = context.replaceAll("^/+", "");
        
        // The body is optional. Without it only the component is registered. With it, both
        // "apdexes" and "alerts" arrays must be present, or the request fails with 400 and nothing
        // is registered.
        if ( requestBody != null && !requestBody.isEmpty() ) {
        	final List<Apdex> apdexes = new ArrayList<Apdex>();
        	final List<Alert> alerts = new ArrayList<Alert>();
        	try {
	        	final JSONObject postedData = new JSONObject(requestBody);
	        	final JSONArray arrApdexes = postedData.getJSONArray("apdexes");
	        	for ( int j = 0; j < arrApdexes.length();j++ ) {
	        		final JSONObject apdex = arrApdexes.getJSONObject(j);
	        		// An apdex entry missing any required key is skipped silently. A present key
	        		// with a value of the wrong type still throws and gives 400.
	        		if ( validApdex(apdex) ) {
		        		// Every apdex and alert gets a fresh random UUID, so posting the same data
		        		// again produces new IDs.
		        		apdexes.add( new Apdex(generateUniqueID(),
		        				deploymentId,
		        				componentType,
		        				apdex.getString("webServiceEndpoint"), 
		        				apdex.getString("webServiceMethod"), 
		        				apdex.getLong("apdexSamplePeriod"), 
		        				apdex.getLong("apdexAcceptableDuration"), 
		        				apdex.getLong("apdexTolerableDuration"), 
		        				BigDecimal.valueOf(apdex.getDouble("acceptableApdex")).floatValue(), 
		        				apdex.getString("alertName")) );
	        		}
	        	}
	        	final JSONArray arrAlerts = postedData.getJSONArray("alerts");
	        	for ( int j = 0; j < arrAlerts.length();j++ ) {
	        		final JSONObject alert = arrAlerts.getJSONObject(j);
	        		// Every alert field is mandatory. A single missing or unreadable field rejects
	        		// the whole request.
	        		alerts.add( new Alert(generateUniqueID(),
	        				deploymentId,
	        				alert.getString("apdexAlertType"), 
	        				alert.getString("alertName"), 
	        				alert.getString("emailServerAddress"), 
	        				alert.getInt("emailServerPort"), 
	        				alert.getString("emailServerUsername"), 
	        				alert.getString("emailServerPassword"), 
	        				alert.getString("emailSendFrom"), 
	        				alert.getString("emailSendTo"), 
	        				alert.getString("emailSubject"),
	        				alert.getString("emailBody"),
	        				alert.getString("url"),
	        				alert.getString("urlMethod"),
	        				alert.getLong("backoffPeriod")) );
	        	}
	        	// Nothing is written when no apdex passed validation and no alerts were given.
	        	// This write happens before registerComponent, so it stays in place even if the
	        	// type is then reported as unrecognised.
	        	if ( apdexes.size() > 0 || alerts.size() > 0 ) {
	        		final PPMDataProcessDBUtils dbUtils = new PPMDataProcessDBUtils(servletContext);
	        		dbUtils.updateApdexAlerts(componentType, deploymentId, apdexes, alerts);
	        	}
        	} catch ( JSONException e ) {
        		// The stack trace goes to standard error, alongside the 400 response.
        		e.printStackTrace();
        		// the component is not registered when its apdex/alert data cannot be read
        		return setResponse(Response.status(Response.Status.BAD_REQUEST),
        				getErrorMsgAsJSON("the post data was not valid: " + e.getMessage()));
        	}
        }
        
        final JSONObject jObj = new JSONObject();
	    try {
			jObj.put("type", componentType);
		    jObj.put("server", server);
		    jObj.put("port", port);
		    jObj.put("context", deploymentId);
	    } catch (JSONException e) {
	    }
        //get the unique ID assigned to the component
	    String uniqueID = "";
        // A null ID means the component type is unknown. The returned ID itself is not included in
        // the response body.
        uniqueID = getPPMController(this.servletContext).registerComponent(jObj);
        if ( uniqueID != null ) {
            //set the post data as the json object
            json = jObj.toString();
        } else {
            // the component type was not known
            responseBuilder = Response.status(Response.Status.NOT_FOUND);
            // return a JSON error message
            json = getErrorMsgAsJSON("the component type '" + componentType + "' was not recognised");
        }
    	return setResponse(responseBuilder, json);
    }
    
    /**
     * This checks only that all seven keys are present. Their value types are checked later by the
     * typed getters.
     */
    private boolean validApdex(final JSONObject apdex) {
    	if ( apdex.has("webServiceEndpoint") &&
    			apdex.has("webServiceMethod") &&
    			apdex.has("apdexSamplePeriod") &&
    			apdex.has("apdexAcceptableDuration") &&
    			apdex.has("apdexTolerableDuration") &&
    			apdex.has("acceptableApdex") &&
    			apdex.has("alertName")
    			
    			) {
    		return true;
    	}
    	return false;
		
	}

	/** 
	 * update the properties for a given component
	 * @return Response
     */
    @PUT
    @Path("/{componentID}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response updateComponent(
    		final String requestBody,
    		final @PathParam("componentID") String componentID
    	) {

        // Every branch below assigns the builder before setResponse is reached.
        ResponseBuilder responseBuilder = null;
        String json = "{}";

        // does the component ID match with any we have an in-memory registry of?
        if ( getPPMController(this.servletContext).isValidComponentID(componentID) ) {
        	responseBuilder = Response.status(Response.Status.OK);
            // get the parameter from the post data
        	try {
	            final JSONObject properties = this.PpmController.getComponentProperties(componentID);
	            String value;
	            // update the component fields
	            final JSONObject jobj = new JSONObject(requestBody);
	            // Only keys present in the body are changed. Unlike registration, a context given
	            // here is stored without stripping leading slashes.
	            if ( jobj.has("server")) {
	            	value = jobj.getString("server");
	            	properties.put("server", value);
	            }
	            if (jobj.has("port") ) {
	            	value = jobj.getString("port");
	            	properties.put("port", value);
	            }
	            // A "logging" value that cannot be read as a boolean throws and gives 400.
	            if (jobj.has("logging")) {
	            	final boolean status = jobj.getBoolean("logging");
	                properties.put("logging", status);
	            }
	            if (jobj.has("context")) {
	            	value = jobj.getString("context");
	            	properties.put("context", value);
	            }
	            
	            json = properties.toString();
        	} catch ( JSONException e ) {
        		responseBuilder = Response.status(Response.Status.BAD_REQUEST);
                // return a JSON error message
        		json = getErrorMsgAsJSON("the post data was not valid");
        	}
        } else {
            responseBuilder = Response.status(Response.Status.NOT_FOUND);
            // return a JSON error message
            json = getErrorMsgAsJSON("the component ID '" + componentID + "' was not recognised");
        }
    	return setResponse(responseBuilder, json);
    }
    
    /** 
	 * update the default properties that be set for new processes
	 * @return Response
     */
    @PUT
    @Path("/defaults")
    @Produces(MediaType.APPLICATION_JSON)
    public Response updateDefaultStatuses(
    		final String requestBody
    	) {

    	ResponseBuilder responseBuilder = Response.status(Response.Status.OK);
    	String json = "{}";
    	try {
			// An empty or non-JSON body gives 400.
			final JSONObject jobj = new JSONObject(requestBody);
			final JSONObject defaultStatuses = getPPMController(this.servletContext).updateDefaultStatus(jobj);
			json = defaultStatuses.toString();
    	} catch ( JSONException e ) {
    		responseBuilder = Response.status(Response.Status.BAD_REQUEST);
            // return a JSON error message
    		json = getErrorMsgAsJSON("the default statuses are not available: " + e.toString());
    	}
    	
    	return setResponse(responseBuilder, json);
    }
    
    
    
    /** 
	 * delete a component from the the in-memory registry
	 * @return Response
     */
    @DELETE
    @Path("/{componentID}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response deleteComponent(
    	final @PathParam("componentID") String componentID) {

        ResponseBuilder responseBuilder = Response.status(Response.Status.OK);
        String json = "{}";
        // does the component ID match with any we have an in-memory registry of?
        if ( getPPMController(this.servletContext).isValidComponentID(componentID) ) {
            // remove the component
            if ( this.PpmController.unregisterComponent(componentID) == true) {
                // set the response json data.
                json = "{\"success\":\"the component '" + componentID + "' was removed\"}";
            } else {
	            // return a JSON error message
            	responseBuilder = Response.status(Response.Status.NOT_FOUND);
            	json = getErrorMsgAsJSON("the component ID '" + componentID + "' was not recognised");
            }
        } else {
            responseBuilder = Response.status(Response.Status.NOT_FOUND);
            // return a JSON error message
            json = getErrorMsgAsJSON("the component ID '" + componentID + "' was not recognised");
            
        }
    	return setResponse(responseBuilder, json);
    }

    /** 
	 * create a response with the given content and set headers to prevent caching of results which could produce 
	 * and unexpected response (e.g. in IE)
	 * @param responseBuilder - the builder to get the response from
	 * @param json - the content for the response
	 * @return Response
     */    
    protected Response setResponse(final ResponseBuilder responseBuilder, final String json) {
    	// initialise the json string
        responseBuilder.entity(json);
        // add some security settings to prevent the data from being cached - otherwise in IE
        // we can send up data, refresh the page and end up posting the data twice!
        responseBuilder.header("Cache-Control", "no-cache, no-store, must-revalidate");
        responseBuilder.header("Pragma", "no-cache");
        // An Expires value of 0 is an invalid date, which caches treat as already expired.
        responseBuilder.header("Expires", "0");
        return responseBuilder.build();
    }
    
    /**
     * Convert the given error message to JSON
     * @param errorMsg the error message
     * @return eror message in a json object
     */
    protected String getErrorMsgAsJSON(final String errorMsg) {
    	// quote escapes quotes and backslashes, so a component ID such as a"b still yields valid
    	// JSON.
    	return "{\"reason\":" + JSONObject.quote(errorMsg) + "}" ;
    }
    
	/**
     * Generates a unique id for use when registering a component
     * @return unique id
     */
    protected String generateUniqueID(){
        // generate a unique id for this service
        final UUID uuid = UUID.randomUUID();
        // A random (version 4) UUID in its 36-character hyphenated form.
        return uuid.toString();
    }
    
    /**
     * Sends a web service request
     * @param urlString - the url for the web service
     * @param method - the method for sneding the web service request
     * @param requestBody - the body of the request
     * @return array with the HTTP response code, the response body and any exception message
     */
    protected String[] sendRequest(final String urlString, final String method, final String requestBody) {
        // init the return data
        final String[] returnData = new String[]{"0","",""};
        // returnData holds three values. [0] is the status code as text, "0" when no response was
        // obtained. [1] is the body, filled only for 2xx JSON or plain-text responses and
        // otherwise "". [2] is an exception message, otherwise "".
        URL url = null;
        HttpURLConnection connection;
        try {
            // initialise the connection
            url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            // set the query method
            connection.setRequestMethod(method);
            // A body is sent only for PUT or POST with non-empty content. setDoOutput must precede
            // getOutputStream.
            if ( (method.equals("PUT") || method.equals("POST")) && requestBody != null && requestBody.length() > 0 ) {
                // allow contents to be written out in the http post
                connection.setDoOutput(true);
                // send the contents as JSON
                connection.setRequestProperty("Content-Type", "application/json");
                // write out the contents
                OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                // OutputStreamWriter without a charset encodes with the platform default.
                writer.write(requestBody);
                writer.flush();
                writer.close();
            }

            // get the response code
            int responseCode = connection.getResponseCode();
            // HttpURLConnection reports -1 when the reply is not valid HTTP, which then appears
            // here as "-1".
            returnData[0] = "" + responseCode;

            // were we successful in getting a result?
            if ( responseCode >= 200 && responseCode < 300 ) {
                // get the content type of the response
                String contentType = connection.getContentType();
                // contains() also accepts values with parameters, such as "application/json;
                // charset=UTF-8".
                if ( contentType != null ) {
                    //    check the content type is something we will recognisse
                    if ( contentType.contains("application/json") || contentType.contains("text/plain") ) {
                        // get the input stream
                        InputStream is = connection.getInputStream();
                        // read the stream into the return data
                        returnData[1] = readResponseStream(is);
                    }
                }
            }
        } catch (Exception e) {
            // set the error message in the third array element
            returnData[2] = "Exception in sending request: " + e.toString();
        }
        return returnData;
    }
    /**
     * Reads the given response stream
     * @param is - the input stream
     * @return string representing the contents of the stream
     */
    protected String readResponseStream(InputStream is) throws IOException {
        String retVal = "";
        InputStreamReader isr = null;
        BufferedReader reader = null;
        // A null stream yields an empty string.
        isr = is != null ? new InputStreamReader(is) : null;
        reader = isr != null ? new BufferedReader(isr) : null;
        if(reader != null){
            //Read in the response
            StringBuffer buffer = new StringBuffer();
            char[] chars = { 1024 };
            while ((reader.read(chars)) > 0) {
                buffer.append(chars);
            }
            reader.close();
            retVal = buffer.toString();
        }
        if(isr != null){
            isr.close();
        }
        return retVal;
    }
    
    

}
