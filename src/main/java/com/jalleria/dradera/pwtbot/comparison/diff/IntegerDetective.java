/*
 * Visitor that decides whether an integer difference matches a stored one, answering with a boxed
 * Boolean.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

public class IntegerDetective extends AbstractDetective {
	IIntegerDifference toCompare;
	
	public IntegerDetective(IIntegerDifference toCompare){
		this.toCompare = toCompare;
	}
	
	@Override
	public Object visit(IIntegerDifference difference) {
		boolean match = locationCompare(toCompare,difference);
		// Only the actual values are compared, so differences with equal actuals but different
		// expected values still match.
		if (match){ match = toCompare.getActual() == difference.getActual(); }
		return match;
	}
}
