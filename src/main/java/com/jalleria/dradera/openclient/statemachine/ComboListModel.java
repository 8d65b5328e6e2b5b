package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.ColumnDefinitions;
import com.jalleria.dradera.openclient.interfaces.IColumnDefinitions;
import com.jalleria.dradera.openclient.interfaces.IListModel;
import com.jalleria.dradera.openclient.interfaces.IListRows;

/**
 * Model for a locally populated combo box
 *
 */
public class ComboListModel implements IListModel {

	protected IListRows				rows;
	protected IColumnDefinitions	colDefs;
	/**
	 * The default row limit is 5000 until setRowLimit is called.
	 */
	protected int					rowLimit		= 5000;

	/**
	 * This starts as an empty array, not null, so callers can read its length.
	 */
	int								selectedIndices[]	= new int[0];

	boolean							autoHorizontalScrollbar	= false;
	boolean							multiSelect					= false;
	boolean							resizeableColumns			= false;
	boolean							sortOnColumnClick			= false;
	boolean							sorted							= false;
	boolean							rowLimitExceeded			= false;
	int								arraySize;
	boolean							sendHiddenColumn;

	/**
	 * Create an empty combo list model with no rows and no column definitions.
	 */
	public ComboListModel() {
		this.colDefs = new ColumnDefinitions();
		this.rows = new ListBoxRows();
		// Size 0 is ignored, so arraySize keeps its default of 0.
		setArraySize(0);
	}

	@Override
	public void clear() {
		// Only rows, column definitions and selection are cleared. The flags and the row limit are
		// kept.
		this.rows.clear();
		this.colDefs.clear();
		this.selectedIndices = new int[0];
	}

	/**
	 * Sets the maximum number of rows the model will allow (non persistent property);
	 * @param value The maximum number of rows allowed
	 */
	@Override
	public void setRowLimit(int value) {
		this.rowLimit = value;
	}

	/**
	 * Gets the maximum number of rows allowed for the model
	 * @return - Maximum number of allowed rows in the model
	 */
	@Override
	public int getRowLimit() {
		return this.rowLimit;
	}

	/**
	 * Return whether we've added the maximum number of rows allowed by the limit
	 * @return true if the number of rows has reached the row limit
	 */
	@Override
	public boolean isRowLimitReached() {
		// The limit counts as reached when the row count equals it. The exceeded flag is separate
		// and is only changed through setRowLimitExceeded.
		return this.rows.size() >= this.rowLimit;
	}

	/**
	 * Return whether the row limit has been flagged as exceeded
	 * @return the rowLimitExceeded flag
	 */
	@Override
	public boolean isRowLimitExceeded() {
		return this.rowLimitExceeded;
	}

	@Override
	public void setRowLimitExceeded(boolean rowLimitExceeded) {
		this.rowLimitExceeded = rowLimitExceeded;
	}

	/**
	 * Set the rows collection.
	 * @param rows Can be null and maybe added to later.
	 */
	@Override
	public void setRows(IListRows rows) {
		this.rows = rows;
	}

	/**
	 * Get the internal rows collection.
	 * @return the rows collection.
	 */
	@Override
	public IListRows getRows() {
		return this.rows;
	}

	/**
	 * Set the columnDefinitions collection.
	 * @param defs Can be null and maybe added to later.
	 */
	@Override
	public void setColumnDefinitions(IColumnDefinitions defs) {
		this.colDefs = defs;
	}

	/**
	 * Gets the column definitions collection.
	 * @return the column definitions
	 */
	@Override
	public IColumnDefinitions getColumnDefinitions() {
		return this.colDefs;
	}

	/**
	 * Sets the view model selectedIndices array to match an integer array of zero based indicies passed from the
	 * server
	 *
	 * @param selection Zero based row indices which are to be selected
	 */
	@Override
	public void setSelectedIndices(int[] selection) {
		// The array is stored as given, so later changes the caller makes to it show through here.
		this.selectedIndices = selection;
	}

	/**
	 * Gets a zero based list of selected row indices
	 *
	 * @return selectedRowIndices
	 */
	@Override
	public int[] getSelectedIndices() {
		return this.selectedIndices;
	}

