package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;

/**
 * Base for entities that can be enabled, shown or highlighted, reading and writing those flags on
 * the entity while passing the same entity on to LocatedController.
 */
public abstract class EnablableController extends LocatedController {
	private IEnablableScreenEntity entity;

	public EnablableController(IEnablableScreenEntity val) {
		super(val);
		entity = val;
	}
	
	@Override
	public void enable() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.isEnabled());
		} else if (isSettable()) {
			// The boolean is stored as given, with no default handling.
			entity.setEnabled(value.getBoolValue());
			value = null;
		}
	}

	
	@Override
	public void visible() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.isVisible());
		} else if (isSettable()) {
			entity.setVisible(value.getBoolValue());
			value = null;
		}
	}
	
	@Override
	public void highlightRecord() {
		// Support is reported only for fields, while the branches below test isGettable() and
		// isSettable() alone.
		supported = isField();
		if (isGettable()) {
			value = new PropertyValue(entity.isHighlightItem());
		} else if (isSettable()) {
			entity.setHighlightItem(value.getBoolValue());
			value = null;
		}
	}
}
