package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Reads the reverse hint data for returned login information.
 * 
 */
public class AccumulateReturnedLoginInformation extends AccumulateAndCallState {

	private boolean isLoginInfoLength = false;
	private AccumulateVariableLengthData loginInfoLengthState;
	
	/**
	 * Create an Initial State
	 * 
	 * @param actioner					the actioner to call with the parameters read
	 */
	public AccumulateReturnedLoginInformation(IRHintActioner actioner) {
		this.actioner = actioner;
	}
		
	@Override
	public IByteReceiver defaultProcess(byte inputByte) {	
		// A single 5-digit length followed by that many bytes; the sub-state calls the action on
		// completion.
		IByteReceiver receiver = this;
		if (!isLoginInfoLength) {
			loginInfoLengthState = new AccumulateVariableLengthData(this, 5, true, true);
			receiver = loginInfoLengthState.defaultProcess(inputByte);
		}
		return receiver;			
	}		
}
