package com.jalleria.dradera.openclient.util;

import java.security.SecureRandom;

/**
 * Generates strings of random decimal digits of a fixed length.
 *
 */
public class RandomNumberString extends SecureRandom {

	private int len;

	/**
	 * construct a random number generator over a given character length.
	 * @param len the number of characters
	 */
	public RandomNumberString(int len) {
		super();
		this.len = Math.abs(len);
	}

	/**
	 * Appends non-negative longs as decimal digits until at least len characters exist, then cuts
	 * the result to exactly len.
	 */
	public String next() {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < this.len) {
			sb.append(Math.abs(this.nextLong()));
		}
		sb.setLength(len);
		return sb.toString();
	}
}
