/*
 * Serialises a radio button model to JSON: id, value, label, grid position, enabled and visible
 * state, RGB-encoded colours and font.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.IRadioButton;
import com.jalleria.dradera.openclient.util.json.JSONBuilder;
import com.jalleria.dradera.openclient.util.json.RGBEncoder;

public class RadioButtonJson extends JSONBuilder implements IPropertyNames {

	public RadioButtonJson(final IRadioButton model) {
		put("id", model.getId());
		put("value", model.getValue());
		put("label", model.getLabel());
		// Row and column are sent unchanged as top and left, with no 1-based to 0-based conversion
		// like the one PushWindow does.
		put("top", model.getRow());
		put("left", model.getCol());
		put("enabled", model.isEnabled());
		put("visible", model.isVisible());
		put("colour",
				RGBEncoder.encode(model.getForegroundColor()));
		put("backColour",
				RGBEncoder.encode(model.getBackgroundColor()));
		put("font", new SetFontProperties(model.getFont()));
	}
}
