package com.jalleria.dradera.openclient.hints;

/**
 * Factory for KernelStillBusyHint
 * 
 */
public class KernelStillBusyHintFactory extends HintWithoutDataFactory
{

    /**
     * Constructor
     */
    KernelStillBusyHintFactory()
    {
        // Ties this factory to the kernel still busy hint kind.
        super(EHint.eKernelStillBusy);
    }

    /**
     * A single shared instance, because the hint has no state.
     */
    private final static KernelStillBusyHint HINT = new KernelStillBusyHint();

    /**
     * Overrides the method from the base class
     * 
     * @param extractor
     * @return IHint
     * @throws HintFactoryException
     */
    @Override
    protected IHint createHint(final HintElementExtractor extractor) throws HintFactoryException
    {
        // Reads nothing from the extractor.
        return HINT;
    }

    /**
     * Overrides the build method from the base class.
     * 
     * @param args
     * @return
     * @throws HintFactoryException
     */
    @Override
    public IHint build(final Object... args) throws HintFactoryException
    {
    	// Accepts no arguments, or only a null first argument. Anything else is treated as a
    	// failed build.
    	IHint hint = null;
        if (args == null || args.length == 0 || args[0] == null)
        {
            hint = HINT;
        }
        else
        {
            // Any non-null first argument is rejected.
            throw new HintFactoryException("Failed to build " + getHint() + " Hint");
        }
        return hint;
    }
}
