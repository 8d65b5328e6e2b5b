package com.jalleria.dradera.pwtbot.comparison.diff;

/**
 * Returns descriptions of the differences contained in an {@link IDifference}.
 * 
 */
public class DifferenceWriter
    implements IDifferenceVisitor
{
    /**
     * Retrieve a description of the difference, translated into English.
     * 
     * @param difference The {@link IDifference} to render.
     * @return Description.
     */
    public String toString(final IDifference difference)
    {
        // The cast relies on every visit method of this class returning a String built from the
        // difference.
        return (String)difference.accept(this);
    }

    /** {@inheritDoc} */
    public Object visit(final IStringDifference difference)
    {
        return buildExpectedActual(difference, difference.getExpected(), difference.getActual());
    }

    /** {@inheritDoc} */
    public Object visit(final IIntegerDifference difference)
    {
        // Integers are turned into decimal text, so a count of 3 against 4 reads as <3> and <4>.
        return buildExpectedActual(difference,
                                   Integer.toString(difference.getExpected()),
                                   Integer.toString(difference.getActual()));
    }

    /** {@inheritDoc} */
    public Object visit(final IIntegerPairDifference difference)
    {
        // The pair's toString decides how both numbers show; the pair is not formatted here.
        return buildExpectedActual(difference, 
                difference.getExpected().toString(), 
                difference.getActual().toString());
    }

    /** {@inheritDoc} */
    public Object visit(final IUnlocatedDifference difference)
    {
        final StringBuilder sb = new StringBuilder();

        // Unlocated differences have no window or location, so the message starts with " Expected"
        // and a leading space.
        addExpectedActual(DifferenceTypeNamer.name(difference.getType()),
                          difference.getExpected(),
                          difference.getActual(),
                          sb);

        return sb.toString();
    }

    /** {@inheritDoc} */
    public Object visit(final IStringCollectionDifference difference)
    {
        final StringBuilder sb = new StringBuilder();

        buildLocationPrefix(difference, sb);

        // The leading space separates this text from the location prefix, which ends without one.
        sb.append(" Screen items <");

        final String[] types = difference.getNames();
        for (int i = 0; i < types.length; i++)
        {
            // Names are joined by commas with no spaces: a, b and c give "<a,b,c>"; an empty array
            // gives "<>".
            if (i > 0)
            {
                sb.append(",");
            }

            sb.append(types[i]);
        }

        sb.append("> ");

        sb.append(DifferenceTypeNamer.name(difference.getType()));

        sb.append(".");

        return sb.toString();
    }

    /** {@inheritDoc} */
    public Object visit(final IUnlocatedStringCollectionDifference difference)
    {
        final StringBuilder sb = new StringBuilder();

        sb.append(DifferenceTypeNamer.name(difference.getType()));
        
        sb.append(". Names <");
    
        final String[] types = difference.getNames();
        for (int i = 0; i < types.length; i++)
        {
            if (i > 0)
            {
                sb.append(",");
            }
    
            sb.append(types[i]);
        }
    
        // With the period appended next, this gives "> ." and a space before the period.
        sb.append("> ");
    
        sb.append(".");
    
        return sb.toString();
    }
    
    /** {@inheritDoc} */
    public Object visit(final IMTDifference difference)
    {
        final StringBuilder sb = new StringBuilder();

        // The item id comes first and a dot follows, so the message reads "id. Expected ...".
        sb.append(difference.getMTItemID());
        sb.append('.');

        addExpectedActual(DifferenceTypeNamer.name(difference.getType()),
                          difference.getExpected(),
                          difference.getActual(),
                          sb);

        return sb.toString();
    }

    /** {@inheritDoc} */
    @Override
    public Object visit(final IHeadingDifference difference)
    {
        final StringBuilder sb = new StringBuilder();

        // For a heading at index 2 the message starts "Heading[2]. Expected ...".
        sb.append("Heading[");
        sb.append(difference.getIndex());
        sb.append("].");

        addExpectedActual(DifferenceTypeNamer.name(difference.getType()),
                          difference.getExpected(),
                          difference.getActual(),
                          sb);

        return sb.toString();
    }

    /**
     * Build the message -- common to all {@link ILocatedDifference}s.
     * 
     * @param diff {@link ILocatedDifference}.
     * @param expected The expected value.
     * @param actual The actual value.
     * @return Message string.
     */
    String buildExpectedActual(final ILocatedDifference diff, 
                               final String expected, 
                               final String actual)
    {
        final String differenceType = DifferenceTypeNamer.name(diff.getType());

        final StringBuilder sb = new StringBuilder();

        buildLocationPrefix(diff, sb);

        addExpectedActual(differenceType, expected, actual, sb);

        return sb.toString();
    }

    /**
     * Build the location prefix for the {@link ILocatedDifference}.
     * 
     * @param diff {@link ILocatedDifference}.
     * @param sb The buffer to which to write the result.
     */
    void buildLocationPrefix(final ILocatedDifference diff, final StringBuilder sb)
    {
        sb.append("Window[");
        sb.append(diff.getWindowLevel());
        sb.append("] @");
        // The location must not be null; toString is called on it directly.
        sb.append(diff.getLocation().toString());
    }

    /**
     * Append expected/actual message to StringBuilder.
     * 
     * @param differenceType Description of EDifferenceType type.
     * @param expected The expected value.
     * @param actual The actual value.
     * @param sb StringBuilder to render into.
     */
    void addExpectedActual(final String differenceType, 
                           final String expected, 
                           final String actual, 
                           final StringBuilder sb)
    {
        // The type name appears on both sides: " Expected size <10>, actual size <12>." A null
        // value appends as "null".
        sb.append(" Expected ");
        sb.append(differenceType);
        sb.append(" <");
        sb.append(expected);
        sb.append(">, actual ");
        sb.append(differenceType);
        sb.append(" <");
        sb.append(actual);
        sb.append(">.");
    }
}
