/*
 * Compares the display-only flag of enableable entities as a boolean and reports mismatches as
 * DISPLAY_ONLY differences. Frames, lines and paging areas get the shared default.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

public class EntityDisplayOnlyComparator extends EntityEnableableBooleanComparator {

	@Override
	public EDifferenceType getDifferenceType() {
		return EDifferenceType.DISPLAY_ONLY;
	}

	@Override
	protected Object getEnableableProperty(IEnablableScreenEntity entity) {
		return entity.isDisplayOnly();
	}
}
