/*
 * Reads a set-client-options hint: a one-digit iconic-menus flag, a parameter count of size 3,
 * then for each parameter a two-digit option name followed by a variable-length string value. Each
 * field is a sub-state that is created on its first byte and fed that byte, and the receiver it
 * returns takes the following bytes.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * State that accumulates SetClientOptions hint
 *
 *
 */
public class AccumulateClientOptions extends AccumulateAndCallState{

    private boolean isIconicMenusEnabled = false;
    private AccumulateDecimalData iconicMenusEnabledState;
    private boolean isNumParam = false;    
    private AccumulateLengthData numParamState;
    private boolean isOptionName = false;
    private AccumulateDecimalData optionNameState;
    private boolean isStringData = false;
    private AccumulateVariableLengthData stringParamState;

    public AccumulateClientOptions(IRHintActioner actioner) {
        super();
        this.actioner = actioner;
    }

    public IByteReceiver defaultProcess(byte b) {

        IByteReceiver nextState = this;
        if (!isIconicMenusEnabled && index<1){
            isIconicMenusEnabled = true;
            iconicMenusEnabledState = new AccumulateDecimalData(this,1,false, false);
            nextState = iconicMenusEnabledState.defaultProcess(b);
        }else if (!isNumParam){
            isNumParam = true;
            numParamState = new AccumulateLengthData(this,3,0);
            nextState = numParamState.defaultProcess(b);
        }else if(index<numParamState.getDataLength()){
            if (!isOptionName){
                isOptionName = true;
                optionNameState = new AccumulateDecimalData(this,2,false,false);
                nextState = optionNameState.defaultProcess(b);
            }else if(!isStringData){
                 // Clearing the name flag makes the next byte that arrives here start the next
                 // parameter's name. isStringData stays false, so this branch runs whenever a name
                 // has been read.
                 isOptionName = false;//Reset for next trip through the loop
                // Only the last parameter's string gets true as its third argument. With a count
                // of 2, that holds only when index is 1.
                if(index+1 == numParamState.getDataLength()){
                    stringParamState = new AccumulateVariableLengthData(this,3, true,true);
                }
                else{
                    stringParamState = new AccumulateVariableLengthData(this,3, false,true);
                }
                nextState = stringParamState.defaultProcess(b);
            }
        }
        return nextState;
    }

}
