/*
 * Double-dispatch callback that selects behaviour by override kind: exclusive, additional or
 * specific.
 */
package com.jalleria.dradera.openclient.recording.comparators;

public interface IOverrideVisitor
{
	Object visit(IExclusiveOverride overideComparartor);
	Object visit(IAdditionalOverride overideComparartor);
	Object visit(ISpecificOverride overideComparartor);
}
