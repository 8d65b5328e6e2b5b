/*
 * Difference that holds only an array of names and has no location.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

public interface IUnlocatedStringCollectionDifference extends IDifference {
	public String[] getNames();
}
