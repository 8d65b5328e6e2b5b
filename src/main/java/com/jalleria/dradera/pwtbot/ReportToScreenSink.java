package com.jalleria.dradera.pwtbot;

/**
 * The ReportToScreenSink class captures a report sent
 * to the screen, together with its output type.
 */
public class ReportToScreenSink extends AbstractReportSink implements IReportToScreen {
	
	/**
	 * The output type is kept so that comparisons can report a difference in it.
	 */
	String outputType;

	public ReportToScreenSink(String outputType) {
		this.outputType = outputType;
	}

	public String getOutputType() {
		return outputType;
	}

	/**
	 * Double dispatch selects the visitor's screen overload.
	 */
	public Object accept(IReportFileSinkVisitor visitor) {
		return visitor.visit(this);
	}
}
