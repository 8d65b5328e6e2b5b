package com.jalleria.dradera.pwtbot.comparison.rules;

/**
 * Defines a comparison rule that will verify whether the actual text is a time of hours and
 * minutes with optional seconds, as shown by fields with display masks, e.g. 23:59, 23:59:30 or 2359
 *
 */
@SuppressWarnings("serial")
class Time extends AbstractRuleImpl {

	public Time() {
		super();
		setDefaultValues();
		// The seconds group has its own optional colon, so 23:5930 and 235930 also match.
		setPatternText("^\\d{2}:?\\d{2}(:?\\d{2})?$");
	}

}
