package com.jalleria.dradera.openclient.hints;

/**
 * Factory for LSToLSUpdateHint
 * 
 */
public class LSToLSUpdateHintFactory extends HintWithDataFactory
{

    /**
     * Constructor
     */
    LSToLSUpdateHintFactory()
    {
        // Ties this factory to the LS to LS update hint kind.
        super(EHint.eLSToLSUpdate);
    }

    /**
     * Overrides the method from the base class
     * 
     * @param extractor
     * @throws HintFactoryException
     */
    @Override
    protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException
    {
        // The payload is a single word holding the LS number.
        return build(extractor.getWord());
    }

    /**
     * Overrides the build method from the base class
     * <p>
     * LSToLSUpdate Hint can have one or all of the following optional arguments - 
     * <p>
     * argIndex 0 - {@code int}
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
            // With no arguments, the LS number defaults to 0.
            hint = new LSToLSUpdateHint();
        }
        else
        {
            int argIndex = 0;
            try 
            {
                // Expects an int (boxed) as the first argument. A null or non-integer value fails
                // and is reported as HintFactoryException.
                hint = new LSToLSUpdateHint(
                (int) args[argIndex++]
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
