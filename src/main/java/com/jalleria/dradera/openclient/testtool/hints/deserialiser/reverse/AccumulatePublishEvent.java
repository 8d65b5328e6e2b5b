/*
 * Decodes the publish event reverse hint: a 3-digit parameter count, then for each parameter a
 * 3-digit type code followed by a length-prefixed string. The type code chooses the prefix width:
 * 3 digits for PROPERTY_VALUE_STRING_1 and 5 for PROPERTY_VALUE_STRING_2. The inherited index
 * counts parameters against the count. It is not changed in this class, so moving to the next
 * parameter relies on the sub-states advancing it.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.EPropValueType;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class AccumulatePublishEvent extends AccumulateAndCallState {
	
	private boolean isNumParameterLength = false;
	private AccumulateLengthData numParameterLengthState;
	private boolean isParamsRead = false;
	private boolean isParamTypeRead = false;
	private AccumulateLengthData paramTypeReadState;
	private boolean isBStringLengthRead = false;
	private AccumulateVariableLengthData bStringLengthReadState;
	private boolean isWStringLengthRead = false;
	private AccumulateVariableLengthData wStringLengthReadState;
	
	/**
	 * Create an Initial State
	 * 
	 * @param actioner					the actioner to call with the parameters read
	 */
	public AccumulatePublishEvent(IRHintActioner actioner) {
		this.actioner = actioner;
	}
		
	@Override
	public IByteReceiver defaultProcess(byte inputByte) {
		IByteReceiver receiver = this;
		if (!isNumParameterLength) {
			this.isNumParameterLength = true;
			numParameterLengthState = new AccumulateLengthData(this, 3, 0);
			receiver = numParameterLengthState.defaultProcess(inputByte);
		}
		else if (!isParamsRead && (index < numParameterLengthState.getDataLength())) {											
			if (!isParamTypeRead) {
				this.isParamTypeRead = true;
				paramTypeReadState = new AccumulateLengthData(this, 3);
				receiver = paramTypeReadState.defaultProcess(inputByte);
			} else {
				// Here getDataLength is the decoded type code. isParamTypeRead is cleared before
				// the string is read, so the next parameter starts again with its type.
				if (paramTypeReadState.getDataLength() == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType()) {
					if (!isBStringLengthRead) {
						isParamTypeRead = false;
						// Only the last parameter gets a string reader with its first flag true;
						// for example, index 2 with a count of 3. That is the pattern used to end
						// a hint with a single call.
						if ((index + 1) == numParameterLengthState.getDataLength()) {
							bStringLengthReadState = new AccumulateVariableLengthData(this, 3, true, true);													
						} else {
							bStringLengthReadState = new AccumulateVariableLengthData(this, 3, false, true);
						}
						receiver = bStringLengthReadState.defaultProcess(inputByte);
					}		
				} else if (paramTypeReadState.getDataLength() == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType()) {
					if (!isWStringLengthRead) {
						isParamTypeRead = false;
						if ((index + 1) == numParameterLengthState.getDataLength()) {
							wStringLengthReadState = new AccumulateVariableLengthData(this, 5, true, true);													
						} else {
							wStringLengthReadState = new AccumulateVariableLengthData(this, 5, false, true);
						}
						receiver = wStringLengthReadState.defaultProcess(inputByte);
					}
				}
			}																				
		}	
		return receiver;
	}
}
