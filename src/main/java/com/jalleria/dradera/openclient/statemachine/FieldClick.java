/*
 * Records a click on a field as its field and record numbers plus the click action. The click type
 * starts as UNKNOWN until setClickType changes it, and accept passes the object to the visitor.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.enumerations.EClickType;

public class FieldClick implements IVisitableEventAction 
{
	private int fieldNumber;
	private int recordNumber;
	private EClickType clickType = EClickType.UNKNOWN;
	private EClickActionType clickAction;
	
	/**
	 * The numbers are copied out of the field here, so later changes to the field don't reach this
	 * action.
	 */
	public FieldClick(IField field, EClickActionType clickAction)
	{
		this.fieldNumber = field.getFieldNumber();
		this.recordNumber =field.getRecordNumber();
		this.clickAction = clickAction;
	}
	
	public FieldClick(int fldNum, int recNum, EClickActionType clickAction)
	{
		this.fieldNumber = fldNum;
		this.recordNumber = recNum;
		this.clickAction = clickAction;
	}
	
	public int getFieldNumber()
	{
		return fieldNumber;
	}
	
	public int getRecordNumber()
	{
		return recordNumber;
	}
	
	/**
	 * Of the three numbers and action, only the record number can change after construction; field
	 * number and click action stay fixed.
	 */
	public void setRecordNumber(int value)
	{
		recordNumber = value;
	}

	/**
	 * @return the clickType
	 */
	public EClickType getClickType() {
		return clickType;
	}

	/**
	 * @param clickType the clickType to set
	 */
	public void setClickType(EClickType clickType) {
		this.clickType = clickType;
	}
	
	public EClickActionType getClickAction()
	{
		return clickAction ;
	}

	@Override
	public void accept(IEventActionVisitor v) throws Exception {
		v.visit(this);
	}
}
