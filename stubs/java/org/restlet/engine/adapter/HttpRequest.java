/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.engine.adapter;

import org.restlet.Request;

/** A request read from an HTTP exchange, which it keeps. */
public class HttpRequest extends Request {

    private final ServerCall httpCall;

    public HttpRequest(ServerCall httpCall) {
        this.httpCall = httpCall;
    }

    public ServerCall getHttpCall() {
        return httpCall;
    }
}
