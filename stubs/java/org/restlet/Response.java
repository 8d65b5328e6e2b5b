/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.restlet.data.CacheDirective;
import org.restlet.data.ChallengeRequest;
import org.restlet.data.CookieSetting;
import org.restlet.data.Header;
import org.restlet.data.Method;
import org.restlet.data.Reference;
import org.restlet.data.Status;
import org.restlet.representation.Representation;
import org.restlet.util.Series;

/** A call's response, written to the HTTP response by the ServletAdapter once handled. */
public class Response {

    private final Request request;
    private Status status = Status.SUCCESS_OK;
    private Series<Header> headers = new Series<Header>(Header.class);
    private Representation entity;
    private final List<CacheDirective> cacheDirectives = new ArrayList<CacheDirective>();
    private final List<ChallengeRequest> challengeRequests = new ArrayList<ChallengeRequest>();
    private Series<CookieSetting> cookieSettings = new Series<CookieSetting>(CookieSetting.class);
    private Reference locationRef;
    private final Set<Method> accessControlAllowMethods = new LinkedHashSet<Method>();
    private final Set<String> accessControlExposeHeaders = new LinkedHashSet<String>();
    private Set<String> accessControlAllowHeaders = new LinkedHashSet<String>();
    private Boolean accessControlAllowCredentials;
    private String accessControlAllowOrigin;
    private int accessControlMaxAge = -1;

    public Response(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** Sets the status with its own reason phrase. */
    public void setStatus(Status status, String description) {
        // Here the description replaces the reason phrase. In Restlet it is kept apart as the
        // status description, and the reason phrase of the given status stays.
        this.status = new Status(status, description);
    }

    public Series<Header> getHeaders() {
        return headers;
    }

    public Representation getEntity() {
        return entity;
    }

    public void setEntity(Representation entity) {
        this.entity = entity;
    }

    public List<CacheDirective> getCacheDirectives() {
        return cacheDirectives;
    }

    public List<ChallengeRequest> getChallengeRequests() {
        return challengeRequests;
    }

    public Series<CookieSetting> getCookieSettings() {
        return cookieSettings;
    }

    public void setCookieSettings(Series<CookieSetting> cookieSettings) {
        this.cookieSettings = cookieSettings;
    }

    public Reference getLocationRef() {
        return locationRef;
    }

    public void setLocationRef(Reference locationRef) {
        this.locationRef = locationRef;
    }

    /** 303 See Other; a relative URI is resolved against the request's resource reference. */
    public void redirectSeeOther(String uri) {
        String target = uri;
        if (request != null && request.getResourceRef() != null) {
            target = URI.create(request.getResourceRef().toString()).resolve(uri).toString();
        }
        setLocationRef(new Reference(target));
        setStatus(Status.REDIRECTION_SEE_OTHER);
    }

    public Set<Method> getAccessControlAllowMethods() {
        return accessControlAllowMethods;
    }

    public Set<String> getAccessControlExposeHeaders() {
        return accessControlExposeHeaders;
    }

    public Set<String> getAccessControlAllowHeaders() {
        return accessControlAllowHeaders;
    }

    public void setAccessControlAllowHeaders(Set<String> accessControlAllowHeaders) {
        this.accessControlAllowHeaders = accessControlAllowHeaders;
    }

    public Boolean getAccessControlAllowCredentials() {
        return accessControlAllowCredentials;
    }

    public void setAccessControlAllowCredentials(boolean accessControlAllowCredentials) {
        this.accessControlAllowCredentials = accessControlAllowCredentials;
    }

    public String getAccessControlAllowOrigin() {
        return accessControlAllowOrigin;
    }

    public void setAccessControlAllowOrigin(String accessControlAllowOrigin) {
        this.accessControlAllowOrigin = accessControlAllowOrigin;
    }

    /** The preflight's max age in seconds, -1 when not set. */
    public int getAccessControlMaxAge() {
        return accessControlMaxAge;
    }

    public void setAccessControlMaxAge(int accessControlMaxAge) {
        this.accessControlMaxAge = accessControlMaxAge;
    }
}
