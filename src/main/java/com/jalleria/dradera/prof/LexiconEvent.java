/*
 * Labeled, timestamped event whose accept routes to the visitor's LexiconEvent overload.
 */
package com.jalleria.dradera.prof;

public class LexiconEvent extends LabeledEvent {
	public LexiconEvent(long microseconds, String label) {
		super(microseconds, label);
	}
	
	public Object accept(IEnterLeaveVisitor v) {
		return v.visit(this);
	}
}
