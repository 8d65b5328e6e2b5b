/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.data;

/** The protocol of a call: HTTP or HTTPS (one instance each, so they compare by identity). */
public final class Protocol {

    public static final Protocol HTTP = new Protocol("HTTP");
    public static final Protocol HTTPS = new Protocol("HTTPS");

    private final String name;

    private Protocol(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
