/*
 * Event with a label that dispatches itself to a visitor by its concrete class.
 */
package com.jalleria.dradera.prof;

public interface IEnterLeaveEvent extends IProfileEvent {
	public String getLabel();
	public Object accept(IEnterLeaveVisitor v);
}
