package com.jalleria.dradera.openclient.processors.guistart;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Base class for a state that advances to nextState on one expected byte. Every other byte returns
 * exitState, which must be set before use or the state returns null.
 */
public abstract class LookingForCharState extends DefaultReceiver {

	protected IByteReceiver nextState;
	
	/**
	 * A state that wants to see a known byte and otherwise returns an exit state, 
	 * which needs to be set.
	 * @param nextState the new state when the expected byte is seen 
	 */

	public LookingForCharState(IByteReceiver nextState) {
		this.nextState=nextState;
	}
	
	@Override
	public IByteReceiver defaultProcess(byte b) {
		return exitState;
	}


}
