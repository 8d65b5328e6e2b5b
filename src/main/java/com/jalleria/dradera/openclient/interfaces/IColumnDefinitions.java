package com.jalleria.dradera.openclient.interfaces;

import java.util.ArrayList;

/**
 * The Interface IColumnDefinitions.
 *
 */
public interface IColumnDefinitions {
	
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
	 * @return the i column definition
	 */
	IColumnDefinition get(int index);
	
	/**
	 * Clear.
	 */
	void clear();
	
	/**
	 * Adds the.
	 *
	 * @param columnDefinition the column definition
	 * @return true, if successful
	 */
	boolean add(IColumnDefinition columnDefinition);
	
	/**
	 * As array list.
	 *
	 * @return the array list
	 */
	ArrayList<IColumnDefinition> asArrayList();
}
