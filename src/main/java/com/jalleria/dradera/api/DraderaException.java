package com.jalleria.dradera.api;

/**
 * Base exception class.
 * 
 *
 */

public class DraderaException extends Exception
{
    /**
     * Kept at 1 so serialized instances stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Create a new instance of DraderaException.
     */
    public DraderaException() {}

    /**
     * Create a new instance of DraderaException with a message
     * 
     * @param s The message.
     */
    public DraderaException(String s)
    {
        super(s);
    }

}
