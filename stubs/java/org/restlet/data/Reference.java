/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.data;

/** A URI reference; path and query are returned as they stand in it (not decoded). */
public class Reference {

    private final String uri;

    public Reference(String uri) {
        this.uri = uri;
    }

    /** The path: after scheme and authority, before the query or fragment. */
    public String getPath() {
        String rest = uri;
        int scheme = rest.indexOf("://");
        if (scheme >= 0) {
            int slash = rest.indexOf('/', scheme + 3);
            rest = (slash < 0) ? "" : rest.substring(slash);
        }
        int end = indexOfAny(rest, '?', '#');
        return (end < 0) ? rest : rest.substring(0, end);
    }

    /** The query after "?", without the fragment, or null when there is none. */
    public String getQuery() {
        int q = uri.indexOf('?');
        if (q < 0) {
            return null;
        }
        String query = uri.substring(q + 1);
        int hash = query.indexOf('#');
        return (hash < 0) ? query : query.substring(0, hash);
    }

    private static int indexOfAny(String s, char a, char b) {
        int i = s.indexOf(a);
        int j = s.indexOf(b);
        return (i < 0) ? j : (j < 0 ? i : Math.min(i, j));
    }

    @Override
    public String toString() {
        return uri;
    }
}
