/*
 * Labeled event dispatched to the visitor's FunctionEvent overload, which names its node by label
 * alone.
 */
package com.jalleria.dradera.prof;

public class FunctionEvent extends LabeledEvent implements IEnterLeaveEvent {
	public FunctionEvent(long microseconds, String label) {
		super(microseconds, label);
	}
	
	public Object accept(IEnterLeaveVisitor v) {
		return v.visit(this);
	}
}
