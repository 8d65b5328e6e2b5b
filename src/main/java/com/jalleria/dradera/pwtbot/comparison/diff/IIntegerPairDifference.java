/*
 * Located difference whose expected and actual values are IntegerPair objects.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

import com.jalleria.dradera.pwtbot.comparison.IntegerPair;

public interface IIntegerPairDifference extends ILocatedDifference {
	IntegerPair getExpected();
	IntegerPair getActual();
}
