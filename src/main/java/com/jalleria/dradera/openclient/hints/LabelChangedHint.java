package com.jalleria.dradera.openclient.hints;

/**
 * Used if a label with a paging record number changes
 * 
 */
public class LabelChangedHint implements IHint
{
	public static final String NAME = "LabelChangedHint";
	public static final String FIELD_NUMBER = "fieldNumber";
	public static final String PAGING_RECORD_NUMBER = "pagingRecordNumber";
	public static final String LABEL_STRING = "labelString";

	/**
	 * Without constructor arguments, both numbers default to 0 and the label to null.
	 */
	private int fieldNumber;
	private int pagingRecordNumber;
	private String labelString;

	/**
	 * Constructor
	 */
	LabelChangedHint()
	{

	}

	/**
	 * Constructor
	 * 
	 * @param fieldNumber
	 * @param pagingRecordNumber
	 * @param labelString
	 */
	LabelChangedHint(final int fieldNumber, final int pagingRecordNumber, final String labelString)
	{
		this.fieldNumber = fieldNumber;
		this.pagingRecordNumber = pagingRecordNumber;
		// The label is stored exactly as given, including null.
		this.labelString = labelString;
	}

	/**
	 * The field number of the field that is associated with label
	 * 
	 * @return
	 */

	public int getFieldNumber()
	{
		return fieldNumber;
	}

	/**
	 * The label itself
	 * 
	 * @return
	 */

	public String getLabelString()
	{
		return labelString;
	}

	/**
	 * The paging record number of the label that changed.
	 */
	public int getPagingRecordNumber()
	{
		return pagingRecordNumber;
	}

	/**
	 * Overrides the accept method from base class
	 * 
	 * @param visitor
	 */
	@Override
	public void accept(final IHintVisitor visitor)
	{
		// Double dispatch to the visitor's overload for this type.
		visitor.visit(this);
	}
}
