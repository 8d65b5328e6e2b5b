/*
 * Supplies one shared ShowMainWindowHint from both the extractor path and build, since the hint
 * carries no values.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Factory to build a ShowMainWindowHint
 */
public class ShowMainWindowHintFactory extends HintWithoutDataFactory
{

    ShowMainWindowHintFactory()
    {
        super(EHint.eShowMainWindow);
    }

    // Instantiate hint as it has no values
    static final ShowMainWindowHint HINT = new ShowMainWindowHint();

    @Override
    protected IHint createHint(HintElementExtractor extractor) throws HintFactoryException
    {

        return HINT;
    }

    // CHECKSTYLE:OFF
    /* {@inheritDoc} */
    @Override
    public IHint build(Object... args) throws HintFactoryException
    {
        // Empty arguments or a null first argument return the shared instance. Any other arguments
        // are rejected with HintFactoryException.
        if ((args == null) || (args.length == 0) || (args[0] == null))
        {
            return HINT;
        }
        throw new HintFactoryException("Failed to build " + getHint() + " Hint");
    }
    // CHECKSTYLE:ON
}
