package com.jalleria.dradera.ws.rest;

import com.jalleria.dradera.ws.connector.ConnectorInterface;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.restlet.Request;
import org.restlet.data.Protocol;
import org.restlet.data.Status;

/**
 * This is the top-level container for a list of RESTful Web Services.
 * <p>
 * It is a vector that holds zero or more RestfulWebService objects.
 * <p>
 */
@SuppressWarnings("serial")
public class RestfulWebServiceCollection extends Vector<RestfulWebServiceInterface> implements RestfulWebServiceCollectionInterface {
    
    /**
     * Credentials read by allowedToProceed; the check applies only when both securityId and
     * securitySecret are non-empty.
     */
    protected String                  description;
    protected String                  name;
    protected String                  securityId;
    protected String                  securitySecret;
    /**
     * Kept as one raw string; getCorsOrigins does not split it.
     */
    protected String                  corsOrigins;
    protected String                  requestHeaders;
    protected String                  exposedHeaders;
    protected String                  maxAge;
    protected boolean                 httpEnabled;
    protected boolean                 httpsEnabled;
    protected boolean                 supportsCredentials;
    protected ConnectorInterface      connector;
    
    /**
     * Parameterized constructor.
     * 
     * @param name                   Name.
     * @param description            Description.
     * @param httpEnabled            HTTP Enabled.
     * @param httpsEnabled           HTTPS Enabled.
     * @param securityId             Security ID.
     * @param securitySecret         Security Secret.
     * @param corsOrigins            CORS Origins.
     * @param requestHeaders         Request Headers.
     * @param exposedHeaders         Exposed Headers.
     * @param maxAge                 Max Age.
     * @param supportsCredentials    Supports Credentials.
     * @param connector              Connector for this Collection.
     */
    public RestfulWebServiceCollection( String name, String description, boolean httpEnabled, boolean httpsEnabled,
                                        String securityId, String securitySecret, String corsOrigins, String requestHeaders, String exposedHeaders,
                                        String maxAge, boolean supportsCredentials, ConnectorInterface connector ) {
        super();
        this.name                   = name;
        this.description            = description;
        this.httpEnabled            = httpEnabled;
        this.httpsEnabled           = httpsEnabled;
        this.securityId             = securityId;
        this.securitySecret         = securitySecret;
        this.corsOrigins            = corsOrigins;
        this.requestHeaders         = requestHeaders;
        this.exposedHeaders         = exposedHeaders;
        this.maxAge                 = maxAge;
        this.supportsCredentials    = supportsCredentials;
        this.connector              = connector;
    }
    
    /**
     * Constructor setting only the protocol flags.
     * 
     * @param httpEnabled            HTTP Enabled.
     * @param httpsEnabled           HTTPS Enabled.
     */
    public RestfulWebServiceCollection( boolean httpEnabled, boolean httpsEnabled ) {
        // Leaves name, description, security, CORS fields and connector null, so allowedToProceed
        // admits every request and getCorsOrigins returns a list holding one null.
        super();
        this.httpEnabled            = httpEnabled;
        this.httpsEnabled           = httpsEnabled;
    }
    
////////////////////////////////////////////
// RestfulWebServiceCollectionInterface Implementation
////////////////////////////////////////////
    
    /**
     * Gets Description.
     * 
     * @return Description.
     */
    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Sets Description.
     * 
     * @param description   Description.
     */
    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets Name.
     * 
     * @return Name.
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Sets Name.
     * @param name   Name.
     */
    @Override
    public void setName( String name ) {
        this.name = name;
    }

    /**
     * Gets Security ID.
     * 
     * @return Security ID.
     */
    @Override
    public String getSecurityId() {
        return securityId;
    }

    /**
     * Sets Security ID.
     * 
     * @param securityId    Security ID.
     */
    @Override
    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    /**
     * Gets Security Secret.
     * 
     * @return Security Secret.
     */
    @Override
    public String getSecuritySecret() {
        return securitySecret;
    }

    /**
     * Sets Security Secret.
     * 
     * @param securitySecret    Security Secret.
     */
    @Override
    public void setSecuritySecret(String securitySecret) {
        this.securitySecret = securitySecret;
    }

