/*
 * Maps each border style to a projection string: "normal", "inset" or "raised". The static convert
 * method visits the style with the shared stateless instance CONV. A null style falls back to
 * "normal" instead of a visit. Fields, groups and status fields map to "inset". The everted group,
 * button-up and window styles map to "raised".
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.hints.EBorderStyle;
import com.jalleria.dradera.openclient.hints.IBorderStyleVisitor;

public class BorderStyleToProjectionPropertyConverter implements IBorderStyleVisitor{
	
	static final String NORMAL = "normal";
	static final String INSET = "inset";
	static final String RAISED = "raised";
	static final BorderStyleToProjectionPropertyConverter CONV = new BorderStyleToProjectionPropertyConverter();
	
	@Override
	public Object visitDefaultStyle() {
		return NORMAL;
	}

	@Override
	public Object visitEvertedGroup() {
		return RAISED;
	}

	@Override
	public Object visitPlain() {
		return NORMAL;
	}

	@Override
	public Object visitStandardButtonDown() {
		return NORMAL;
	}

	@Override
	public Object visitStandardButtonUp() {
		return RAISED;
	}

	@Override
	public Object visitStandardField() {
		return INSET;
	}

	@Override
	public Object visitStandardGroup() {
		return INSET;
	}

	@Override
	public Object visitStandardStatusField() {
		return INSET;
	}

	@Override
	public Object visitStandardWindow() {
		return RAISED;
	}
	
	public static String convert(EBorderStyle style) {
		// Unlike the box appearance converter, a missing style here gives a real value ("normal")
		// and not null.
		return style == null ? NORMAL : (String)style.accept(CONV);
	}
}
