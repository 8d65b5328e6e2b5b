/*
 * Visitor with one visit overload per difference interface, each returning Object. An accept
 * method passing this selects the overload matching its static type.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

public interface IDifferenceVisitor {
	Object visit(IStringDifference difference);
	Object visit(IIntegerDifference difference);
	Object visit(IIntegerPairDifference difference);
	Object visit(IStringCollectionDifference difference);
	Object visit(IUnlocatedDifference difference);
	Object visit(IUnlocatedStringCollectionDifference difference);
	Object visit(IMTDifference difference);
	Object visit(IHeadingDifference difference);
}
