/*
 * Groups event actions into one ordered action. A visitor is handed the chain itself and walks its
 * members through getIterator, so any handling of each member is left to the visitor.
 */
package com.jalleria.dradera.openclient.statemachine;

import java.util.Iterator;
import java.util.Vector;

public class ChainedAction implements IVisitableEventAction {

	Vector<IVisitableEventAction>	actions	= new Vector<IVisitableEventAction>();

	public ChainedAction() {
		super();
	}

	public ChainedAction(IVisitableEventAction action1) {
		this.actions.add(action1);
	}

	public ChainedAction(IVisitableEventAction action1, IVisitableEventAction action2) {
		this.actions.add(action1);
		this.actions.add(action2);
	}

	public void addAction(IVisitableEventAction action) {
		this.actions.add(action);
	}
	
	public void addActionAtHead(IVisitableEventAction action){
		// Inserting at index 0 shifts the existing actions along, so this one comes first from
		// getIterator.
		this.actions.insertElementAt(action, 0);
	}

	public Iterator<IVisitableEventAction> getIterator(){
		return this.actions.iterator();
	}

	@Override
	public void accept(IEventActionVisitor v) throws Exception {
		v.visit(this);
	}
}
