/*
 * Same location and window-level accessors as ILocatedDifference, as a standalone interface.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

import com.jalleria.dradera.pwtbot.comparison.IntegerPair;

public interface ILocationInfo {
	IntegerPair getLocation();
	int getWindowLevel();
}
