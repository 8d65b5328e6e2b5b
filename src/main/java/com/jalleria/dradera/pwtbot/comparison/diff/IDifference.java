package com.jalleria.dradera.pwtbot.comparison.diff;

/**
 * Describes a single difference, usually a screen artefact
 * such as label, or an attribute value.
 * 
 */
public interface IDifference
{
    /**
     * Accept a visitor to perform operations on this object.
     * 
     * @param visitor {@link IDifferenceVisitor}.
     * @return Result of visit method.
     */
    public Object accept(final IDifferenceVisitor visitor);

    /**
     * Get the type of difference.
     * 
     * @return {@link EDifferenceType}.
     */
    public EDifferenceType getType();
}
