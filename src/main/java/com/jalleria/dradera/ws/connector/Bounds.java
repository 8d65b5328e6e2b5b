package com.jalleria.dradera.ws.connector;

/**
 * The lower and upper bounds of a parameter: a length for a scalar, a count of items for an array.
 * An upper bound of -1 means unbounded.
 */
public class Bounds
{
	private int minLength;
	/**
	 * -1 means unbounded, so compare against maxLength only when it is not -1.
	 */
	private int maxLength;

	public Bounds(int minLength, int maxLength)
	{
		this.minLength = minLength;
		this.maxLength = maxLength;
	}

	public int getMinLength()
	{
		return minLength;
	}

	public int getMaxLength()
	{
		return maxLength;
	}
}
