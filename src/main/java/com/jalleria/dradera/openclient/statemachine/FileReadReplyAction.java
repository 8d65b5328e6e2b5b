/*
 * Tells an event visitor, through accept, whether a file-read dialog reply was "ok", compared
 * ignoring case.
 */
package com.jalleria.dradera.openclient.statemachine;

public class FileReadReplyAction implements IVisitableEventAction {

	private boolean hasData;
	
	public FileReadReplyAction(String dialogResult) {
		hasData= dialogResult.equalsIgnoreCase("ok");
	}

	@Override
	public void accept(IEventActionVisitor v) throws Exception {
		v.visit(this);
	}

	public boolean hasData() {
		return hasData;
	}

}
