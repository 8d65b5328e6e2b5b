package com.jalleria.dradera.pwtbot.comparison.rules;

/**
 * Defines a comparison rule that will verify whether the actual text is simply a numeric
 * value with an optional leading + or -, in which periods and commas may be embedded 
 * between groups of digits
 *
 */
@SuppressWarnings("serial")
class Numeric extends AbstractRuleImpl {
	
	public Numeric() {
		super();
		setDefaultValues();
		// Separators must sit between digits, so "1,234.5" matches but "1." and ",5" do not.
		setPatternText("^[-+]?\\d+([\\.,]\\d+)*$");
	}
	
}
