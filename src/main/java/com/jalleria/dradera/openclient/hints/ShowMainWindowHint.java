package com.jalleria.dradera.openclient.hints;

/*
 * This hint requests showing the main window
 */
public class ShowMainWindowHint implements IHint
{
    /**
     * Carries no data, so one shared instance can serve every request.
     */
    public static final String NAME = "ShowMainWindowHint";

    ShowMainWindowHint()
    {
    }

    @Override
    public void accept(IHintVisitor visitor)
    {
        visitor.visit(this);
    }
}
