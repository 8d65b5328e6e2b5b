/*
 * Extends a field with list data: column definitions, rows that can be added or cleared, and a
 * list model.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.interfaces.IColumnDefinitions;
import com.jalleria.dradera.openclient.interfaces.IListModel;
import com.jalleria.dradera.openclient.interfaces.IListRow;
import com.jalleria.dradera.openclient.interfaces.IListRows;

/**
 * Field with list
 */
public interface IFieldWithList extends IField {
	public IColumnDefinitions getColumnDefinitions();
	public void setColumnDefinitions( IColumnDefinitions columnDefinitions );

	public IListRows getRows();
	public void addRow( IListRow row );
	/**
	 * Two update flags are declared, each with its own query and reset method.
	 */
	public boolean isListUpdated();
	public void resetListUpdated();

	public void resetListUpdatedForNormalising();
	public boolean isListUpdatedForNormalising();

	public IListModel getListModel();

	public void clearListRows();
}
