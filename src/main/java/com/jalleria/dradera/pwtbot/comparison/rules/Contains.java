package com.jalleria.dradera.pwtbot.comparison.rules;

import com.jalleria.dradera.pwtbot.api.comparison.rules.naming.EAttributes;

/**
 * Defines a comparison rule that will verify whether the actual text contains the text
 * specified in the <i><b>containedText</b></i> attribute
 *
 */
@SuppressWarnings("serial")
class Contains extends AbstractRuleImpl {
	
	public Contains() {
		super();
		// This default is used as regular expression text inside the pattern built by compile.
		put(EAttributes.containedText,  "[^A-z,^0-9]*");
	}
	
	@Override
	public boolean compile() {
		// "*" in the contained text is a wildcard for any run of characters; other regex
		// characters keep their meaning.
		String expectedContainedText = ((String)get(EAttributes.containedText)).replace("*", ".*");
		// The pattern is rebuilt from containedText on every compile, so patternText set directly
		// is overwritten.
		put(EAttributes.patternText, "^.*("+expectedContainedText+")+.*$");
		return super.compile();
	}
	
}
