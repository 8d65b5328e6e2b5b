package com.jalleria.dradera.openclient.hints;

/**
 * Hint (108) Add one or more rows of data to a list box
 *          fieldNumber  – word => The Field Ordinal
 *          numberRows - the number of rows to display
 *          listBoxCells – 2 dimensional array Variable length wstring list containing the list box row
 *                              data
 **/
public class AddRowToListBoxHint implements IHint {
	public static final String NAME = "AddRowToListBoxHint";
	public static final String FIELD_NUMBER = "fieldNumber";
	/**
	 * Key name differs from the constructor parameter pageNumber; both hold the same paging record
	 * number.
	 */
	public static final String PAGING_RECORD_NUMBER = "pagingRecordNumber";


	private int fieldNumber;
	private int pagingRecordNumber;
	private ListBoxRow listBoxRow; 

	AddRowToListBoxHint()
	{
		// empty for builder		
	}

	AddRowToListBoxHint(int fieldNumber, int pageNumber, ListBoxRow listBoxRow) {
		this.fieldNumber = fieldNumber;
		this.pagingRecordNumber = pageNumber;
		// A null row is replaced by an empty ListBoxRow, so getListBoxCells never returns null
		// after this constructor.
		this.listBoxRow = null != listBoxRow ? listBoxRow : new ListBoxRow();
	}

	public int getFieldNumber() {
		return fieldNumber;
	}

	/**
	 * Returns the stored row itself, so changes by the caller show up in the hint.
	 */
	public ListBoxRow getListBoxCells() {
		return listBoxRow;
	}

	public int getPagingRecordNumber() {
		return pagingRecordNumber;
	}


	@Override
	public void accept(IHintVisitor v) {
		v.visit(this);
	}


}
