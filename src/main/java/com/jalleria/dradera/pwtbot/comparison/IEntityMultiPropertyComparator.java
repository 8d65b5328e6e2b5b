package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.Differences;
import com.jalleria.dradera.pwtbot.comparison.diff.ILocationInfo;

/**
 * A general-purpose interface for multi-property entity comparators.
 *
 */
public interface IEntityMultiPropertyComparator {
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
     * Compares two entities for differences.
     * @param e1 The first entity
     * @param e2 The second entity
     * @param differences An object used to record differences between the two entities.
     */
    public void compare(IVisitableScreenEntity e1, IVisitableScreenEntity e2, Differences differences);

}