    /**
     * Gets HTTP Enabled.
     * 
     * @return true if Enabled.
     */
    @Override
    public boolean isHttpEnabled() {
        return httpEnabled;
    }

    /**
     * Sets HTTP Enabled.
     */
    @Override
    public void httpEnabled( boolean httpEnabled ) {
        this.httpEnabled = httpEnabled;
    }

    /**
     * Gets HTTPS Enabled.
     * 
     * @return true if Enabled.
     */
    @Override
    public boolean isHttpsEnabled() {
        return httpsEnabled;
    }

    /**
     * Sets HTTPS Enabled.
     */
    @Override
    public void httpsEnabled(boolean httpsEnabled) {
        this.httpsEnabled = httpsEnabled;
    }

    /**
     * Gets CORS Origins as a string.
     * 
     * @return CORS Origins.
     */
    @Override
    public String getCorsOriginsAsString() {
        return corsOrigins;
    }

    /**
     * Gets CORS Origins as a list.
     * 
     * @return CORS Origins.
     */
    @Override
    public List getCorsOrigins() {
        // Wraps the whole string as a single element: "a.com,b.com" gives a one-element list, and
        // a null field gives a list containing null.
        return Arrays.asList(corsOrigins);
    }

    /**
     * Sets CORS Origins.
     */
    @Override
    public void setCorsOrigins( String corsOrigins ) {
        this.corsOrigins = corsOrigins;
    }

    /**
     * Gets Request Headers.
     * 
     * @return Request Headers.
     */
    @Override
    public String getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * Sets Request Headers.
     */
    @Override
    public void setRequestHeaders( String requestHeaders ) {
        this.requestHeaders = requestHeaders;
    }

    /**
     * Gets Exposed Headers.
     * 
     * @return Exposed Headers.
     */
    @Override
    public String getExposedHeaders() {
        return exposedHeaders;
    }

    /**
     * Sets Exposed Headers.
     */
    @Override
    public void setExposedHeaders( String exposedHeaders ) {
        this.exposedHeaders = exposedHeaders;
    }

    /**
     * Gets Max Age.
     * 
     * @return Max Age.
     */
    @Override
    public String getMaxAge() {
        return maxAge;
    }

    /**
     * Sets Max Age.
     */
    @Override
    public void setMaxAge( String maxAge ) {
        this.maxAge = maxAge;
    }

    /**
     * Gets Supports Credentials.
     * 
     * @return true if supports credentials, else false.
     */
    @Override
    public boolean getSupportsCredentials() {
        return supportsCredentials;
    }

    /**
     * Sets Supports Credentials.
     * 
     * @param supportsCredentials
     */
    @Override
    public void setSupportsCredentials( boolean supportsCredentials ) {
        this.supportsCredentials = supportsCredentials;
    }

    /**
     * Gets Connector.
     * 
     * @return Connector.
     */
    @Override
    public ConnectorInterface getConnector() {
        return connector;
    }

    @Override
    public void setConnector( ConnectorInterface connector ) {
        this.connector = connector;
    }

    /**
     * Gets Enabled Service Matches.
     * <p>
     * Returns the set of enabled RESTful web services within in a RESTful collection which
     * match the Protocol (either HTTP or HTTPS), the Mapping and the Method (either GET, POST, etc).
     * An OPTIONS request matches any Method.
     * 
     * @param protocol  The supplied Protocol.
     * @param mapping   The supplied Mapping.
     * @param method    The supplied Method.
     * @return Enabled service matches.
     */
    @Override
    public Vector<RestfulWebServiceInterface> getEnabledServiceMatches( Protocol protocol, String mapping, String method ) {
        // Stays empty unless the request protocol is enabled for this collection; any protocol
        // other than HTTP or HTTPS always gives an empty result.
        Vector<RestfulWebServiceInterface>  retVal = new Vector<>();
        
        // Protocol constants are compared by reference, so a separate Protocol instance with the
        // same value does not match.
        if(   (Protocol.HTTP  == protocol && isHttpEnabled()) 
           || (Protocol.HTTPS == protocol && isHttpsEnabled()) ) {
            for( RestfulWebServiceInterface rwsi: this ) {
                // Mapping is a substring test: a service mapped to "/orders" matches a request
                // mapping of "/v1/orders/7", and an empty service mapping matches every request. A
                // null mapping argument throws NullPointerException. Method comparison ignores
                // case, and OPTIONS selects every enabled service whose mapping matches.
                if (    (rwsi.isEnabled()) 
                     && (mapping.contains(rwsi.getMapping()))
                     && (method.equalsIgnoreCase("options") || rwsi.getMethod().equalsIgnoreCase(method)) ) {
                    retVal.add(rwsi);
                }
            }
        }
        
        return retVal;
    }
    
