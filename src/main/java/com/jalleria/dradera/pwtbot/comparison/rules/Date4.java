package com.jalleria.dradera.pwtbot.comparison.rules;

/**
 * Defines a comparison rule that will verify whether the actual text is a date of day, month
 * and a four digit year, e.g. 31/12/1999, 31-12-1999 or 31121999
 *
 */
@SuppressWarnings("serial")
class Date4 extends AbstractRuleImpl {

	public Date4() {
		super();
		setDefaultValues();
		// Only digits are checked, so 99/99/9999 and 31-12/1999 also match.
		setPatternText("^\\d{2}[/-]?\\d{2}[/-]?\\d{4}$");
	}

}
