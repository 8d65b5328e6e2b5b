/*
 * Decodes the return DDE item data reverse hint. It reads a 5-digit request identifier, a 1-digit
 * encoding method, a 3-digit item count and a 5-digit encoded block length. Then it reads one
 * string per item, each with a 5-digit length prefix. Stages latch through boolean flags. The
 * inherited index is compared with the item count but not changed here, so moving between items
 * depends on the sub-states.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Return DDE item data
 * 
 */
public class AccumulateReturnDDEItemData extends AccumulateAndCallState {

	private boolean isRequestIdentifier = false;
	private AccumulateDecimalData requestIdentifierState;
	private boolean isEncodinMethod = false;
	private AccumulateDecimalData encodinMethodState;
	private boolean isEncodedBlockLength = false;
	private AccumulateLengthData encodedBlockLengthState;
	private boolean isNumOfItems = false;
	private AccumulateLengthData numOfItemsState;
	private boolean isItemsRead = false;
	private boolean isEncodedItemLength = false;
	private AccumulateVariableLengthData encodedItemLengthState;
	
	/**
	 * Create an Initial State
	 * 
	 * @param actioner					the actioner to call with the parameters read
	 */
	public AccumulateReturnDDEItemData(IRHintActioner actioner) {
		this.actioner = actioner;
	}
		
	@Override
	public IByteReceiver defaultProcess(byte inputByte) {
		IByteReceiver receiver = this;
		if (!isRequestIdentifier) {
			this.isRequestIdentifier = true;
			requestIdentifierState = new AccumulateDecimalData(this, 5, false, false);
			receiver = requestIdentifierState.defaultProcess(inputByte);
		} else if (!isEncodinMethod) {
			this.isEncodinMethod = true;
			encodinMethodState = new AccumulateDecimalData(this, 1, false, false);
			receiver = encodinMethodState.defaultProcess(inputByte);
		} else if (!isNumOfItems) {
			this.isNumOfItems = true;
			numOfItemsState = new AccumulateLengthData(this, 3);
			receiver = numOfItemsState.defaultProcess(inputByte);
		} else if (!isEncodedBlockLength) {
			this.isEncodedBlockLength = true;
			encodedBlockLengthState = new AccumulateLengthData(this, 5);
			receiver = encodedBlockLengthState.defaultProcess(inputByte);
		} else if (!isItemsRead && (index < numOfItemsState.getDataLength())) {
			if (!isEncodedItemLength) {				
				// Only the last item's reader is built with its first flag true; for example,
				// index 3 of 4 items.
				if ((index + 1) == numOfItemsState.getDataLength()) {
					encodedItemLengthState = new AccumulateVariableLengthData(this, 5, true, true);													
				} else {
					encodedItemLengthState = new AccumulateVariableLengthData(this, 5, false, true);
				}
				receiver = encodedItemLengthState.defaultProcess(inputByte);					
			}							
		}
		return receiver;
	}		
}
