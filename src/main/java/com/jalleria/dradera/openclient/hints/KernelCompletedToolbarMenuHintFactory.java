package com.jalleria.dradera.openclient.hints;

/**
 * Factory for KernelCompletedToolbarMenuHint
 * 
 */
public class KernelCompletedToolbarMenuHintFactory extends HintWithoutDataFactory
{

    /**
     * Constructor
     */
    KernelCompletedToolbarMenuHintFactory()
    {
        // Ties this factory to the kernel completed toolbar menu hint kind, which the base class
        // reports through getHint() in error messages.
        super(EHint.eKernelCompletedToolbarMenu);
    }

    /**
     * One shared instance serves every request, because this hint carries no data and can be
     * reused freely.
     */
    private final static KernelCompletedToolbarMenuHint HINT = new KernelCompletedToolbarMenuHint();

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
        // The extractor is not read, since this hint has no payload to consume.
        return HINT;
    }

    /**
     * Overrides the build method from the base class
     * 
     * @param args
     * @return
     * @throws HintFactoryException
     */
    @Override
    public IHint build(final Object... args) throws HintFactoryException
    {
    	// Accepts no arguments, or only a null first argument, and returns the shared instance in
    	// both cases.
    	IHint hint = null;
        if (args == null || args.length == 0 || args[0] == null)
        {
            hint = HINT;
        }
        else
        {
            // Any non-null first argument is rejected, because this hint takes no data.
            throw new HintFactoryException("Failed to build " + getHint() + " Hint");
        }
        return hint;
    }
}
