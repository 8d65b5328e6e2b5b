/*
 * An ICharSink whose put discards every character it receives.
 */
package com.jalleria.dradera.openclient.util;

public class NullCharSink implements ICharSink {
	@Override
	public void put(char ch) {
	}
}
