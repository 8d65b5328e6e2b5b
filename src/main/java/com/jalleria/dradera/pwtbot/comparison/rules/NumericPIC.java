package com.jalleria.dradera.pwtbot.comparison.rules;

import com.jalleria.dradera.pwtbot.api.comparison.rules.naming.EAttributes;

/**
 * Defines basic default attribute map with the <i><b>mask</b></i> specified.
 * <br>Also implements the compile() method so that the currency mask to appropriate regular
 * expression is generated
 *
 */
@SuppressWarnings("serial")
class NumericPIC extends AbstractRuleImpl {	
	private boolean compileRequired;
	/**
	 * A currency position accepts a digit, a space or one of these currency symbols.
	 */
	private final String _$RegExp = "[ \\d\u00a3\\$\uffe5\u20ac]";
	private final String _ZRegExp = "[ \\d]";
	private final String _9RegExp = "\\d";
	/**
	 * lit collects literal mask characters opened with \Q; it is flushed before the next digit
	 * group.
	 */
	private String regExp, lit;
	
	public NumericPIC() {
		super();
		setPatternText ("^$");
		compileRequired = false;
	}
	
	@Override
	public boolean compile(){
		regExp = "^";
		String pictureMask = (String)get(EAttributes.mask);
		// An empty mask keeps the default "^$", which matches only empty text.
		if (compileRequired && !pictureMask.isEmpty()) {
			boolean isLeftHandSide = true;
			int idx = 0;
			int dlrs = 0;	// count of currency symbols ($) to process
			int zeds = 0;	// count of advancing digits (Z) to process
			int nines = 0;	// count of fixed digits to process
			
			lit = "\\Q";
			/*
			 * First we process the left hand side which is the portion that may contain any of 
			 * advancing digits, floating currency symbol, fixed digits or any delimiters (, or .)
			 */
			char[] maskChars = pictureMask.toCharArray();
			// The first pass stops just after the first ".", which ends the left hand side.
			for (Character symbol: maskChars) {
				switch (symbol) {
				case '$' :
					updateRegEx(zeds,_ZRegExp);
					updateRegEx(nines, _9RegExp);
					zeds = 0;
					nines = 0;
					dlrs++;
					break;
				case 'Z' :
					updateRegEx(dlrs,_$RegExp);
					updateRegEx(nines, _9RegExp);
					dlrs = 0;
					nines = 0;
					zeds++;
					break;
				case '9' :
					updateRegEx(zeds,_ZRegExp);
					updateRegEx(dlrs,_$RegExp);
					dlrs = 0;
					zeds = 0;
					nines++;
					break;
				case '.' :
					updateRegEx(zeds,_ZRegExp);
					updateRegEx(dlrs,_$RegExp);
					updateRegEx(nines, _9RegExp);
					zeds = 0;
					dlrs = 0;
					nines = 0;
					// The decimal point accepts either "." or ",".
					regExp += "[\\.,]";
					if (isLeftHandSide) {
						isLeftHandSide = false;
					}
					break;
				case ',' :
					updateRegEx(zeds,_ZRegExp);
					updateRegEx(dlrs,_$RegExp);
					updateRegEx(nines, _9RegExp);
					zeds = 0;
					dlrs = 0;
					nines = 0;
					// A grouping comma accepts a space, "." or ",".
					regExp += "[ \\.,]";
					break;
				default :
					if (zeds > 0 || dlrs > 0 || nines > 0) {
						updateRegEx(zeds,_ZRegExp);
						updateRegEx(dlrs,_$RegExp);
						updateRegEx(nines, _9RegExp);
						zeds = 0;
						dlrs = 0;
						nines = 0;
					}
					lit += symbol;
				}
				idx++;
				// idx counts characters consumed, so the right hand side starts after the decimal
				// point.
				if (!isLeftHandSide) {
					break;
				}
			}
			if (zeds > 0 || dlrs > 0 || nines > 0) {
				updateRegEx(zeds,_ZRegExp);
				updateRegEx(dlrs,_$RegExp);
				updateRegEx(nines, _9RegExp);
				zeds = 0;
				dlrs = 0;
				nines = 0;
			}
			/*
			 * Now we process any right hand side digits. First we replace all occurrences
			 * of either $ or Z with 9
			 */
			String rhs = pictureMask.substring(idx);
			rhs = rhs.replaceAll("\\$", "9");
			rhs = rhs.replaceAll("Z", "9");
			nines = 0;
			maskChars = rhs.toCharArray();
			for (Character symbol: maskChars) {
				switch (symbol) {
				case '9' :
					nines++;
					break;
				default :
					if (nines > 0) {
						updateRegEx(nines, _9RegExp);
						nines = 0;
					}
					lit += symbol;
				}
			}
			updateRegEx(nines, _9RegExp);
			regExp += "$";
			put(EAttributes.patternText, regExp);
			compileRequired = false;
		}
		// Finally once we have determined the pattern text to be compiled pass it
		// up the chain to the abstract super implementation
		return super.compile();
	}
	
	private void updateRegEx(int count, String exp) {
		// lit holds only "\Q" (two characters) when empty, so literals are flushed only when there
		// is text.
		if (lit.length()>2) {
			regExp += lit+"\\E";
			lit = "\\Q";
		}
		if (count > 0) {
			regExp += exp;
			// A run of one gives the bare expression; "999" gives \d{3}.
			if (count > 1) {
				regExp += "{"+count+"}";
			}
		}
	}
	
	@Override
	public boolean setAttribute(String name, Object value) {
		// Only attempt to recompile if we need to
		compileRequired = compileRequired || name.equals(EAttributes.mask.name());
		return super.setAttribute(name, value);
	}

	@Override
	protected void setDefaultValues() {
		super.setDefaultValues();
		put(EAttributes.mask,"");
	}
	
}
