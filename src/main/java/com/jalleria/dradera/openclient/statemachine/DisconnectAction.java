/*
 * Dataless disconnect event action; accept hands itself to the visitor's visit.
 */
package com.jalleria.dradera.openclient.statemachine;

public class DisconnectAction implements IVisitableEventAction {

	@Override
	public void accept(IEventActionVisitor v) throws Exception {
		v.visit(this);
	}

}
