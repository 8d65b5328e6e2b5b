package com.jalleria.dradera.openclient.util.json;

import java.awt.Color;

import com.jalleria.dradera.openclient.abstractmodel.IColour;

/**
 * Turns a colour into the CSS colour text sent to the browser: the colour's CSS name (a keyword,
 * a system colour or "rgb(r,g,b)"), else "rgb(r,g,b)" from its RGB value. A null colour, or one
 * with neither (the default colour), gives null, so no colour is sent and the browser keeps its
 * own.
 */
public class RGBEncoder {

	public static String encode(IColour colour) {
		if (colour == null) {
			return null;
		}
		// The CSS name wins, so a named colour is sent by name even when it also has an RGB value.
		if (colour.isCSS()) {
			return colour.getCSSName();
		}
		Color c = colour.getColor();
		if (c != null) {
			// Each component is 0-255, e.g. orange gives "rgb(255,128,0)"; alpha is dropped.
			return "rgb(" + c.getRed() + "," + c.getGreen() + "," + c.getBlue() + ")";
		}
		return null;
	}
}
