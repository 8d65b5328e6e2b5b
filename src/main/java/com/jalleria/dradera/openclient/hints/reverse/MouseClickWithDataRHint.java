/*
 * Holds a mouse click that carries a typed value: field number, paging record number, a
 * forceGenCheck number and the clicked value as a reverse hint variant. Its constructors are
 * public, so code outside the package can build one directly, and accept passes it to the
 * visitor's matching visit overload.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public class MouseClickWithDataRHint implements IRHint
{

	public static final String NAME = "MouseClickWithDataRHint";
	public static final String FIELD_NUMBER = "fieldNumber";
	public static final String PAGING_RECORD_NUMBER = "pagingRecordNumber";
	public static final String CLICK_TYPE = "clickType";

	/**
	 * All fields start at 0 or null; the value also stays null when the factory meets a value type
	 * it does not decode.
	 */
	int fieldNumber = 0;
	int pagingRecordNumber = 0;
	int forceGenCheck = 0;
	IReverseHintVariant mouseClickValue = null;

	public MouseClickWithDataRHint()
	{
	}

	public MouseClickWithDataRHint(int fieldNumber,int pagingRecordNumber, int forceGenCheck, IReverseHintVariant mouseClickValue)
	{
		this.fieldNumber = fieldNumber;
		this.pagingRecordNumber = pagingRecordNumber;
		this.forceGenCheck = forceGenCheck;
		this.mouseClickValue = mouseClickValue;
	}

	public int getFieldNumber()
	{
		return fieldNumber;
	}

	public int getPagingRecordNumber()
	{
		return pagingRecordNumber;
	}

	public int getForceGenCheck()
	{
		return forceGenCheck;
	}

	public IReverseHintVariant getMouseClickValue()
	{
		return mouseClickValue;
	}

	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);
	}
}
