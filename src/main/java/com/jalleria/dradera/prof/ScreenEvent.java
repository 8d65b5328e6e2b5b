/*
 * Labelled, timestamped event that dispatches to the visitor's ScreenEvent overload.
 */
package com.jalleria.dradera.prof;

public class ScreenEvent extends LabeledEvent
	{
	public ScreenEvent(long microseconds, String label)
		{
		super(microseconds, label);
		}
	
	public Object accept(IEnterLeaveVisitor v)
		{
		return v.visit(this);
		}

	}
