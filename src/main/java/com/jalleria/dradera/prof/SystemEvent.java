/*
 * Labelled, timestamped event that dispatches to the visitor's SystemEvent overload.
 */
package com.jalleria.dradera.prof;

public class SystemEvent extends LabeledEvent
	{
	public SystemEvent(long microseconds, String label)
		{
		super(microseconds, label);
		}
	
	public Object accept(IEnterLeaveVisitor v)
		{
		return v.visit(this);
		}

	}
