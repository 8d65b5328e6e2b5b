/*
 * Configures how XStream writes font properties: the class appears as a "font" element, its change
 * listeners are left out, and its bold, italic, underline, strikeout, name and size fields become
 * attributes on that element instead of child elements. ScreenEntityConfigurator.configure applies
 * it.
 */
package com.jalleria.dradera.openclient.abstractmodel.serialise;

import com.jalleria.dradera.openclient.abstractmodel.FontProperty;
import com.jalleria.dradera.openclient.enumerations.IXStreamConfigurator;
import com.thoughtworks.xstream.XStream;

public class FontConfigurator implements IXStreamConfigurator{
	static final String FONT = "font";
	static final String CHANGE_LISTENERS = "changeListeners";
	static final String BOLD = "bold";
	static final String ITALIC = "italic";
	static final String UNDERLINE = "underline";
	static final String STRIKEOUT = "strikeout";
	static final String FONT_NAME = "fontName";
	static final String FONT_SIZE = "fontSize";
	
	@Override
	public void configure(XStream xs) {
		xs.alias( FONT, FontProperty.class );
		// The change listener field is neither written nor filled in when reading.
		xs.omitField(FontProperty.class, CHANGE_LISTENERS);
		xs.useAttributeFor( FontProperty.class, BOLD );
		xs.useAttributeFor( FontProperty.class, ITALIC );
		xs.useAttributeFor( FontProperty.class, UNDERLINE );
		xs.useAttributeFor( FontProperty.class, STRIKEOUT );
		xs.useAttributeFor( FontProperty.class, FONT_NAME );
		xs.useAttributeFor( FontProperty.class, FONT_SIZE );
	}

}
