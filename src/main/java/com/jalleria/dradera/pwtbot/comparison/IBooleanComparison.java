package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IScreenVisitor;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.ILocationInfo;

/**
 * Interface for comparators that compare boolean properties on entities.
 *
 */
public interface IBooleanComparison extends IDefaultPropertySource {
    /**
     * Compare two entities for differences in their boolean properties. If there is no difference
     * in the properties being compared, a null return value is expected. If differences do exist,
     * an appropriate difference object corresponding to <code>type</code> is expected.
     * @param expected The expected entity.
     * @param actual The actual entity.
     * @param visitor The visitor used to obtain properties from the entities.
     * @param locationInfo Location information associated with the entities.
     * @param source Source of information about the difference <code>type</code>.
     * @return A difference object if one exists, otherwise null.
     */
    public IDifference doCompare(IVisitableScreenEntity expected, IVisitableScreenEntity actual,
                                 IScreenVisitor visitor,
                                 ILocationInfo locationInfo, IDifferenceTypeSource source);
}
