/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.util;

/** A name and its value (a header, a cookie). */
public interface NamedValue<V> {

    String getName();

    V getValue();
}
