package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Reads the reverse hint data for a user defined function key reverse hint.
 */
public class AccumulateUserDefinedFunctionKey extends AccumulateAndCallState {

	private boolean isFunctionKey = false;
	private AccumulateDecimalData functionKeyState;
	
	/**
	 * Create an Initial State
	 * 
	 * @param actioner					the actioner to call with the parameters read
	 */
	public AccumulateUserDefinedFunctionKey(IRHintActioner actioner) {
		this.actioner = actioner;
	}
		
	@Override
	public IByteReceiver defaultProcess(byte inputByte) {
		// A 3-digit function key; its sub-state calls the action and moves to the exit state.
		IByteReceiver receiver = this;
		if (!isFunctionKey) {
			this.isFunctionKey = true;
			functionKeyState = new AccumulateDecimalData(this, 3, true, true);
			receiver = functionKeyState.defaultProcess(inputByte);
		}	
		return receiver;		
	}		
}
