package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.definitions.IScreenDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.ScreenDefinition;

/*
 * The start of a new Logical screen has been requested either due to a Update Screen command, 
 * a Release Screen command with no screen popped, or an error being raised.
 * 
 * The hint includes the basic details of the screen as well as the Logical Screen Number - lsNumber.
 * The screen definition is not nested within the hint itself, but direct access to the definition is required
 * for tracking purposes.
 */
public class StartLogicalScreenHint implements IHint
{
    /**
     * Always set by the constructor, so getDefiniton never returns null.
     */
    private IScreenDefinition definition;

    /**
     * Stays zero until setLsNumber is called.
     */
    private int lsNumber;

    /**
     * Starts with an empty ScreenDefinition that callers fill in through getDefiniton.
     */
    public StartLogicalScreenHint()
    {
        this.definition = new ScreenDefinition();
    }

    public IScreenDefinition getDefiniton()
    {
        return this.definition;
    }

    @Override
    public void accept(IHintVisitor visitor)
    {
        visitor.visit(this);
    }

    public void setLsNumber(int lsNumber)
    {
        this.lsNumber = lsNumber;
    }

    public int getLsNumber()
    {
        return this.lsNumber;
    }
}
