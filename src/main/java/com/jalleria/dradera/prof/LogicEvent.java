/*
 * Labeled event whose accept calls the LogicEvent overload; its node is function-prefixed.
 */
package com.jalleria.dradera.prof;

public class LogicEvent extends LabeledEvent {
	public LogicEvent(long microseconds, String label) {
		super(microseconds, label);
	}
	
	public Object accept(IEnterLeaveVisitor v) {
		return v.visit(this);
	}
}
