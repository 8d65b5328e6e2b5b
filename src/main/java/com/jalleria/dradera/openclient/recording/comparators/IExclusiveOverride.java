package com.jalleria.dradera.openclient.recording.comparators;

/**
 * Marks an instance of IEntityComparator as being an override of a standard entity comparator.
 */
public interface IExclusiveOverride extends IComparartorOverride
{
}
