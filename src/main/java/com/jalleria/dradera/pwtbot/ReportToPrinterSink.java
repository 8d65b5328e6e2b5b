package com.jalleria.dradera.pwtbot;

/**
 * The ReportToPrinterSink class captures a report sent
 * to a printer, together with the printer's name.
 */
public class ReportToPrinterSink extends AbstractReportSink implements IReportToPrinter {
	
	/**
	 * The name is kept so that comparisons can report a printer difference.
	 */
	String printerName;

	public ReportToPrinterSink(String printerName) {
		this.printerName = printerName;
	}

	public String getPrinterName() {
		return printerName;
	}

	/**
	 * Double dispatch selects the visitor's printer overload.
	 */
	public Object accept(IReportFileSinkVisitor visitor) {
		return visitor.visit(this);
	}
}
