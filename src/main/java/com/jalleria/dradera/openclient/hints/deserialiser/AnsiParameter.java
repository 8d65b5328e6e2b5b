package com.jalleria.dradera.openclient.hints.deserialiser;

/**
 * This represents a single ANSI parameter.  The getValue returns
 * the integer representation of the value of the ANSI parameter.
 *
 */
public class AnsiParameter {

	/**
	 * The number start in ASCII.
	 */
	static final int NUMBER_START = 48;
	/**
	 * The value added up as numbers received.
	 */
	int value;

	/**
	 * Constructor obtains the initial byte value and adds it to the value.
	 * @param b the first byte received.
	 */
	public AnsiParameter(final byte b) {
		super();
		addToValue(b);
	}

	/**
	 * Add a byte to the running total in value. The byte is in range from
	 * 0x30 to 0x39. This is a number described as ASCII so convert from ASCII
	 * to integer first.
	 * @param b byte from 0x30 to 0x39, ASCII for a number character.
	 */
	public void addToValue(final byte b) {
		// Shift the running total one decimal place before adding the new digit; bytes '1','2'
		// give 12.
		value = value * 10;
		// Subtracts '0' (48); a byte outside 0x30 to 0x39 gives a digit outside 0 to 9.
		int digit = b - NUMBER_START;
		value = value + digit;
	}

	/**
	 * Gets the value of value.
	 * @return the value of value.
	 */
	public int getValue() {
		return value;
	}

}
