/*
 * General checked exception for the licence server; each constructor forwards its message and
 * cause unchanged to Exception, and the static main has an empty body.
 */
package com.jalleria.dradera.licenceserver.core.exception;

/**
 * General Exception Class
 *
 */
public class LicenceServerException extends Exception 
{
	private static final long serialVersionUID = 1L;

	public LicenceServerException() 
	{
		super();
	}

	public LicenceServerException(String message) 
	{
		super(message);
	}

	public LicenceServerException(String message, Throwable cause) 
	{
		super(message, cause);
	}

	public LicenceServerException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) 
	{
	}

}
