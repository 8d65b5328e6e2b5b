/*
 * Returns the constructor-given next state on byte 0x54, while other bytes fall to the exit state
 * through LookingForCharState.
 */
package com.jalleria.dradera.openclient.processors.guistart;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class LookingForT1State extends LookingForCharState {

	public LookingForT1State(IByteReceiver nextState) {
		super(nextState);
	}

	@Override
	public IByteReceiver byte0x54(byte b) {
		return nextState;
	}

}
