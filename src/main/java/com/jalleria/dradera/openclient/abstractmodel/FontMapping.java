/*
 * Resolves logical font names to FontProperty values through a static table that is built on first
 * lookup.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import java.util.Hashtable;

public class FontMapping {

	static Hashtable<String, FontProperty> fonts;

	public static FontProperty getFontProperty(String logicalName) {
		if (fonts == null)
			setMapDefaults();
		if (logicalName == null)
			return new FontProperty();
		// The name is lowercased, so "Monospaced" finds the Courier New entry; an unknown name
		// gets a fresh FontProperty carrying the name unchanged.
		FontProperty fp = fonts.get(logicalName.toLowerCase());
		if (fp == null)
			return new FontProperty(logicalName);
		return fp;
	}

	public static void setMapDefaults() {
		fonts = new Hashtable<String, FontProperty>();

		fonts.put("monospaced", new FontProperty("Courier New"));
		fonts.put("fixed sys", new FontProperty("Courier New"));
		fonts.put("small fonts", new FontProperty("Arial", "xx-small"));
	}

	public static FontProperty getFontPropertyInstance(String logicalName) {
		FontProperty classFP = getFontProperty(logicalName);
		// Copies only the name and size, so callers can modify the result without altering the
		// table's entry.
		return new FontProperty(classFP.getFontName(), classFP.getFontSize());
	}

}
