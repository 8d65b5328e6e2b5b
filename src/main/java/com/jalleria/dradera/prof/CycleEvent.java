/*
 * Labeled event whose accept calls the CycleEvent overload; its node gets a function-prefixed
 * name.
 */
package com.jalleria.dradera.prof;

public class CycleEvent extends LabeledEvent {
	public CycleEvent(long microseconds, String label) {
		super(microseconds, label);
	}
	
	public Object accept(IEnterLeaveVisitor v) {
		return v.visit(this);
	}
}
