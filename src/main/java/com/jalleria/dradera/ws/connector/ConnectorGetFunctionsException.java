package com.jalleria.dradera.ws.connector;

/**
 * Thrown by getFunctions method in implementations of
 * ConnectorInterface when an error occurs while creating the array of
 * FunctionInterface objects.
 */
public class ConnectorGetFunctionsException extends Exception
{
    /**
     * Fixed serial version so serialized instances stay compatible while the field layout is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public ConnectorGetFunctionsException()
    {
        // No message and no cause; getMessage() returns null for this form.
        super();
    }

    /**
     * Constructor when supplied with an exception message.
     * @param message - a message describing the exception
     */
    public ConnectorGetFunctionsException( String message )
    {
        super( message );
    }

    /**
     * Constructor when supplied with a Throwable cause
     * @param cause - the Throwable that caused this exception
     */
    public ConnectorGetFunctionsException( Throwable cause )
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
    public ConnectorGetFunctionsException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
