package com.jalleria.dradera.openclient.recording.comparators;

import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

/**
 * Compares two IVisitableScreenEntity objects. 
 */
public interface IEntityComparator
{
	/**
	 * Compares two IVisitableScreenEntity objects.
	 * @param expected The expected entity.
	 * @param actual The actual entity.
	 * @throws ComparisonException if any differences are discovered;
	 */
	public void compareEntities(IVisitableScreenEntity expected, IVisitableScreenEntity actual) throws ComparisonException;
}
