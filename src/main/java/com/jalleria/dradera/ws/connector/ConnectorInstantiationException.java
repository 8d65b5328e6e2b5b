package com.jalleria.dradera.ws.connector;

/**
 * Should be thrown by ConnectorFactoryInterface implementations to indicate an error.
 */
public class ConnectorInstantiationException extends Exception
{
    /**
     * Fixed serial version so serialized instances stay compatible while the field layout is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public ConnectorInstantiationException()
    {
        super();
    }

    /**
     * Constructor when supplied with an exception message.
     * @param message - a message describing the exception
     */
    public ConnectorInstantiationException( String message )
    {
        super( message );
    }

    /**
     * Constructor when supplied with a Throwable cause
     * @param cause - the Throwable that caused this exception
     */
    public ConnectorInstantiationException( Throwable cause )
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
    public ConnectorInstantiationException(String message, Throwable cause)
    {
        super(message, cause);
    }
    
    /**
     * Empty entry point; running this class does nothing.
     */
    public static void main(String[] args)
    {
    }
}
