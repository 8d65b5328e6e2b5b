/*
 * Serves one shared RestartReportHint for both decoding and building, since the hint carries no
 * data.
 */
package com.jalleria.dradera.openclient.hints;

public class RestartReportHintFactory extends HintWithoutDataFactory {

    RestartReportHintFactory() {
        super(EHint.eRestartReport);
    }

    /**
     * Static and package-visible; it is created once when the class loads.
     */
    final static RestartReportHint HINT = new RestartReportHint();

    @Override
    protected IHint createHint(HintElementExtractor extractor)
            throws HintFactoryException {
        return HINT;
    }

    @Override
    public IHint build(Object... args) throws HintFactoryException {
        IHint hint;

        // Accepts no arguments or a null first argument. A non-null first argument throws
        // HintFactoryException.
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
