package com.jalleria.dradera.openclient.interfaces;

import java.util.ArrayList;

/**
 * The Interface IListRows.
 *
 */
public interface IListRows {

	/**
	 * Size.
	 *
	 * @return the int
	 */
	int size();
	
	/**
	 * Gets the.
	 *
	 * @param index the index
	 * @return the i list row
	 */
	IListRow get(int index);
	
	/**
	 * Clear.
	 */
	void clear();
	
	/**
	 * Adds the.
	 *
	 * @param rowtoadd the rowtoadd
	 * @return true, if successful
	 */
	boolean add(IListRow rowtoadd);
	
	/**
	 * As array list.
	 *
	 * @return the array list
	 */
	ArrayList<IListRow> asArrayList();
}
