package com.jalleria.dradera.openclient.recording.comparators;

/**
 * A comparator that overrides the comparison for a particular class.
 */
public interface IEntityComparatorOverride extends IEntityComparator
{

	/**
	 * The class whose standard comparison this comparator takes over.
	 */
	public Class getOveriddenClass();

}
