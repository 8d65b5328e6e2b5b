package com.jalleria.dradera.pwtbot;

/**
 * Describes receiver when used with reports-to-screen.
 */
public interface IReportToScreen extends IStringContentReport {
	/**
	 * This describes the output type of the report shown on screen.
	 */
	String getOutputType();
}
