package com.jalleria.dradera.openclient.interfaces;

/**
 * The Interface IListRow.
 *
 */
public interface IListRow {
	
	/**
	 * Gets the cell at column index.
	 *
	 * @param columnindex the column index
	 * @return the i list cell
	 */
	IListCell getCell(int columnindex);

	/**
	 * Adds the.
	 *
	 * @param element the element
	 * @return true, if successful
	 */
	boolean add(IListCell element);
	
	/**
	 * Size.
	 *
	 * @return the int
	 */
	int size();
}
