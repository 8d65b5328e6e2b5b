package com.jalleria.dradera.pwtbot.comparison.rules;

import com.jalleria.dradera.pwtbot.api.comparison.IRegularExpression;
import com.jalleria.dradera.pwtbot.api.comparison.IRegularExpressionSink;
import com.jalleria.dradera.pwtbot.api.comparison.IRegularExpressionSource;
import com.jalleria.dradera.pwtbot.api.comparison.rules.naming.EAttributes;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Abstract implementation which provides implementations of the following interfaces:
 * <br> {@link IRegularExpressionSink}
 * <br> {@link IRegularExpressionSource}
 * <br> {@link IRegularExpression}
 * <p>The implementations are described in the JavaDocs of those interfaces
 * 
 * <p>Note: Project specific implementation classes should extend an instance of this implementation
 * and declared in the {@link RuleProducerImpl} so that they can also be used by the call
 * {@link RuleProducerImpl#visit(ERules)visit(ERules)}
 * E.g.:</br>
 * <code>
 * <pre>
 * public class ProjectSpecificImpl extends {@link AbstractRuleImpl} {
 * 	public ProjectSpecificImpl() {
 * 		super();
 *      ...
 * 	}
 * 
 *  ...
 * }
 * </pre>
 * </code>
 * </p>
 *
 */
@SuppressWarnings("serial")
class AbstractRuleImpl extends AttributeLocationImpl implements IRegularExpression, IRegularExpressionSource, IRegularExpressionSink {
	/**
	 * If this flag is true then the contents of {@link #pattern} represent a compiled pattern text,
	 * otherwise it hasn't been successfully compiled (since initialisation or since the last call to
	 * {@link #setAttribute(String, Object)}) setting either {@link EAttributes#patternText patternText} or any of the <i><b>flag</b></i> 
	 * attributes a call to the method {@link #compile()} is required to compile the current pattern text before it can be used
	 */
	boolean isValid = false;
	
	/**
	 * The compiled pattern text
	 */
	Pattern pattern = null;

	/**
	 * The constructor seeds every attribute through the overridable setDefaultValues, so subclass
	 * overrides run before subclass field initialisers and constructor bodies.
	 */
	AbstractRuleImpl() {
		super();
		setDefaultValues();
	}

	//-----------------------------------------------------------------------------------------------------------------
	// Methods in interface IRegularExpressionSink
	//-----------------------------------------------------------------------------------------------------------------
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.IRegularExpressionSink#setPatternText(java.lang.String)
	 */
	public boolean setPatternText(String value) {
		// Storing the text before compiling means a pattern that fails to compile is still kept
		// and returned by getPatternText, while isValid stays false.
		put(EAttributes.patternText, value);
		return compile();
	}
	
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.IRegularExpressionSink#compile()
	 */
	public boolean compile() {		
		// Cleared first so any failure below, including a missing or non-Boolean flag attribute,
		// leaves the rule marked invalid.
		isValid = false;
		try {
			// First get the raw text from the attribute
			String patternText = (String)get(EAttributes.patternText);
			
			// Now get any regular expression flags
			int flags = 0;
			// Each flag attribute must hold a Boolean; a missing one throws and is swallowed by
			// the catch, making compile return false.
			flags |= ((Boolean)get(EAttributes.dotMatchesAll)).booleanValue()? Pattern.DOTALL:0;
			flags |= ((Boolean)get(EAttributes.unicode)).booleanValue()? Pattern.UNICODE_CASE:0;
			flags |= ((Boolean)get(EAttributes.multiLine)).booleanValue()? Pattern.MULTILINE:0;
			flags |= ((Boolean)get(EAttributes.ignoreCase)).booleanValue()? Pattern.CASE_INSENSITIVE:0;
			flags |= ((Boolean)get(EAttributes.unixLines)).booleanValue()? Pattern.UNIX_LINES:0;
			flags |= ((Boolean)get(EAttributes.canonicalEquivalence)).booleanValue()? Pattern.CANON_EQ:0;
			// Finally build the pattern
			pattern = Pattern.compile(patternText, flags);
			// No exception means the pattern text compiled successfully
			isValid = true;
		} catch (Exception e) {
		}
		// Exceptions are swallowed, so the return value is the only sign that the pattern text was
		// rejected.
		return isValid;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	// Methods in interface IRegularExpressionSource
	//-----------------------------------------------------------------------------------------------------------------
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.IRegularExpressionSource#getPatternText()
	 */
	public String getPatternText() {
		return (String)get(EAttributes.patternText);
	}

	//-----------------------------------------------------------------------------------------------------------------
	// Methods in interface IRegularExpression
	//-----------------------------------------------------------------------------------------------------------------
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.IRegularExpression#matches(java.lang.String)
	 */
	public boolean matches(String actualText) {
		boolean result = false;
		// A rule that has never compiled is compiled lazily here; if compiling fails the text
		// never matches instead of throwing.
		if (isValid || compile()) {
			Matcher matcher = pattern.matcher(actualText);
			// matches requires the whole text to match, not just a substring.
			result = matcher.matches();
		} 
		return result;
	}
		
	//-----------------------------------------------------------------------------------------------------------------
	// Overridden methods
	//-----------------------------------------------------------------------------------------------------------------
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.comparison.rules.AttributeLocationImpl#setDefaultValues()
	 */
	@Override
	protected void setDefaultValues() {
		put(EAttributes.dotMatchesAll, true);
		put(EAttributes.unicode, true);
		put(EAttributes.multiLine, false);
		put(EAttributes.ignoreCase, false);
		put(EAttributes.unixLines, false);
		put(EAttributes.canonicalEquivalence, true);
		
		// The default locale is held as ISO3 language then country, for example eng_GBR.
		String locale = Locale.getDefault().getISO3Language()+"_"+Locale.getDefault().getISO3Country();
		put(EAttributes.locale, locale);
		// The leading "!" is a literal character in the regular expression, so this default only
		// matches text starting with "!".
		put(EAttributes.patternText, "!^.*$");
		put(EAttributes.containedText, "");		
	}

	//-----------------------------------------------------------------------------------------------------------------
	// Other methods
	//-----------------------------------------------------------------------------------------------------------------
	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.IRegularExpressionSource#getSink()
	 */
	public IRegularExpressionSink getSink() {
		// The same object serves as both source and sink, so writes through the sink are seen by
		// the source.
		return this;
	}

	/* (non-JavaDoc)
	 * @see com.jalleria.dradera.pwtbot.api.comparison.IRegularExpressionSink#getSource()
	 */
	public IRegularExpressionSource getSource() {
		return this;
	}
	
}
