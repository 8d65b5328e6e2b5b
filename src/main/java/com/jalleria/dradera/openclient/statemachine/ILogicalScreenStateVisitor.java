package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.ILSStateVisitor;

/**
 * This visitor is given its target screen through setLSStateVisitorTarget before any state
 * callback, since the callbacks take no screen argument.
 */
public interface ILogicalScreenStateVisitor extends ILSStateVisitor {

    /**
     * @param target
     *          logicalScreen which operation is to apply
     */
    public void setLSStateVisitorTarget(ILogicalScreen target) ;

    /**
     * Invoked when we've processed the ls operation.
     */
    public void logicalScreenProcessedState();

    /**
     * Called when the mode is changed at active level.  For logical screen search
     * the state may also change when a record is selected.
     */
    public void logicalScreenModeState();

    /**
     * Called when we've pushed to a new logical screen and need to set its mode
     */
    public void logicalScreenPushedState();
}
