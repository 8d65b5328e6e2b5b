/*
 * Stays itself on every byte except 0x47, for which it returns its exit state, here used as its
 * forward link.
 */
package com.jalleria.dradera.openclient.processors.guistart;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class LookingForGState extends DefaultReceiver {

	@Override
	public IByteReceiver byte0x47(byte b) {
		return exitState;
	}

	@Override
	public IByteReceiver defaultProcess(byte b) {
		return this;
	}

}
