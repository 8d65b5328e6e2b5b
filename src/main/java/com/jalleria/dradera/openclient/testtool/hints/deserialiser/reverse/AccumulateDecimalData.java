package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 *
 *
 * Data is received as an array of bytes which represents the ascii code of the
 * digits. This collects a fixed number of those bytes into the owning
 * accumulator's data and, once complete, returns control to the accumulator or
 * makes the final call.
 *
 */
public class AccumulateDecimalData extends HintDecodingState {

    /**
     * The max number of digits that can be read.
     * EG if Poke x is represented by 8 bytes read them all then that would be 8
     */
    private int DECIMAL_SIZE;

    private AccumulateAndCallState accumulate;

    private RHintByteAccumulator byteAccumulator;

    private boolean callFactory = false;

    private boolean isLastParamInSet = false;

    /**
     * The actual number of digits read so far (to determine about call or notify action)
     */
    private int tempParamsIndex = 0;

    /**
     * The AccumulatorAndCallState is returned to when all the digits have been read.
     * @param accumulate The state the bytes are accumulated into
     * @param decimal_size Number of digits that is read
     * @param callFactory If we need to call factory after we have processed successfully.
     * @param isLastParamInSet Whether this is the last param of the set. This helps us call factory method only when the complete set of data is received.
     */
    public AccumulateDecimalData(AccumulateAndCallState accumulate, int decimal_size ,boolean callFactory ,boolean isLastParamInSet) {
        this.accumulate = accumulate;
        this.DECIMAL_SIZE = decimal_size;
        this.callFactory = callFactory;
        this.isLastParamInSet = isLastParamInSet;
        // The exit state is copied when this state is built, so the owner must already have its
        // exit state set by then.
        this.setExitState(accumulate.getExitState());
    }

    public AccumulateDecimalData(RHintByteAccumulator byteAccumulator, int decimal_size, boolean callFactory, boolean isLastParamInSet) {
        this.byteAccumulator = byteAccumulator;
        this.DECIMAL_SIZE = decimal_size;
        this.callFactory = callFactory;
        this.isLastParamInSet = isLastParamInSet;
    }

    /*
     * If this is the last variable to be read then move to the notify state, if
     * not process the next number.
     *
     * @see IByteReceiver
     */

    public IByteReceiver defaultProcess(byte b) {
        IByteReceiver nextState = this;
        if(byteAccumulator == null){
            this.accumulate.byteData.add(b);
            tempParamsIndex++;
            // Once DECIMAL_SIZE bytes are in, control goes back to the owner. The counter is reset
            // so this state could be used again.
            if(tempParamsIndex >= this.DECIMAL_SIZE){
                this.tempParamsIndex = 0;
                nextState = this.accumulate;
                // Advancing the owner's index marks one complete entry, which the owner uses to
                // count loop entries.
                if(this.isLastParamInSet){
                    this.accumulate.index++;
                }
                // The call happens before the reset and the exit state is read before the reset,
                // so the owner's exit link is still in place when control leaves.
                if(this.callFactory){
                    this.accumulate.callAction();
                    nextState = this.accumulate.getExitState();
                    this.accumulate.reset();
                }
            }
        }
        else{
            this.byteAccumulator.byteData.add(b);
            tempParamsIndex++;
            if(tempParamsIndex >= this.DECIMAL_SIZE){
                this.tempParamsIndex = 0;
                nextState = this.byteAccumulator;
                if(this.isLastParamInSet){
                    this.byteAccumulator.index++;
                }
                if(this.callFactory){
                    this.byteAccumulator.callAction();
                    nextState = this.byteAccumulator.getExitState();
                    this.byteAccumulator.reset();
                }
            }
        }
        return nextState;
    }
}
