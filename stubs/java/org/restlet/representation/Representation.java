/*
 * Stand-in for Restlet (org.restlet, not served by any registry here): only the members DRADERA
 * calls, working on the servlet request and response.
 */
package org.restlet.representation;

import java.io.IOException;
import java.util.Date;

import org.restlet.data.MediaType;

/** The content of a message: its text (UTF-8), media type and expiry date. */
public abstract class Representation {

    private MediaType mediaType;
    private Date expirationDate;

    protected Representation(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    /** The content as text, or null when there is none. */
    public abstract String getText() throws IOException;
}
