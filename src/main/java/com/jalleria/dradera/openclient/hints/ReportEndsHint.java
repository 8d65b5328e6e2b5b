package com.jalleria.dradera.openclient.hints;

/**
 * The Class ReportEndsHint.
 */
public class ReportEndsHint implements IHint
{

    /** The Constant NAME. */
    public static final String NAME = "ReportEndsHint";

    /**
     * Instantiates a new Report ends hint.
     */
    ReportEndsHint()
    {
    }

    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.openclient.hints.IHint#accept(com.jalleria.dradera.openclient.hints.IHintVisitor)
     */
    public void accept(IHintVisitor visitor)
    {
        // Carries no data; only the hint type matters to visitors.
        visitor.visit(this);
    }

}
