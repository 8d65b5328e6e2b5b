package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.IntegerDifference;

/**
 * Compares entitys to determine whether or not their maximum input lengths differ.
 * A difference is reported whenever the two maximum input lengths are not equal.
 */
public class EntityMaxInputLengthComparator extends AutoCompletableComparator {

    @Override
    protected Object getAutoCompletableProperty(IAutoCompletableScreenEntity auto) {
        // Boxed so the result can be compared with equals in doCompare.
        return new Integer(auto.getMaxInputLength());
    }

    @Override
    protected Object getDefaultProperty() {
        // Entities that are not auto-completable yield 0, so comparing two of them never reports a
        // difference.
        return new Integer(0);
    }

    protected IDifference doCompare(IVisitableScreenEntity expected, IVisitableScreenEntity actual) {

        // Always non-null, because both the property and the default are boxed Integers.
        Integer expMax = (Integer)expected.acceptScreenVisitor(this);
        Integer actMax = (Integer)actual.acceptScreenVisitor(this);
        // If the autocompletes don't have the same maximum input length
        if(!expMax.equals(actMax)) {
            // return as a difference
            return new IntegerDifference(expMax, actMax, locationInfo.getLocation(),
                    locationInfo.getWindowLevel(), EDifferenceType.MAX_INPUT_LENGTH);
        }
        // Null signals that the lengths match.
        return null;
    }
}
