/*
 * Decodes a local-system-command-finished packet whose only field is the command return code, read
 * by a 3-digit variable-length sub-reader.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class AccumulateLocalSystemCommandFinished extends AccumulateAndCallState {

	private boolean isCmdReturnCodeLength = false;
	private AccumulateVariableLengthData cmdReturnCodeState;

	public AccumulateLocalSystemCommandFinished(IRHintActioner actioner) {
		this.actioner = actioner;
	}

	public IByteReceiver defaultProcess(byte b) {
		IByteReceiver newState = this;
		// The flag stays false, so each byte that reaches this state starts a new reader.
		if (!isCmdReturnCodeLength) {
			this.cmdReturnCodeState = new AccumulateVariableLengthData(this, 3, true, true);
			newState = this.cmdReturnCodeState.defaultProcess(b);
		}
		return newState;
	}

}
