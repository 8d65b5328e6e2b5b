/*
 * Callbacks for widget attributes such as scroll bars, disabled, hidden, wrap, sorted and
 * persistent, plus unknownValue.
 */
package com.jalleria.dradera.openclient.hints;

public interface IWidgetAttributeVisitor {

	void verticalScrollBar();

	void disabled();

	void hidden();

	void characterWrap();

	void sorted();

	void persistent();

	void autoVerticalScrollBar();

	void autoHorizontalScrollBar();

	void unknownValue();
	
}
