package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.EPropValueType;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Decodes a get-property reply: a five-digit request id, a three-digit value type, then a string
 * whose length field is three digits for STRING_1 or five digits for STRING_2.
 */
public class AccumulateGetPropertyReply extends AccumulateAndCallState {

	private boolean isRequestID = false;
	private AccumulateDecimalData requestIDState;
	private boolean isPropValueTypeRead = false;
	private AccumulateLengthData propValueTypeReadState;
	private int propValueTypeData = 0;
	private boolean isPropValueBStringLengthRead = false;
	private AccumulateVariableLengthData propValueBStringLengthReadState;
	private boolean isPropValueWStringLengthRead = false;
	private AccumulateVariableLengthData propValueWStringLengthReadState;

	public AccumulateGetPropertyReply(IRHintActioner actioner) {
		this.actioner = actioner;
	}

	public IByteReceiver defaultProcess(byte b) {
		IByteReceiver newState = this;
		//
		// Just before we do something, let's read the value type from the accumulate object
		//
		this.propValueTypeData = (this.propValueTypeReadState != null && this.propValueTypeReadState.getDataLength() > 0 ? this.propValueTypeReadState.getDataLength() : 0);
		
		if (!isRequestID) {
			isRequestID = true;
			this.requestIDState = new AccumulateDecimalData(this, 5, false, false);
			newState = this.requestIDState.defaultProcess(b);
		}
		else if (!isPropValueTypeRead) {
			isPropValueTypeRead = true;
			this.propValueTypeReadState = new AccumulateLengthData(this, 3);
			newState = this.propValueTypeReadState.defaultProcess(b);
		}
		else if (this.propValueTypeData == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType()) {
			if (!isPropValueBStringLengthRead) {
				//
				// Block any further reads, also set propValueTypeData back to zero, and null-out the propValueTypeReadState AccumulateLengthData so it doesn't get re-read from
				//
				isPropValueBStringLengthRead = true;
				// Clearing the type and its sub-state makes the check at the top give 0 from now
				// on, so later bytes cannot pick a string branch again.
				this.propValueTypeData = 0;
				this.propValueTypeReadState = null;
				this.propValueBStringLengthReadState = new AccumulateVariableLengthData(this, 3, true, true);
				newState= this.propValueBStringLengthReadState.defaultProcess(b);
			}
		}
		else if (this.propValueTypeData == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType()) {
			if (!isPropValueWStringLengthRead) {
				//
				// Block any further reads, also set propValueTypeData back to zero, and null-out the propValueTypeReadState AccumulateLengthData so it doesn't get re-read from
				//
				isPropValueWStringLengthRead = true;
				this.propValueTypeData = 0;
				this.propValueTypeReadState = null;
				this.propValueWStringLengthReadState = new AccumulateVariableLengthData(this, 5, true, true);
				newState= this.propValueWStringLengthReadState.defaultProcess(b);
			}
		}

		return newState;
	}

}
