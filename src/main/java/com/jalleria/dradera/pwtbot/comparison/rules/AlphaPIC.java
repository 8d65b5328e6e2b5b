package com.jalleria.dradera.pwtbot.comparison.rules;

import com.jalleria.dradera.pwtbot.api.comparison.rules.naming.EAttributes;

import java.util.regex.Pattern;

/**
 * Defines basic default attribute map with the <i><b>mask</b></i> specified.
 * <br>Also implements the compile() method so that a valid positional X|Y translation
 * of the <i><b>mask</b></i> and regular expression generation occurs.
 *
 */
@SuppressWarnings("serial")
class AlphaPIC extends AbstractRuleImpl {	
	/**
	 * Set when a setAttribute call names the mask and cleared by compile, so the mask is
	 * translated only after it changes.
	 */
	private boolean compileRequired;
	
	public AlphaPIC() {
		put(EAttributes.patternText, "^.*$");
		compileRequired = false;
	}
	
	@Override
	public boolean compile() {
		String pictureMask = (String)get(EAttributes.mask);
		// An empty mask keeps the existing pattern text untouched.
		if (compileRequired && !pictureMask.isEmpty()) {
			put (EAttributes.patternText, "^.*$");
			String regExp = "^";

			// First we split the picture mask on the X or Y positionals
			boolean endsWithX = pictureMask.endsWith("X");
			boolean endsWithY = pictureMask.endsWith("Y");
			// A sentinel X is appended unless the mask already ends with X, so split keeps the
			// text after the last X; for "ABXCD" the parts are "AB" and "CD".
			String mask = pictureMask+(endsWithX?"?":"X");
			String [] XMasks = mask.split("X");
			mask = pictureMask+(endsWithY?"?":"Y");
			String [] YMasks = mask.split("Y");
			// With neither X nor Y present both arrays hold one part, the pattern is not rebuilt
			// and the "^.*$" set above is used.
			if (XMasks.length > 1 || YMasks.length > 1) {
				int xpos = XMasks.length==0? 0: XMasks[0].length();
				int ypos = YMasks.length==0? 0: YMasks[0].length();
				
				int idx = 0,charCount = 0;
				// Whichever letter appears first decides the split; a mask starting with X has
				// xpos 0.
				if (xpos < ypos) {
					for (String xs: XMasks) {
						idx++;
						if (!xs.isEmpty()) {
							if (charCount > 0) {
								// Runs of consecutive positionals become one any-character count,
								// so "XX" between literals gives ".{2}".
								regExp += ".{"+charCount+"}";
								charCount = 0;
							}
							// The last part is skipped when the mask ends with the letter, since
							// it is then the "?" sentinel, not mask text.
							if (idx < XMasks.length || !endsWithX) {
								regExp += Pattern.quote(xs);
							}
						} 
						charCount++;
					}
				} else {
					for (String ys: YMasks) {
						idx++;
						if (!ys.isEmpty()) {
							if (charCount > 0) {
								regExp += ".{"+charCount+"}";
								charCount = 0;
							}
							if (idx < YMasks.length || !endsWithY) {
								regExp += Pattern.quote(ys);
							}
						} 
						charCount++;
					}
				}
				regExp += "$";
				put(EAttributes.patternText, regExp);
			}
			compileRequired = false;
		}
		// Finally once we have determined the pattern text to be compiled pass it
		// up the chain to the abstract super implementation
		return super.compile();
	}
	
	@Override
	public boolean setAttribute(String name, Object value) {
		// Only attempt to recompile if we need to
		compileRequired |= name.equals(EAttributes.mask.name());
		// Pass up the chain of command
		return super.setAttribute(name, value);
	}

	@Override
	protected void setDefaultValues() {
		super.setDefaultValues();
		put(EAttributes.mask,"");
	}

}
