/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.data;

/** A Cache-Control directive. */
public final class CacheDirective {

    private final String name;

    private CacheDirective(String name) {
        this.name = name;
    }

    public static CacheDirective noCache() {
        return new CacheDirective("no-cache");
    }

    public static CacheDirective noStore() {
        return new CacheDirective("no-store");
    }

    public static CacheDirective mustRevalidate() {
        return new CacheDirective("must-revalidate");
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
