package com.jalleria.dradera.ws.rest;

import com.jalleria.dradera.ws.connector.ConnectorInterface;

import java.util.List;
import java.util.Vector;

import org.restlet.Request;
import org.restlet.data.Protocol;
import org.restlet.data.Status;

/**
 * Interface for the top-level container of a list of RESTful Web Services.
 * <p>
 */
public interface RestfulWebServiceCollectionInterface {
    
    /**
     * Gets Description.
     * 
     * @return Description.
     */
    public String getDescription();

    /**
     * Sets Description.
     * 
     * @param description   Description.
     */
    public void setDescription(String description);

    /**
     * Gets Name.
     * 
     * @return Name.
     */
    public String getName();

    /**
     * Sets Name.
     * 
     * @param name   Name.
     */
    public void setName( String name );

    /**
     * Gets Security ID.
     * 
     * @return Security ID.
     */
    public String getSecurityId();

    /**
     * Sets Security ID.
     * 
     * @param securityId    Security ID.
     */
    public void setSecurityId(String securityId);

    /**
     * Gets Security Secret.
     * 
     * @return Security Secret.
     */
    public String getSecuritySecret();

    /**
     * Sets Security Secret.
     * 
     * @param securitySecret    Security Secret.
     */
    public void setSecuritySecret(String securitySecret);

    /**
     * Gets HTTP Enabled.
     * 
     * @return true if Enabled.
     */
    public boolean isHttpEnabled();

    /**
     * Sets HTTP Enabled.
     */
    public void httpEnabled( boolean httpEnabled );

    /**
     * Gets HTTPS Enabled.
     * 
     * @return true if Enabled.
     */
    public boolean isHttpsEnabled();

    /**
     * Sets HTTPS Enabled.
     */
    public void httpsEnabled(boolean httpsEnabled);

    /**
     * Gets CORS Origins as a string.
     * 
     * @return CORS Origins.
     */
    public String getCorsOriginsAsString();

    /**
     * Gets CORS Origins as a list.
     * 
     * @return CORS Origins.
     */
    public List <String> getCorsOrigins();

    /**
     * Sets CORS Origins.
     */
    public void setCorsOrigins( String corsOrigins );

    /**
     * Gets Request Headers.
     * 
     * @return Request Headers.
     */
    public String getRequestHeaders();

    /**
     * Sets Request Headers.
     */
    public void setRequestHeaders( String requestHeaders );

    /**
     * Gets Exposed Headers.
     * 
     * @return Exposed Headers.
     */
    public String getExposedHeaders();

    /**
     * Sets Exposed Headers.
     */
    public void setExposedHeaders( String exposedHeaders );

    /**
     * Gets Max Age.
     * 
     * @return Max Age.
     */
    public String getMaxAge();

    /**
     * Sets Max Age.
     */
    public void setMaxAge( String maxAge );

    /**
     * Gets Supports Credentials.
     * 
     * @return true if supports credentials, else false.
     */
    public boolean getSupportsCredentials();

    /**
     * Sets Supports Credentials.
     * 
     * @param supportsCredentials
     */
    public void setSupportsCredentials( boolean supportsCredentials );

    /**
     * Gets Connector.
     * 
     * @return Connector.
     */
    public ConnectorInterface getConnector();

    /**
     * Sets Connector.
     * 
     * @param connector     Connector.
     */
    public void setConnector( ConnectorInterface connector );

    /**
     * Gets Enabled Service Matches.
     * <p>
     * Returns the set of enabled RESTful web services within in a RESTful collection which
     * match the Protocol (either HTTP or HTTPS), the Mapping and the Method (either GET, POST, etc).
     * 
     * @param protocol  The supplied Protocol.
     * @param mapping   The supplied Mapping.
     * @param method    The supplied Method.
     * @return Enabled service matches.
     */
    public Vector<RestfulWebServiceInterface> getEnabledServiceMatches(Protocol protocol, String mapping, String method);
    
    /**
     * Gets all Services in this Collection.
     * 
     * @return Vector of all Services.
     */
    public Vector<RestfulWebServiceInterface> getAllServices();
    
    /**
     * Gets the methods of all enabled services in this Collection for the supplied Protocol and Mapping.
     * 
     * @param protocol  The supplied Protocol.
     * @param mapping   The supplied Mapping.
     * @return Vector of all methods matching Protocol and Mapping.
     */
    public Vector<String> getSupportedMethods( Protocol protocol, String mapping );

    /**
     * Is allowed to proceed?
     * <p>
     * If this collection defines an ID and Secret, then the supplied Request MUST offer a matching
     * Challenge Request else a Status of CLIENT_ERROR_UNAUTHORIZED will be returned indicating that
     * authorisation credentials are required.
     * 
     * @param request   The Request.
     * @return Status.
     */
    public Status allowedToProceed( Request request );
    
    /**
     * Supports Credentials?
     * 
     * @return true id yes, else false.
     */
    public boolean supportsCredentials();
    
    
}
