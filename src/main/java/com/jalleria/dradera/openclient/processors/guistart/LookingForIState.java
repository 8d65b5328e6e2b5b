/*
 * Returns the constructor-given next state on byte 0x49, while other bytes fall to the exit state.
 */
package com.jalleria.dradera.openclient.processors.guistart;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class LookingForIState extends LookingForCharState {

	public LookingForIState(IByteReceiver next) {
		super(next);
	}

	@Override
	public IByteReceiver byte0x49(byte b) {
		return nextState;
	}

}
