/*
 * Labelled, timestamped event that dispatches to the visitor's TaskEvent overload.
 */
package com.jalleria.dradera.prof;

public class TaskEvent extends LabeledEvent
	{
	public TaskEvent(long microseconds, String label)
		{
		super(microseconds, label);
		}
	
	public Object accept(IEnterLeaveVisitor v)
		{
		return v.visit(this);
		}

	}
