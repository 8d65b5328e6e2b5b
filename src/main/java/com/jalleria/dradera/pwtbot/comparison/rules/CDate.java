/*
 * Checks text against a date mask such as DD/MM/YYYY. compile turns the mask attribute into an
 * anchored, case-insensitive regular expression that uses the month and weekday names of the
 * chosen locale, stores it as patternText and passes it to the inherited compile. Each mask token
 * is recorded by its position in a sorted map and overwritten with question marks of equal length,
 * so later searches cannot reuse its letters and positions stay aligned. setAttribute raises
 * compileRequired when the mask is named, and a successful translation clears it.
 */
package com.jalleria.dradera.pwtbot.comparison.rules;

import com.jalleria.dradera.pwtbot.api.comparison.rules.naming.EAttributes;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Defines a comparison rule that will verify whether the actual text is a date matching
 * the CDATE <i><b>mask</b></i> in the requested locale 
 *
 */
@SuppressWarnings("serial")
class CDate extends AbstractRuleImpl {
	/**
	 * Width of a mask token and the expression that replaces it; length lets the builder skip past
	 * the token in the mask.
	 */
	class MaskItem {
		int length;
		String regEx;
		public MaskItem(int length, String regEx) {
			this.length = length;
			this.regEx = regEx;
		}
	}
	/**
	 * Set when the mask has not yet been compiled into the pattern.
	 */
	private boolean compileRequired;
	public CDate() {
		super();
		// compileRequired is still false here, so this compiles the plain digit pattern; setting
		// the flag afterwards makes the first later compile translate the default mask.
		setPatternText("^\\d{2}[/-]?\\d{2}[/-]?\\d{2}$");
		compileRequired = true;
	}
	
