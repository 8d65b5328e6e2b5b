/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.data;

/** An HTTP status: its code and reason phrase. */
public class Status {

    public static final Status SUCCESS_OK = new Status(200, "OK");
    public static final Status SUCCESS_ACCEPTED = new Status(202, "Accepted");
    public static final Status REDIRECTION_SEE_OTHER = new Status(303, "See Other");
    public static final Status CLIENT_ERROR_BAD_REQUEST = new Status(400, "Bad Request");
    public static final Status CLIENT_ERROR_UNAUTHORIZED = new Status(401, "Unauthorized");
    public static final Status CLIENT_ERROR_FORBIDDEN = new Status(403, "Forbidden");
    public static final Status CLIENT_ERROR_METHOD_NOT_ALLOWED = new Status(405, "Method Not Allowed");
    public static final Status CLIENT_ERROR_NOT_ACCEPTABLE = new Status(406, "Not Acceptable");
    public static final Status CLIENT_ERROR_GONE = new Status(410, "Gone");
    public static final Status CLIENT_ERROR_PRECONDITION_FAILED = new Status(412, "Precondition Failed");
    public static final Status CLIENT_ERROR_EXPECTATION_FAILED = new Status(417, "Expectation Failed");
    public static final Status SERVER_ERROR_INTERNAL = new Status(500, "Internal Server Error");
    public static final Status SERVER_ERROR_NOT_IMPLEMENTED = new Status(501, "Not Implemented");
    public static final Status SERVER_ERROR_SERVICE_UNAVAILABLE = new Status(503, "Service Unavailable");

    /**
     * No equals is defined in this stub, so two Status objects with the same code differ unless
     * they are the same instance. Restlet's Status compares them by code.
     */
    private final int code;
    private final String reasonPhrase;

    public Status(int code) {
        this(code, null);
    }

    public Status(int code, String reasonPhrase) {
        this.code = code;
        this.reasonPhrase = reasonPhrase;
    }

    /** The same code with another reason phrase. */
    public Status(Status status, String reasonPhrase) {
        this(status.getCode(), reasonPhrase);
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + (reasonPhrase == null ? "" : " " + reasonPhrase);
    }
}
