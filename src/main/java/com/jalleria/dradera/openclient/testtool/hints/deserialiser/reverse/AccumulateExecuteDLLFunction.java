/*
 * Decodes an execute-DLL-function packet as a chain of sub-readers, each given this state as its
 * parent: a 1-digit decimal load value, an 8-digit numeric value, a 2-digit parameter count, then
 * one 4-digit variable-length reader per parameter. Once the inherited index reaches the count,
 * the packet goes to the actioner and the state resets.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class AccumulateExecuteDLLFunction extends AccumulateAndCallState {

	private boolean isDLLLoad = false;
	private AccumulateDecimalData dllLoadState;
	private boolean isReturnvalue = false;
	private AccumulateNumericValue returnValueState;
	private boolean isLengthRead = false;
	private AccumulateLengthData lengthReadState;
	private boolean isStringData = false;
	private AccumulateVariableLengthData stringParamState;

	public AccumulateExecuteDLLFunction(IRHintActioner actioner) {
		this.actioner = actioner;
	}

	public IByteReceiver defaultProcess(byte b) {
		IByteReceiver newState = this;
		if (!isDLLLoad) {
			this.isDLLLoad = true;
			this.dllLoadState = new AccumulateDecimalData(this,1,false,false);
			newState = this.dllLoadState.defaultProcess(b);
		}
		else if (!isReturnvalue) {
			this.isReturnvalue = true;
			this.returnValueState = new AccumulateNumericValue(this,8, false,false,16);
			newState = this.returnValueState.defaultProcess(b);
		}
		else if(!isLengthRead){
			isLengthRead = true;
			// A count of 0 makes the length reader finish the packet itself, calling callAction,
			// returning the exit state and resetting this state.
			this.lengthReadState = new AccumulateLengthData(this, 2, 0);
			newState = this.lengthReadState.defaultProcess(b);
		}
		else if(index < lengthReadState.getDataLength()){
			if(!isStringData){
				// Only the last parameter's reader gets true as its first flag.
				if((index+1) == lengthReadState.getDataLength()) {
					this.stringParamState = new AccumulateVariableLengthData(this,4, true, true);
				} else {
					this.stringParamState = new AccumulateVariableLengthData(this,4, false, true);
				}
				newState = this.stringParamState.defaultProcess(b);
			}
		}
		else {
			//
			// At this point we have accumulated all data
			//
			callAction();
			newState = getExitState();
			reset();
		}
		
		return newState;
	}
}
