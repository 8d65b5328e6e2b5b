/*
 * Difference that carries an IntegerPair location and a window level.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

import com.jalleria.dradera.pwtbot.comparison.IntegerPair;

public interface ILocatedDifference extends IDifference {
	IntegerPair getLocation();
	int getWindowLevel();
}
