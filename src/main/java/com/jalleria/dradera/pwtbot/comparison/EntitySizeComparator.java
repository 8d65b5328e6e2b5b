package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.IntegerPairDifference;

/**
 * Compares entity sizes to determine whether or not they differ.
 *
 */
public class EntitySizeComparator extends LocatedComparator {

    /**
     * Compares two entities to determine whether or not their sizes differ, if they do,
     * returns an <code>IntegerPairDifference</code> object describing the nature of the differences.
     * @param expected The expected entity.
     * @param actual The actual entity.
     * @return An <code>IntegerPairDifference</code> object describing the differences, 
     * if differences are detected. Otherwise, <code>null</code>.
     */
    protected IDifference doCompare(IVisitableScreenEntity expected, IVisitableScreenEntity actual) {
        // The visitor returns the IntegerPair built in getLocatedProperty; this cast fails if any
        // other value comes back.
        IntegerPair expectedLoc = (IntegerPair)expected.acceptScreenVisitor(this);
        IntegerPair actualLoc = (IntegerPair)actual.acceptScreenVisitor(this);
        IDifference diff = null;

        // Width and height are compared together, so a change in either yields a single SIZE
        // difference holding both pairs.
        if(!expectedLoc.equals(actualLoc)) {
            diff = new IntegerPairDifference(expectedLoc, actualLoc,
                    locationInfo.getLocation(),
                    locationInfo.getWindowLevel(),
                    EDifferenceType.SIZE);
        }
        return diff;
    }

    /**
     * Constructs an <code>IntegerPair</code> containing the width and
     * height of the given entity.
     * @param located The entity whose size is sought.
     * @return An <code>IntegerPair</code> containing information about the size of the
     * given entity.
     */
    protected Object getLocatedProperty(ILocatedScreenEntity located) {
        // The order is width then height; the difference report depends on keeping it.
        return new IntegerPair(located.getWidth(), located.getHeight());
    }
}
