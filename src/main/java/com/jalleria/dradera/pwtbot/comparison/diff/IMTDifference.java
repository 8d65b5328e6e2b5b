/*
 * Unlocated difference that is also identified by a string item ID.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

public interface IMTDifference extends IUnlocatedDifference {
	String getMTItemID();
}
