/*
 * Event action that carries a field number, fixed at construction, which the visitor reads through
 * getFieldNumber when accept passes the action on.
 */
package com.jalleria.dradera.openclient.statemachine;

public class NormalPagingScreenRememberSettingsAction implements
		IVisitableEventAction {

	int fieldNumber;
	
	public NormalPagingScreenRememberSettingsAction(int fieldNumber) {
		this.fieldNumber = fieldNumber;
	}
	
	public int getFieldNumber() {
		return fieldNumber;
	}

	@Override
	public void accept(IEventActionVisitor v) throws Exception {
		v.visit(this);
	}

}
