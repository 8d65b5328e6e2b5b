/*
 * Reads a click-type reverse hint as two numeric fields, a hint byte length and then a click type,
 * each built with a size of 3. Each field is an AccumulateNumericValue sub-state created when its
 * first byte arrives.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * State that accumulates click type info
 *
 *
 */
public class AccumulateClickType extends AccumulateAndCallState{

    private boolean isHintByteLength = false;
    private AccumulateNumericValue hintByteLength;
    private boolean isClickType = false;
    private AccumulateNumericValue clickType; 

    public AccumulateClickType(IRHintActioner actioner) {
        super();
        this.actioner = actioner;
    }

    public IByteReceiver defaultProcess(byte b) {

        IByteReceiver nextState = this;
        // The byte that starts a field goes straight to the new sub-state so it is not lost. Once
        // both fields have started, further bytes reaching this state are ignored and it returns
        // itself.
        if (!isHintByteLength){
            isHintByteLength = true;
            hintByteLength = new AccumulateNumericValue(this,3,false,false);
            nextState = hintByteLength.defaultProcess(b);            
        }else if (!isClickType){
            isClickType = true;
            clickType = new AccumulateNumericValue(this,3,true,true);
            nextState = clickType.defaultProcess(b);
        }
        return nextState;
    }
}
