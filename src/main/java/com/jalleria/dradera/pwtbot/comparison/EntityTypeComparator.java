package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.EntityNamer;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.StringDifference;

/**
 * Compares entities to determine whether or not their types are the same.
 *
 */
public class EntityTypeComparator extends StringValueComparator {

    /**
     * Compares entity types, as described by their names, and returns
     * any difference found.
     * @param expected The expected entity.
     * @param actual The actual entity.
     * @return The type differences, if any.
     */
    public IDifference doCompare(IVisitableScreenEntity expected, IVisitableScreenEntity actual) {
        // Types are compared by the names given by EntityNamer, so entities that get the same name
        // count as the same type.
        return compare(EntityNamer.NAMER.name(expected),
                       EntityNamer.NAMER.name(actual));
    }

    /**
     * Constructs a <code>StringDifference</code> object detailing differences between two
     * entity types, as described by their names.
     * @return A <code>StringDifference</code> object describing the differences between
     * two entity type names.
     */
    protected IDifference buildDifference(String expType, String actType) {
        // This overrides the inherited builder so that differences are tagged TYPE.
        return new StringDifference(expType, actType,
                                    locationInfo.getLocation(),
                                    locationInfo.getWindowLevel(),
                                    EDifferenceType.TYPE);
    }

}
