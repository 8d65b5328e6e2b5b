/*
 * Checked connection failure; the two-argument form builds a message like "Host: h. Message: m".
 */
package com.jalleria.dradera.openclient.comms;

/**
 * The Class ConnectionException.
 */
public class ConnectionException extends Exception 
{
    static final String HOST = "Host: ";
    static final String MSG = ". Message: ";

	    public ConnectionException(String msg)	{
    	super(msg);
    }

	public ConnectionException( String hostName, String msg ) {
		this(HOST + hostName + MSG + msg);
	}
}
