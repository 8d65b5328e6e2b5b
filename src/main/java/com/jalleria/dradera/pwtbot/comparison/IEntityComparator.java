package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.ILocationInfo;

/**
 * A general-purpose interface for entity comparators.
 *
 */
public interface IEntityComparator {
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
     * @param expected The first entity
     * @param actual The second entity
     * @return The differences detected between the two entities or null if no
     * differences were detected
     */
    public IDifference compare(IVisitableScreenEntity expected, IVisitableScreenEntity actual);

}
