package com.jalleria.product.lexicon.config;

/**
 * Checked exception thrown while building or changing a lexicon configuration.
 */
public class ConfigurationException extends Exception
{
	/**
	 * No constructor takes a cause, so wrapped errors must go into the message.
	 */
	public ConfigurationException()
	{
		super();
	}

	public ConfigurationException(String message)
	{
		super(message);
	}
}
