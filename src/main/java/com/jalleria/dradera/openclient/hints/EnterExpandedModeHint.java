/*
 * Data-free hint that only passes itself to the visitor's matching visit overload.
 */
package com.jalleria.dradera.openclient.hints;

public class EnterExpandedModeHint implements IHint {
	
	public static final String  NAME		= "EnterExpandedModeHint";
	
	EnterExpandedModeHint() {
	}

    @Override
   	public void accept(IHintVisitor visitor) {
   		visitor.visit(this);
   	}

}
