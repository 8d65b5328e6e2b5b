package com.jalleria.dradera.pwtbot.comparison.diff;

/**
 * Base of the extractors. Differences described by a list of names have no expected or actual
 * value apart from those names, so both extractors return the names, comma separated.
 */
public abstract class AbstractExtractor implements IDifferenceVisitor {

	/**
	 * Joined without spaces, e.g. names a and b give "a,b"; a comma inside a name cannot be told
	 * apart.
	 */
	@Override
	public Object visit(IStringCollectionDifference difference) {
		return String.join(",", difference.getNames());
	}

	@Override
	public Object visit(IUnlocatedStringCollectionDifference difference) {
		return String.join(",", difference.getNames());
	}
}
