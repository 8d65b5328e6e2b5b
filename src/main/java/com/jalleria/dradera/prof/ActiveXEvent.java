/*
 * Labeled, timestamped event whose accept routes to the visitor's ActiveXEvent overload.
 */
package com.jalleria.dradera.prof;

public class ActiveXEvent extends LabeledEvent {
	public ActiveXEvent(long microseconds, String label) {
		super(microseconds, label);
	}
	
	public Object accept(IEnterLeaveVisitor v) {
		return v.visit(this);
	}
}
