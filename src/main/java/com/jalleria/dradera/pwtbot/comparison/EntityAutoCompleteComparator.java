/*
 * Compares the auto-complete flag of two auto-completable entities through the shared boolean
 * comparison and reports mismatches as AUTO_COMPLETE differences.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

public class EntityAutoCompleteComparator extends EntityAutoCompletableBooleanComparator {

	@Override
	protected Object getAutoCompletableProperty(IAutoCompletableScreenEntity auto) {
		return auto.isAutoComplete();
	}

	@Override
	public EDifferenceType getDifferenceType() {
		return EDifferenceType.AUTO_COMPLETE;
	}

}
