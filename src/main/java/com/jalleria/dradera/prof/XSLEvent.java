/*
 * Labelled, timestamped event that dispatches to the visitor's XSLEvent overload.
 */
package com.jalleria.dradera.prof;

public class XSLEvent extends LabeledEvent
	{
	public XSLEvent(long microseconds, String label)
		{
		super(microseconds, label);
		}
	
	public Object accept(IEnterLeaveVisitor v)
		{
		return v.visit(this);
		}

	}
