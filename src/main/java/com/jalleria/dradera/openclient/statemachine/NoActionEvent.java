/*
 * Event action that carries no data; the shared NO_ACTION instance can be reused wherever nothing
 * is to be done.
 */
package com.jalleria.dradera.openclient.statemachine;

public class NoActionEvent implements IVisitableEventAction {
	
	public static final NoActionEvent NO_ACTION = new NoActionEvent();

	@Override
	public void accept(IEventActionVisitor v) throws Exception {
		v.visit(this);
	}

}
