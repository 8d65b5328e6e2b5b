/*
 * Adds a list model to a field item so list-style widgets can hold column definitions and rows.
 * Each property setter writes the kernel property and also mirrors the value into the model.
 * addRow and clearListRows raise two independent change flags, and each flag has its own reset
 * method. Because of this, one consumer clearing its flag does not hide the change from the other.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.interfaces.IColumnDefinitions;
import com.jalleria.dradera.openclient.interfaces.IListModel;
import com.jalleria.dradera.openclient.interfaces.IListRow;
import com.jalleria.dradera.openclient.interfaces.IListRows;

public class FieldWithListStateMachineItem extends FieldStateMachineItem
		implements IFieldWithList {

	/**
	 * Raised on every row add or clear, and cleared only by resetListUpdated.
	 */
	protected boolean listUpdated = false;
	/**
	 * Raised at the same points as listUpdated but reset separately, through
	 * resetListUpdatedForNormalising.
	 */
	protected boolean listUpdatedForNormalising = false;
	protected IListModel listModel;

	public FieldWithListStateMachineItem() {
		super();
		// The model exists from construction, and the delegating methods below depend on that
		// because they call it without a null check.
		listModel = new ComboListModel();
	}

	public void setNoSortOnColumnClick(boolean value) {
		getProperties().setValue(EClientKernelProperties.ePropNoSortOnColumnClick, value);
		if ( listModel != null )
		{
			// The property and the model have opposite sense: setting no-sort to true turns
			// column-click sorting off.
			listModel.setSortOnColumnClick(!value);
		}
	}
	
	public void setHorizontalScroll(boolean value) {
		getProperties().setValue(EClientKernelProperties.ePropHorizontalScroll, value);
		if ( listModel != null )
		{
			listModel.setAutoHorizontalScrollbar(value);
		}
	}
	public void setMultiSelection(boolean value) {		
		getProperties().setValue(EClientKernelProperties.ePropMultiSelection, value);
		if ( listModel != null )
		{
			listModel.setMultiSelect(value);
		}
	}
	public void setResizeableColumn(boolean value) {
		getProperties().setValue(EClientKernelProperties.ePropResizeableColumn, value);
		if ( listModel != null )
		{
			listModel.setResizeableColumns(value);
		}
	}
	
	@Override
	public IColumnDefinitions getColumnDefinitions() {

		return listModel.getColumnDefinitions();
	}

	@Override
	public void setColumnDefinitions(IColumnDefinitions cds) {
		listModel.setColumnDefinitions(cds);
		return;
	}

	@Override
	public IListRows getRows() {
		return listModel.getRows();
	}

	@Override
	public void addRow(IListRow lbc) {
		// Once the model reports its row limit reached, the row is dropped and the exceeded flag
		// is set instead. Both change flags still rise, so a rejected row still marks the list as
		// changed.
		if ( listModel.isRowLimitReached() )
		{	
			listModel.setRowLimitExceeded(true);
		}
		else
		{	
			listModel.getRows().add(lbc);
		}	
		listUpdated = true;
		listUpdatedForNormalising = true;
	}

	@Override
	public boolean isListUpdated() {

		return listUpdated;
	}

	@Override
	public void resetListUpdated() {

		listUpdated = false;
	}
	
	@Override
	public IListModel getListModel()
	{
		return listModel;
	}

	@Override
	public void clearListRows() {
		listModel.clear();
		listUpdated = true;
		listUpdatedForNormalising = true;
		// Clearing resets the exceeded flag, so an overflow on the old contents does not carry
		// over to the emptied list.
		listModel.setRowLimitExceeded(false);
	}
	
	@Override
	public boolean isListUpdatedForNormalising() {
		return listUpdatedForNormalising;
	}

	@Override
	public void resetListUpdatedForNormalising() {
		listUpdatedForNormalising = false;
	}

	
}
