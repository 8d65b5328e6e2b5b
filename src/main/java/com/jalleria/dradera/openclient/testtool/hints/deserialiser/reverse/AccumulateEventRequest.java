/*
 * Reads an event request from the server: four decimal header fields, a parameter count, then for
 * each parameter a type followed by a string whose size depends on that type. Each field is a
 * sub-state that is created on its first byte and fed that byte, and the receiver it returns takes
 * the following bytes. Flag fields record which part has started, and paramTypeReadState carries
 * the current parameter's type between calls.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.EPropValueType;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * State that accumulates the event request from the server
 *
 *
 */
public class AccumulateEventRequest extends AccumulateAndCallState{

    private boolean isRequestID = false;
    private AccumulateDecimalData requestIDState;
    private boolean isObjectID = false;
    private AccumulateDecimalData objectIDState;
    private boolean isEventObjectID = false;
    private AccumulateDecimalData eventObjectIDState;
    private boolean isPagingRecordNumber = false;
    private AccumulateDecimalData pagingRecordNumberState;
    private boolean isNumParameterLength = false;
    private AccumulateLengthData numParameterLengthState;
    private boolean isParamsRead = false;
    private boolean isParamTypeRead = false;
    private AccumulateLengthData paramTypeReadState;
    private int paramTypeReadData = 0;
    private boolean isBStringLengthRead = false;
    private AccumulateVariableLengthData bStringLengthReadState;
    private boolean isWStringLengthRead = false;
    private AccumulateVariableLengthData wStringLengthReadState;

    public AccumulateEventRequest(IRHintActioner actioner) {
        super();
        this.actioner = actioner;
    }

    public IByteReceiver defaultProcess(byte b) {

        IByteReceiver nextState = this;
        // The type is re-read on every call because the type state holds the value only after
        // control comes back here. With no state, or a length not above 0, the type is 0.
        paramTypeReadData = (paramTypeReadState != null &&
                                paramTypeReadState.getDataLength() > 0)?
                                paramTypeReadState.getDataLength():0;

        // Request id, object id and event object id take five digits each, and the paging record
        // number takes three. All pass false flags, so AccumulateDecimalData only appends the
        // digits and returns here without calling the actioner or advancing index.
        if (!isRequestID){
            isRequestID = true;
            requestIDState = new AccumulateDecimalData(this,5,false, false);
            nextState = requestIDState.defaultProcess(b);
        }else if(!isObjectID){
            isObjectID = true;
            objectIDState = new AccumulateDecimalData(this,5,false, false);
            nextState = objectIDState.defaultProcess(b);
        }else if(!isEventObjectID){
            isEventObjectID = true;
            eventObjectIDState = new AccumulateDecimalData(this,5,false, false);
            nextState = eventObjectIDState.defaultProcess(b);
        }else if(!isPagingRecordNumber){
            isPagingRecordNumber = true;
            pagingRecordNumberState = new AccumulateDecimalData(this,3,false, false);
            nextState = pagingRecordNumberState.defaultProcess(b);
        }else if(!isNumParameterLength && index < 3) {
            isNumParameterLength = true;
            numParameterLengthState = new AccumulateLengthData(this,3, 0);
            nextState = numParameterLengthState.defaultProcess(b);
        }else if (!isParamsRead && index < numParameterLengthState.getDataLength()){
            // Starting a type read clears both string flags so that whichever string follows can
            // begin.
            if (!isParamTypeRead){
                isParamTypeRead = true;
                isWStringLengthRead = false;
                isBStringLengthRead = false;
                paramTypeReadState = new AccumulateLengthData(this,3);          
                nextState = paramTypeReadState.defaultProcess(b);
            }else if (paramTypeReadData == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType()){
                if(!isBStringLengthRead){
                    isBStringLengthRead = true;
                    isWStringLengthRead = false;
                    // Clearing the type flag and the type state makes the byte after the string
                    // start the next parameter's type read.
                    isParamTypeRead = false;
                    paramTypeReadData = 0;
                    paramTypeReadState = null;
                    // The last parameter, where index plus one equals the count, gets true as the
                    // third argument. With a count of 2, that holds only when index is 1.
                    if(index+1 == numParameterLengthState.getDataLength()){
                        bStringLengthReadState = new AccumulateVariableLengthData(this,3, true,true);
                    }
                    else{
                        bStringLengthReadState = new AccumulateVariableLengthData(this,3, false, true);
                    }
                    nextState = bStringLengthReadState.defaultProcess(b);
                }
            }else if (paramTypeReadData == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType()){
                if(!isWStringLengthRead){
                    isWStringLengthRead = true;
                    isBStringLengthRead = false;
                    isParamTypeRead = false;
                    paramTypeReadData = 0;
                    paramTypeReadState = null;
                    if(index+1 == numParameterLengthState.getDataLength()){
                        wStringLengthReadState = new AccumulateVariableLengthData(this,5, true,true);
                    }
                    else{
                        wStringLengthReadState = new AccumulateVariableLengthData(this,5, false, true);
                    }
                    nextState = wStringLengthReadState.defaultProcess(b);
                }
            }
        }
        return nextState;
    }
}
