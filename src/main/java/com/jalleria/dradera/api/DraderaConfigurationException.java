package com.jalleria.dradera.api;

/**
 * Invalid configuration Exception
 * 
 *
 */
public class DraderaConfigurationException extends DraderaException
{

    /**
     * Kept at 1 so serialized instances stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Create a new <code>DraderaConfigurationException</code>.
     */
    public DraderaConfigurationException() {}

    /**
     * Create a new <code>DraderaConfigurationException</code> with a
     * message.
     * 
     * @param s The message.
     */
    public DraderaConfigurationException(String s)
    {
        // The message reaches the standard Exception message through DraderaException.
        super(s);
    }

}
