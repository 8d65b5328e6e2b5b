/*
 * Compares the enabled flag of enableable entities as a boolean and reports mismatches as ENABLED
 * differences.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

public class EntityEnabledComparator extends EntityEnableableBooleanComparator {

	@Override
	protected Object getEnableableProperty(IEnablableScreenEntity entity) {
		return entity.isEnabled();
	}

	@Override
	public EDifferenceType getDifferenceType() {
		return EDifferenceType.ENABLED;
	}

}
