/*
 * Decodes a generic status report: an 8-digit decimal error code followed by a 5-digit
 * variable-length error message. Each is read by a sub-reader that is given this state as its
 * parent.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class AccumulateGenericSatusReport extends AccumulateAndCallState {

	private boolean isErrorCode = false;
	private AccumulateDecimalData errorCodeState;
	private boolean isErrorMessageLength = false;
	private AccumulateVariableLengthData errorMessageLengthState;

	public AccumulateGenericSatusReport(IRHintActioner actioner) {
		this.actioner = actioner;
	}
	
	public IByteReceiver defaultProcess(byte b) {
		IByteReceiver newState = this;
		if (!isErrorCode) {
			isErrorCode = true;
			this.errorCodeState = new AccumulateDecimalData(this, 8, false, false);
			newState = this.errorCodeState.defaultProcess(b);
		}
		else if (!isErrorMessageLength) {
			this.errorMessageLengthState = new AccumulateVariableLengthData(this,5, true, true);
			newState = this.errorMessageLengthState.defaultProcess(b);
		}
		return newState;
	}

}
