/*
 * Decodes an exit-window request. Its only field is a 3-digit logical screen number, read by a
 * decimal sub-reader that is created on the first byte.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class AccumulateExitWindowRequest extends AccumulateAndCallState {

	private boolean isLogicalScreenNumber = false;
	private AccumulateDecimalData logicalScreenNumberState;

	public AccumulateExitWindowRequest(IRHintActioner actioner) {
		this.actioner = actioner;
	}

	public IByteReceiver defaultProcess(byte b) {
		IByteReceiver newState = this;
		// Later bytes that reach this state fall through and return it unchanged.
		if (!isLogicalScreenNumber) {
			isLogicalScreenNumber = true;
			this.logicalScreenNumberState = new AccumulateDecimalData(this, 3, true, false);
			newState = this.logicalScreenNumberState.defaultProcess(b);
		}
		return newState;
	}

}
