package com.jalleria.dradera.ws.rest;

import com.jalleria.dradera.ws.connector.Bounds;
import com.jalleria.dradera.ws.encodeDecode.RequestEncoder;
import com.jalleria.dradera.ws.parameters.ArrayParameter;
import com.jalleria.dradera.ws.parameters.StringParameter;
import com.jalleria.dradera.ws.parameters.ValueParameterInterface;
import com.jalleria.dradera.ws.servlet.ExecutableFunction;
import com.jalleria.dradera.ws.servlet.ExecutableFunctionInterface;

import org.restlet.Request;

/**
 * One task bound to one HTTP method on one path, belonging to a collection whose connector runs
 * the task.
 */
public class RestfulWebService implements RestfulWebServiceInterface {
    /**
     * Name of the input parameter to the underlying DradeRa process.
     */
    public static final String REST_IN_PARAM_NAME = "RestfulRequest";
    /**
     * Name of the output parameter from the underlying DradeRa process.
     */
    public static final String REST_OUT_PARAM_NAME = "RestfulResponse";

	/**
	 * The name of the function task.
	 */
	protected String task;

	/**
	 * The method for a RESTful call on this function task.
	 * Thus, if is a payment task then PUT would be appropriate (to indicate 
	 * that payment is being made. Similarly posts would indicate a creation, 
	 * and gets would be a way of getting data. Deletes would delete things.
	 */
	protected String method;
	
	/**
	 * The webservices mapping where to point this call at.
	 */
	protected String mapping;
	
	/**
	 * You may wish to describe this system call
	 */
	protected String description;
	
	/**
	 * Whether or not this system call is enabled
	 */
	protected boolean enabled = true;
	
	/**
	 * Typically a Restful web service will be a part of a collection of
	 * restful systems. These are usually equipped with a description.
	 */
	protected RestfulWebServiceCollectionInterface rwsCollection;

	/**
	 * Details about the UI display of the request.
	 */
	protected RestfulWebServiceUIDetails rwsuid; 

	
	/**
	 * Makes a Restful Web Service identifiable and available through a configured
	 * WebServices Servlet.
	 * @param task		The name of the function (that it must make when asked to execute a Web Services Function)
	 * @param method	The HTTP method for restful calls associated with this function
	 * @param mapping 	The Web Services mapping associated with this function.
	 * @param enabled	Set to false if not be callable
	 * @param rwsci		The collection this service belongs to
	 */
	
	public RestfulWebService(String task, String method, String mapping, boolean enabled, RestfulWebServiceCollectionInterface rwsci) {
		this.task = task;
		this.method = method;
		this.mapping = mapping;
		this.enabled = enabled;
		this.rwsCollection = rwsci; 
	}

    /**
     * @return the name of the function this call is to effect
     */    
    @Override
	public String getTask() {
		return task;
	}

    /**
     * Sets the name of the restful task.
     * @param task a string identifying the task for this Restful Web Service.
     */    
    @Override
	public void setTask(String task) {
		this.task = task;
	}

    /**
     * @return the method - e.g. POST, DELETE, PUT or GET.
     */
    @Override
	public String getMethod() {
		return method;
	}

    /**
     * Sets the HTTP method for the restful request.
     * @param method REST method for execution.
     */
    @Override
	public void setMethod(String method) {
		this.method = method;
	}

    /**
     * @return the mapping for this Restful Web Service.
     */
    @Override
	public String getMapping() {
		return mapping;
	}

    /**
     * Sets the mapping for the REST method execution.
     * @param mapping path mapping to this Restful Web Service function.
     */
    @Override
	public void setMapping(String mapping) {
		this.mapping = mapping;
	}

    /**
     * @return whether or not the system call is enabled
     */
    @Override
	public boolean isEnabled() {
		return enabled;
	}

    /**
     * Set the state of this function - enabled/disabled
     * @param state boolean indicating the function is enabled or disabled.
     */
    @Override
	public void setEnabled(boolean state) {
		enabled = state;
	}
	
    /**
     * Sets the  collection that this Restful Web System is a part of.
     * @param rwsci the Restful Web Service Collection that this Restful Web Service
     * is a part of.
     */
    @Override
	public void setRWSCollection(RestfulWebServiceCollectionInterface rwsci) {
		rwsCollection = rwsci;
	}

    /**
     * @return the Restful Web Service Collection that this Restful Web Service
     * is a part of.
     */
    @Override
	public RestfulWebServiceCollectionInterface getRWSCollection() {
		return rwsCollection;
	}

    /**
     * Sets the details about the UI display of this REST Service Request.
     * @param rwsuid containing the service details of this 
     * Restful Web Service function.
     */
    @Override
	public void setRestfulWebServiceUIDetails(RestfulWebServiceUIDetails rwsuid) {
		this.rwsuid = rwsuid;
	}

    /**
     * Get the details about the UI display of the REST Service request.
     * @return the details about the UI display of the REST Service Request.
     */
    @Override
	public RestfulWebServiceUIDetails getRestfulWebServiceUIDetails() {
		return rwsuid;
	}

    /**
     * Converts a Restful Web Service Request into an ExecutableFunction.
     * @param request The specific Restful Web Service Request.
     * @return an ExecutableFunction.
     * @throws Exception if conversion is not possible this is thrown.
     */
    @Override
	public ExecutableFunctionInterface asExecutableFunction(
			Request request) throws Exception {
		
		RequestEncoder encoder = new RequestEncoder(request);
		// The whole request is encoded against this mapping into one string, which becomes the
		// only input parameter.
		String encodedRequest = encoder.toEncodedString(mapping);
		
    	ValueParameterInterface[] inParameters = new ValueParameterInterface[1];
        inParameters[0] =
                new StringParameter(REST_IN_PARAM_NAME, REST_IN_PARAM_NAME, REST_IN_PARAM_NAME, null);

        inParameters[0].setValue(encodedRequest);
        
        // the return parameters are effectively hard-coded
        String moduleName = "Restful";
        // Every service gets the same outputs: a response string and a nested reports, report and
        // report_el array, each with Bounds(0, -1).
        ValueParameterInterface[] returnParameters = new ValueParameterInterface[2];
        returnParameters[0] =  new StringParameter(REST_OUT_PARAM_NAME, REST_OUT_PARAM_NAME, REST_OUT_PARAM_NAME, null);
        ArrayParameter reports = new ArrayParameter("reports", null, "Reports", new Bounds(0, -1));
        ArrayParameter report = new ArrayParameter("report", null, "Report", new Bounds(0, -1));
        StringParameter report_el = new StringParameter("report_el", null, "Report Items", new Bounds(0, -1));
        reports.setParameter(report);
        report.setParameter(report_el);
        returnParameters[1] = reports;
        
        return new ExecutableFunction(task, task, task, inParameters, returnParameters, getRWSCollection().getConnector(), moduleName);
	}
    
}
