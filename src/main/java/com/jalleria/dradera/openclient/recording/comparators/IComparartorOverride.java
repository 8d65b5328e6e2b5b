package com.jalleria.dradera.openclient.recording.comparators;

/**
 * Marks an instance of IEntityComparator as being an override of a standard comparator
 * or an additional comparator
 *
 */
public interface IComparartorOverride extends IEntityComparator
{
	/**
	 * Lets an IOverrideVisitor tell exclusive, additional and specific overrides apart without
	 * instanceof.
	 */
	public Object accept(IOverrideVisitor visitor);
}
