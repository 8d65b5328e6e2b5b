/*
 * Property controller for icon-like entities. It maps images, drag-and-drop settings, mouse-over
 * and mouse-pressed captions and graphics, label alignment, component grouping and styling hints
 * onto the icon entity. Most string properties translate between a null on the entity and
 * PropertyValue.DEFAULT: a null read yields DEFAULT, and a DEFAULT write stores null. Several
 * properties, such as singleLine, cursorGraphic and the hotspot and reply handlers, only claim
 * support without touching the entity. The button and expander controllers reuse these handlers
 * unchanged.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.IIcon;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;

public class IconController extends LabelledController {
	private static final String NAME = "Icon Controller";
	private IIcon entity;
	
	public IconController(IIcon val) {
		super(val);
		entity = val;
	}
	
	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public void graphic() {
		supported = true;
		if (isGettable()) {
			String eVal = entity.getImageName();
			// An unset image name reads as PropertyValue.DEFAULT rather than as a value wrapping
			// null.
			value = eVal == null ? PropertyValue.DEFAULT : new PropertyValue(eVal);
		} else if (isSettable()) {
			entity.setImageName(value.isDefault() ? null : value.getStringValue());
			value = null;
		}
	}

	@Override
	public void dragEnabled() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.getDragEnabled());			
		} else if (isSettable()) {
			entity.setDragEnabled(value.getBoolValue());
			value = null;
		}
	}

	@Override
	public void dragType() {
		supported = true;
		if (isGettable()) {
			String eVal = entity.getDragType();
			// The same null-to-DEFAULT mapping is written out longhand here; on set, DEFAULT
			// becomes null before reaching the entity.
			if (eVal == null) {
				value = PropertyValue.DEFAULT;
			} else {
				value = new PropertyValue(eVal);
			}
		} else if (isSettable()) {
			String eVal = null;
			if (!value.isDefault()) {
				eVal = value.getStringValue();
			}
			entity.setDragType(eVal);
			value = null;
		}
	}

	@Override
	public void dragData() {
		supported = true;
		if (isGettable()) {
			String eVal = entity.getDragData();
			if (eVal == null) {
				value = PropertyValue.DEFAULT;
			} else {
				value = new PropertyValue(eVal);
			}
		} else if (isSettable()) {
			String eVal = null;
			if (!value.isDefault()) {
				eVal = value.getStringValue();
			}
			entity.setDragData(eVal);
			value = null;
		}
	}
	
	@Override
	public void dropEnabled() {
		supported = true;
		if (isGettable()) {
			value = new PropertyValue(entity.getDropEnabled());
		} else if (isSettable()) {
			entity.setDropEnabled(value.getBoolValue());
			value = null;
		}
	}


	@Override
	public void dropItemLimit() {
		supported = true;
		if (isGettable()) {
			int eVal = entity.getDropItemLimit();
			value = new PropertyValue(eVal);
		} else if (isSettable()) {
			// A DEFAULT write resets the limit to 0; other values are stored in integer form, so
			// setting 7 stores 7.
			int eVal = 0;
			if (!value.isDefault()) {
				eVal = value.getIntValue();
			}
			entity.setDropItemLimit(eVal);
			value = null;
		}
	}

	
	@Override
	public void dropTypeAllowed() {
		supported = true;
		if (isGettable()) {
			String eVal = entity.getDropTypeAllowed();
			if (eVal == null) {
				value = PropertyValue.DEFAULT;
			} else {
				value = new PropertyValue(eVal);
			}
		} else if (isSettable()) {
			String eVal = null;
			if (!value.isDefault()) {
				eVal = value.getStringValue();
			}
			entity.setDropTypeAllowed(eVal);
			value = null;
		}
	}

	
	@Override
	public void scale() {
		supported = true;
		if (isGettable()) {
			// The scaled flag is stored as given, with no DEFAULT handling.
			value = new PropertyValue(entity.isScaled());
		} else if (isSettable()) {
			entity.setScaled(value.getBoolValue());
			value = null;
		}
	}

	@Override
	public void singleLine() {
		// Only reports support; value is neither read nor cleared, so whatever it held stays.
		supported = true;
	}

	@Override
	public void disabledGraphic() {
		supported = true;
		if (isGettable()) {
			String eVal = entity.getDisabledImageName();
			value = eVal == null ? PropertyValue.DEFAULT : new PropertyValue(eVal);
		} else if (isSettable()) {
			// Disabled, mouse-over and mouse-pressed images and captions all use the same
			// null-to-DEFAULT mapping as graphic.
			entity.setDisabledImageName(value.isDefault() ? null : value.getStringValue());
			value = null;
		}
	}

	@Override
	public void cursorGraphic() {
		// Reported as supported with no backing state; value is left untouched.
		supported = true;
	}

	@Override
	public void mouseOverCaption() {
		supported = true;
		if (isGettable()) {
			String eVal = entity.getMouseOverLabel();
			value = eVal == null ? PropertyValue.DEFAULT : new PropertyValue(eVal);
		} else if (isSettable()) {
			entity.setMouseOverLabel(value.isDefault() ? null : value.getStringValue());
			value = null;
		}
	}

	@Override
	public void mouseOverGraphic() {
		supported = true;
		if (isGettable()) {
			String eVal = entity.getMouseOverImageName();
			value = eVal == null ? PropertyValue.DEFAULT : new PropertyValue(eVal);
		} else if (isSettable()) {
			entity.setMouseOverImageName(value.isDefault() ? null : value.getStringValue());
			value = null;
		}
	}

	@Override
	public void mousePressedCaption() {
		supported = true;
		if (isGettable()) {
			String eVal = entity.getMousePressedLabel();
			value = eVal == null ? PropertyValue.DEFAULT : new PropertyValue(eVal);
		} else if (isSettable()) {
			entity.setMousePressedLabel(value.isDefault() ? null : value.getStringValue());
			value = null;
		}
	}

	@Override
	public void mousePressedGraphic() {
		supported = true;
		if (isGettable()) {
			String eVal = entity.getMousePressedImageName();
			value = eVal == null ? PropertyValue.DEFAULT : new PropertyValue(eVal);
		} else if (isSettable()) {
			entity.setMousePressedImageName(value.isDefault() ? null : value.getStringValue());
			value = null;
		}
	}

	@Override
	public void defaultEscapeHotspot() {
		supported = true;
		// Hotspot and reply properties hold no state here, so any get or set ends with value null.
		value = null;
	}
	
	@Override
	public void defaultHotspot() {
		supported = true;
		value = null;
	}
	
	@Override
	public void replyString() {
		supported = true;
		value= null;
	}

	@Override
	public void alignment() {
		supported = true;
		if (isGettable()) {
			// Alignment travels as the ordinal of ELabelPosition, so the position with ordinal 2
			// reads as 2, and an unset position reads as DEFAULT.
			value = entity.getLabelPosition() == null ? PropertyValue.DEFAULT  : new PropertyValue(entity.getLabelPosition().ordinal());
		} else if (isSettable()) {
			// Setting indexes ELabelPosition.values() with the integer, so 2 restores that same
			// position; an integer outside the enum's range makes the array lookup throw
			// ArrayIndexOutOfBoundsException.
			entity.setLabelPosition(value.isDefault() ? null : ELabelPosition.values()[value.getIntValue()]);
			value = null;
		}
	}
	
	@Override
	public void componentGroup() {
		// Component grouping is supported only for fields, while the branches here check
		// isGettable() and isSettable() alone.
		supported = isField();
		if (isGettable()) {
			String eVal = entity.getComponentGroup();
			value = eVal == null ? PropertyValue.DEFAULT : new PropertyValue(eVal);
		} else if (isSettable()) {
			entity.setComponentGroup(value.isDefault() ? null : value.getStringValue());
			value = null;
		}
	}

	@Override
	public void componentGroupType() {
		supported = isField();
		if (isGettable()) {
			String eVal = entity.getComponentGroupType();
			value = eVal == null ? PropertyValue.DEFAULT : new PropertyValue(eVal);
		} else if (isSettable()) {
			entity.setComponentGroupType(value.isDefault() ? null : value.getStringValue());
			value = null;
		}
	}
	
	@Override
	public void floatingLabelMode() {
		supported = true;
		if (isGettable()) {
			 value = new PropertyValue(entity.isFloatingLabelMode());
		} else if (isSettable()) {
			entity.setFloatingLabelMode(value.getBoolValue());
			value = null;
		}
	}

	@Override
	public void href() {
		supported = true;
		if (isGettable()) {
			 // Unlike the image properties, href is wrapped directly on get and stored without
			 // DEFAULT mapping on set.
			 value = new PropertyValue(entity.getHref());
		} else if (isSettable()) {
			entity.setHref(value.getStringValue());
			value = null;
		}
	}
	
	@Override
	public void headerGroup() {
		supported = true;
		if (isGettable()) {
			 // Header group follows the same direct mapping as href.
			 value = new PropertyValue(entity.getHeaderGroup());
		} else if (isSettable()) {
			entity.setHeaderGroup(value.getStringValue());
			value = null;
		}
	}

	@Override
	public void cssClassName() {
		supported = true;
		if (isGettable()) {
			 value = new PropertyValue(entity.getCSSClassName());
		}
		// This check is a separate if rather than an else-if, so it is evaluated even after a get.
		if (isSettable()) {
			entity.setCSSClassName(value.getStringValue());
			value = null;
		}
	}
}
