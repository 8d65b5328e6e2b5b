/*
 * An entity comparator that accepts every pair of entities without checking them.
 */
package com.jalleria.dradera.openclient.recording.comparators;

import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

/**
 * An IEntityComparator that never discovers any difference.
 */
public class AlwaysPassComparator implements IEntityComparator
{

	/**
	 * Shared instance; the class holds no state, so one instance serves all callers.
	 */
	public static final AlwaysPassComparator STATIC_INSTANCE = new AlwaysPassComparator();

	public void compareEntities(IVisitableScreenEntity expected, IVisitableScreenEntity actual) throws ComparisonException
	{
		//Always pass
	}

}
