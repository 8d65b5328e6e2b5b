/*
 * Difference with string expected and actual values but no location.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

public interface IUnlocatedDifference extends IDifference {
	String getExpected();
	String getActual();
}
