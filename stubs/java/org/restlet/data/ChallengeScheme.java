/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.data;

/** An authentication scheme. */
public final class ChallengeScheme {

    public static final ChallengeScheme HTTP_BASIC = new ChallengeScheme("HTTP_BASIC", "Basic");

    private final String name;
    private final String technicalName;

    private ChallengeScheme(String name, String technicalName) {
        this.name = name;
        this.technicalName = technicalName;
    }

    public String getName() {
        return name;
    }

    /** The name used in HTTP headers, e.g. "Basic". */
    public String getTechnicalName() {
        return technicalName;
    }
}
