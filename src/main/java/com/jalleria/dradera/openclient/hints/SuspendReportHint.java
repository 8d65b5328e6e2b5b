package com.jalleria.dradera.openclient.hints;

/**
 * This class is used to notify a listener that the report has been suspended.
 */
public class SuspendReportHint implements IHint
{
	public static final String NAME = "SuspendReportHint";
	
	SuspendReportHint(){}
	
	
	@Override
	public void accept(final IHintVisitor visitor)
	{
		visitor.visit(this);
	}
}
