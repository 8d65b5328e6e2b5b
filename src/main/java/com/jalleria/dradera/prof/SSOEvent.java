/*
 * Labelled, timestamped event that dispatches to the visitor's SSOEvent overload.
 */
package com.jalleria.dradera.prof;

public class SSOEvent extends LabeledEvent
	{
	public SSOEvent(long microseconds, String label)
		{
		super(microseconds, label);
		}
	
	public Object accept(IEnterLeaveVisitor v)
		{
		return v.visit(this);
		}
	}