    /**
     * Gets all Services in this Collection.
     * 
     * @return Vector of all Services.
     */
    @Override
    public Vector<RestfulWebServiceInterface> getAllServices() {
        // Shallow copy: adding to or removing from the result leaves this collection unchanged,
        // but the service objects are shared.
        Vector<RestfulWebServiceInterface>  retVal = new Vector<>();
        
        for( RestfulWebServiceInterface rwsi: this ) {
            retVal.add(rwsi);
        }
        
        return retVal;
    }
    
    /**
     * Gets the methods of all enabled services in this Collection for the supplied Protocol and Mapping.
     * 
     * @param protocol  The supplied Protocol.
     * @param mapping   The supplied Mapping.
     * @return Vector of all methods matching Protocol and Mapping.
     */
    @Override
    public Vector<String> getSupportedMethods( Protocol protocol, String mapping ) {
        Vector<String>  supportedMethods = new Vector<>();
        if(   (Protocol.HTTP  == protocol && isHttpEnabled()) 
           || (Protocol.HTTPS == protocol && isHttpsEnabled()) ) {
            for( RestfulWebServiceInterface rwsi: this ) {
                // Uses the same protocol and substring mapping rules as getEnabledServiceMatches.
                // A method is added once per matching service, so duplicates can appear.
                if( rwsi.isEnabled() && mapping.contains(rwsi.getMapping()) ) {
                    supportedMethods.add( rwsi.getMethod() );
                }
            }
        }

        return supportedMethods;
    }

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
    @Override
    public Status allowedToProceed( Request request ) {
        Status retVal = Status.SUCCESS_OK;
        
        // Authentication is enforced only when both ID and secret are non-empty; if either is null
        // or empty, every request gets SUCCESS_OK.
        if(    (null != securityId && !securityId.isEmpty()) 
            && (null != securitySecret && !securitySecret.isEmpty()) ) {
            // require challenge
            if( null == request.getChallengeResponse() ) {
                retVal = Status.CLIENT_ERROR_UNAUTHORIZED;
            }
            else {
                String      challengeId     = request.getChallengeResponse().getIdentifier();
                char[]      challengeSecretArray = request.getChallengeResponse().getSecret();
                // An absent secret becomes "", which never equals the configured secret because
                // that secret is non-empty here.
                String      challengeSecret = ( challengeSecretArray != null ? new String(challengeSecretArray) : "" );

                // The ID comparison is exact and case-sensitive. Secrets are compared as UTF-8
                // bytes with MessageDigest.isEqual, whose running time does not depend on where
                // the first differing byte is.
                if(    (null == challengeId)
                    || (!challengeId.equals(securityId))
                    || (!MessageDigest.isEqual( challengeSecret.getBytes(StandardCharsets.UTF_8),
                                                securitySecret.getBytes(StandardCharsets.UTF_8) )) ) {
                    retVal = Status.CLIENT_ERROR_UNAUTHORIZED;
                }
            }
        }
        
        return retVal;
    }
    
    /**
     * Supports Credentials?
     * 
     * @return true id yes, else false.
     */
    @Override
    public boolean supportsCredentials() {
        // True when the flag is set, or when both ID and secret are non-empty, which is the same
        // condition under which allowedToProceed demands a challenge.
        return    (supportsCredentials ? true : ((null != securityId && !securityId.isEmpty()) && (null != securitySecret && !securitySecret.isEmpty())) );
    }
    
}
