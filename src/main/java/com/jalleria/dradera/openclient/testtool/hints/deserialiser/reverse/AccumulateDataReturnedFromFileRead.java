/*
 * Reads the data returned from a file read: a one-digit encoding method collected by
 * AccumulateDecimalData, then a byte array read by AccumulateVariableLengthData built with a size
 * of 5.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * State that accumulates the data returned from file read request
 *
 *
 */
public class AccumulateDataReturnedFromFileRead  extends AccumulateAndCallState{

    private boolean isEncodingMethod = false;
    private AccumulateDecimalData encodingMethodState;
    private boolean isBytesArrayLength = false;
    private AccumulateVariableLengthData bytesArrayState;

    public AccumulateDataReturnedFromFileRead(IRHintActioner actioner) {
        super();
        this.actioner = actioner;
    }

    public IByteReceiver defaultProcess(byte b) {

        IByteReceiver nextState = this;
        if (!isEncodingMethod){
            isEncodingMethod = true;
            // With both flags false, the digit is appended to byteData and control returns here
            // without calling the actioner or advancing index.
            encodingMethodState = new AccumulateDecimalData(this,1,false,false);
            nextState = encodingMethodState.defaultProcess(b);
        }else if(!isBytesArrayLength){
            isBytesArrayLength = true;
            // This is the last field of the hint, so both flags are true here, unlike in the
            // encoding-method state.
            bytesArrayState = new AccumulateVariableLengthData(this, 5,true,true);
            nextState = bytesArrayState.defaultProcess(b);
        }
        return nextState;
    }
}
