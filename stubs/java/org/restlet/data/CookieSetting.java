/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.data;

import org.restlet.util.NamedValue;

/** A cookie the server sets (Set-Cookie). */
public class CookieSetting implements NamedValue<String> {

    private final String name;
    private final String value;
    private String path;

    public CookieSetting(String name, String value) {
        this.name = name;
        this.value = value;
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

    public void setPath(String path) {
        this.path = path;
    }
}
