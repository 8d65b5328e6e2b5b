/*
 * Factory for a hint with no payload; it returns one shared RequestColumnSortInfoHint for every
 * decode and build.
 */
package com.jalleria.dradera.openclient.hints;

public class RequestColumnSortInfoHintFactory extends HintWithoutDataFactory {

    /**
     * The hint has no fields, so one instance serves all callers.
     */
    private static final RequestColumnSortInfoHint HINT = new RequestColumnSortInfoHint();

    public RequestColumnSortInfoHintFactory() {
        super(EHint.eRequestColumnSortInfo);
    }

    /**
     * Passes a caller-chosen EHint to the base instead of eRequestColumnSortInfo, while still
     * producing this hint.
     */
    public RequestColumnSortInfoHintFactory(EHint hint) {
        super(hint);
    }

    @Override
    protected IHint createHint(HintElementExtractor extractor)
                                                              throws HintFactoryException {
        return HINT;
    }

    @Override
    public IHint build(Object... args) throws HintFactoryException {
        IHint hint = null;

        // No arguments or a null first argument gives the shared hint. Any non-null first argument
        // is rejected, e.g. build("x") throws.
        if (args == null || args.length == 0) {
            hint = HINT;
        } else if (args[0] != null) {
            throw new HintFactoryException("Failed to build " + getHint()
                    + " Hint");
        } else {
            hint = HINT;
        }
        return hint;
    }

}
