package com.jalleria.dradera.pwtbot.comparison.diff;

/**
 * Test applied to a difference to decide whether it corresponds to a known one.
 */
public interface IPossibleMatch {
	/**
	 * Determine if the supplied difference matches.
	 */
	public boolean matches(IDifference difference);
	
	/**
	 * Same test, further restricted by the name of a control.
	 */
	public boolean matches(IDifference difference, String controlName);
}
