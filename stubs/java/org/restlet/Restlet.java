/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet;

/** A handler of calls: handle() reads the request and fills the response. */
public class Restlet {

    private final Context context;

    public Restlet(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void handle(Request request, Response response) {
    }
}
