package com.jalleria.dradera.openclient.util;

/**
 * Receives decoded characters one at a time.
 */
public interface ICharSink {

	/**
	 * Takes a single char, so a supplementary character arrives as two surrogate calls.
	 */
	void put(char c);
}
