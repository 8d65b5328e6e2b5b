/*
 * Checked exception raised by the lexicon import and export code, carrying a message, a cause,
 * both or neither.
 */
package com.jalleria.product.lexicon.exceptions;

public class LexiconException extends Exception
{
	public LexiconException()
	{
		super();
	}
	
	public LexiconException(String message)
	{
		super(message);
	}
	
	public LexiconException(Throwable cause)
	{
		super(cause);
	}
	
	public LexiconException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
