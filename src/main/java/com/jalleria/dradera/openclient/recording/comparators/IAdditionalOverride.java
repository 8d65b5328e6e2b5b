package com.jalleria.dradera.openclient.recording.comparators;

/**
 * Marks an IEntityComparator as being an additional comparator. 
 */
public interface IAdditionalOverride extends IComparartorOverride
{
}
