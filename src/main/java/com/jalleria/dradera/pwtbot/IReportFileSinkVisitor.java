package com.jalleria.dradera.pwtbot;

/**
 * Visitor interface to allow for adding new types of IReportFileSink implementations.
 */
public interface IReportFileSinkVisitor {
	/**
	 * There is one overload for each sink kind, so adding a sink type means adding a method here.
	 */
	public Object visit(IReportToScreen obj);
	public Object visit(IReportToPrinter obj);
	public Object visit(IFileOutput obj);
}
