/*
 * Represents one record's copy of a paging-area column field. The constructor copies the column
 * field's definition and moves it down one line per record after the first. Display length and
 * format state are also written back to that parent column. The data-only flag is kept locally and
 * reaches the screen entity only when synchronizeDataOnly is called, while highlighting is pushed
 * to the entity at once.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;

public class PagingFieldStateMachineItem extends FieldStateMachineItem implements IPagingField {

	/**
	 * Each contracted and expanded position starts at -1 until a caller sets it.
	 */
	private int contractedCol = -1;
	private int contractedRow = -1;
	private int expandedCol = -1;
	private int expandedRow = -1;
	private IField parentField;
	/**
	 * Starts true, so a new record field is treated as data only until told otherwise.
	 */
	private boolean dataOnly = true;
	
	public PagingFieldStateMachineItem(IField field, int recNum) {
		super();
		this.setDefinition(field);
		this.copy(field);
		this.setRecordNumber(recNum);
		int ln = field.getLineNumber();
		this.setLineNumber(ln + recNum - 1);
		this.parentField = field;
	}


	public int getContractedCol() {
		return this.contractedCol;
	}


	public int getContractedRow() {
		return this.contractedRow;
	}


	public int getExpandedCol() {
		return this.expandedCol;
	}


	public int getExpandedRow() {
		return this.expandedRow;
	}
	
	public IField getParentField() {
		return parentField;
	}
	
	public void setContractedCol(int colNum) {
		this.contractedCol = colNum;
	}


	public void setContractedRow(int rowNum) {
		this.contractedRow = rowNum;
	}


	public void setExpandedCol(int colNum) {
		this.expandedCol = colNum;
	}


	public void setExpandedRow(int rowNum) {
		this.expandedRow = rowNum;
	}

	@Override
	public void setDisplayLength(int displayLength) {
		super.setDisplayLength(displayLength);
		// The parent is only written when its length differs, so every record of a column ends up
		// with the same length.
		if (parentField != null && parentField.getDisplayLength() != displayLength) {
			parentField.setDisplayLength(displayLength);
		}
	}

    @Override
    public boolean isNavigationField() {
        return parentField.isNavigationField();
    }

	@Override
	public boolean isDataOnly() {
		return dataOnly;
	}
	
	@Override
	public void setDataOnly(boolean value) {
		// This changes only the local flag; call synchronizeDataOnly to apply it to the screen
		// entity.
		this.dataOnly = value;
	}
	
	@Override
	public void synchronizeDataOnly() {
		IVisitableScreenEntity se = getScreenEntity();
		if (se != null && se instanceof IEnablableScreenEntity) {
			((IEnablableScreenEntity) se).setDataOnly(isDataOnly());
		}
	}

	@Override
	public void synchronizeHighlightItem(boolean value) {
		IVisitableScreenEntity se = getScreenEntity();
		if (se != null && se instanceof IEnablableScreenEntity) {
			((IEnablableScreenEntity) se).setHighlightItem(value);
		}
	}

	@Override
	public void setState(EFieldFormatState state) {
		super.setState(state);
		if (parentField != null) {
			parentField.setState(state);
		}
	}
	
}
