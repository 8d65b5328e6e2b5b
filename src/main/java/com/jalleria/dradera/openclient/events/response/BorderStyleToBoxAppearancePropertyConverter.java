/*
 * Maps each border style to "border", "surface" or null by visiting it through the shared instance
 * CONV. The default, plain and standard button-down styles have no value and return null. A null
 * style also returns null, so callers must expect a null result. The everted and standard group
 * styles give "border", and the other four styles give "surface".
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.hints.EBorderStyle;
import com.jalleria.dradera.openclient.hints.IBorderStyleVisitor;

public class BorderStyleToBoxAppearancePropertyConverter implements IBorderStyleVisitor{
	
	static final String BORDER = "border";
	static final String SURFACE = "surface";
	static final BorderStyleToBoxAppearancePropertyConverter CONV = new BorderStyleToBoxAppearancePropertyConverter();
	
	@Override
	public Object visitDefaultStyle() {
		return null;
	}

	@Override
	public Object visitEvertedGroup() {
		return BORDER;
	}

	@Override
	public Object visitPlain() {
		return null;
	}

	@Override
	public Object visitStandardButtonDown() {
		return null;
	}

	@Override
	public Object visitStandardButtonUp() {
		return SURFACE;
	}

	@Override
	public Object visitStandardField() {
		return SURFACE;
	}

	@Override
	public Object visitStandardGroup() {
		return BORDER;
	}

	@Override
	public Object visitStandardStatusField() {
		return SURFACE;
	}

	@Override
	public Object visitStandardWindow() {
		return SURFACE;
	}
	
	public static String convert(EBorderStyle style) {
		// For example, a null style or the plain style both give null here, while the standard
		// window style gives "surface".
		return style == null ? null : (String)style.accept(CONV);
	}
}
