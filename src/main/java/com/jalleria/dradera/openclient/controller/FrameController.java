/*
 * Controller for frames built on ShapeController. It maps the caption, font name, the text style
 * flags italic, bold, underline and strikeout, and the inset and raised flags onto the frame
 * entity. Get handlers store the entity's current value in value; set handlers apply value and
 * then clear it.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IFrame;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;

public class FrameController extends ShapeController {
	private IFrame entity;
	private static final String NAME = "Frame Screen Entity";
	
	public FrameController(IFrame val) {
		super(val);
		entity = val;
	}
	
	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public void caption() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.getLabel());
		} else if (isSettable()) {
			// A default value clears the label to null, while the getter wraps whatever label the
			// entity holds.
			entity.setLabel(value.isDefault() ? null : value.getStringValue());
			value = null;
		}
	}

	@Override
	public void shapeBold() {
		supported = true;
		// Shape bold is accepted but ignored: both a get and a set leave value null.
		value = null;
	}
	
	@Override
	public void projection() {
		supported = true;
		// Projection likewise reports supported yet holds no state, clearing value in every mode.
		value = null;
	}

	@Override
	public void fontName() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.getFontName());
		} else if (isSettable()) {
			// A default font name becomes null on the entity.
			entity.setFontName(value.isDefault() ? null : value.getStringValue());
			value = null;
		}
	}

	@Override
	public void italic() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.isItalic());
		} else if (isSettable()) {
			// Style and border flags are stored exactly as given, with no default handling.
			entity.setItalic(value.getBoolValue());
			value = null;
		}
	}
	
	@Override
	public void bold() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.isBold());
		} else if (isSettable()) {
			entity.setBold(value.getBoolValue());
			value = null;
		}
	}

	@Override
	public void inset() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.isInset());
		} else if (isSettable()) {
			entity.setInset(value.getBoolValue());
			value = null;
		}
	}

	@Override
	public void raised() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.isRaised());
		} else if (isSettable()) {
			entity.setRaised(value.getBoolValue());
			value = null;
		}
	}

	@Override
	public void underline() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.isUnderline());
		} else if (isSettable()) {
			entity.setUnderline(value.getBoolValue());
			value = null;
		}
	}

	@Override
	public void strikeout() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.isStrikeout());
		} else if (isSettable()) {
			entity.setStrikeout(value.getBoolValue());
			value = null;
		}
	}
}
