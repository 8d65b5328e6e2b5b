/*
 * Located difference whose expected and actual values are plain ints.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

public interface IIntegerDifference extends ILocatedDifference {
	int getExpected();
	int getActual();
}
