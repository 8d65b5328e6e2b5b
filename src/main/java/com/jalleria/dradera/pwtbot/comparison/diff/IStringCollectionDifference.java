/*
 * Located difference that reports an array of names instead of expected and actual values.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

public interface IStringCollectionDifference extends ILocatedDifference {
	public String[] getNames();
}
