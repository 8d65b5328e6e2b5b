package com.jalleria.dradera.pwtbot.comparison.diff;

/**
 * Visitor implementation to detect whether an IHeadingDifference describes the same
 * difference as another.
 * 
 */
public class HeadingDetective extends AbstractDetective
{
    IHeadingDifference toCompare;

    /**
     * Constructor.
     * 
     * @param toCompare {@link IHeadingDifference}.
     */
    public HeadingDetective(final IHeadingDifference toCompare)
    {
        this.toCompare = toCompare;
    }

    /** {@inheritDoc} */
    public Object visit(final IHeadingDifference difference)
    {
        boolean match = false;
        
        // Type is compared by identity, which works for enum constants; a different type or index
        // never matches.
        if(difference.getType() == toCompare.getType() &&
           toCompare.getIndex() == difference.getIndex())
        {
            // Only the actual values are compared, and a null actual matches only another null
            // actual; expected values are ignored.
            match = toCompare.getActual() == null
                ? difference.getActual() == null
                : toCompare.getActual().equals(difference.getActual());
        }
        
        return match;
    }
}
