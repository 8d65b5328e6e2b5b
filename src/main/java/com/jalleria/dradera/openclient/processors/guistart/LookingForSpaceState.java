/*
 * Returns the constructor-given next state on byte 0x20, while other bytes fall to the exit state
 * through LookingForCharState.
 */
package com.jalleria.dradera.openclient.processors.guistart;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class LookingForSpaceState extends LookingForCharState {

	public LookingForSpaceState(IByteReceiver nextState) {
		super(nextState);
	}

	@Override
	public IByteReceiver byte0x20(byte b) {
		return nextState;
	}

}
