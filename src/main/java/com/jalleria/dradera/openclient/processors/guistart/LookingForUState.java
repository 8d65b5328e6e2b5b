/*
 * Returns the constructor-given next state on byte 0x55, while other bytes fall to the exit state
 * through LookingForCharState.
 */
package com.jalleria.dradera.openclient.processors.guistart;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class LookingForUState extends LookingForCharState {

	public LookingForUState(IByteReceiver nextState) {
		super(nextState);
	}

	@Override
	public IByteReceiver byte0x55(byte b) {
		return nextState;
	}

}
