/*
 * Changes only the three below-label positions of the inherited converter, mapping left, center
 * and right to justification strings. Every other position keeps the parent's result.
 */
package com.jalleria.dradera.openclient.events.response;

public class ButtonLabelToPropertyConverter extends IconLabelPositionToPropertyConverter {

	static final String JUSTIFY_LEFT="justifyLeft";
	static final String JUSTIFY_RIGHT="justifyRight";
	static final String JUSTIFY_CENTER="justifyCenter";

	@Override
	public Object visitBelowCenter() {
		return JUSTIFY_CENTER;
	}

	@Override
	public Object visitBelowLeft() {
		return JUSTIFY_LEFT;
	}

	@Override
	public Object visitBelowRight() {
		return JUSTIFY_RIGHT;
	}
}
