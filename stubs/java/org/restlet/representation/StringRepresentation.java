/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.representation;

import org.restlet.data.MediaType;

/** Content held as a string. */
public class StringRepresentation extends Representation {

    private final String text;

    public StringRepresentation(CharSequence text, MediaType mediaType) {
        super(mediaType);
        this.text = (text == null) ? null : text.toString();
    }

    @Override
    public String getText() {
        return text;
    }
}
