/*
 * Decodes an invoke-method reply: a 5-digit request ID, a 3-digit return type, a string return
 * value when that type is a string type, a 3-digit parameter count, then each parameter as a
 * 3-digit type code followed by its string value. Type codes are parsed with AccumulateLengthData,
 * so getDataLength() yields the code. That code is compared with the two EPropValueType string
 * types to choose a 3-digit or 5-digit reader. Each sub-reader is given this state as its parent,
 * and flags keep the header steps from restarting.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.EPropValueType;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class AccumulateInvokeMethodReply extends AccumulateAndCallState {

	private boolean isRequestID = false;
	private AccumulateDecimalData requestIDState;
	private boolean isReturnParamTypeRead = false;
	private AccumulateLengthData returnParamTypeReadState;
	private int paramTypeData = 0;
	private boolean isReturnBStringLengthRead = false;
	private AccumulateVariableLengthData returnBStringLengthReadState;
	private boolean isReturnWStringLengthRead = false;
	private AccumulateVariableLengthData returnWStringLengthReadState;
	private boolean isNumParameterLength = false;
	private AccumulateLengthData numParameterLengthState;
	private boolean isParamsRead = false;
	private boolean isParamTypeRead = false;
	private AccumulateLengthData paramTypeReadState;
	private boolean isBStringLengthRead = false;
	private AccumulateVariableLengthData bStringLengthReadState;
	private boolean isWStringLengthRead = false;
	private AccumulateVariableLengthData wStringLengthReadState;

	public AccumulateInvokeMethodReply(IRHintActioner actioner) {
		this.actioner = actioner;
	}

	public IByteReceiver defaultProcess(byte b) {
		IByteReceiver newState = this;
		//
		// Just before we do something, let's read the value type from the accumulate object
		//
		this.paramTypeData = (this.returnParamTypeReadState != null && this.returnParamTypeReadState.getDataLength() > 0 ? this.returnParamTypeReadState.getDataLength() : 0);
		
		// paramTypeData holds the parsed return type, or 0 while its reader is absent or
		// unfinished. It is refreshed on every byte so the branches below see the latest value.
		if (!isRequestID) {
			isRequestID = true;
			this.requestIDState = new AccumulateDecimalData(this, 5, false, false);
			newState = this.requestIDState.defaultProcess(b);
		}
		else if (!isReturnParamTypeRead) {
			isReturnParamTypeRead = true;
			this.returnParamTypeReadState = new AccumulateLengthData(this, 3);
			newState = this.returnParamTypeReadState.defaultProcess(b);
		}
		else if (this.paramTypeData == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType()) {
			if(!isReturnBStringLengthRead){
				//
				// Block any further reads, also set paramTypeData back to zero, and null-out the returnParamTypeReadState AccumulateLengthData so it doesn't get re-read from
				//
				isReturnBStringLengthRead = true;
				this.paramTypeData = 0;
				// Nulling the reader makes paramTypeData 0 from the next byte on, so the flow
				// moves on to the parameter count.
				this.returnParamTypeReadState = null;
				this.returnBStringLengthReadState = new AccumulateVariableLengthData(this, 3, false, false);
				newState= this.returnBStringLengthReadState.defaultProcess(b);
			}
		}
		else if (this.paramTypeData == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType()) {
			if(!isReturnWStringLengthRead) {
				//
				// Block any further reads, also set paramTypeData back to zero, and null-out the returnParamTypeReadState AccumulateLengthData so it doesn't get re-read from
				//
				isReturnWStringLengthRead = true;
				this.paramTypeData = 0;
				this.returnParamTypeReadState = null;
				this.returnWStringLengthReadState = new AccumulateVariableLengthData(this, 5, false, false);
				newState= this.returnWStringLengthReadState.defaultProcess(b);
			}
		}
		else if (!isNumParameterLength) {
			// A return type that is neither string type comes straight here. A count of 0 makes
			// AccumulateLengthData finish the packet itself, calling callAction, returning the
			// exit state and resetting.
			isNumParameterLength = true;
			this.numParameterLengthState = new AccumulateLengthData(this, 3, 0);
			newState = this.numParameterLengthState.defaultProcess(b);
		}
		else if (!isParamsRead && (index < this.numParameterLengthState.getDataLength())) {
			// Parameters are read while the inherited index is below the count, and each one reads
			// its type code first.
			if (!isParamTypeRead) {
				//
				// Read the value type of the next parameter
				//
				isParamTypeRead = true;
				this.paramTypeReadState = new AccumulateLengthData(this, 3);
				newState = this.paramTypeReadState.defaultProcess(b);
			}
			else if (this.paramTypeReadState.getDataLength() == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType()) {
				if (!isBStringLengthRead) {
					// Clearing the flag makes the next return read the following parameter's type
					// code.
					isParamTypeRead = false;
					// Only the last parameter's string reader gets true as its first flag.
					if((index+1) == this.numParameterLengthState.getDataLength()) {
						this.bStringLengthReadState = new AccumulateVariableLengthData(this, 3, true, true);
					} else {
						this.bStringLengthReadState = new AccumulateVariableLengthData(this, 3, false, true);						
					}
					newState= this.bStringLengthReadState.defaultProcess(b);
				}
			}
			else if (this.paramTypeReadState.getDataLength() == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType()) {
				if (!isWStringLengthRead) {
					isParamTypeRead = false;
					if((index+1) == this.numParameterLengthState.getDataLength()) {
						this.wStringLengthReadState = new AccumulateVariableLengthData(this,5, true, true);
					} else {
						this.wStringLengthReadState = new AccumulateVariableLengthData(this,5, false, true);						
					}
					newState = this.wStringLengthReadState.defaultProcess(b);
				}
			}
		}

		// Bytes that match no branch, such as a parameter type other than the two string types,
		// are dropped and this state stays current.
		return newState;
	}

}
