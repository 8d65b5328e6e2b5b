/*
 * Decodes an execute-DDE-command packet byte by byte. The first byte starts a 3-digit
 * variable-length reader for the topic. The next byte that reaches this state starts a 5-digit
 * reader for the command.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class AccumulateExecuteDDECommand extends AccumulateAndCallState {

	private boolean isTopicLength = false;
	private AccumulateVariableLengthData topicLengthState;
	private boolean isCommandLength = false;
	private AccumulateVariableLengthData commandLengthState;
	
	public AccumulateExecuteDDECommand(IRHintActioner actioner) {
		this.actioner = actioner;
	}
	
	public IByteReceiver defaultProcess(byte b) {
		IByteReceiver newState = this;
		if (!isTopicLength) {
			isTopicLength = true;
			this.topicLengthState = new AccumulateVariableLengthData(this, 3, false, false);
			newState = this.topicLengthState.defaultProcess(b);
		}
		else if (!isCommandLength) {
			isCommandLength = true;
			this.commandLengthState = new AccumulateVariableLengthData(this, 5, true, true);
			newState = this.commandLengthState.defaultProcess(b);
		}
		return newState;
	}

}
