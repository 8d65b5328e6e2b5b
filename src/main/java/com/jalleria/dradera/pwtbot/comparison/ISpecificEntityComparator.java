package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.ILocationInfo;

/**
 * A general-purpose interface for specific entity comparators.
 *
 */
public interface ISpecificEntityComparator {
    /**
     * Sets the listener object to notify when a comparison starts.
     * @param listener The listener informed of a new comparison. Can be null.
     */
    public void setComparisonListener(IComparisonListener listener);

    /**
     * Sets an object used describe a particular location associated with the two
     * entities being compared. This method may be ignored by comparators that have
     * no intention of generating difference information.
     * @param info The object used to describe a particular location associated with
     * the two entities being compared.
     */
    public void setLocationInfo(ILocationInfo info);

    /**
     * Compares <code>with</code> with the entity with which the comparator was initialized for
     * differences.
     * @param with The entity to compare with the wrapped entity.
     * @param differences An object used to record differences between the two entities.
     */
    public void compare(IVisitableScreenEntity with, Differences differences);

}
