/*
 * Labelled, timestamped event that dispatches to the visitor's WaitEvent overload.
 */
package com.jalleria.dradera.prof;

public class WaitEvent extends LabeledEvent
	{
	public WaitEvent(long microseconds, String label)
		{
		super(microseconds, label);
		}
	
	public Object accept(IEnterLeaveVisitor v)
		{
		return v.visit(this);
		}

	}
