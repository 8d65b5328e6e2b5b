package com.jalleria.dradera.openclient.hints;

/*
 * The set help file hint sets the help file to the file specified.  This help file
 * will then be displayed when the user presses F1 and if the screen has a find box
 * open, when the user selects the help button
 */
public class SetHelpFileHint implements IHint
{
    public static final String NAME = "SetHelpFileHint";

    public static final String TEXT = "text";

    private String text;

    /**
     * The no-argument form leaves the text null.
     */
    SetHelpFileHint()
    {
    }

    SetHelpFileHint(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return this.text;
    }

    @Override
    public void accept(IHintVisitor visitor)
    {
        visitor.visit(this);
    }
}
