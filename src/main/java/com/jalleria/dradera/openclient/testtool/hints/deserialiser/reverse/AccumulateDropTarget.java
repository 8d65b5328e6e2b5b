/*
 * Reads a drop-target hint: a widget type and a GUI object id, then a count, then that many
 * variable-length strings, each built with a size of 5. Each field is created when its first byte
 * arrives and is fed that byte, and the receiver it returns takes the following bytes.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 *
 * State to accumulate dropTarget information
 */
public class AccumulateDropTarget extends AccumulateAndCallState {

    private boolean isWidgetType = false;
    private AccumulateNumericValue widgetType;
    private boolean isGUIObjectId = false;
    private AccumulateNumericValue guiObjectId;
    private boolean isDropDataStringCount = false;
    private AccumulateLengthData dropDataStringCount;
    private int dropDataStringIndex = 0;
    private AccumulateVariableLengthData dropDataString;

    public AccumulateDropTarget(IRHintActioner actioner) {
        super();
        this.actioner = actioner;
    }

    public IByteReceiver defaultProcess(byte b) {

        IByteReceiver nextState = this;
        if (!isWidgetType){
            isWidgetType = true;
            widgetType = new AccumulateNumericValue(this,5 ,false ,false);
            nextState = widgetType.defaultProcess(b);
        }
        else if (!isGUIObjectId){
            isGUIObjectId = true;
            guiObjectId = new AccumulateNumericValue(this,5 ,false ,false);
            nextState = guiObjectId.defaultProcess(b);
        } else if(!isDropDataStringCount){
            isDropDataStringCount = true;
            dropDataStringCount = new AccumulateLengthData(this,5 ,0);
            nextState = dropDataStringCount.defaultProcess(b);
        } else if(dropDataStringIndex < dropDataStringCount.getDataLength()){
            dropDataStringIndex++;
            if(dropDataStringIndex != dropDataStringCount.getDataLength()){
                dropDataString = new AccumulateVariableLengthData(this,5 ,false ,false);
            }else{
                dropDataString = new AccumulateVariableLengthData(this,5 ,true ,true);
            }
            nextState = dropDataString.defaultProcess(b);
        }
        return nextState;
    }
}
