/*
 * Data-less hint dispatched to its own visit overload; its constructor is package-private, so only
 * same-package code creates it.
 */
package com.jalleria.dradera.openclient.hints;

public class FileCloseHint implements IHint {
	public static final String NAME = "FileCloseHint";
	
	FileCloseHint() {
	
	}

	@Override
	public void accept(IHintVisitor visitor) {
		visitor.visit(this);
	}

}
