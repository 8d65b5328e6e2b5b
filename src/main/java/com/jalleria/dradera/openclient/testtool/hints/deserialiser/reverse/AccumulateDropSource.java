/*
 * Reads a drop-source hint as two numeric fields of size 5, a widget type and then a GUI object
 * id. Each is read by an AccumulateNumericValue sub-state that is fed its first byte at once.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 *
 * State to accumulate DropSource information
 *
 */
public class AccumulateDropSource extends AccumulateAndCallState {

    private boolean isWidgetType = false;

    private AccumulateNumericValue widgetType;

    private boolean isGUIObjectId = false;

    private AccumulateNumericValue guiObjectId;
    
    public AccumulateDropSource(IRHintActioner actioner) {
        super();
        this.actioner = actioner;
    }

    public IByteReceiver defaultProcess(byte b) {
        IByteReceiver nextState = this;
        if(!isWidgetType) {
            isWidgetType = true;
            widgetType = new AccumulateNumericValue(this, 5, false,false);
            nextState = widgetType.defaultProcess(b);
        }else if(!isGUIObjectId) {
            isGUIObjectId = true;
            // Only this final field passes true for both flags; the widget type passes false for
            // both.
            guiObjectId = new AccumulateNumericValue(this, 5, true, true);
            nextState = guiObjectId.defaultProcess(b);
        }
        return nextState;
    }
}
