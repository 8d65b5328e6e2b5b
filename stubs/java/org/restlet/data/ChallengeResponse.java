/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.data;

/** The client's credentials (from an Authorization header). */
public class ChallengeResponse {

    private final ChallengeScheme scheme;
    private final String identifier;
    private final char[] secret;

    public ChallengeResponse(ChallengeScheme scheme, String identifier, char[] secret) {
        this.scheme = scheme;
        this.identifier = identifier;
        this.secret = secret;
    }

    public ChallengeScheme getScheme() {
        return scheme;
    }

    public String getIdentifier() {
        return identifier;
    }

    public char[] getSecret() {
        return secret;
    }
}
