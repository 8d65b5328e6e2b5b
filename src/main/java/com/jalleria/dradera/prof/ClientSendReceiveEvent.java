/*
 * Labeled, timestamped event whose accept routes to the visitor's ClientSendReceiveEvent overload.
 */
package com.jalleria.dradera.prof;

public class ClientSendReceiveEvent extends LabeledEvent {
	public ClientSendReceiveEvent(long microseconds, String label) {
		super(microseconds, label);
	}
	
	public Object accept(IEnterLeaveVisitor v) {
		return v.visit(this);
	}
}
