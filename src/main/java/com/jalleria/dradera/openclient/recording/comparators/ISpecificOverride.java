/*
 * Marks a comparator override of the specific kind, dispatched through IOverrideVisitor.
 */
package com.jalleria.dradera.openclient.recording.comparators;

public interface ISpecificOverride extends IComparartorOverride
{
}
