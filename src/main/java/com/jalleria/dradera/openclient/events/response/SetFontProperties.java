/*
 * Converts a font property into CSS-style JSON keys. Name and size are written only when set;
 * weight, style and decoration are written only when active.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.FontProperty;
import com.jalleria.dradera.openclient.util.json.JSONBuilder;

public class SetFontProperties extends JSONBuilder implements IPropertyNames {

	public SetFontProperties(FontProperty font) {
		if (font.getFontName() != null) {
			put("name", font.getFontName());
		}
		
		if (font.getFontSize() != null) {
			put("size", font.getFontSize());
		}
		
		if (font.isBold()) {
			put("weight", "bold");
		}
		
		if (font.isItalic()) {
			put("style", "italic");
		}
		
		// Underline and strikeout combine into a single decoration value; with neither, no
		// decoration key is written.
		if (font.isUnderline() && font.isStrikeout()) {
			put("decoration", "underline line-through");
		} else if (font.isUnderline() && !font.isStrikeout()) {
			put("decoration", "underline");
		} else if (!font.isUnderline() && font.isStrikeout()) {
			put("decoration", "line-through");
		}
	}
}
