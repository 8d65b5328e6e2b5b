/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.data;

import java.util.Locale;

/**
 * A media type such as application/json. Parameters other than charset are kept; the charset
 * belongs to the representation (UTF-8 here), so it is left out of the media type.
 */
public class MediaType {

    public static final MediaType APPLICATION_JSON = new MediaType("application/json");
    public static final MediaType APPLICATION_XML = new MediaType("application/xml");
    public static final MediaType APPLICATION_WWW_FORM = new MediaType("application/x-www-form-urlencoded");
    public static final MediaType MULTIPART_FORM_DATA = new MediaType("multipart/form-data");
    public static final MediaType TEXT_PLAIN = new MediaType("text/plain");

    private final String name;
    private final String parameters;

    /** @param value a Content-Type value, e.g. "application/json; charset=UTF-8" */
    public MediaType(String value) {
        String[] parts = value.split(";");
        this.name = parts[0].trim().toLowerCase(Locale.ROOT);
        StringBuilder params = new StringBuilder();
        for (int i = 1; i < parts.length; i++) {
            String param = parts[i].trim();
            if (param.length() > 0 && !param.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                params.append("; ").append(param);
            }
        }
        this.parameters = params.toString();
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof MediaType) && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return name + parameters;
    }
}
