/*
 * Adds the single-click property to entities that can auto-complete, keeping its own typed
 * reference to the same entity handed to the enablable superclass.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;

public abstract class AutoCompletableController extends EnablableController {
	private IAutoCompletableScreenEntity entity;
	
	public AutoCompletableController(IAutoCompletableScreenEntity val) {
		super(val);
		entity = val;
	}
	
	@Override
	public void singleClick() {
		// Only fields support this property; for anything else neither branch runs and value is
		// left unchanged.
		supported = isField();
		if (supported && isGettable()) {
			value = new PropertyValue(entity.isSingleClick());
		} else if (supported && isSettable()) {
			entity.setSingleClick(value.getBoolValue());
			value = null;
		}
	}

}
