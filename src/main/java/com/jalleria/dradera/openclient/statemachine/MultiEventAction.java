/*
 * Groups several event actions into one list that is itself an event action, so accept hands the
 * whole list to the visitor in a single call.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * A list of IVisitableEventAction items.
 * 
 */
public class MultiEventAction extends NonNullArrayList<IVisitableEventAction> implements IVisitableEventAction {

	private static final long serialVersionUID = 1L;

	@Override
	public void accept(IEventActionVisitor v) throws Exception {
		v.visit(this);
	}	
	
	
}
