package com.jalleria.dradera.openclient.hints;

/**
 * This hint represents a notification from the kernel that it has
 * completed processing the toolbar menu data.
 */
public class KernelCompletedToolbarMenuHint implements IHint {
    
    /** Name of this class. */
    public static final String NAME = "KernelCompletedToolbarMenuHint";

    /**
     * Constructor is package-level visibility.
     */
    KernelCompletedToolbarMenuHint() {
    }

    /**
     * Accept the given hint visitor on this hint item.
     * 
     * @param hintVisitor The IHintVisitor to process this item.
     * 
     * @see com.jalleria.dradera.openclient.hints.IHint#accept(com.jalleria.dradera.openclient.hints.IHintVisitor)
     */
    @Override
    public void accept(IHintVisitor hintVisitor) {
        // Dispatches to the visitor overload for this concrete class.
        hintVisitor.visit(this);
    }
}
