package com.jalleria.dradera.openclient.hints;

/**
 * Used to enable updates made to a linked LS field in an LS to be immediately applied to the copy of the LS in the linked
 * {@code LinkedToLSSubform}
 * 
 */
public class LSToLSUpdateHint implements IHint
{
    public static final String NAME = "LSToLSUpdateHint";
    public static final String LS_NUMBER = "lsNumber";
    private int lsNumber;

    /**
     * Constructor
     */
    LSToLSUpdateHint()
    {
    }

    /**
     * Constructor
     * 
     * @param fldNum
     */
    LSToLSUpdateHint(final int fldNum)
    {
        // The number is stored exactly as given; the parameter name differs from the field it
        // sets.
        lsNumber = fldNum;
    }

    /**
     * The LS number that update applies to. It is 0 when the no-argument constructor is used.
     */
    public int getLsNumber()
    {
        return lsNumber;
    }

    /**
     * Overrides the accept method from base class
     * 
     * @param visitor
     */
    @Override
    public void accept(final IHintVisitor visitor)
    {
        visitor.visit(this);
    }
}
