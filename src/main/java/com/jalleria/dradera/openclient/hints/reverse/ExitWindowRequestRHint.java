/*
 * Tells a visitor which logical screen a window-exit request refers to. The no-argument
 * constructor leaves the number at 0.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public class ExitWindowRequestRHint implements IRHint {
    // <editor-fold desc="Static Field Declarations">
    public static final String NAME = "ExitWindowRequestRHint";
    public static final String LOGICAL_SCREEN_NUMBER = "logicalScreenNumber";
    // </editor-fold>

    private int logicalScreenNumber;
    ExitWindowRequestRHint() {
    }


    /**
     * Stored as given, with no range check.
     */
    ExitWindowRequestRHint(int logicalScreenNumber) {
        this.logicalScreenNumber = logicalScreenNumber;
    }

    public int getLogicalScreenNumber() {
        return logicalScreenNumber;
    }

    @Override
    public void accept(IRHintVisitor v) throws HintEncoderException {
        v.visit(this);
    }


}
