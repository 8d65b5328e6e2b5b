package com.jalleria.dradera.pwtbot.comparison.rules;

/**
 * Defines a comparison rule that will verify whether the actual text is a date of day, month
 * and a two digit year, e.g. 31/12/99, 31-12-99 or 311299
 *
 */
@SuppressWarnings("serial")
class Date extends AbstractRuleImpl {

	public Date() {
		super();
		setDefaultValues();
		// Each separator is optional on its own, so 31/1299 also matches.
		setPatternText("^\\d{2}[/-]?\\d{2}[/-]?\\d{2}$");
	}

}
