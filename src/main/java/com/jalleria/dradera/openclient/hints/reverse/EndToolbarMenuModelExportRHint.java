/*
 * Reverse hint with no payload that signals the end of a toolbar menu model export; accept only
 * passes itself to the visitor.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public class EndToolbarMenuModelExportRHint implements IRHint {
    public static final String NAME = "EndToolbarMenuModelExportRHint";


    EndToolbarMenuModelExportRHint() {
    }

    @Override
    public void accept(IRHintVisitor v) throws HintEncoderException {
        v.visit(this);
    }
}
