/*
 * Hands out one shared page-break hint that carries no data. The extractor path reads nothing, and
 * build only checks that no meaningful argument was supplied.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Implementation of factory for a Page Break Hint.
 * 
 */
public class PageBreakInReportHintFactory extends HintWithoutDataFactory {
	
	/**
	 * Constructs a PageBreakInReportHintFactory
	 */
	PageBreakInReportHintFactory() {
		super(EHint.ePageBreakInReport);
	}
	
	/**
	 *
	 * Shared hint instance
	 */
	static final PageBreakInReportHint HINT = new PageBreakInReportHint();

	@Override
	protected IHint createHint(final HintElementExtractor extractor) throws HintFactoryException {
		return HINT;
	}
	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintFactory#build(java.lang.Object[])
	 */
	@Override
	public IHint build(final Object... args) throws HintFactoryException {
		IHint hint = null;
		// Only the first element is checked, so a null first element passes even when later
		// elements are present.
		if(args == null || args.length == 0 || args[0] == null) {
			hint = HINT;
		} else {
			throw new HintFactoryException("Failed to build " + getHint() + " Hint");
		}
		return hint;
	}

}
