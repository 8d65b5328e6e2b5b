/*
 * Holds the location and listener shared by entity comparators and wraps each comparison: compare
 * first tells the listener, if one is set, that a comparison is starting, then delegates to
 * doCompare and returns its result, possibly null, unchanged.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.ILocationInfo;

public abstract class BaseComparator implements IEntityComparator {
    protected ILocationInfo locationInfo;
    protected IComparisonListener listener;

    @Override
    public void setLocationInfo(ILocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    @Override
    public void setComparisonListener(IComparisonListener listener) {
        this.listener = listener;
    }

    @Override
    public IDifference compare(IVisitableScreenEntity expected, IVisitableScreenEntity actual) {
        if (null != listener) {
            listener.comparing();
        }
        return doCompare(expected, actual);
    }

    /**
     * Subclasses return the difference found, if any.
     */
    protected abstract IDifference doCompare(IVisitableScreenEntity expected,
                        IVisitableScreenEntity actual);

}
