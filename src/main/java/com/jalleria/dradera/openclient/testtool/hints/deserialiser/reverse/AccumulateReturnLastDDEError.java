package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Reads the reverse hint data returning the last DDE error.
 * 
 */
public class AccumulateReturnLastDDEError extends AccumulateAndCallState {

	private boolean isErrorCode = false;
	private AccumulateDecimalData errorCodeState;
	private boolean isErrorMessage = false;
	private AccumulateVariableLengthData errorMessageState;
	
	
	/**
	 * Create an Initial State
	 * 
	 * @param actioner					the actioner to call with the parameters read
	 */
	public AccumulateReturnLastDDEError(IRHintActioner actioner) {
		this.actioner = actioner;
	}
		
	@Override
	public IByteReceiver defaultProcess(byte inputByte) {	
		// A 5-digit error code, then a message with a 3-digit length prefix that completes the
		// hint.
		IByteReceiver receiver = this;
		if (!isErrorCode) {
			this.isErrorCode = true;
			errorCodeState = new AccumulateDecimalData(this, 5, false, false);			
			receiver = errorCodeState.defaultProcess(inputByte);
		} else if (!isErrorMessage) {
			// The flag is never set, but this sub-state calls the factory and exits, so this
			// branch is not reached again before reset.
			errorMessageState = new AccumulateVariableLengthData(this, 3, true, true);
			receiver = errorMessageState.defaultProcess(inputByte);
		}
		return receiver;			
	}		
}
