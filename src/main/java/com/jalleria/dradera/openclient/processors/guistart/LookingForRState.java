/*
 * Returns the constructor-given next state on byte 0x52, while other bytes fall to the exit state
 * through LookingForCharState.
 */
package com.jalleria.dradera.openclient.processors.guistart;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class LookingForRState extends LookingForCharState {

	public LookingForRState(IByteReceiver nextState) {
		super(nextState);
	}

	@Override
	public IByteReceiver byte0x52(byte b) {
		return nextState;
	}

}
