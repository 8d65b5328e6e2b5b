package com.jalleria.dradera.pwtbot.comparison.rules;

/**
 * Defines a comparison rule that will verify whether the actual text contains no data
 *
 */
@SuppressWarnings("serial")
class Empty extends AbstractRuleImpl {
	public Empty() {
		super();
		setDefaultValues();
		// With matches requiring a full match, this accepts an empty string or a single line
		// break.
		setPatternText("(^$)|(\n)|(\r)|(\r\n)");
	}
}
