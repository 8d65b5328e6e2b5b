package com.jalleria.dradera.pwtbot.comparison.diff;

/**
 * An unlocated difference in a heading, identified by the heading's index.
 * 
 */
public class HeadingDifference
    extends UnlocatedDifference
    implements IHeadingDifference
{
    /**
     * The index tells apart headings that have the same difference type.
     */
    int index;

    /**
     * Constructor.
     * 
     * @param exp String describing expected value.
     * @param act String describing actual value.
     * @param type EDifferenceType.
     * @param index Index of the heading.
     */
    public HeadingDifference(final String exp, final String act, 
        final EDifferenceType type, final int index)
    {
        // The expected and actual text and the type are kept by the parent class; this class adds
        // only the index.
        super(exp, act, type);
        
        this.index = index;
    }
    
    @Override
    public int getIndex()
    {
        return index;
    }

    /** {@inheritDoc} */
    public Object accept(final IDifferenceVisitor visitor)
    {
        // This override lets visitors reach the heading visit, which is overloaded on the static
        // type of this.
        return visitor.visit(this);
    }
}
