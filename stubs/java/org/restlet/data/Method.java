/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.data;

import java.util.Locale;

/** An HTTP method. */
public final class Method {

    private final String name;

    private Method(String name) {
        this.name = name;
    }

    /** The method of this name, in upper case, e.g. "get" gives GET. */
    public static Method valueOf(String name) {
        return new Method(name.toUpperCase(Locale.ROOT));
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof Method) && ((Method) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
