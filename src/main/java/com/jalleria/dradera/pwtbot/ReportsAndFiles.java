package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.enumerations.IReportActivationListener;
import com.jalleria.dradera.openclient.enumerations.IReportListener;
import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * The ReportsAndFiles class is used to capture reports and files listened for, and make them 
 * available in the order in which they were discovered.
 */
public class ReportsAndFiles extends NonNullArrayList<IReportFileSink> implements IReportActivationListener {

	@Override
	public IReportListener getFileListener(String fileName, String outputType) {
		// Every listener request appends a sink, so the list order is the order the reports were
		// discovered.
		return addSink(new FileSink(fileName, outputType));
	}

	@Override
	public IReportListener getPrinterListener(String printerName) {
		return addSink(new ReportToPrinterSink(printerName));
	}

	@Override
	public IReportListener getScreenListener(int lineCount, int columnCount,
			boolean pause, boolean ignoreColumnWidth, String outputType) {
		// Only the output type is kept; line, column, pause and width settings are not compared.
		return addSink(new ReportToScreenSink((outputType)));
	}
	
	/**
	 * The list rejects null sinks, and the sink returned is the one that was stored.
	 */
	IReportFileSink addSink(IReportFileSink sink) {
		add(sink);
		return sink;
	}
}
