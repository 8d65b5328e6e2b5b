package com.jalleria.dradera.openclient.recording.comparators;

/**
 * An exception that indicates that comparison has failed.
 *
 */
public class ComparisonException extends Exception
{
	static final String EXPECTED ="Expected <";
	static final String ACTUAL = " Actual <";
	static final String GT = ">";

	/**
	 * Creates an exception that indicates that comparison has failed.
	 * @param expected A textual representation of the expected value
	 * @param actual A textual representation of the actual value
	 */
	public ComparisonException(String expected, String actual)
	{
		// An empty type leaves a double space, e.g. "Expected < a>".
		this(expected, actual, "");
	}

	/**
	 * Creates an exception that indicates that comparison has failed.
	 * @param expected A textual representation of the expected value
	 * @param actual A textual representation of the actual value
	 * @param type A String identifying the type of comparison that has failed
	 */
	public ComparisonException(String expected, String actual, String type)
	{
		// With type "dimension", expected "(2 x 3)" and actual "(4 x 3)" this gives "Expected
		// <dimension (2 x 3)> Actual <dimension (4 x 3)>".
		this(EXPECTED + type +" " +expected + GT + ACTUAL + type +" " + actual + GT);
	}

	protected ComparisonException(String msg)
	{
		super(msg);
	}
}
