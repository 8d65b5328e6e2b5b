/*
 * Labeled event whose accept calls the FunctionLoadEvent overload; its node is function-prefixed.
 */
package com.jalleria.dradera.prof;

public class FunctionLoadEvent extends LabeledEvent {
	public FunctionLoadEvent(long microseconds, String label) {
		super(microseconds, label);
	}
	
	public Object accept(IEnterLeaveVisitor v) {
		return v.visit(this);
	}
}
