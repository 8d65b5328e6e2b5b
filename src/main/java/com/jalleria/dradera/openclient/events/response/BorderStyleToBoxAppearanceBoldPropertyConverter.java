/*
 * Maps each border style to the text "true" or "false" by visiting it, and only the standard
 * button-up and standard status-field styles yield "true". The static convert method sends the
 * style to the shared instance CONV and casts the result to String. A null style skips the visit
 * and also yields "false", so callers always get one of the two strings.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.hints.EBorderStyle;
import com.jalleria.dradera.openclient.hints.IBorderStyleVisitor;

public class BorderStyleToBoxAppearanceBoldPropertyConverter implements IBorderStyleVisitor{
	static final String TRUE = "true";
	static final String FALSE = "false";
	
	/**
	 * One stateless instance is shared by every call to convert, since the visit methods keep no
	 * fields.
	 */
	static final BorderStyleToBoxAppearanceBoldPropertyConverter CONV = new BorderStyleToBoxAppearanceBoldPropertyConverter();
	
	@Override
	public Object visitDefaultStyle() {
		return FALSE;
	}

	@Override
	public Object visitEvertedGroup() {
		return FALSE;
	}

	@Override
	public Object visitPlain() {
		return FALSE;
	}

	@Override
	public Object visitStandardButtonDown() {
		return FALSE;
	}

	@Override
	public Object visitStandardButtonUp() {
		return TRUE;
	}

	@Override
	public Object visitStandardField() {
		return FALSE;
	}

	@Override
	public Object visitStandardGroup() {
		return FALSE;
	}

	@Override
	public Object visitStandardStatusField() {
		return TRUE;
	}

	@Override
	public Object visitStandardWindow() {
		return FALSE;
	}
	
	public static String convert(EBorderStyle style) {
		// The null check must come first because accept is called on the style itself.
		return style == null ? FALSE : (String)style.accept(CONV);
	}
}
