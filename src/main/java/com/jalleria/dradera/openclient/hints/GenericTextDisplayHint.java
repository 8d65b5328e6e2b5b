/*
 * Carries one text string to display, fixed at construction and null when built without arguments.
 */
package com.jalleria.dradera.openclient.hints;

public class GenericTextDisplayHint implements IHint {
	
	public static final String NAME = "GenericTextDisplayHint";
	public static final String TEXT = "text";
	private String text;

	GenericTextDisplayHint() {}
	
	GenericTextDisplayHint(String text) {
		this.text = text;
	}
	
	public String getText() {
		return text;
	}

	@Override
	public void accept(IHintVisitor visitor) {
		visitor.visit(this);
	}

}
