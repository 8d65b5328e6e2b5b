/*
 * Waits for the colon between a property name and its value: spaces, tabs, CR and LF are skipped,
 * the colon exits, and any other byte gives a parse error.
 */
package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class JSONColonState extends DefaultReceiver {

	@Override
	public IByteReceiver byte0x3A(byte b) {
		return exitState;
	}
	
	@Override
	public IByteReceiver byte0x20(byte b) {
		return this;
	}
	
	@Override
	public IByteReceiver defaultProcess(byte b) {
		if (b == 0x09 || b == 0x0A || b == 0x0D) return byte0x20(b); // whitespace, as a space
		return new JSONParseError(
				"illegal character '" + new String(new byte[]{b}) + "' when expecting a colon");
	}
}
