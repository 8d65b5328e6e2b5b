/*
 * Decodes the multi-state query reply reverse hint, which is a single 1-digit decimal reply. The
 * first byte starts an AccumulateDecimalData with both trailing flags true and is passed to it as
 * its digit. Later bytes go to the receiver it returns.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class AccumulateMultiStateQueryReply extends AccumulateAndCallState {
	
	private boolean isReply = false;
	private AccumulateDecimalData replyState;
	
	/**
	 * Create an Initial State
	 * 
	 * @param actioner					the actioner to call with the parameters read
	 */	
	public AccumulateMultiStateQueryReply(IRHintActioner actioner) {
		this.actioner = actioner;
	}
	
	@Override
	public IByteReceiver defaultProcess(byte inputByte) {
		IByteReceiver receiver = this;
		if (!isReply) {
			this.isReply = true;
			replyState = new AccumulateDecimalData(this, 1, true, true);
			receiver = replyState.defaultProcess(inputByte);
		}
		return receiver;
	}	
}
