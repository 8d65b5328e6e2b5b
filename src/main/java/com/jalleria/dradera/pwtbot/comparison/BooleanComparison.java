/*
 * Compares a boolean property of two screen entities, read by letting each entity accept the same
 * visitor and taking its result as a Boolean.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.ILocationInfo;
import com.jalleria.dradera.pwtbot.comparison.diff.StringDifference;

public class BooleanComparison implements IBooleanComparison {

    /**
     * The class keeps no state, so one shared instance serves all callers.
     */
    public static final IBooleanComparison STATIC_INSTANCE = new BooleanComparison();

    @Override
    public Object getDefaultProperty() {
        return Boolean.TRUE;
    }

    @Override
    public IDifference doCompare(IVisitableScreenEntity expected,
                                 IVisitableScreenEntity actual,
                                 IScreenVisitor visitor,
                                 ILocationInfo locationInfo,
                                 IDifferenceTypeSource typeSource) {
        boolean expectedState = (Boolean)expected.acceptScreenVisitor(visitor);
        boolean actualState = (Boolean)actual.acceptScreenVisitor(visitor);
        IDifference diff = null;
        // Equal states give null; otherwise the difference holds both as text, e.g. true vs false,
        // with the type chosen by typeSource.
        if (!(expectedState == actualState)) {
            diff = new StringDifference(Boolean.toString(expectedState),
                    Boolean.toString(actualState), locationInfo.getLocation(),
                    locationInfo.getWindowLevel(), typeSource.getDifferenceType());
        }
        return diff;
    }
}
