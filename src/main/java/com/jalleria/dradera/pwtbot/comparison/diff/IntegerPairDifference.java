/*
 * Holds a located difference whose expected and actual values are IntegerPair objects.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

import com.jalleria.dradera.pwtbot.comparison.IntegerPair;

public class IntegerPairDifference extends LocatedDifference implements
		IIntegerPairDifference {

	/**
	 * These fields store the references passed in, so two differences built from one pair share
	 * it.
	 */
	IntegerPair expected,actual;

	public IntegerPairDifference(IntegerPair expected,
			IntegerPair actual,
			IntegerPair location,
			int level,
			EDifferenceType type) {
		super(location, level, type);
		this.expected = expected;
		this.actual = actual;
	}

	public IntegerPair getActual() {
		return this.actual;
	}

	public IntegerPair getExpected() {
		return this.expected;
	}

	@Override
	public Object accept(IDifferenceVisitor visitor) {
		// Passing this selects visit(IIntegerPairDifference), which is the overload
		// IntegerPairDetective uses to compare.
		return visitor.visit(this);
	}
}
