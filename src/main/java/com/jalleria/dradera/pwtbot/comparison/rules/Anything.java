package com.jalleria.dradera.pwtbot.comparison.rules;

/**
 * Defines a comparison rule that will always return true regardless what the comparison text is
 *
 */
@SuppressWarnings("serial")
class Anything extends AbstractRuleImpl {
	public Anything() {
		super();
		// Defaults are already applied by the super constructor; this second call only writes the
		// same values again.
		setDefaultValues();
		setPatternText("^$|^.*$");
	}
	
	@Override
	public boolean matches(String actualText) {
		return true;
	}
	
}
