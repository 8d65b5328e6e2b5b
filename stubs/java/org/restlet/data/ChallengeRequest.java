/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.data;

/** A challenge to the client (WWW-Authenticate). */
public class ChallengeRequest {

    private final ChallengeScheme scheme;
    private final String realm;

    public ChallengeRequest(ChallengeScheme scheme, String realm) {
        this.scheme = scheme;
        this.realm = realm;
    }

    public ChallengeScheme getScheme() {
        return scheme;
    }

    public String getRealm() {
        return realm;
    }
}
