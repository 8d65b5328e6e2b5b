package com.jalleria.dradera.pwtbot.comparison.diff;

/**
 * Extracts the string describing the value that was expected (as a String) 
 * from a {@link IDifference}.
 * 
 * In most cases stored explicitly in the {@link IDifference}, but will have
 * to be constructed for {@link IIntegerDifference}s.
 * 
 */
public class ExpectedExtractor
    extends AbstractExtractor
    implements IDifferenceVisitor
{
    /**
     * Get a string describing the expected value. This string (where the value
     * is an integer) may be stored as a numeric, so must be converted to String.
     * 
     * @param diff {@link IDifference}.
     * @return The expected value.
     */
    public String getExpected(final IDifference diff)
    {
        // Each visit returns a String, so the cast holds; integer values are converted inside the
        // visit methods.
        return (String)diff.accept(this);
    }

    /** {@inheritDoc} */
    public Object visit(final IStringDifference difference)
    {
        return difference.getExpected();
    }

    /** {@inheritDoc} */
    public Object visit(final IIntegerDifference difference)
    {
        // An int has no string form stored, so one is built, for example 7 becomes "7".
        return Integer.toString(difference.getExpected());
    }

    /** {@inheritDoc} */
    public Object visit(final IIntegerPairDifference difference)
    {
        // The shown text is whatever the pair's toString gives.
        return difference.getExpected().toString();
    }

    /** {@inheritDoc} */
    public Object visit(final IUnlocatedDifference difference)
    {
        return difference.getExpected();
    }

    /** {@inheritDoc} */
    public Object visit(final IMTDifference difference)
    {
        return difference.getExpected();
    }

    /** {@inheritDoc} */
    public Object visit(final IHeadingDifference difference)
    {
        return difference.getExpected();
    }
}
