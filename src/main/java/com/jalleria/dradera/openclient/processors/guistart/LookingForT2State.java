/*
 * Final match step: byte 0x54 yields a fresh SuccessState and any other byte returns the exit
 * state, so unlike the LookingForCharState subclasses it needs no successor.
 */
package com.jalleria.dradera.openclient.processors.guistart;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class LookingForT2State extends DefaultReceiver {


	@Override
	public IByteReceiver defaultProcess(byte b) {
		return exitState;
	}

	@Override
	public IByteReceiver byte0x54(byte b) {
		return new SuccessState();
	}

}
