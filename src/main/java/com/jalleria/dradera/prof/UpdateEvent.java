/*
 * Labelled, timestamped event that dispatches to the visitor's UpdateEvent overload.
 */
package com.jalleria.dradera.prof;

public class UpdateEvent extends LabeledEvent
	{
	public UpdateEvent(long microseconds, String label)
		{
		super(microseconds, label);
		}
	
	public Object accept(IEnterLeaveVisitor v)
		{
		return v.visit(this);
		}
	}