	@Override
	public boolean compile() {
		boolean invalid = false;
		String regExp = "(?i)^";
		String cdateMask = (String)get(EAttributes.mask);
		if (compileRequired && !cdateMask.isEmpty()) {
			Locale locale = Locale.getDefault();
			String loc = (String)get(EAttributes.locale);
			// The names usa, europe and japan pick fixed locales and blank loc so the search below
			// is skipped.
			if (loc.equalsIgnoreCase("usa")) {
				locale = Locale.US;
				loc = "";
			} else
			if (loc.equalsIgnoreCase("europe")) {
				locale = Locale.UK;
				loc = "";
			} else
			if (loc.equalsIgnoreCase("japan")) {
				locale = Locale.JAPAN;
				loc = "";
			}
			if (!loc.isEmpty()) {
				// Any other value is compared with each available locale's three-letter
				// country_language code; with no match the default locale stays.
				for (Locale availableLocale: Locale.getAvailableLocales()) {
					String localeText = "";
					try {
						localeText = availableLocale.getISO3Country()+"_"+availableLocale.getISO3Language();
					} catch (MissingResourceException e) {
						// a locale without three-letter codes (e.g. sr_CS) cannot be named
					}
					if (localeText.equals(loc)) {
						locale = availableLocale;
						break;
					}
				}
			}
			DateFormatSymbols dfs = DateFormatSymbols.getInstance(locale);
			Map<Integer, MaskItem> parts = new TreeMap<Integer, MaskItem>();
			boolean haveMonthName = false; // assume could be zero padded digits
			if (cdateMask.contains("MMM")) { 
				parts.put(cdateMask.indexOf("MMM"), new MaskItem(3, encodeNames(dfs.getShortMonths())));
				// Same-length placeholders keep the indexOf positions of later tokens valid.
				cdateMask = cdateMask.replaceFirst("MMM", "???");
				invalid = cdateMask.contains("MMM");
				haveMonthName = true;
			}
			if (!invalid && cdateMask.contains("MM")) {
				parts.put(cdateMask.indexOf("MM"), new MaskItem(2, "\\d{2}"));
				cdateMask = cdateMask.replaceFirst("MM", "??");
				invalid = cdateMask.contains("MM");
			}
			// A month name mask cannot be mixed with further month mask characters
			invalid = haveMonthName && cdateMask.contains("M");
			if (!invalid && cdateMask.contains("M")) {
				parts.put(cdateMask.indexOf("M"), new MaskItem(1, encodeNames(dfs.getMonths())));
				cdateMask = cdateMask.replaceFirst("M", "?");
				invalid = cdateMask.contains("MM");
			}
			// YYYY is tested before YY so a four-digit year is not split into two short ones.
			if (!invalid && cdateMask.contains("YYYY")) {
				parts.put(cdateMask.indexOf("YYYY"), new MaskItem(4, "\\d{4}"));
				cdateMask = cdateMask.replaceFirst("YYYY", "????");
				invalid = cdateMask.contains("YYYY");
			}
			if (!invalid && cdateMask.contains("YY")) {
				parts.put(cdateMask.indexOf("YY"), new MaskItem(2, "\\d{2}"));
				cdateMask = cdateMask.replaceFirst("YY", "??");
				invalid = cdateMask.contains("Y");
			}
			invalid = cdateMask.contains("Y");
			if (!invalid) {				
				// Finally process the d/ddd fields
				boolean haveDayName = false;
				if (cdateMask.contains("DDD")) { 
					parts.put(cdateMask.indexOf("DDD"), new MaskItem(3, encodeNames(dfs.getShortWeekdays())));
					cdateMask = cdateMask.replaceFirst("DDD", "???");
					invalid = cdateMask.contains("DDD");
					haveDayName = true;
				}
				if (!invalid && cdateMask.contains("DD")) {
					parts.put(cdateMask.indexOf("DD"), new MaskItem(2, "\\d{2}"));
					cdateMask = cdateMask.replaceFirst("DD", "??");
					invalid = cdateMask.contains("DD");
				}
				// A day name mask cannot be mixed with further day mask characters
				invalid = haveDayName && cdateMask.contains("D");
				if (!invalid && cdateMask.contains("D")) {
					parts.put(cdateMask.indexOf("D"), new MaskItem(1, encodeNames(dfs.getWeekdays())));
					cdateMask = cdateMask.replaceFirst("D", "?");
					invalid = cdateMask.contains("D");
				}
				if (!invalid) {
					// Add each of the replacement expressions
					Integer[] keys = new Integer[parts.keySet().size()];
					keys = parts.keySet().toArray(keys);
					int idx = 0;
					// Literal text between tokens is quoted, then the token's expression is added.
					// For DD/MM/YYYY the keys are 0, 3 and 6: an empty literal plus \d{2} (idx 2),
					// then / plus \d{2} (idx 5), then / plus \d{4} (idx 10).
					for (Integer key: keys) {
						int len = key - idx;
						regExp += Pattern.quote(cdateMask.substring(idx, idx+len));
						regExp += parts.get(key).regEx;
						idx = key + parts.get(key).length;
					}
					// Trailing literal text is added when any characters remain.
					if (idx < cdateMask.length()) {
						regExp += Pattern.quote(cdateMask.substring(idx));
					}
					regExp += "$";
					put(EAttributes.patternText, regExp);
					compileRequired = false;
				}
			}
		}
		// A malformed mask returns false without calling the inherited compile, so pattern,
		// isValid and compileRequired keep their earlier values.
		return invalid?false:super.compile();
	}

	private String encodeNames(String[] names) {
		String encoded = "(";
		int idx = 1;
		// Empty entries in the symbol arrays are skipped. A bar follows each name only while idx
		// is below the array length.
		for (String m: names) {
			if (!m.isEmpty()) {
				encoded += m;
				idx++;
				if (idx < names.length) {
					encoded += "|";
				}	
			}
		}
		encoded += ")";
		return encoded;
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
		String cdateMask = "DD/MM/YYYY";
		put(EAttributes.mask, cdateMask);
	}
	
}
