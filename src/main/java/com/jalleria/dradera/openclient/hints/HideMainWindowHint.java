package com.jalleria.dradera.openclient.hints;

/**
 * Hint to hide the main window.
 */
public class HideMainWindowHint implements IHint {

    /**
     * Name under which this hint is identified; the hint carries no data.
     */
    public static final String NAME = "HideMainWindowHint";
    
    // The actual creation of Hints should be performed by IHintFactory impls
    HideMainWindowHint() {}

    @Override
    public void accept(IHintVisitor v) { v.visit(this); }
}
