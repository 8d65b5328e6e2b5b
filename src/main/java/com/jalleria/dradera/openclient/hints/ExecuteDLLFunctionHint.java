package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

/**
 * Hint that is itself a list of String parameters, starting empty; its add ignores null and
 * returns false, and accept passes the hint to the visitor.
 */
public class ExecuteDLLFunctionHint extends ArrayList<String> implements IHint {
	
	private static final long serialVersionUID = 1L;
	public static final String	NAME	= "ExecuteDLLFunctionHint";
	
	ExecuteDLLFunctionHint() {
	}
	
    @Override
	public boolean add(final String parameter) {

		boolean added = false;

		if (parameter != null) {
			added = super.add(parameter);
		}

		return added;
	}
    
    @Override
   	public void accept(IHintVisitor visitor) {
   		visitor.visit(this);
   	}
}
