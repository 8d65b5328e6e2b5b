/*
 * Visitor that reports a match when locationCompare accepts both differences and their actual
 * IntegerPairs are equal.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

public class IntegerPairDetective extends AbstractDetective {
	IIntegerPairDifference toCompare;
	
	public IntegerPairDetective(IIntegerPairDifference toCompare){
		this.toCompare = toCompare;
	}
	
	@Override
	public Object visit(IIntegerPairDifference difference) {
		boolean match = locationCompare(toCompare,difference);
		// Equality is whatever IntegerPair.equals defines, and the stored difference's actual must
		// be non-null or this line throws NullPointerException.
		if (match){ match = toCompare.getActual().equals(difference.getActual()); }
		return match;
	}
}
