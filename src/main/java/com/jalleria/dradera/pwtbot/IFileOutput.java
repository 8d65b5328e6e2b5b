package com.jalleria.dradera.pwtbot;

/**
 * Describes receiver when used with reports-to-file.
 */
public interface IFileOutput extends IReportFileSink {
	String getFileName();
	String getOutputType();
	/**
	 * This is the count of bytes delivered to the sink, not the size of any file.
	 */
	int getLength();
}
