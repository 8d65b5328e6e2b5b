/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.representation;

/** No content. */
public class EmptyRepresentation extends Representation {

    public EmptyRepresentation() {
        super(null);
    }

    @Override
    public String getText() {
        return null;
    }
}