	/**
	 * Gets AutoHorizontalScrollbar.
	 * @return AutoHorizontalScrollbar true if alignment settings on the list should determine the visibility of the
	 * horizontal scrollbar, or false if we know it is going to be displayed always
	 */
	@Override
	public boolean isAutoHorizontalScrollbar() {
		return this.autoHorizontalScrollbar;
	}

	/**
	 * Sets AutoHorizontalScrollbar
	 * @param set true if alignment settings on the list should determine the visibility of the
	 * horizontal scrollbar, or false if we know it is going to be displayed always
	 */
	@Override
	public void setAutoHorizontalScrollbar(boolean set) {
		this.autoHorizontalScrollbar = set;
	}

	/**
	 * Gets MultiSelect
	 * @return MultiSelect true if multiple selection on the list should be enabled.
	 */
	@Override
	public boolean isMultiSelect() {
		return this.multiSelect;
	}

	/**
	 * Sets MultiSelect
	 * @param set true if multiple selection on the list should be enabled.
	 */
	@Override
	public void setMultiSelect(boolean set) {
		this.multiSelect = set;
	}

	/**
	 * Gets ResizeableColumns
	 * @return ResizeableColumns true if columns should be resizeable
	 */
	@Override
	public boolean isResizeableColumns() {
		return this.resizeableColumns;
	}

	/**
	 * Sets ResizeableColumns
	 * @param set true if columns should be resizeable
	 */
	@Override
	public void setResizeableColumns(boolean set) {
		this.resizeableColumns = set;
	}

	/**
	 * Gets SortOnColumnClick
	 * @return SortOnColumnClick true if the list should automatically notfiy the server when a column is sorted on the UI
	 */
	@Override
	public boolean isSortOnColumnClick() {
		return this.sortOnColumnClick;
	}

	/**
	 * Sets SortOnColumnClick
	 * @param set true if the list should automatically notfiy the server when a column is sorted on the UI
	 */
	@Override
	public void setSortOnColumnClick(boolean set) {
		this.sortOnColumnClick = set;
	}

	/**
	 * Gets sorted
	 * @return sorted True if the list should display as sorted
	 */
	@Override
	public boolean isSorted() {
		return this.sorted;
	}

	/**
	 * Sets sorted
	 * @param set true if the list should display as sorted
	 */
	@Override
	public void setSorted(boolean set) {
		this.sorted = set;
	}

	/**
	 * Find the first row which contains one of the specified values. For each value in <code>vals</code>, the
	 * corresponding
	 * element in the return value will be the row index of the first row whose first cell starts with the specified
	 * value (both trimmed). if a value could not be found, the corresponding value in the return will be -1.
	 * Row indices are ZERO base.
	 *
	 *
	 * @param vals an array of strings. The method will match each in turn and find the rows for each.
	 * @return An array of ints. Same size as vals. The index i in the results array corresponds to the single match for
	 * vals[i]
	 */
	@Override
	public int[] findFirstColumnIndicesOf(String[] vals) {
		int retVal[] = new int[vals.length];
		for (int k = 0; k < vals.length; k++) {
			// -1 marks values with no matching row.
			retVal[k] = -1;
		}

		for (int j = 0; j < vals.length; j++) {
			for (int i = 0; i < this.rows.size(); i++) {
				// This is a prefix match on the trimmed first cell, and the first matching row
				// wins. An empty value matches row 0 whenever there are rows. For example, "AB"
				// matches a row whose first cell is " ABC ".
				if (this.rows.get(i).getCell(0).getTextValue().trim().startsWith(vals[j].trim())) {
					retVal[j] = i;
					break;
				}
			}
		}
		return retVal;
	}

	/**
	 * Set the arraySize property; values that are not positive are ignored
	 * @param size the new array size
	 */
	@Override
	public void setArraySize(int size) {
		// Zero and negative sizes leave the current value unchanged.
		if (size > 0) {
			this.arraySize = size;
		}
	}

	/**
	 * Get the arraySize property
	 * @return the array size
	 */
	@Override
	public int getArraySize() {
		return this.arraySize;
	}

	/**
	 * Set the flag that characterizes the use of hidden column
	 * @param send
	 */
	@Override
	public void setSendHiddenColumn(boolean send) {
		this.sendHiddenColumn = send;
	}

	/**
	 * Gets the value of characterization of the use of hidden column
	 * @return the sendHiddenColumn flag
	 */
	@Override
	public boolean sendHiddenColumn() {
		return this.sendHiddenColumn;
	}
}
