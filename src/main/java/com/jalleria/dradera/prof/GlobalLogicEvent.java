/*
 * Labeled event whose accept calls the GlobalLogicEvent overload; its node is named by label.
 */
package com.jalleria.dradera.prof;

public class GlobalLogicEvent extends LabeledEvent {
	public GlobalLogicEvent(long microseconds, String label) {
		super(microseconds, label);
	}
	
	public Object accept(IEnterLeaveVisitor v) {
		return v.visit(this);
	}
}
