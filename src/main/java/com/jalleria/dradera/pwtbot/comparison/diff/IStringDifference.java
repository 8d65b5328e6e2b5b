/*
 * Located difference whose expected and actual values are strings.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

public interface IStringDifference extends ILocatedDifference {
	String getExpected();
	String getActual();
}
