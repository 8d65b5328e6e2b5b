/*
 * A report sink whose output can be read back as a single string.
 */
package com.jalleria.dradera.pwtbot;

public interface IStringContentReport extends IReportFileSink {
	String getContent();
}
