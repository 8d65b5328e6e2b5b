package com.jalleria.dradera.openclient.hints;

/**
 * A still busy indicator
 * 
 */
public class KernelStillBusyHint implements IHint
{
    public static final String NAME = "KernelStillBusyHint";

    /**
     * Constructor
     */
    KernelStillBusyHint()
    {
    }

    /**
     * Overrides the accept method from base class
     * 
     * @param visitor
     */
    @Override
    public void accept(final IHintVisitor visitor)
    {
        // A marker hint with no data, so the visitor's overload for this type is the only
        // behaviour it has.
        visitor.visit(this);
    }
}
