/*
 * Data-less hint dispatched to its own visit overload; its constructor is package-private, so only
 * same-package code creates it.
 */
package com.jalleria.dradera.openclient.hints;

public class FileErrorQueryHint implements IHint {
	public static final String NAME = "FileErrorQueryHint";
	
	FileErrorQueryHint() {
	}

	@Override
	public void accept(IHintVisitor visitor) {
		visitor.visit(this);
	}

}
