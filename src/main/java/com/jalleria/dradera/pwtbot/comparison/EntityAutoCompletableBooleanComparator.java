/*
 * Base for yes/no properties of auto-completable entities. Entities that lack the property default
 * to false. The comparison is handed to the shared BooleanComparison instance, with this object
 * passed as the visitor and again as the IDifferenceTypeSource.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;

public abstract class EntityAutoCompletableBooleanComparator extends AutoCompletableComparator 
implements IDifferenceTypeSource {

	@Override
	protected Object getDefaultProperty() {
		return false;
	}

	@Override
	protected IDifference doCompare(IVisitableScreenEntity expected,
			IVisitableScreenEntity actual) {
		return BooleanComparison.STATIC_INSTANCE.doCompare(expected, actual, 
				this, locationInfo, this);
	}

}
