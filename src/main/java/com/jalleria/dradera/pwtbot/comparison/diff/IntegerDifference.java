/*
 * Holds a located difference between two int values and dispatches itself to the visitor's
 * IIntegerDifference overload.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

import com.jalleria.dradera.pwtbot.comparison.IntegerPair;

public class IntegerDifference extends LocatedDifference implements IIntegerDifference {	
	int expected,actual;

	public IntegerDifference(int expected, int actual,
			IntegerPair location, int level,
			EDifferenceType type) {
		super(location, level, type);
		this.expected = expected;
		this.actual = actual;
	}

	public int getActual() {
		return this.actual;
	}

	public int getExpected() {
		return this.expected;
	}

	@Override
	public Object accept(IDifferenceVisitor visitor) {
		return visitor.visit(this);
	}
}
