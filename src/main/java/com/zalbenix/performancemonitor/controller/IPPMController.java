package com.zalbenix.performancemonitor.controller;

import java.util.Map;

import javax.servlet.ServletContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface to the core functions of registration and management of components.
 */
public interface IPPMController {

    /**
     * Register a performance monitor component.
     * 
     * @param request
     *            - a JSON object holding at least a property named "type" which holds the
     *            component type. All other properties will be stored with this component.
     * @return String - returns a unique ID for this component or null if the component is not
     *         accepted.
     */
    public String registerComponent(JSONObject request);

    /**
     * Register a virtual machine performance monitor component.
     * 
     * @param request
     *            - a JSON object holding at least a property named "type" which must be the
     *            virtual machine type. All other properties will be stored with this component.
     * @return String - returns a unique ID for this component or null if the component is not
     *         accepted.
     */
    public String registerComponentUNIX(JSONObject request);

    /**
     * Unregisters a performance monitor component. On successfull unregister a true response is
     * returned. If the component is not found or has already been unregistered a false response is
     * returned.
     * 
     * @param componentID
     *            - the unique id for this component.
     * @return boolean - true or false depending on whether the unregister was successfull.
     */
    public boolean unregisterComponent(String componentID);

    /**
     * Retrieve a component's properties based on the unique id.
     * 
     * @param componentID
     *            - the unique id for this component.
     * @return JSONObject - the component's properties if valid id, null otherwise.
     */
    public JSONObject getComponentProperties(String componentID);

    /**
     * Set a component's properties based on the unique id.
     * 
     * @param componentID
     *            - the unique id for this component.
     * @return boolean - true if valid id, false otherwise.
     */
    public boolean setComponentProperties(String componentID, JSONObject properties);

    /**
     * Retrieve a component's logging status based on the unique id.
     * 
     * @param componentID
     *            - the unique id for this component.
     * @return boolean - true if logging, false otherwise.
     */
    public boolean getComponentLoggingStatus(String componentID);

    /**
     * Set a component's logging status based on the unique id.
     * 
     * @param componentID
     *            - the unique id for this component.
     * @param status
     *            - true to turn on logging, false to turn off.
     * @return boolean - true if configured, false otherwise.
     */
    public boolean setComponentLoggingStatus(String componentID, boolean status);

    /**
     * Retrieve the current default logging status for every type.
     * 
     * @return JSONObject - the default statuses for all components.
     */
    public JSONObject getDefaultStatus() throws JSONException;

    /**
     * Update the default logging status for all types.
     * 
     * @param json
     *            - new status.
     * @return JSONObject - the default statuses for all components.
     */
    public JSONObject updateDefaultStatus(JSONObject json) throws JSONException;

    /**
     * Retrieve components based on the type.
     * 
     * @param context
     *            - the deployment context, or "ALL" for every context.
     * @param type
     *            - the type of component.
     * @return String[] - array of id's. The array will be zero length if no components are
     *         configured.
     */
    public String[] getComponentsOfType(String context, String type);

    /**
     * Is a valid component type - SOAP, REST etc.
     * 
     * @param type
     *            - the type of component.
     * @return boolean - true if recognised.
     */
    public boolean isValidComponentType(String type);

    /**
     * Is a valid component ID. Returns true if found, false otherwise.
     * 
     * @param componentID
     *            - the unique id for this component.
     * @return boolean - true if valid component, false otherwise.
     */
    public boolean isValidComponentID(String componentID);

    /**
     * Retrieve the health status for a context.
     * 
     * @param context
     *            - the deployment context.
     * @return JSONObject - the health indicator results.
     */
    public JSONObject getHealth(String context) throws JSONException;

    /**
     * Set the Servlet Context
     * 
     * @param servletContext
     *            the ServletContext to set
     */
    public void setServletContext(ServletContext servletContext);

    /**
     * Return a map of all Components
     * 
     * @return Map of component Maps
     */
    public Map<String, Object> getComponentTypes();
}
