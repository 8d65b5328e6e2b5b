/*
 * Data-less hint dispatched to its own visit overload; its constructor is package-private, so only
 * same-package code creates it.
 */
package com.jalleria.dradera.openclient.hints;

public class GetLastDDEErrorHint implements IHint {
	public static final String NAME = "GetLastDDEErrorHint";
	
	GetLastDDEErrorHint() {}
	
	@Override
	public void accept(IHintVisitor visitor) {
		visitor.visit(this);
	}

}
