/*
 * Checked exception with the four standard Exception constructors, so it can carry a message, a
 * cause, both or neither.
 */
package com.jalleria.nio.coms;

public class UnableToCreateByteSourceInterfaceException extends Exception {
    private static final long serialVersionUID = 1L;

    public UnableToCreateByteSourceInterfaceException() {
        super();
    }

    public UnableToCreateByteSourceInterfaceException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public UnableToCreateByteSourceInterfaceException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnableToCreateByteSourceInterfaceException(Throwable cause) {
        super(cause);
    }

}
