package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class AccumulatePagingScreenSizeInfo extends AccumulateAndCallState {

	/**
	 * Create an Initial State
	 * 
	 * @param actioner					the actioner to call with the parameters read
	 */
	public AccumulatePagingScreenSizeInfo(IRHintActioner actioner) {
		this.actioner = actioner;
	}
	
	@Override
	public IByteReceiver defaultProcess(byte inputByte) {
		// A new 30-digit sub-state is created for the first byte and calls the factory when done;
		// later bytes go straight to it.
		final AccumulateDecimalData numberState = new AccumulateDecimalData(this, 30, true, true);
		numberState.defaultProcess(inputByte);
		return numberState;			
	}		
}
