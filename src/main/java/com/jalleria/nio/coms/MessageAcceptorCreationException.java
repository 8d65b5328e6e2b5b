package com.jalleria.nio.coms;

/**
 * This is thrown when a message acceptor cannot be built, for example when the channel is null.
 */
public class MessageAcceptorCreationException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a MessageAcceptorCreationException with no detail message.
     */
    public MessageAcceptorCreationException() {
        // This constructor carries no detail message and no cause.
        super();
    }

    /**
     * Constructs a MessageAcceptorCreationException with the specified detail message.
     * 
     * @param s the detail message
     */
    public MessageAcceptorCreationException(String s) {
        super(s);
    }

    /**
     * Constructs a MessageAcceptorCreationException with the specified detail message and cause.
     * 
     * @param s the detail message
     * @param cause the original cause of this exception
     */
    public MessageAcceptorCreationException(String s, Throwable cause) {
        // The cause is kept so the original stack trace survives for callers.
        super(s, cause);
    }

    /**
     * Constructs a MessageAcceptorCreationException with the specified cause.
     * 
     * @param cause the original cause of this exception
     */
    public MessageAcceptorCreationException(Throwable cause) {
        // With only a cause, the detail message comes from the cause's toString.
        super(cause);
    }
}
