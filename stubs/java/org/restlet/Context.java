/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet;

/** The context a Restlet works in; DRADERA only hands it on. */
public class Context {
}
