package com.jalleria.nio.coms;

public class MessageFactoryCreationException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a MessageFactoryCreationException with no detail message.
     */
    public MessageFactoryCreationException() {
        super();
    }

    /**
     * Constructs a MessageFactoryCreationException with the specified detail message.
     * 
     * @param s the detail message
     */
    public MessageFactoryCreationException(String s) {
        super(s);
    }

    /**
     * Constructs a MessageFactoryCreationException with the specified detail message and cause.
     * 
     * @param s the detail message
     * @param cause the original cause of this exception
     */
    public MessageFactoryCreationException(String s, Throwable cause) {
        super(s, cause);
    }

    /**
     * Constructs a MessageFactoryCreationException with the specified cause.
     * 
     * @param cause the original cause of this exception
     */
    public MessageFactoryCreationException(Throwable cause) {
        super(cause);
    }
}
