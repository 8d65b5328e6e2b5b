package com.jalleria.dradera.pwtbot.comparison.diff;

/**
 * The Extractor base implementation extracts the Expected value. This is
 * already defined by the abstract base for types that correspond to known
 * and understandable differences. <br/>
 * This implementation overrides those to provide the Actual value equivalents.
 * It doesn't override those for difference types where 'expected' or
 * 'actual' do not really make sense. e.g. missing title, or dialog presence.
 * For such these should be returned.
 * 
 *
 */
public class ActualExtractor
extends AbstractExtractor
implements IDifferenceVisitor {

	/**
	 * The main extraction method. Accpets the visitor - i.e. casts self to be
	 * one of the underlying classes.
	 * @param diff
	 * @return
	 */
	public String getActual(IDifference diff) {
		// The cast assumes each visit returns a String; types not overridden here fall back to the
		// base class result.
		return (String) diff.accept(this);
	}
	
	@Override
	public Object visit(IStringDifference difference) {
		return difference.getActual();
	}

	@Override
	public Object visit(IIntegerDifference difference) {
		// The int is turned into text so every visit returns a String, e.g. 42 becomes "42".
		return Integer.toString(difference.getActual());
	}

	@Override
	public Object visit(IIntegerPairDifference difference) {
		return difference.getActual().toString();
	}

	@Override
	public Object visit(IUnlocatedDifference difference) {
		return difference.getActual();
	}

	@Override
	public Object visit(IMTDifference difference) {
		return difference.getActual();
	}

	@Override
	public Object visit(IHeadingDifference difference) {
		return difference.getActual();
	}
}
