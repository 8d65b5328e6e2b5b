package com.jalleria.dradera.pwtbot.comparison.rules;

/**
 * Defines a comparison rule using a user defined regular expression
 *
 */
@SuppressWarnings("serial")
class UserDefined extends AbstractRuleImpl {
	public UserDefined() {
		super();
		// The default pattern matches only text starting with "!" until a pattern is set.
		setPatternText("!^.*$");
	}
}
