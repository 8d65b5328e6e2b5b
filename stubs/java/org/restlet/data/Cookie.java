/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.data;

import org.restlet.util.NamedValue;

/** A cookie sent by the client. */
public class Cookie implements NamedValue<String> {

    private final String name;
    private final String value;
    private String path;

    public Cookie(String name, String value) {
        this(name, value, null);
    }

    public Cookie(String name, String value, String path) {
        this.name = name;
        this.value = value;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getPath() {
        return path;
    }
}
