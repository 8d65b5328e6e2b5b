/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.engine.adapter;

/** The HTTP exchange on the server side behind a request. */
public abstract class ServerCall {
}
