package com.jalleria.dradera.openclient.hints;

/**
 * Monitor and trace hint
 *
 */
public class MonitorAndTraceHint implements IHint
{
    public static final String NAME = "MonitorAndTraceHint";

    /**
     * Overrides the accept method from base class
     * 
     * @param visitor
     */
    @Override
    public void accept(final IHintVisitor visitor)
    {
        // A hint with no data that only dispatches to the visitor.
        visitor.visit(this);
    }
}
