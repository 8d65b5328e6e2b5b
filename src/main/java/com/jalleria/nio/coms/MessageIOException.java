package com.jalleria.nio.coms;

import com.jalleria.utils.message.MessageException;

import java.io.IOException;

/**
 * Used for any transport-level exception such as the connection has broken.
 */
public class MessageIOException extends MessageException {
    private static final long serialVersionUID = 1L;
    protected IOException ioe = null;

    /** Constructor. Wraps the underlying IOException. */
    public MessageIOException(IOException ioe) {
        // The message is copied from the wrapped exception, and the exception itself is kept for
        // getIOException. A null ioe makes this constructor throw NullPointerException.
        super(ioe.getMessage());
        this.ioe = ioe;
    }

    public IOException getIOException() {
        return ioe;
    }
}
