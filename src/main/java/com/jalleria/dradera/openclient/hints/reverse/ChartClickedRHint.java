package com.jalleria.dradera.openclient.hints.reverse;

/**
 * A reverse hint data encapsulation in which a CHART contains activated by a single mouse click.
 */
public class ChartClickedRHint implements IRHint
{
	/**
	 * Both numbers default to zero and both data strings to null when the no-argument constructor
	 * is used.
	 */
	int fieldNumber = 0;
	int pagingRecordNumber = 0;
	String rowData = null;
	String columnData = null;
	/**
	 * The name constant differs from the class name, so anything keyed on NAME sees
	 * "MouseClickInsideFieldRHint".
	 */
	public static final String NAME = "MouseClickInsideFieldRHint";
	public static final String FIELD_NUMBER = "fieldNumber";
	public static final String PAGING_RECORD_NUMBER = "pagingRecordNumber";
	public static final String ROW_ANDOR_COLUMN = "rowAndOrColumn";
	public static final String ROW_DATA = "rowData";
	public static final String COLUMN_DATA = "columnData";
	
	/**
     * Constructs a new <code>ChartClickedRHint</code> object with default values.
	 */
	public ChartClickedRHint()
	{
	}
	/**
     * Constructs a new <code>ChartClickedRHint</code> object with the supplied values.
     * @param fieldNumber Number associated with field widget the chart is in.
     * @param pagerec Paging record number of the row clicked in the chart.
     * @param rowData Modified row data from the chart that was clicked.
     * @param colData Modified column data from the chart that was clicked. 
	 */
	public ChartClickedRHint(int fieldNumber, int pagerec, String rowData, String colData)
	{
		this.fieldNumber = fieldNumber;
		this.pagingRecordNumber = pagerec;
		this.rowData = rowData;
		this.columnData = colData;
	}
	
	
	/**
     * The number of the field chart.
	 * @return Number representing the field that the chart is displayed in.
	 */
	public int getFieldNumber()
	{
		return fieldNumber;
	}
	
	
	/**
     * @param fieldNumber number representing field that chart is associated with.
	 */
	public void setFieldNumber(int fieldNumber)
	{
		this.fieldNumber = fieldNumber;
	}
	
	
	/**
     * @return The number of the row in the chart that was clicked.
	 */
	public int getPagingRecordNumber()
	{
		return pagingRecordNumber;
	}
	
	
	/**
     * @param pagingRecordNumber row number of chart that was clicked.
	 */
	public void setPagingRecordNumber(int pagingRecordNumber)
	{
		this.pagingRecordNumber = pagingRecordNumber;
	}
	
	
	/**
     * @return Whether row data is present.
	 */
	public boolean hasRowData()
	{
	    // Null means absent; an empty string still counts as present. The factory always passes
	    // non-null strings, so parsed hints report both as present.
	    return rowData != null;
	}
	
	
	/**
     * @return Whether column data is present.
	 */
	public boolean hasColumnData()
	{
	    return columnData != null;
	}
	
	
	/**
     * @return Modified row data for row clicked in chart,
	 */
	public String getRowData()
	{
		return rowData;
	}
	
	
	/**
     * @param rowData Modified row data for row clicked in chart,
	 */
	public void setRowData( String rowData )
	{
		this.rowData = rowData;
	}
	
	
	/**
     * @return Modified column data for column clicked in chart,
	 */
	public String getColumnData()
	{
		return columnData;
	}
	
	
	/**
     * @param columnData Modified column data for column clicked in chart,
	 */
	public void setColumnData( String columnData )
	{
		this.columnData = columnData;
	}
	
	
	/**
	 * Dispatches to the visitor overload for this hint type.
	 */
	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);
	}
}
