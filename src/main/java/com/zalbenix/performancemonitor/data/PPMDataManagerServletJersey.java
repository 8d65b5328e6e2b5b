package com.zalbenix.performancemonitor.data;

import com.zalbenix.performancemonitor.PPMConstants;
import com.zalbenix.performancemonitor.datastructures.ApdexScore;
import com.zalbenix.performancemonitor.datastructures.Event;
import com.zalbenix.performancemonitor.datastructures.ProcessedTransaction;
import com.zalbenix.performancemonitor.datastructures.Transaction;
import com.zalbenix.performancemonitor.datastructures.TransactionConcurrentCount;
import com.zalbenix.performancemonitor.datastructures.TransactionMetric;
import com.jalleria.utils.Log4jSupport;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * REST service implementation for the performance monitor data REST service
 */

@Path("1/data")
public class PPMDataManagerServletJersey {
    // servlet context object
    @Context protected ServletContext servletContext;

    /*
     * resource method data
     */
    // cast the producer of data to an interface
    private IPPMDataManager pPMDataManager;

    private final String PPMDisabled = "disabled";
    private Map<String,Object> configMap; // runtime configuration of application
    private boolean hasConfig = false;  // indicates application is configured

    // standard logger for DRADERA Analytics
    protected static final Logger logger =
            LogManager.getLogger(PPMDataManagerServletJersey.class.getCanonicalName());

    // current class name for reporting error information
    protected String className = "PPMDataManagerServletJersey";

    /*
     * Servlet component types 
     */
    protected Map<String, Object> types;

    /**
     * Set the dradera analytics POC data manager
     * @param pPMDataManager an implementation of IPPMDataManager
     *          to perform data manager requests
     */
    public void setPPMDataManager(IPPMDataManager pPMDataManager) {
        this.pPMDataManager = pPMDataManager;
    }

    /**
     * Set the dradera Analytics POC reference types map
     * @param types the map of component references to performance monitor id's
     */
    public void setComponentTypesMap(Map<String, Object> types) {
        this.types = types;
    }

    /**
     * getTransaction gets the details for the specified transaction identifier
     * @param transactionID the transaction identifier
     * @return JSON object containing the transaction details
     */
    @GET
    @Path("/transaction/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getTransaction(@PathParam("id") String transactionID) {

        // initialise the PPM data service - only happens once
        initialisation();

        ResponseBuilder response = Response.status(Response.Status.OK);

        if (!transactionID.equals("")) {

            // return transaction data in JSON format
            String json = "";
            try {
                Transaction transaction = pPMDataManager.getTransaction(transactionID);

                if (transaction != null) {
                    JSONObject jobj = new JSONObject();

                    // add the transaction summary (header) details
                    JSONObject transactionObj = new JSONObject();
                    jobj.put("transaction", transactionObj);
                    transactionObj.put("transactionID", transaction.getTransactionID());
                    transactionObj.put("detail1", transaction.getDetail1());
                    transactionObj.put("detail2", transaction.getDetail2());
                    transactionObj.put("detail3", transaction.getDetail3());
                    transactionObj.put("detail4", transaction.getDetail4());

                    // add each transaction event to the "events" array
                    JSONArray eventsArray = new JSONArray();
                    jobj.put("events", eventsArray);

                    for (int i = 0; i < transaction.getTransactionEvents().size(); i++) {
                        JSONObject eventObj = new JSONObject();
                        eventsArray.put(eventObj);

                        Event event = transaction.getTransactionEvents().get(i);
                        eventObj.put("componentID", event.getComponentID());
                        eventObj.put("componentType", event.getComponentType());
                        eventObj.put("eventType", event.getEventType());
                        eventObj.put("timestamp", event.getEventTimestamp());
                        eventObj.put("sequenceNumber", event.getSequenceNumber());
                    }
                    json = jobj.toString();
                }
            } catch (JSONException e) {
                json = "";
            }
            if (json.length() == 0) {
                response = Response.status(Response.Status.NOT_FOUND);
                json = getErrorMsgAsJSON("the transaction with id '" + transactionID + "' is not available");
            }
            // set the response body and headers
            setResponseBuilder(response, json);

        } else {
            response = Response.status(Response.Status.NOT_FOUND);
            setResponseBuilder(response, getErrorMsgAsJSON("the transaction id is not present in the request"));
        }
        return response.build();
    }

