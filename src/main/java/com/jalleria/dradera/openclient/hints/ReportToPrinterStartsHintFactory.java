/*
 * Builds report-to-printer-starts hints that carry a printer name, either read as a BString from
 * the stream or passed as the first build argument.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * A factory for creating ReportToPrinterStartsHint objects.
 */
public class ReportToPrinterStartsHintFactory extends HintWithDataFactory
{

    /**
     * Instantiates a new report to printer starts hint factory.
     */
    ReportToPrinterStartsHintFactory()
    {
        super(EHint.eReportToPrinterStarts);
    }

    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.openclient.hints.HintFactory#createHintFromExtractor(com.jalleria
     *      .dradera.openclient.hints.HintElementExtractor)
     */
    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException
    {
        return new ReportToPrinterStartsHint(extractor.getBString());
    }

    /*
     * (non-Javadoc)
     * @see com.jalleria.dradera.openclient.hints.HintFactory#build(java.lang.Object[])
     */
	@Override
	public IHint build(Object... args) throws HintFactoryException {
        // Without arguments, the hint's printer name is null.
        if (args == null || args.length == 0)
            return new ReportToPrinterStartsHint();
		else
		{
			int i = 0;
			IHint hint = null;
			try
			{
				// A non-String first argument fails the cast and is reported as
				// HintFactoryException. A null first argument gives a null printer name, and extra
				// arguments are ignored.
				hint = new ReportToPrinterStartsHint((String) args[i++]);
			} 
			catch (Exception e)
			{
                throw new HintFactoryException("Failed to build " + getHint() + " Hint");
			}
			return hint;
		}
	}

}
