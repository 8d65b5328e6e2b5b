package com.jalleria.dradera.ws.rest;

import com.jalleria.dradera.ws.servlet.ExecutableFunctionInterface;

import org.restlet.Request;

/**
 * This represents a single RESTful Web Service.
 * <p>
 */
public interface RestfulWebServiceInterface {
    
    /**
     * Gets Task.
     * 
     * @return Task.
     */
    public String getTask();

    /**
     * Sets Task.
     * 
     * @param task  Task.
     */
    public void setTask(String task);

    /**
     * Gets Method.
     * 
     * @return Method.
     */
    public String getMethod();

    /**
     * Sets Method.
     * 
     * @param method    Method.
     */
    public void setMethod(String method);

    /**
     * Gets Mapping.
     * 
     * @return Mapping.
     */
    public String getMapping();

    /**
     * Sets Mapping.
     * 
     * @param mapping   Mapping.
     */
    public void setMapping(String mapping);

    /**
     * Gets Enabled.
     * 
     * @return true if this web-service is enabled.
     */
    public boolean isEnabled();

    /**
     * Sets Enabled.
     * 
     * @param enabled   Enabled.
     */
    public void setEnabled(boolean enabled);

    /**
     * Sets RWS Collection.
     * 
     * @param rwsCollection RWS Collection.
     */
    public void setRWSCollection(RestfulWebServiceCollectionInterface rwsCollection);

    /**
     * Gets RWS Collection.
     * 
     * @return RWS Collection.
     */
    public RestfulWebServiceCollectionInterface getRWSCollection();

    /**
     * Sets RESTful Web Service UI Details.
     * @param details   UI details.
     */
    public void setRestfulWebServiceUIDetails(RestfulWebServiceUIDetails details);

    /**
     * Gets RESTful Web Service UI details.
     * @return UI details.
     */
    public RestfulWebServiceUIDetails getRestfulWebServiceUIDetails();

    /**
     * Gets this Web Service as an Executable Function.
     * 
     * @param request Request.
     * @return Executable Function.
     */
    public ExecutableFunctionInterface asExecutableFunction(Request request) throws Exception;
}
