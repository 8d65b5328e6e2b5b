/*
 * Labelled, timestamped event that dispatches to the visitor's ReportEvent overload.
 */
package com.jalleria.dradera.prof;

public class ReportEvent extends LabeledEvent
	{
	public ReportEvent(long microseconds, String label)
		{
		super(microseconds, label);
		}
	
	public Object accept(IEnterLeaveVisitor v)
		{
		return v.visit(this);
		}
	}
