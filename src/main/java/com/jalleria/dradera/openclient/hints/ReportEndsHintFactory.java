/*
 * Supplies the report-ends hint, which carries no data; both creation paths return one shared
 * instance.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * A factory for creating ReportEndsHint objects.
 */
public class ReportEndsHintFactory extends HintWithoutDataFactory
{

    /**
     * Instantiates a new report ends hint factory.
     */
    ReportEndsHintFactory()
    {
        super(EHint.eReportEnds);
    }

    /**
     * Single shared hint. It has no fields to change, so one instance serves every request.
     */
    static final ReportEndsHint HINT = new ReportEndsHint();

    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.openclient.hints.HintFactory#createHint(com.jalleria
     *      .dradera.openclient.hints.HintElementExtractor)
     */
    @Override
    protected IHint createHint(HintElementExtractor extractor) throws HintFactoryException
    {
        // Reads nothing from the extractor.
        return HINT;
    }

    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.openclient.hints.HintFactory#build(java.lang.Object[])
     */
    @Override
    public IHint build(Object... args) throws HintFactoryException
    {
        IHint hint = null;
        // Accepts no arguments or a null first argument; any non-null first argument is rejected.
        if (args == null || args.length == 0 || args[0] == null)
            hint = HINT;
        else
            throw new HintFactoryException("Failed to build " + getHint() + " Hint");
        return hint;
    }

}
