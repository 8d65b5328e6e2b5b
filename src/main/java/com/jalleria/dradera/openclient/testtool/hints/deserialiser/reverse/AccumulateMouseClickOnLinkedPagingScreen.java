package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Read the parameters for the EDIT_MOUSECLICK_ON_LINKED_PAGING_SCREEN reverse hint.
 *
 */
public class AccumulateMouseClickOnLinkedPagingScreen extends AccumulateAndCallState {

	private boolean isNumber = false;
	private AccumulateDecimalData numberState;	
	private boolean isClickAction = false;
	private AccumulateDecimalData clickActionState;
	
	/**
	 * Create an Initial State
	 * 
	 * @param actioner					the actioner to call with the parameters read
	 */	
	public AccumulateMouseClickOnLinkedPagingScreen(IRHintActioner actioner) {
		this.actioner = actioner;
	}
	
	/**
	 * The parameters are a 4-digit number, then a 1-digit click action whose sub-state calls the
	 * action and resets.
	 */
	@Override
	public IByteReceiver defaultProcess(byte inputByte) {
		IByteReceiver receiver = this;
		if (!isNumber) {
			this.isNumber = true;
			numberState = new AccumulateDecimalData(this, 4, false, false);
			receiver = numberState.defaultProcess(inputByte);
		} else if (!isClickAction) {
			this.isClickAction = true;
			// The last parameter sub-state calls the factory and increments the index, so this
			// state never calls the action directly.
			clickActionState = new AccumulateDecimalData(this, 1, true, true);
			receiver = clickActionState.defaultProcess(inputByte);
		}
		return receiver;
	}	
}
