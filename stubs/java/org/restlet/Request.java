/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.restlet.data.ChallengeResponse;
import org.restlet.data.ClientInfo;
import org.restlet.data.Cookie;
import org.restlet.data.Header;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.data.Reference;
import org.restlet.representation.Representation;
import org.restlet.util.Series;

/**
 * A call's request. Everything is copied in when the request is made, so it can still be read
 * after the HTTP exchange has ended (asynchronous services do).
 */
public class Request {

    /** The attribute under which the raw HTTP headers are found. */
    public static final String HEADERS_ATTRIBUTE = "org.restlet.http.headers";

    private Method method;
    private Protocol protocol;
    private Reference originalRef;
    private Reference resourceRef;
    private Reference referrerRef;
    private Representation entity;
    private Series<Header> headers = new Series<Header>(Header.class);
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    private ClientInfo clientInfo = new ClientInfo();
    private Series<Cookie> cookies = new Series<Cookie>(Cookie.class);
    private ChallengeResponse challengeResponse;

    public Request() {
        attributes.put(HEADERS_ATTRIBUTE, headers);
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public Reference getOriginalRef() {
        return originalRef;
    }

    public void setOriginalRef(Reference originalRef) {
        this.originalRef = originalRef;
    }

    public Reference getResourceRef() {
        return resourceRef;
    }

    public void setResourceRef(Reference resourceRef) {
        this.resourceRef = resourceRef;
    }

    public Reference getReferrerRef() {
        return referrerRef;
    }

    public void setReferrerRef(Reference referrerRef) {
        this.referrerRef = referrerRef;
    }

    public Representation getEntity() {
        return entity;
    }

    public void setEntity(Representation entity) {
        this.entity = entity;
    }

    public Series<Header> getHeaders() {
        return headers;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public Series<Cookie> getCookies() {
        return cookies;
    }

    public ChallengeResponse getChallengeResponse() {
        return challengeResponse;
    }

    public void setChallengeResponse(ChallengeResponse challengeResponse) {
        this.challengeResponse = challengeResponse;
    }

    /** The method a CORS preflight asks for (Access-Control-Request-Method), or null. */
    public Method getAccessControlRequestMethod() {
        String value = headers.getFirstValue("Access-Control-Request-Method", true);
        return (value == null) ? null : Method.valueOf(value.trim());
    }

    /** The headers a CORS preflight asks for (Access-Control-Request-Headers); never null. */
    public Set<String> getAccessControlRequestHeaders() {
        Set<String> result = new LinkedHashSet<String>();
        for (Header header : headers) {
            if (header.getName().equalsIgnoreCase("Access-Control-Request-Headers")) {
                for (String name : header.getValue().split(",")) {
                    if (name.trim().length() > 0) {
                        result.add(name.trim());
                    }
                }
            }
        }
        return result;
    }
}
