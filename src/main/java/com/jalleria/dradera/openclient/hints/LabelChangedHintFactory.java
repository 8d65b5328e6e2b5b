package com.jalleria.dradera.openclient.hints;

/**
 * Factory for LabelChangedHint
 *
 */
public class LabelChangedHintFactory extends HintWithDataFactory
{

    /**
     * Constructor
     */
    LabelChangedHintFactory()
    {
        // Ties this factory to the label changed hint kind.
        super(EHint.eLabelChanged);
    }

    /**
     * Overrides the method from the base class
     * 
     * @param extractor
     * @return IHint
     * @throws HintFactoryException
     */
    @Override
    protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException
    {
        // Java evaluates arguments left to right, so the wire order is: field number word, paging
        // record number word, then the label string.
        return build(extractor.getWord(), extractor.getWord(), extractor.getBString());
    }

    /**
     * Overrides the build method from the base class
     * <p>
     * Label Changed Hint can have one or all of the following optional arguments - 
     * <p>
     * argIndex 0 - {@code int}
     * <p>
     * argIndex 1 - {@code int}
     * <p>
     * argIndex 2 - {@code String}
     * <p>
     * 
     * @param args
     * @return
     * @throws HintFactoryException
     */
    @Override
    public IHint build(final Object... args) throws HintFactoryException
    {
        IHint hint = null;
        if (args == null || args.length == 0)
        {
            hint = new LabelChangedHint();
        }
        else
        {
            int argIndex = 0;
            try 
            {

                // Needs all three arguments. Fewer arguments, a null int, or a wrong type each
                // fail and are reported as HintFactoryException.
                hint = new LabelChangedHint(
                (int) args[argIndex++],
                (int) args[argIndex++],
                (String) args[argIndex++]
                );
            }
            catch (Exception e) 
            {
                throw new HintFactoryException("Failed to build " + getHint() + " Hint");
            }
        }
        return hint;
    }
}
