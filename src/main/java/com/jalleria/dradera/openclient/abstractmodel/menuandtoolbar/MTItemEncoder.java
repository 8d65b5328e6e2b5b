/*
 * Builds an in-memory byte buffer from ints, booleans, strings and characters, with no separators
 * between values.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

import java.io.ByteArrayOutputStream;

public class MTItemEncoder extends ByteArrayOutputStream {
	private void writeData (final byte[] buf) {
		write (buf, 0, buf.length);
	}

	/**
	 * Writes decimal text, so 42 becomes the bytes '4' and '2', and booleans become '1' or '0'.
	 */
	public void addInt (final int val) {
		final String buf = String.valueOf (val);
		writeData (buf.getBytes());
	}

	public void addChar (final char val) {
		// Only the low eight bits of each char are kept.
		write ((byte)val & 0xff);
	}

	public void addChar (final char[] val) {
		for (int i = 0; i < val.length; i++) {
			write ((byte)val[i] & 0xff);
		}
	}

	public void addString (final String val) {
		writeData (val.getBytes());
	}

	public void addBoolean (final boolean val) {
		if (val) {
			addInt (1);
		} else {
			addInt (0);
		}
	}
}
