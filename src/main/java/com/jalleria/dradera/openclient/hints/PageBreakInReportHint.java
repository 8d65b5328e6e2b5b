package com.jalleria.dradera.openclient.hints;

/**
 * Concrete implementation of IHint for a Page Break
 *
 */
public class PageBreakInReportHint implements IHint {

	public static final String NAME = "PageBreakInReportHint";
	
	PageBreakInReportHint() {
		/*
		 * Do not change to public - this is restricted via the factory / producer and hints controller
		 */
	}

	/**
	 * @see com.jalleria.dradera.openclient.hints.IHint#accept(com.jalleria.dradera.openclient.hints.IHintVisitor)
	 */
	@Override
	public void accept(final IHintVisitor visitor) {
		visitor.visit(this);
	}

}
