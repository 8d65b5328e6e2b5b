/*
 * Returns the constructor-given next state on byte 0x41, while other bytes fall to the exit state
 * through LookingForCharState.
 */
package com.jalleria.dradera.openclient.processors.guistart;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class LookingForAState extends LookingForCharState {

	public LookingForAState(IByteReceiver nextState) {
		super(nextState);
	}

	@Override
	public IByteReceiver byte0x41(byte b) {
		return nextState;
	}

}
