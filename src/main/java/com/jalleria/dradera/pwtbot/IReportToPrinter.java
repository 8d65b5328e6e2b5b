package com.jalleria.dradera.pwtbot;

/**
 * Describes receiver when used with reports-to-printer.
 */
public interface IReportToPrinter extends IStringContentReport {
	/**
	 * This is the name of the printer the report is sent to.
	 */
	String getPrinterName();
}
