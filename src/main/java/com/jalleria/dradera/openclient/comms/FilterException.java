package com.jalleria.dradera.openclient.comms;

/**
 * The Class FilterException.
 */
public class FilterException 
extends Exception 
{
    
    /**
     * Instantiates a new filter exception.
     *
     * @param msg the msg
     */
    public FilterException(String msg)
    {
        // Thrown when filtering incoming bytes fails. The message usually comes from the
        // underlying exception.
        super(msg);
    }
}
