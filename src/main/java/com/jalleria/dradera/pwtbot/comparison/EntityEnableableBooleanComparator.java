/*
 * Base for yes/no properties of enableable entities. One IBooleanComparison supplies both the
 * default for entities without the property and the comparison itself, and subclasses name the
 * difference type.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;

public abstract class EntityEnableableBooleanComparator extends EnableableComparator 
implements IDifferenceTypeSource {

	/**
	 * Package-private and not final, so code in this package can put another IBooleanComparison
	 * here. It starts as the shared static instance.
	 */
	IBooleanComparison comp = BooleanComparison.STATIC_INSTANCE;

	@Override
	protected Object getDefaultProperty() {
		return comp.getDefaultProperty();
	}
	
	protected IDifference doCompare(IVisitableScreenEntity expected,
			IVisitableScreenEntity actual) {
		return comp.doCompare(expected, actual, this, locationInfo, this);
	}

	@Override
	public abstract EDifferenceType getDifferenceType();
	
}
