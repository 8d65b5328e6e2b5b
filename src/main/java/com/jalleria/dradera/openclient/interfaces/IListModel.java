package com.jalleria.dradera.openclient.interfaces;

/**
 * The Interface IListModel.
 *
 */
public interface IListModel {
	
	/**
	 * Gets the rows.
	 *
	 * @return the rows
	 */
	IListRows getRows();

	/**
	 * Sets the rows.
	 *
	 * @param lines the new rows
	 */
	void setRows(IListRows lines);

	/**
	 * Sets the row limit.
	 *
	 * @param rowlimit the new row limit
	 */
	void setRowLimit(final int rowlimit);
	
	/**
	 * Gets the row limit.
	 *
	 * @return the row limit
	 */
	int getRowLimit();
	
	/**
	 * Checks if is row limit reached.
	 *
	 * @return true, if is row limit reached
	 */
	boolean isRowLimitReached();
	
	/**
	 * Checks if is row limit exceeded.
	 *
	 * @return true, if is row limit exceeded
	 */
	boolean isRowLimitExceeded();
	
	/**
	 * Sets the row limit exceeded.
	 *
	 * @param rowLimitExceeded the new row limit exceeded
	 */
	public void setRowLimitExceeded (boolean rowLimitExceeded); 
	
	/**
	 * Gets the column definitions.
	 *
	 * @return the column definitions
	 */
	IColumnDefinitions getColumnDefinitions();

	/**
	 * Sets the column definitions.
	 *
	 * @param columnDefs the new column definitions
	 */
	void setColumnDefinitions(IColumnDefinitions columnDefs);

	/**
	 * Clear.
	 */
	public void clear();

	/**
	 * Sets the selected indices.
	 *
	 * @param selectedIndices the new selected indices
	 */
	public void setSelectedIndices(int[] selectedIndices);
	
	/**
	 * Gets the selected indices.
	 *
	 * @return the selected indices
	 */
	public int[] getSelectedIndices();
	
	/**
	 * Checks if is resizeable columns.
	 *
	 * @return true, if is resizeable columns
	 */
	public boolean isResizeableColumns();
	
	/**
	 * Sets the resizeable columns.
	 *
	 * @param resizeableColumns the new resizeable columns
	 */
	public void setResizeableColumns(boolean resizeableColumns);
	
	/**
	 * Checks if is sorted.
	 *
	 * @return true, if is sorted
	 */
	public boolean isSorted();
	
	/**
	 * Sets the sorted.
	 *
	 * @param sorted the new sorted
	 */
	public void setSorted(boolean sorted);
	
	/**
	 * Checks if is multi select.
	 *
	 * @return true, if is multi select
	 */
	public boolean isMultiSelect();
	
	/**
	 * Sets the multi select.
	 *
	 * @param multiSelect the new multi select
	 */
	public void setMultiSelect(boolean multiSelect);
	
	/**
	 * Checks if is sort on column click.
	 *
	 * @return true, if is sort on column click
	 */
	public boolean isSortOnColumnClick();
	
	/**
	 * Sets the sort on column click.
	 *
	 * @param sortOnColumnClick the new sort on column click
	 */
	public void setSortOnColumnClick(boolean sortOnColumnClick);
	
	/**
	 * Checks if is auto horizontal scrollbar.
	 *
	 * @return true, if is auto horizontal scrollbar
	 */
	public boolean isAutoHorizontalScrollbar();
	
	/**
	 * Sets the auto horizontal scrollbar.
	 *
	 * @param autoHorizontalScrollbar the new auto horizontal scrollbar
	 */
	public void setAutoHorizontalScrollbar(boolean autoHorizontalScrollbar);
	
	/**
	 * Find first column indices of.
	 *
	 * @param values the values
	 * @return the int[]
	 */
	public int[] findFirstColumnIndicesOf(String[] values);
	
    /**
     * Sets the array size.
     *
     * @param arraySize the new array size
     */
    public void setArraySize(int arraySize);
	
	/**
	 * Gets the array size.
	 *
	 * @return the array size
	 */
	public int getArraySize();
	
	/**
	 * Send hidden column.
	 *
	 * @param sendHiddenColumn the set send hidden column
	 */
	public void setSendHiddenColumn(boolean sendHiddenColumn);
	
	/**
	 * Checks if the list model should set the hidden key column.
	 *
	 * @return true, if is send hidden column
	 */
	public boolean sendHiddenColumn();

}
