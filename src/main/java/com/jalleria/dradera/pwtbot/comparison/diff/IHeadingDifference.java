/*
 * Unlocated difference that also carries an integer index.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

public interface IHeadingDifference extends IUnlocatedDifference {
	int getIndex();
}
