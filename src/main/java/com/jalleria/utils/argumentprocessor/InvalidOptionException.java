/*
 * Checked exception that nextParameter throws when an argument names an unknown or malformed
 * option.
 */
package com.jalleria.utils.argumentprocessor;

public class InvalidOptionException extends Exception
{
    public InvalidOptionException(String msg)
    {
		super(msg);
	}

	public InvalidOptionException()
    {
	}
}
