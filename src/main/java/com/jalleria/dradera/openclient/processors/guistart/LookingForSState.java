/*
 * Returns the constructor-given next state on byte 0x53, while other bytes fall to the exit state
 * through LookingForCharState.
 */
package com.jalleria.dradera.openclient.processors.guistart;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class LookingForSState extends LookingForCharState {

	public LookingForSState(IByteReceiver nextState) {
		super(nextState);
	}

	@Override
	public IByteReceiver byte0x53(byte b) {
		return nextState;
	}

}
