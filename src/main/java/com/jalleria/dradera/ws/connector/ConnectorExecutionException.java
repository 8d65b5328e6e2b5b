package com.jalleria.dradera.ws.connector;

/**
 * Thrown by the execute method in implementations of
 * ConnectorInterface when an error occurs while executing a function.
 */
public class ConnectorExecutionException extends Exception
{
    /**
     * Fixed serial version so serialized instances stay compatible while the field layout is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public ConnectorExecutionException()
    {
        // No message and no cause; getMessage() returns null for this form.
        super();
    }

    /**
     * Constructor when supplied with an exception message.
     * @param message - a message describing the exception
     */
    public ConnectorExecutionException( String message )
    {
        super( message );
    }

    /**
     * Constructor when supplied with a Throwable cause
     * @param cause - the Throwable that caused this exception
     */
    public ConnectorExecutionException( Throwable cause )
    {
        // With only a cause, the message becomes the cause's toString(), or null when the cause is
        // null.
        super( cause );
    }

    /**
     * Constructor when supplied with an exception message and a Throwable cause
     * @param message - a message describing the exception
     * @param cause - the Throwable that caused this exception
     */
    public ConnectorExecutionException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