    /**
     * createTransaction adds a transaction to the database
     * @param requestBody transaction details in JSON format
     * @return HTTP response
     */
    @POST
    @Path("/transaction")
    @Produces(MediaType.APPLICATION_JSON)
    public Response createTransaction(String requestBody) {

        // initialise the PPM data service - only happens once
        initialisation();

        ResponseBuilder response = null;
        try {
            JSONObject postedData = new JSONObject(requestBody);

            // get the request content: transaction values
            String transactionId = postedData.getString("transactionID");

            // decipher components to get to the deployment identifier
            String componentId = postedData.getString("componentID");

            // get the config attribute if it wasnt already fetched for the deployment id
            if (servletContext != null) {
                types = (Map<String, Object>) (servletContext.getAttribute("AppComponents"));
            }
            String deploymentId =  new PPMComponentMap(types).getDeploymentId(componentId);

            String detail1 = postedData.getString("detail1");
            String detail2 = postedData.getString("detail2");
            String detail3 = postedData.getString("detail3");
            String detail4 = postedData.getString("detail4");

            // validation to ensure that the parameters are not null or empty
            if (transactionId == null || transactionId.equals("") || transactionId.equals(PPMDisabled)) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("transactionID not supplied"));
                return response.build();
            }
            // validation if Deployment id is present or null
            if (deploymentId == null || deploymentId.equals("")) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("deploymentID not supplied"));
                return response.build();
            }

            // persist the data in the database
            boolean write = pPMDataManager.writeTransactionDetails(deploymentId, transactionId, detail1, detail2,
                                                                detail3, detail4);
            // response depends on whether transaction was persisted
            if (write) {
                response = Response.status(Response.Status.CREATED);
                setResponseBuilder(response, "{\"success\":\"the transaction record has been created\"}");
            } else {
                response = Response.status(Response.Status.NOT_FOUND);
                setResponseBuilder(response, getErrorMsgAsJSON("write transaction failed"));
            }

        } catch (JSONException e) {
            response = Response.status(Response.Status.BAD_REQUEST);
            setResponseBuilder(response, getErrorMsgAsJSON("invalid request data"));
        }
        return response.build();
    }

    /**
     * createEvent adds an event to the database
     * @param requestBody event details in JSON format
     * @return HTTP response
     */
    @POST
    @Path("/event")
    @Produces(MediaType.APPLICATION_JSON)
    public Response createEvent(String requestBody) {

        // initialise the PPM data service - only happens once
        initialisation();

        ResponseBuilder response = null;
        String json = "{}";
        try {

            String reason = "";

            JSONObject postedData = new JSONObject(requestBody);

            // get the request content: transaction values
            String transactionId = postedData.getString("transactionID");
            String componentId = postedData.getString("componentID");

            String deploymentId;
            // get the config attribute if it wasnt already fetched for the deployment id
            if (servletContext != null) {
                types = (Map<String, Object>) (servletContext.getAttribute("AppComponents"));
            }
            deploymentId =  new PPMComponentMap(types).getDeploymentId(componentId);

            String componentType = postedData.getString("componentType");
            String eventType = postedData.getString("eventType");
            String additionalInfo = postedData.optString("additionalInfo", "");
            int ioCount = postedData.optInt("ioCount", 0);
            long ioTime = postedData.optLong("ioTime", 0);
            int ssoCount = postedData.optInt("ssoCount", 0);
            long ssoTime = postedData.optLong("ssoTime", 0);

            // the timestamp is sent as a string and parsed to a long
            long timeStamp = Long.parseLong(postedData.getString("timestamp"));
            int sequenceNumber = postedData.getInt("sequenceNumber");

            int componentSequenceNumber = postedData.optInt("continueNumber", 0);

            // the items in JSON request could be in any order
            Iterator<String> keys = postedData.keys();
            boolean isValid = true;
            while (keys.hasNext()) {
                String key = keys.next();
                switch (key) {
                    case "componentType":
                        // check the component type is within the expected range of values
                        int componentCount = 0;
                        for (int i = 0; i < PPMConstants.COMPONENT_TYPES.length; i++) {
                            if (PPMConstants.COMPONENT_TYPES[i].equals(postedData.getString(key))) {
                                componentCount++;
                            }
                        }
                        if (componentCount == 0) {
                            reason = "component type out of range";
                            isValid = false;
                        }
                        break;
                    case "eventType":
                        // check the event type is within the expected range of values
                        int eventCount = 0;
                        for (int i = 0; i < PPMConstants.EVENT_TYPES.length; i++) {
                            if (PPMConstants.EVENT_TYPES[i].equals(postedData.getString(key))) {
                                eventCount++;
                            }
                        }
                        if (eventCount == 0) {
                            reason = "event type out of range";
                            isValid = false;
                        }
                        break;
                }
            }

            // dont proceed any further if there is invalid data
            if (!isValid) {
                response = Response.status(Response.Status.BAD_REQUEST);
                json = getErrorMsgAsJSON(reason);
                setResponseBuilder(response, json);
            } else {
                if (componentId.equals("")) {
                    if (servletContext != null) {
                        types = (Map<String, Object>) (servletContext.getAttribute("AppComponents"));
                    }
                    componentId =  new PPMComponentMap(types).getComponentId(deploymentId,componentType);                
                }

                // validation to ensure that the parameters are not null or empty
                if (transactionId == null || transactionId.equals("") || transactionId.equals(PPMDisabled)
                        || deploymentId == null || deploymentId.equals("")
                        || componentId == null || componentId.equals("")
                        || componentType == null || componentType.equals("")
                        || eventType == null || eventType.equals("")
                        || timeStamp < 0 || sequenceNumber < 0) {
                    response = Response.status(Response.Status.BAD_REQUEST);
                    setResponseBuilder(response, getErrorMsgAsJSON("invalid request data"));
                    return response.build();
                }

                // persist the data in the database
                boolean write = pPMDataManager.writeEvent(deploymentId, transactionId, componentId,
                        componentType, eventType, additionalInfo, timeStamp, sequenceNumber,
                        componentSequenceNumber,ioCount, ioTime, ssoCount, ssoTime);

                // response depends on whether event was persisted
                if (write) {
                    response = Response.status(Response.Status.CREATED);
                    setResponseBuilder(response, "{\"success\":\"the event record has been created\"}");
                } else {
                    response = Response.status(Response.Status.BAD_REQUEST);
                    setResponseBuilder(response, getErrorMsgAsJSON("write event failed"));
                }
            }
        } catch (JSONException e) {
            response = Response.status(Response.Status.BAD_REQUEST);
            setResponseBuilder(response, getErrorMsgAsJSON("invalid request data"));
        } catch (Exception e) {
            response = Response.status(Response.Status.BAD_REQUEST);
            setResponseBuilder(response, getErrorMsgAsJSON("invalid request data"));
        }

        return response.build();
    }

    /**
     * getChartLoad gets data for the Load tab chart
     * @param queryParaminfo parameters for getting data
     * @return HTTP response
     */
    @GET
    @Path("/chart/load")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getChartLoad(@Context UriInfo queryParaminfo) {

        // initialise the PPM data service - only happens once
        initialisation();

        ResponseBuilder response = null;
        String loadtype = queryParaminfo.getQueryParameters().getFirst("loadType");
        String startTimeStamp = queryParaminfo.getQueryParameters().getFirst("startTime");
        String endTimeStamp = queryParaminfo.getQueryParameters().getFirst("endTime");
        String deploymentID = queryParaminfo.getQueryParameters().getFirst("deploymentID");
        try {

            // validation if Deployment id is present or null
            if (deploymentID == null || deploymentID.equals("")) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("deploymentID not supplied"));
                return response.build();
            }

            Long startTime = Long.parseLong(startTimeStamp);
            Long endTime = Long.parseLong(endTimeStamp);
            String timestampError = checkTimestamps(startTime, endTime);
            if(timestampError != null) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON(timestampError));
                return response.build();
            }
            if (loadtype.equals("services")) {
                response = getChartLoadServices(deploymentID, startTime, endTime);
            } else if (loadtype.equals("interactive")) {
                response = getChartLoadInteractive(deploymentID, startTime, endTime);
            } else if (loadtype.equals("apdex")){
                response = getChartLoadApdex(deploymentID, startTime, endTime);
            } else {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("invalid load type '" + loadtype + "'"));
            }
        } catch (NumberFormatException e) {
            response = Response.status(Response.Status.BAD_REQUEST);
            setResponseBuilder(response, getErrorMsgAsJSON("invalid timestamp parameter"));
        } catch (JSONException je){
           response = Response.status(Response.Status.NOT_FOUND);
           setResponseBuilder(response, getErrorMsgAsJSON("no data available"));
        }   
        return response.build();
    }

    /**
     * getChartTransaction gets transaction data for the Transaction tab chart
     * @param queryParaminfo parameters for getting data
     * @return HTTP response
     */
    @GET
    @Path("/chart/transactions")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getChartTransaction(@Context UriInfo queryParaminfo) {

        // initialise the PPM data service - only happens once
        initialisation();
        
        // initialise the PPM data service - only happens once
        initialisation();
        ResponseBuilder response = null;
        String loadtype = queryParaminfo.getQueryParameters().getFirst("loadType");
        String startTimeStamp = queryParaminfo.getQueryParameters().getFirst("startTime");
        String endTimeStamp = queryParaminfo.getQueryParameters().getFirst("endTime");
        String deploymentID = queryParaminfo.getQueryParameters().getFirst("deploymentID");
        try {
            // validation if Deployment id is present or null
            if (deploymentID == null || deploymentID.equals("")) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("deploymentID not supplied"));
                return response.build();
            }

            Long startTime = Long.parseLong(startTimeStamp);
            Long endTime = Long.parseLong(endTimeStamp);
            String timestampError = checkTimestamps(startTime, endTime);
            if(timestampError != null) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON(timestampError));
                return response.build();
            }
            if (loadtype.equals("services")) {
                response = getChartTransactionServices(deploymentID, startTime, endTime);
            } else if (loadtype.equals("interactive")) {
                response = getChartTransactionInteractive(deploymentID, startTime, endTime);
            } else {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("invalid load type '" + loadtype + "'"));
            }

        } catch (NumberFormatException e) {
            response = Response.status(Response.Status.BAD_REQUEST);
            setResponseBuilder(response, getErrorMsgAsJSON("invalid timestamp parameter"));
        } catch (JSONException je){
           response = Response.status(Response.Status.NOT_FOUND);
           setResponseBuilder(response, getErrorMsgAsJSON("no data available"));
        }  
        return response.build();
    }

    /**
     * getChartMetrics gets data for the metrics tab chart
     * @param queryParaminfo parameters for getting data
     * @return HTTP response
     */
    @GET
    @Path("/chart/metrics")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getChartMetrics(@Context UriInfo queryParaminfo) {

        // initialise the PPM data service - only happens once
        initialisation();

        ResponseBuilder response = null;
        String transactiontype = queryParaminfo.getQueryParameters().getFirst("transactionType");
        String startTimeStamp = queryParaminfo.getQueryParameters().getFirst("startTime");
        String endTimeStamp = queryParaminfo.getQueryParameters().getFirst("endTime");
        String deploymentID = queryParaminfo.getQueryParameters().getFirst("deploymentID");
        try {
            // validation if Deployment id is present or null
            if (deploymentID == null || deploymentID.equals("")) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("deploymentID not supplied"));
                return response.build();
            }

            Long startTime = Long.parseLong(startTimeStamp);
            Long endTime = Long.parseLong(endTimeStamp);
            String timestampError = checkTimestamps(startTime, endTime);
            if(timestampError != null) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON(timestampError));
                return response.build();
            }
            if (transactiontype.equals("services")) {
                response = getChartMetricsServices(deploymentID, startTime, endTime);
            } else if (transactiontype.equals("interactive")) {
                response = getChartMetricsInteractive(deploymentID, startTime, endTime);
            } else {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("invalid transaction type '" + transactiontype + "'"));
            }

        } catch (NumberFormatException e) {
            response = Response.status(Response.Status.BAD_REQUEST);
            setResponseBuilder(response, getErrorMsgAsJSON("invalid timestamp parameter"));
        } catch (JSONException je){
           response = Response.status(Response.Status.NOT_FOUND);
           setResponseBuilder(response, getErrorMsgAsJSON("no data available"));
        }  
        return response.build();
    }

    /**
     * getChartApdex gets the APDEX scores for the specified temporal and APDEX identifiers
     * @param deployID the deployment identifier
     * @param name the APDEX name
     * @param queryParaminfo parameters for getting APDEX
     * @return HTTP response
     */
    @GET
    @Path("/chart/apdex/{deployID}/{name}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getChartApdex(@PathParam("deployID") String deployID, @PathParam("name") String name,
                                  @Context UriInfo queryParaminfo) {

        // initialise the PPM data service - only happens once
        initialisation();

        ResponseBuilder response = null;
        String startTimeStamp = queryParaminfo.getQueryParameters().getFirst("startTime");
        String endTimeStamp = queryParaminfo.getQueryParameters().getFirst("endTime");
        try {
            // validation if Deployment id is present or null
            if (deployID == null || deployID.equals("")) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("deploymentID not supplied"));
                return response.build();
            }

            Long startTime = Long.parseLong(startTimeStamp);
            Long endTime = Long.parseLong(endTimeStamp);
            String timestampError = checkTimestamps(startTime, endTime);
            if(timestampError != null) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON(timestampError));
                return response.build();
            }
            if (name.equals("")) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("APDEX name not specified"));
            } else {
                response = getChartApdex(deployID, name, startTime, endTime);
            }
        } catch (NumberFormatException e) {
            response = Response.status(Response.Status.BAD_REQUEST);
            setResponseBuilder(response, getErrorMsgAsJSON("invalid timestamp parameter"));
        } catch (JSONException je){
           response = Response.status(Response.Status.NOT_FOUND);
           setResponseBuilder(response, getErrorMsgAsJSON("no data available"));
        }  
        return response.build();
    }
    
    /**
     * getTableFrequency most frequent transactions
     * @param queryParaminfo parameters for getting frequent transactions
     * @return HTTP response
     */
    @GET
    @Path("/table/frequency")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getTableFrequency(@Context UriInfo queryParaminfo) {

        // initialise the PPM data service - only happens once
        initialisation();
        ResponseBuilder response = null;
        String transactiontype = queryParaminfo.getQueryParameters().getFirst("transactionType");
        String startTimeStamp = queryParaminfo.getQueryParameters().getFirst("startTime");
        String endTimeStamp = queryParaminfo.getQueryParameters().getFirst("endTime");
        String deploymentID = queryParaminfo.getQueryParameters().getFirst("deploymentID");
        try {
            // validation if Deployment id is present or null
            if (deploymentID == null || deploymentID.equals("")) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("deploymentID not supplied"));
                return response.build();
            }
            Long startTime = Long.parseLong(startTimeStamp);
            Long endTime = Long.parseLong(endTimeStamp);
            String timestampError = checkTimestamps(startTime, endTime);
            if(timestampError != null) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON(timestampError));
                return response.build();
            }
            if (transactiontype.equals("services") || transactiontype.equals("interactive")) {
                response = getTableFrequency(deploymentID, transactiontype, startTime, endTime);
            } else {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("invalid transaction type '" + transactiontype + "'"));
            }
        } catch (NumberFormatException e) {
            response = Response.status(Response.Status.BAD_REQUEST);
            setResponseBuilder(response, getErrorMsgAsJSON("invalid timestamp parameter"));
        }catch (JSONException je) {
            response = Response.status(Response.Status.NOT_FOUND);
            setResponseBuilder(response, getErrorMsgAsJSON("no data available"));
        }
        
        return response.build();
    }

    /**
     * getTableLength most Longest transactions
     * @param queryParaminfo parameters for getting longest transactions
     * @return HTTP response
     */
    @GET
    @Path("/table/length")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getTableLength(@Context UriInfo queryParaminfo) {

        // initialise the PPM data service - only happens once
        initialisation();

        ResponseBuilder response = null;
        String transactiontype = queryParaminfo.getQueryParameters().getFirst("transactionType");
        String startTimeStamp = queryParaminfo.getQueryParameters().getFirst("startTime");
        String endTimeStamp = queryParaminfo.getQueryParameters().getFirst("endTime");
        String deploymentID = queryParaminfo.getQueryParameters().getFirst("deploymentID");
        try {
            // validation if Deployment id is present or null
            if (deploymentID == null || deploymentID.equals("")) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("deploymentID not supplied"));
                return response.build();
            }
            Long startTime = Long.parseLong(startTimeStamp);
            Long endTime = Long.parseLong(endTimeStamp);
            String timestampError = checkTimestamps(startTime, endTime);
            if(timestampError != null) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON(timestampError));
                return response.build();
            }

            if (transactiontype.equals("services") || transactiontype.equals("interactive")) {
                response = getTableLength(deploymentID, transactiontype, startTime, endTime);
            } else {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("invalid transaction type '" + transactiontype + "'"));
            }
        } catch (NumberFormatException e) {
            response = Response.status(Response.Status.BAD_REQUEST);
            setResponseBuilder(response, getErrorMsgAsJSON("invalid timestamp parameter"));
        } catch (JSONException je) {
            response = Response.status(Response.Status.NOT_FOUND);
            setResponseBuilder(response, getErrorMsgAsJSON("no data available"));
        }  
        return response.build();
    }
    
    /**
     * getTransactionEventsTree gets the transaction events in a tree structure for the specified transaction identifier
     * @param transactionID the transaction identifier
     * @return JSON object containing the transaction events
     */
    @GET
    @Path("/tree/transaction/events/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getTransactionEventsTree(@PathParam("id") String transactionID) {

        // initialise the PPM data service - only happens once
        initialisation();
        ResponseBuilder response = Response.status(Response.Status.OK);

        if (!transactionID.equals("")) {

            // return transaction data in tree of events
            PPMTransactionTreeBuilder treeBuilder = new PPMTransactionTreeBuilder();
            Transaction transaction = pPMDataManager.getTransaction(transactionID);
            String json = treeBuilder.getTransactionTreeData(transaction);

            if (json.length() == 0) {
                response = Response.status(Response.Status.NOT_FOUND);
                json = getErrorMsgAsJSON("the transaction with id '" + transactionID + "' is not available");
            }
            // set the response body and headers
            setResponseBuilder(response, json);

        } else {
            response = Response.status(Response.Status.NOT_FOUND);
            setResponseBuilder(response, getErrorMsgAsJSON("the transaction is not present in the request"));
        }
        return response.build();
    }

    /**
     * getTransactionProfileTree gets the transaction profile data in a tree structure for the
     * specified transaction identifier
     * @param transactionID the transaction identifier
     * @return JSON object containing the transaction profile data
     */
    @GET
    @Path("/tree/transaction/profile/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getTransactionProfileTree(@PathParam("id") String transactionID) {

        // initialise the PPM data service - only happens once
        initialisation();

        ResponseBuilder response = Response.status(Response.Status.OK);

        if (!transactionID.equals("")) {

            // return transaction data in tree of profile data
            PPMTransactionProfileBuilder treeBuilder = new PPMTransactionProfileBuilder();
            Transaction transaction = pPMDataManager.getTransaction(transactionID);
            String json = treeBuilder.getTransactionTreeData(transaction);
            if (json.length() == 0 || (json.length() == 2 && json.equals("{}"))) {
                response = Response.status(Response.Status.NOT_FOUND);
                json = getErrorMsgAsJSON("the transaction with id '" + transactionID + "' is not available");
            }
            // set the response body and headers
            setResponseBuilder(response, json);

        } else {
            response = Response.status(Response.Status.NOT_FOUND);
            setResponseBuilder(response, getErrorMsgAsJSON("the transaction is not present in the request"));
        }
        return response.build();
    }
    
    /**
     * getApdexExport gets the APDEX data in a zip file for the specified deployment id
     * @param deploymentID the deployment identifier
     * @return zip file
     */
    @GET
    @Path("/export/apdex/{deployID}")
    @Produces("application/octet-stream")
    public Response getApdexExport(@PathParam("deployID") String deploymentID) {
        // initialise the PPM data service - only happens once
        initialisation();
        File file = new File("PPMApdex.zip");
        if(export("Apdex",deploymentID)){
            return Response.ok(file, MediaType.APPLICATION_OCTET_STREAM).status(Response.Status.OK).
            header("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"").build();
        }

        return Response.status(Response.Status.BAD_REQUEST).header("Cache-Control", "no-cache, no-store, must-revalidate").
                    header("Pragma","no-cache").header("Expires","0").build();
    }
    /**
     * getTransactionsExport gets the transaction detail in a zip files for the
     * specified deployment id
     * @param deploymentID  it is required to get the transaction details 
     * @return zip file
     */
    @GET
    @Path("/export/transactions/{deployID}")
    @Produces("application/octet-stream")
    public Response getTransactionsExport(@PathParam("deployID") String deploymentID) {
        // initialise the PPM data service - only happens once
        initialisation();
        File file = new File("PPMTransactions.zip");
        if(export("Transactions",deploymentID)){
            return Response.ok(file, MediaType.APPLICATION_OCTET_STREAM).status(Response.Status.OK).
            header("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"").build();
        }
        return Response.status(Response.Status.BAD_REQUEST).header("Cache-Control", "no-cache, no-store, must-revalidate").
                    header("Pragma","no-cache").header("Expires","0").build();
    }

    /**
     * getIfConnectionSucess checks that a database connection can be opened with the posted details
     * @param requestBody connection details in JSON format
     * @return HTTP response
     */
    @POST
    @Path("/connection")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getIfConnectionSucess(String requestBody){
        // initialise the PPM data service - only happens once
        initialisation();

        ResponseBuilder response = null; 
        Connection conn = null;
        
        try {
            JSONObject postedData = new JSONObject(requestBody);

            String connectionString = postedData.getString("dbConnectionString");
            String dbName = postedData.getString("dbName");
            String jdbcDriver = postedData.getString("JDBCDriver");
            String userName = postedData.getString("dbUsername");
            String password = postedData.getString("dbPassword");

            if (connectionString == null || connectionString.isEmpty() || jdbcDriver == null
                    || jdbcDriver.isEmpty() || userName == null || userName.isEmpty() || password == null || password.isEmpty()
                    || dbName == null || dbName.isEmpty()) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("NUll values passed"));
                return response.build();
            }

            // only a JDBC driver class is loaded and made
            Class.forName(jdbcDriver, false, PPMDataManagerServletJersey.class.getClassLoader()).asSubclass(Driver.class).newInstance();
            connectionString = connectionString + "/" + dbName +";user=" + userName + ";password=" + password;
            conn = DriverManager.getConnection(connectionString);
            if(conn != null){
                response = Response.status(Response.Status.OK);
                setResponseBuilder(response, "{\"connection\": true}");
            }else{
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("Unable to connect"));
            }
        } catch (Exception e) {
                response = Response.status(Response.Status.BAD_REQUEST);
                setResponseBuilder(response, getErrorMsgAsJSON("Unable to connect"));
        } finally{
          if ( conn != null ){
             try {
               conn.close();
             } catch (SQLException e) {
                 Log4jSupport.log(logger, "error", "", className,
                         "", "Data Process", "Error in closing connection. Response code: " + e.getErrorCode() + " : " + e.getMessage());
                 e.printStackTrace();
             }
          }
        }
       
        return response.build();
    }
    
    /**
     * getStartDate to show on the dashboard 
     * @return HTTP response
     *  @throws JSONException 
     */
    @GET
    @Path("/data/startdate")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getStartDate() throws JSONException {

        // initialise the PPM data service - only happens once
        initialisation();
        ResponseBuilder response = null;        
            response = getMinStartDate();

        return response.build();
    }

    /**
     * getChartLoadServices gets service transaction data for chart number of concurrent transactions
     * @param deploymentID from config
     * @param starttime start timestamp
     * @param endtime end timestamp
     * @return HTTP response
     * @throws org.json.JSONException
     */
    private ResponseBuilder getChartLoadServices(String deploymentID, Long starttime, Long endtime) throws JSONException {

        ResponseBuilder response = Response.status(Response.Status.OK);
        
        JSONObject jobj = new JSONObject();
        ArrayList<TransactionConcurrentCount> list = pPMDataManager.getChartLoadTransaction(deploymentID, starttime, endtime);
        
        // service types
        JSONArray soapData = new JSONArray();
        jobj.put("soapData", soapData);
        JSONArray restData = new JSONArray();
        jobj.put("restData", restData);
        JSONArray gatewayData = new JSONArray();
        jobj.put("gatewayData", gatewayData);
        JSONArray vmData = new JSONArray();
        jobj.put("vmData", vmData);
        JSONArray samplePeriodData = new JSONArray();
        jobj.put("samplePeriod", samplePeriodData);
        int samplePeriod;
        
        for (int j = 0; j < list.size(); j++) {
            TransactionConcurrentCount element = list.get(j);
            // get the individual components from the array element
            int soapCount = element.getSoap_transactions_count();
            int restCount = element.getRest_transactions_count();
            int gatewayCount = element.getGateway_transactions_count();
            int vmCount = element.getVm_services_transactions_count();
            samplePeriod = element.getBucket_size();
            
            // Only add bar if any of the counters are not zero
            if ((soapCount !=0) || (restCount != 0) || (gatewayCount != 0) || (vmCount != 0)){
                long timestamp = element.getBucket_mid_point_time();

                JSONArray jElement = new JSONArray();
                soapData.put(jElement);
                jElement.put(timestamp);
                jElement.put(soapCount);

                jElement = new JSONArray();
                restData.put(jElement);
                jElement.put(timestamp);
                jElement.put(restCount);

                jElement = new JSONArray();
                gatewayData.put(jElement);
                jElement.put(timestamp);
                jElement.put(gatewayCount);

                jElement = new JSONArray();
                vmData.put(jElement);
                jElement.put(timestamp);
                jElement.put(vmCount);
                
                samplePeriodData.put(samplePeriod);
            }
        }
        // set the response details
        setResponseBuilder(response, jobj.toString());
        
        return response;
    }
        
    /**
     * getChartLoadInteractive gets interactive transaction data for chart number of concurrent transactions
     * @param deploymentID from config
     * @param starttime start timestamp
     * @param endtime end timestamp
     * @return HTTP response
     * @throws org.json.JSONException
     */
    private ResponseBuilder getChartLoadInteractive(String deploymentID, Long starttime, Long endtime) throws JSONException {

        ResponseBuilder response = Response.status(Response.Status.OK);
        
        JSONObject jobj = new JSONObject();
        ArrayList<TransactionConcurrentCount> list = pPMDataManager.getChartLoadTransaction(deploymentID, starttime, endtime);
        // service types      
        JSONArray ocData = new JSONArray();
        jobj.put("ocData", ocData);
        JSONArray vmData = new JSONArray();
        jobj.put("vmData", vmData);
        
         for (int j = 0; j < list.size(); j++) {
            TransactionConcurrentCount element = list.get(j);
            int ocCount = element.getOc_transactions_count();
            int vmCount = element.getVm_interactive_transactions_count();

            // Only add bar if any of the counters are not zero
            if ((ocCount !=0) || (vmCount != 0)){
                long timestamp = element.getBucket_mid_point_time();
                JSONArray jElement = new JSONArray();
                ocData.put(jElement);
                jElement.put(timestamp);
                jElement.put(ocCount);
                
                jElement = new JSONArray();
                vmData.put(jElement);
                jElement.put(timestamp);
                jElement.put(vmCount);
            }
        }
        // set the response details
        setResponseBuilder(response, jobj.toString());
        return response;
    }

    /**
     * getChartLoadApdex gets data for chart number of concurrent transactions
     * @param deploymentID from config
     * @param starttime start timestamp
     * @param endtime end timestamp
     * @return HTTP response
     * @throws org.json.JSONException
     */
    private ResponseBuilder getChartLoadApdex(String deploymentID, Long starttime, Long endtime) throws JSONException {

        ResponseBuilder response = Response.status(Response.Status.OK);

        JSONObject jobj = new JSONObject();
        ArrayList<TransactionConcurrentCount> list = pPMDataManager.getChartLoadTransaction(deploymentID, starttime, endtime);
        // service types
        JSONArray loadData = new JSONArray();
        jobj.put("loadData", loadData);
        for (int j = 0; j < list.size(); j++) {
            TransactionConcurrentCount element = list.get(j);
            // get the timestamp for the element
            long timestamp = element.getBucket_mid_point_time();

            // get the count for the element
            long count = element.getOc_transactions_count() + element.getSoap_transactions_count() +
                         element.getRest_transactions_count() + element.getGateway_transactions_count() +
                         element.getVm_transactions_count();
            // add each item into the data
            JSONArray jElement = new JSONArray();
            loadData.put(jElement);
            jElement.put(timestamp);
            jElement.put(count);

        }
        // set the response details
        setResponseBuilder(response, jobj.toString());
        return response;
    }

    /**
     * getChartTransactionServices gets transaction data for the Transaction tab chart
     * @param deploymentID from config
     * @param starttime start timestamp
     * @param endtime end timestamp
     * @return HTTP response
     * @throws org.json.JSONException
     */
    private ResponseBuilder getChartTransactionServices(String deploymentID, Long starttime, Long endtime) throws JSONException {

        ResponseBuilder response = Response.status(Response.Status.OK);

        JSONObject jobj = new JSONObject();
        ArrayList<ProcessedTransaction> list = pPMDataManager.getChartTransaction(deploymentID, starttime, endtime);
        // transaction metric types
        JSONArray soapOpeningData = new JSONArray();
        jobj.put("soapOpening", soapOpeningData);
        JSONArray soapClosingData = new JSONArray();
        jobj.put("soapClosing", soapClosingData);
        JSONArray restOpeningData = new JSONArray();
        jobj.put("restOpening", restOpeningData);
        JSONArray restClosingData = new JSONArray();
        jobj.put("restClosing", restClosingData);
        JSONArray gatewayOpeningData = new JSONArray();
        jobj.put("gatewayOpening", gatewayOpeningData);
        JSONArray gatewayClosingData = new JSONArray();
        jobj.put("gatewayClosing", gatewayClosingData);
        JSONArray vmProcessingData = new JSONArray();
        jobj.put("vmProcessing", vmProcessingData);
        JSONArray fillerData = new JSONArray();
        jobj.put("fillerData", fillerData);
        JSONArray finderData = new JSONArray();
        jobj.put("finderData", finderData);
        
        ArrayList<Long> startTimestamps = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            ProcessedTransaction element = list.get(j);
            String transactionID = element.getTransactionID();
            int yAxisSlot = element.getyAxisSlot();
            // SOAP, REST and gateway invocations
            if (element.getRootComponent().equals("SOAP") || element.getRootComponent().equals("REST") || element.getRootComponent().equals("GTW")) {
                if (element.getSOAP_START() != 0) {
                    // SOAP opening and closing events
                    addArrayElement(soapOpeningData, yAxisSlot, element.getSOAP_START(), element.getSOAP_TO_GTW(), transactionID);
                    addArrayElement(soapClosingData, yAxisSlot, element.getSOAP_FROM_GTW(), element.getSOAP_END(), transactionID);
                    // add blank event for time where soap client is waiting
                    addArrayElement(fillerData, yAxisSlot, element.getSOAP_TO_GTW(), element.getGTW_START(), transactionID);
                    addArrayElement(fillerData, yAxisSlot, element.getGTW_END(), element.getSOAP_FROM_GTW(), transactionID);
                }
                if (element.getREST_START() != 0) {
                    // REST opening and closing events
                    addArrayElement(restOpeningData, yAxisSlot, element.getREST_START(), element.getREST_TO_GTW(), transactionID);
                    addArrayElement(restClosingData, yAxisSlot, element.getREST_FROM_GTW(), element.getREST_END(), transactionID);
                    // add blank event for time where rest client is waiting
                    addArrayElement(fillerData, yAxisSlot, element.getREST_TO_GTW(), element.getGTW_START(), transactionID);
                    addArrayElement(fillerData, yAxisSlot, element.getGTW_END(), element.getREST_FROM_GTW(), transactionID);
                }
                if (element.getGTW_START() != 0) {
                    // gateway opening and closing events
                    addArrayElement(gatewayOpeningData, yAxisSlot, element.getGTW_START(), element.getGTW_TO_VM(), transactionID);
                    addArrayElement(gatewayClosingData, yAxisSlot, element.getGTW_FROM_VM(), element.getGTW_END(), transactionID);
                      // add blank event for time where gtw io is waiting
                    addArrayElement(fillerData, yAxisSlot, element.getGTW_TO_VM(), element.getVM_START(), transactionID);
                    addArrayElement(fillerData, yAxisSlot, element.getVM_END(), element.getGTW_FROM_VM(), transactionID);
                }
               if (element.getVM_START() != 0) {
                    // vm processing event
                    addArrayElement(vmProcessingData, yAxisSlot, element.getVM_START(), element.getVM_END(), transactionID);
                }
                long startTime = 0;
                long endTime = 0;
                if (element.getRootComponent().equals("SOAP")) {
                    startTime = element.getSOAP_START();
                    endTime = element.getSOAP_END();
                } else if (element.getRootComponent().equals("REST")) {
                    startTime = element.getREST_START();
                    endTime = element.getREST_END();
                } else if (element.getRootComponent().equals("GTW")) {
                    startTime = element.getGTW_START();
                    endTime = element.getGTW_END();
                }
                if((startTime != 0) && (endTime != 0)){
                    startTimestamps.add(startTime);
                }
            } 
        }
        Collections.sort(startTimestamps);
        for (int j = 0; j < startTimestamps.size(); j++) {
            finderData.put(j,startTimestamps.get(j));
        }

        // set the response details
        setResponseBuilder(response, jobj.toString());
        return response;
    }
    
    /**
     * getChartTransactionInteractive gets interactive transaction data for the Transaction tab chart
     * @param deploymentID from config
     * @param starttime start timestamp
     * @param endtime end timestamp
     * @return HTTP response
     * @throws org.json.JSONException
     */
    private ResponseBuilder getChartTransactionInteractive(String deploymentID, Long starttime, Long endtime) throws JSONException {

        ResponseBuilder response = Response.status(Response.Status.OK);

        JSONObject jobj = new JSONObject();
        ArrayList<ProcessedTransaction> list = pPMDataManager.getChartTransaction(deploymentID, starttime, endtime);
        // transaction metric types
        JSONArray ocOpeningData = new JSONArray();
        jobj.put("ocOpening", ocOpeningData);
        JSONArray ocClosingData = new JSONArray();
        jobj.put("ocClosing", ocClosingData);
        JSONArray vmProcessingData = new JSONArray();
        jobj.put("vmProcessing", vmProcessingData);
        JSONArray fillerData = new JSONArray();
        jobj.put("fillerData", fillerData);
        JSONArray finderData = new JSONArray();
        jobj.put("finderData", finderData);        
        
        ArrayList<Long> startTimestamps = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
           
            ProcessedTransaction element = list.get(j);
            String transactionID = element.getTransactionID();
            int yAxisSlot = element.getyAxisSlot();
            
            if (element.getRootComponent().equals("OCS") || element.getRootComponent().equals("VM")) {
                if (element.getOCB_START() != 0) {
                    // opening and closing browser->server events
                    addArrayElement(ocOpeningData, yAxisSlot, element.getOCB_START(), element.getOCS_TO_VM(), transactionID);
                    addArrayElement(ocClosingData, yAxisSlot, element.getOCS_FROM_VM(), element.getOCB_END(), transactionID);
                     // add blank event for time where server is waiting
                    addArrayElement(fillerData, yAxisSlot, element.getOCS_TO_VM(), element.getVM_START(), transactionID);
                    addArrayElement(fillerData, yAxisSlot, element.getVM_END(), element.getOCS_FROM_VM(), transactionID);
                }
                if (element.getVM_START() != 0) {
                    // vm processing event
                    addArrayElement(vmProcessingData, yAxisSlot, element.getVM_START(), element.getVM_END(), transactionID);
                }
                long startTime = 0;
                long endTime = 0;
                if (element.getRootComponent().equals("OCS")) {
                    startTime = element.getOCB_START();
                    endTime = element.getOCB_END();
                } else if (element.getRootComponent().equals("VM")) {
                    startTime = element.getVM_START();
                    endTime = element.getVM_END();
                }
                if((startTime != 0) && (endTime != 0)){
                    startTimestamps.add(startTime);
                }
            } 
        }
        Collections.sort(startTimestamps);
        for (int j = 0; j < startTimestamps.size(); j++) {
            finderData.put(j,startTimestamps.get(j));
        }

        // set the response details
        setResponseBuilder(response, jobj.toString());
        return response;
    }

    /**
     * getChartMetricsServices gets service data for the Metric tab chart
     * @param deploymentID from config
     * @param starttime start timestamp
     * @param endtime end timestamp
     * @return HTTP response
     * @throws org.json.JSONException
     */
    private ResponseBuilder getChartMetricsServices(String deploymentID, Long starttime, Long endtime) throws JSONException {

        ResponseBuilder response = Response.status(Response.Status.OK);

        JSONObject jobj = new JSONObject();
        ArrayList<TransactionMetric> list = pPMDataManager.getChartMetrics(deploymentID, "", starttime, endtime);
        // service types
        JSONArray restData = new JSONArray();
        jobj.put("restProcessing", restData);
        JSONArray soapData = new JSONArray();
        jobj.put("soapProcessing", soapData);
        JSONArray gatewayData = new JSONArray();
        jobj.put("gatewayProcessing", gatewayData);
        JSONArray vmData = new JSONArray();
        jobj.put("vmFunctionProcessing", vmData);
        JSONArray vmfileData = new JSONArray();
        jobj.put("vmFileProcessing", vmfileData);
        JSONArray vmssoData = new JSONArray();
        jobj.put("vmSSOProcessing", vmssoData);
       

        for (int j = 0; j < list.size(); j++) {
            TransactionMetric element = list.get(j);
            // get the service type for the element
            String type = element.getMetricType();

            // place each item into the correct data array
            JSONArray jElement = new JSONArray();
            switch (type) {
                case "REST":
                    restData.put(jElement);
                    break;
                case "SOAP":
                    soapData.put(jElement);
                    break;
                case "GTW":
                    gatewayData.put(jElement);
                    break;
                case "VM_FUNCTION_SERVICES":
                    vmData.put(jElement);
                    break;
                case "VM_FILE_SERVICES":
                    vmfileData.put(jElement);
                    break;
                case "VM_SSO_SERVICES":
                    vmssoData.put(jElement);
                    break;
            }
            jElement.put(element.getBucketMidpointTime());
            jElement.put(element.getMetricTimeValue());
        }
        // set the response details
        setResponseBuilder(response, jobj.toString());
        return response;
    }

    /**
     * getChartMetricsInteractive gets interactive data for the Metric tab chart
     * @param deploymentID from config
     * @param starttime start timestamp
     * @param endtime end timestamp
     * @return HTTP response
     * @throws org.json.JSONException
     */
    private ResponseBuilder getChartMetricsInteractive(String deploymentID, Long starttime, Long endtime) throws JSONException {

        ResponseBuilder response = Response.status(Response.Status.OK);

        JSONObject jobj = new JSONObject();
        ArrayList<TransactionMetric> list = pPMDataManager.getChartMetrics(deploymentID, "", starttime, endtime);
        // service types
        JSONArray ocbrowserData = new JSONArray();        
        jobj.put("ocBrowserProcessing", ocbrowserData);
        JSONArray ocserverData = new JSONArray();
        jobj.put("ocServerProcessing", ocserverData);
        JSONArray vmData = new JSONArray();
        jobj.put("vmFunctionProcessing", vmData);
        JSONArray vmfileData = new JSONArray();
        jobj.put("vmFileProcessing", vmfileData);
        JSONArray vmssoData = new JSONArray();
        jobj.put("vmSSOProcessing", vmssoData);       

        for (int j = 0; j < list.size(); j++) {
            TransactionMetric element = list.get(j);
            // get the service type for the element
            String type = element.getMetricType();

            // place each item into the correct data array
            JSONArray jElement = new JSONArray();
            switch (type) {
                case "OCB":
                    ocbrowserData.put(jElement);
                    break;
                case "OCS":
                    ocserverData.put(jElement);
                    break;
                case "VM_FUNCTION_INTERACTIVE":
                    vmData.put(jElement);
                    break;
                case "VM_FILE_INTERACTIVE":
                    vmfileData.put(jElement);
                    break;
                case "VM_SSO_INTERACTIVE":
                    vmssoData.put(jElement);
                    break;
            }
            jElement.put(element.getBucketMidpointTime());
            jElement.put(element.getMetricTimeValue());
        }
        // set the response details
        setResponseBuilder(response, jobj.toString());
        return response;
    }
    
    /**
     * getChartApdex the APDEX data for the specified temporal details
     * @param deploymentID from config
     * @param name the APDEX name
     * @param starttime start timestamp
     * @param endtime end timestamp
     * @return HTTP response
     * @throws org.json.JSONException
     */
    private ResponseBuilder getChartApdex(String deploymentID, String name, Long starttime, Long endtime) throws JSONException {

        ResponseBuilder response = Response.status(Response.Status.OK);

        JSONObject jobj = new JSONObject();
        ArrayList<ApdexScore> list = pPMDataManager.getAPDEXScores(deploymentID, name, starttime, endtime);
        // list of APDEX scores
       JSONArray scoreData = new JSONArray();
        jobj.put("scoreData", scoreData);
        JSONArray acceptableData = new JSONArray();
        jobj.put("acceptableData", acceptableData);

        for (int j = 0; j < list.size(); j++) {
            ApdexScore element = list.get(j);

            // actuals
            JSONArray jElement = new JSONArray();
            scoreData.put(jElement);
            jElement.put(element.getStartTime());
            jElement.put(element.getApdexActual());
            // acceptable
            jElement = new JSONArray();
            acceptableData.put(jElement);
            jElement.put(element.getStartTime());
            jElement.put(element.getApdexTarget());
        }
        // set the response details
        setResponseBuilder(response, jobj.toString());
        return response;
    }
        
     /**
     * getTableFrequency most frequent transactions
     * @param deploymentID from config
     * @param transactiontype 'services' or 'interactive'
     * @param starttime start timestamp
     * @param endtime end timestamp
     * @return HTTP response
     * @throws org.json.JSONException
     */
    private ResponseBuilder getTableFrequency(String deploymentID, String transactiontype, Long starttime, Long endtime) throws JSONException {

        ResponseBuilder response = Response.status(Response.Status.OK);

        JSONObject jobj = new JSONObject();
        JSONArray jArray = new JSONArray();
        jobj.put("data", jArray);

          ArrayList<ProcessedTransaction> list = null;
          if(transactiontype.equals("services")){
              list = pPMDataManager.getMostFrequentWebservice(deploymentID, transactiontype, starttime, endtime);
          }else{
              list = pPMDataManager.getMostFrequentInteractive(deploymentID, transactiontype, starttime, endtime);
          }
          for (int j = 0; j < list.size(); j++) {
            ProcessedTransaction element = list.get(j);
            JSONObject jElement = new JSONObject();
            jArray.put(jElement);
            jElement.put("rootComponentID", element.getRootComponent());
            jElement.put("rootComponentType", element.getRootComponent());
            jElement.put("occurrences", element.getOccurences());
            jElement.put("detail1",element.getDetail1());
            jElement.put("detail2",element.getDetail2());
            jElement.put("detail3",element.getDetail3());
            jElement.put("detail4",element.getDetail4());
          }
          // set the response details
          setResponseBuilder(response, jobj.toString());
        return response;
    }
    
    /**
     * getTableLength most Longest transactions
     * @param deploymentID from config
     * @param transactiontype 'services' or 'interactive'
     * @param starttime start timestamp
     * @param endtime end timestamp
     * @return HTTP response
     * @throws org.json.JSONException
     */
    private ResponseBuilder getTableLength(String deploymentID, String transactiontype, Long starttime, Long endtime) throws JSONException {

        ResponseBuilder response = Response.status(Response.Status.OK);

        JSONObject jobj = new JSONObject();
        JSONArray jArray = new JSONArray();
        jobj.put("data", jArray);
  
          ArrayList<ProcessedTransaction> list = null;
          if(transactiontype.equals("services")){
              list = pPMDataManager.getLongestTransactionWebservice(deploymentID, transactiontype, starttime, endtime);
          }else{
              list = pPMDataManager.getLongestTransactionInteractive(deploymentID, transactiontype, starttime, endtime);
          }
          for (int j = 0; j < list.size(); j++) {
            ProcessedTransaction element = list.get(j);
            JSONObject jElement = new JSONObject();
            jArray.put(jElement);
            jElement.put("transactionID", element.getTransactionID());
            jElement.put("rootComponentID", element.getRootComponent());
            jElement.put("rootComponentType", element.getRootComponent());
            jElement.put("startTime", element.getStartTime());
            jElement.put("endTime", element.getEndTime());
            jElement.put("duration", element.getTransactionDurationMS());
            jElement.put("detail1",element.getDetail1());
            jElement.put("detail2",element.getDetail2());
            jElement.put("detail3",element.getDetail3());
            jElement.put("detail4",element.getDetail4());
          }
          // set the response details
          setResponseBuilder(response, jobj.toString());
        return response;
    }

    private boolean export(String table, String deploymentID){
        return pPMDataManager.exportPPMData(table, deploymentID);
    }
    
    /**
     * gets Minimum timestamp from the transactions table
     * @return HTTP response
     * @throws org.json.JSONException
     */
    private ResponseBuilder getMinStartDate() throws JSONException {

        ResponseBuilder response = Response.status(Response.Status.OK);

        JSONObject jobj = new JSONObject();
        ArrayList<ProcessedTransaction> list = new ArrayList<ProcessedTransaction>();
        list = pPMDataManager.getStartDate();
        for (int j = 0; j < list.size(); j++) {
            ProcessedTransaction element = list.get(j);
            jobj.put("startDate", element.getStartTime());
        }
        // set the response details
        setResponseBuilder(response, jobj.toString());
        return response;
    }

    /*
     * methods required to initialise the service
     */

    /**
     * initialisation - the data manager is only created once.
     *  process the application configuration in order to set up data manager properties
     *      in particular the properties used for getting the database connection
     */
    protected void initialisation(){

        // get the current application configuration from the servlet context
        if (servletContext != null){
            configMap = (Map<String,Object>) (servletContext.getAttribute("AppConfig"));
        }
        // verify the config properties so that we can determine the source of database connection parameters
        verifyConfigProperties();

        // set the properties for the data manager
        Properties properties = new Properties();
        if (!hasConfig){
            // default configuration - assumes using default Derby database
            properties.setProperty("dbConnectionString", "jdbc:derby://localhost:8820");
            properties.setProperty("JDBCDriver", "org.apache.derby.jdbc.ClientDriver");
            properties.setProperty("dbUsername", "proivsysdb");
            properties.setProperty("dbPassword", "DB_PASSWORD_PLACEHOLDER");
            properties.setProperty("dbName", "PPMdb");
            System.err.println("no database configuration so setting default values:" +
                    properties.getProperty("dbConnectionString") + "," +
                    properties.getProperty("JDBCDriver") + "," +
                    properties.getProperty("dbUsername") + "," +
                    "********" + "," +
                    properties.getProperty("dbName"));
        } else {
            // set the values from the application config
            setIfPresent(properties, "dbConnectionString", configMap.get("dradera.analytics.performanceMonitor.database.dbConnectionString"));
            setIfPresent(properties, "JDBCDriver", configMap.get("dradera.analytics.performanceMonitor.database.jdbcDriver"));
            setIfPresent(properties, "dbUsername", configMap.get("dradera.analytics.performanceMonitor.database.dbUsername"));
            setIfPresent(properties, "dbPassword", configMap.get("dradera.analytics.performanceMonitor.database.dbPassword"));
            setIfPresent(properties, "dbName", configMap.get("dradera.analytics.performanceMonitor.database.dbName"));
        }
        // create the data manager unless one has already been set
        if (pPMDataManager == null) {
            pPMDataManager = new PPMDataManager(properties);
        }
    }

    /**
     * verifyConfigProperties
     *      verify the config properties so that we can determine the source of database connection parameters
     */
    private void verifyConfigProperties() {
        hasConfig = configMap != null;
        if (!hasConfig) {
            System.err.println("Error: No DRADERA Analytics configuration found when using Context key - " +
                    "AppConfig");
        }
    }

    private static void setIfPresent(Properties properties, String key, Object value) {
        if (value != null)
            properties.setProperty(key, (String) value);
    }

    /**
     * setResponseBuilder sets the response body and headers
     *
     * @param responseBuilder - a ResponseBuilder instance for the servlet response
     * @param json - The JSON payload
     */
    protected void setResponseBuilder(ResponseBuilder responseBuilder, String json) {
        responseBuilder.entity(json);
        responseBuilder.header("Cache-Control", "no-cache, no-store, must-revalidate");
        responseBuilder.header("Pragma","no-cache");
        responseBuilder.header("Expires","0");
    }

    /**
     * getErrorMsgAsJSON generates error information as a JSON error response
     *
     * @param errorMsg - The error message
     * @return the error message in the expected format for a JSON response
     */
    protected String getErrorMsgAsJSON(String errorMsg) {
        return "{\"reason\":" + JSONObject.quote(errorMsg) + "}";
    }

    /**
     * checkTimestamps checks that start and end timestamps are valid
     * for retrieving load data
     * @param startTime the start timestamp
     * @param endTime the end timestamp
     * @return the error text, or null if the timestamps are valid
     */
    protected String checkTimestamps(Long startTime, Long endTime) {
        if(startTime == 0){
            return "no start time";
        }
        if(endTime == 0){
           return "no end time";
        }
        if(startTime > endTime){
           return "end time before start time";
        }
        return null;
    }
    
    public void addArrayElement(JSONArray data, int yAxisSlot, Long start, Long end, String transactionID){
           if ((start != 0) && (end !=0) && (start < end)){ // only put arrays with > 0 duration
                    JSONArray jarray = new JSONArray();
                    data.put(jarray);
                    jarray.put(yAxisSlot);
                    jarray.put(start);
                    jarray.put(end);
                    jarray.put(transactionID);
           }
    }
}
