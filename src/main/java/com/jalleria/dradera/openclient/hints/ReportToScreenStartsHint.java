/*
 * Read-only carrier for the settings of a report sent to the screen: page size in lines and
 * columns, whether to pause between pages, whether to ignore report column widths, and an output
 * type string. Its factory fills it from the wire or from build arguments. Consumers read it
 * through a visitor, because accept passes this object to the IHintVisitor overload for its type.
 */
package com.jalleria.dradera.openclient.hints;

public class ReportToScreenStartsHint implements IHint {

	/**
	 * The string constants name the hint and its properties; nothing in this class reads them.
	 */
	public static final String NAME = "ReportToScreenStartsHint";

	public static final String NUMBER_OF_LINES = "numberOfLines";

	public static final String NUMBER_OF_COLUMNS = "numberOfColumns";

	public static final String PAUSE_BETWEEN_PAGES = "pauseBetweenPages";

	public static final String IGNORE_REPORT_COLUMN_WIDTH = "ignoreReportColumnWidth";

	public static final String OUTPUT_TYPE = "outputType";

	private int numberOfLines;

	private int numberOfColumns;

	private boolean pauseBetweenPages;

	private boolean ignoreReportColumnWidth;

	private String outputType;

	/**
	 * Both constructors are package-private, so code outside this package gets instances through
	 * the factory. This one leaves zeros, false and a null output type.
	 */
	ReportToScreenStartsHint() {

	}

	ReportToScreenStartsHint(int lines, int columns, boolean pause,
			boolean ignorereportColumnwidth, String outputType) {
		this.numberOfLines = lines;
		this.numberOfColumns = columns;
		this.pauseBetweenPages = pause;
		this.ignoreReportColumnWidth = ignorereportColumnwidth;
		this.outputType = outputType;
	}

	@Override
	public void accept(IHintVisitor visitor) {
		visitor.visit(this);

	}

	/**
	 * @return the ignoreReportColumnWidth
	 */
	public boolean isIgnoreReportColumnWidth() {
		return ignoreReportColumnWidth;
	}

	/**
	 * @return the numberOfColumns
	 */
	public int getNumberOfColumns() {
		return numberOfColumns;
	}

	/**
	 * @return the numberOfLines
	 */
	public int getNumberOfLines() {
		return numberOfLines;
	}

	/**
	 * @return the outputType
	 */
	public String getOutputType() {
		return outputType;
	}

	/**
	 * @return the pauseBetweenPages
	 */
	public boolean isPauseBetweenPages() {
		return pauseBetweenPages;
	}

}
