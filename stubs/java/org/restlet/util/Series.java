/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.util;

import java.util.ArrayList;

/** An ordered list of named values where a name may repeat (headers, cookies). */
public class Series<T extends NamedValue<String>> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;

    private final Class<T> entryClass;

    public Series(Class<T> entryClass) {
        this.entryClass = entryClass;
    }

    /** Adds a new entry made from the name and value. */
    public boolean add(String name, String value) {
        try {
            return add(entryClass.getConstructor(String.class, String.class).newInstance(name, value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create a " + entryClass.getName() + " entry", e);
        }
    }

    /** The value of the first entry with this name, or null. */
    public String getFirstValue(String name, boolean ignoreCase) {
        for (T entry : this) {
            if (ignoreCase ? entry.getName().equalsIgnoreCase(name) : entry.getName().equals(name)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
