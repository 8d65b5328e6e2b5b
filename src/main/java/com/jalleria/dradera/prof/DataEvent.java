/*
 * Labeled, timestamped event whose accept routes to the visitor's DataEvent overload.
 */
package com.jalleria.dradera.prof;

public class DataEvent extends LabeledEvent {
	public DataEvent(long microseconds, String label) {
		super(microseconds, label);
	}
	
	public Object accept(IEnterLeaveVisitor v) {
		return v.visit(this);
	}
}
