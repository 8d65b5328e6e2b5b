/*
 * Extends a field click with the value the field changed to, a menu item state and a function key.
 * Neither constructor sets the function key, so it stays 0 until setFunctionKey is called.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.enumerations.EClickActionType;

public class FieldClickWithChangedValue extends FieldClick 
{
	String changedValue;
	private int functionKey;
	private int menuItemState;
	
	public FieldClickWithChangedValue(IField field, EClickActionType clickAction, String changedValue, int menuItemState)
	{
		super(field, clickAction);
		this.changedValue = changedValue;
		this.menuItemState = menuItemState;
	}
	
	public FieldClickWithChangedValue(int fldNum, int recNum, EClickActionType clickAction, String changedValue, int menuItemState)
	{
		super(fldNum, recNum, clickAction);
		this.changedValue = changedValue;
		this.menuItemState = menuItemState;
	}
	
	public String getChangedValue()
	{
		return changedValue;
	}
	
	public void setChangedValue(String cv)
	{
		changedValue = cv;
	}
	
	public int getFunctionKey()
	{
		return functionKey;
	}
	
	public void setFunctionKey(int value)
	{
		functionKey = value;
	}
	
	public int getMenuItemState()
	{
		return menuItemState;
	}
	
	public void setMenuItemState(int value)
	{
		menuItemState = value;
	}

	/**
	 * Overriding accept here makes overload resolution on visit use this subclass type rather than
	 * FieldClick.
	 */
	@Override
	public void accept(IEventActionVisitor v) throws Exception {
		v.visit(this);
	}
}
