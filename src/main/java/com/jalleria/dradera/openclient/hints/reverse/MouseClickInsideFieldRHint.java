/*
 * Models a mouse click inside a field, given by field number and paging record number, with a
 * click type, a click action and action-specific extras: a clicked value, a function key and a
 * menu item state. The static helpers pack type and action into one value and unpack it: the low
 * four bits hold the action and the bits above hold the type, while the characters '0'-'9' and
 * 'a'-'f' form a legacy encoding that holds only an action. The factory decodes with these
 * helpers, and accept passes the hint to a visitor.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.enumerations.EClickType;

public class MouseClickInsideFieldRHint implements IRHint
{
	public static final String NAME = "MouseClickInsideFieldRHint";
	public static final String FIELD_NUMBER = "fieldNumber";
	public static final String PAGING_RECORD_NUMBER = "pagingRecordNumber";
	public static final String CLICK_TYPE = "clickType";
	public static final String CLICK_ACTION = "clickAction";
	
	/**
	 * Format selectors for encodeClickTypeAndClickActionToValue; the default format writes the
	 * legacy character form.
	 */
	public static final int DEFAULT_ENCODING_FORMAT = 0;
	public static final int BINARY_ENCODING_FORMAT = 1;
	public static final int ASCII_ENCODING_FORMAT = 2;
	
	int fieldNumber;
	int pagingRecordNumber;
	/**
	 * The no-argument constructor leaves the type UNKNOWN and the action CLICKED, with numbers 0
	 * and the value null.
	 */
	EClickType clickType = EClickType.UNKNOWN;
	EClickActionType clickAction = EClickActionType.CLICKED;
	String mouseClickValue;
	int mouseMenuItemState;
	int mouseFunctionKey;

	MouseClickInsideFieldRHint()
	{
		
	}

	MouseClickInsideFieldRHint(int fieldNumber,int pagingRecordNumber,EClickType clickType, EClickActionType clickAction, int mouseFunctionKey,String mouseClickValue,int mouseMenuItemState)
	{
		this.fieldNumber = fieldNumber;
		this.pagingRecordNumber = pagingRecordNumber;
		this.clickType = clickType;
		this.clickAction = clickAction;
		this.mouseMenuItemState = mouseMenuItemState;
		this.mouseClickValue = mouseClickValue;
		this.mouseFunctionKey = mouseFunctionKey;
	}

	public EClickType getClickType()
	{
		return clickType;
	}
	
	public EClickActionType getClickAction()
	{
		return clickAction;
	}
	
	public int getFieldNumber()
	{
		return fieldNumber;
	}
	
	public int getPagingRecordNumber()
	{
		return pagingRecordNumber;
	}
	
	/**
	 * Returns the same field as getMouseClickValue; setChangedValue below overwrites it.
	 */
	public String getChangedValue()
	{
		return mouseClickValue;
	}

	public String getMouseClickValue()
	{
		return mouseClickValue;
	}

	public int getMouseMenuItemState()
	{
		return mouseMenuItemState;
	}

	public int getMouseFunctionKey()
	{
		return mouseFunctionKey;
	}

	public void setChangedValue(String val) {
		this.mouseClickValue = val;
	}

	/**
	 * True for the character codes '0'-'9' and 'a'-'f' only; uppercase letters do not count.
	 */
	private static boolean isLegacyClickActionValue(int value)
	{
		return ((value >= '0' && value <= '9') ||
				(value >= 'a' && value <= 'f'));
	}
	
	public static EClickType decodeClickTypeFromValue(int value)
	{
		// values in the legacy format of '0'-'9' and 'a'-'f' carry no
		// click type, so treat them as click type 0.
		int intClickType = isLegacyClickActionValue(value) ? 0 : value / 16;
		return EClickType.convert(intClickType);
	}
	
	public static EClickActionType decodeClickActionFromValue(int value)
	{
		int intClickAction = 0;
		
		if (isLegacyClickActionValue(value))
		{
			// handle to legacy values
			intClickAction = value - (value <= '9' ? '0' : 'a'-10);
		}
		else
		{
			// The low four bits give the action, e.g. 0x12 gives action 2.
			intClickAction = value % 16;			
		}
		return EClickActionType.convert(intClickAction);
	}	
	
	public static int encodeClickTypeAndClickActionToValue(EClickType clickType, EClickActionType clickAction, int encodingFormat)
	{
		int intClickType = clickType.getValue();
		int intClickAction = clickAction.getProperty();
		int value = 0;
		
		// Types above 2 or actions above 15 throw RuntimeException; negative values are not
		// checked.
		if((intClickType > 2) || (intClickAction > 15))
			throw new RuntimeException("ClickType or ClickAction out of supported range");
		
		// The ASCII format is tested first, so it wins even for an UNKNOWN type; e.g. type 1,
		// action 5 gives 0x30 plus 16 plus 5, which is 0x45.
		if(encodingFormat == MouseClickInsideFieldRHint.ASCII_ENCODING_FORMAT)
			value = 0x30 + (intClickType * 16) + intClickAction;
		else if(encodingFormat == MouseClickInsideFieldRHint.DEFAULT_ENCODING_FORMAT || clickType == EClickType.UNKNOWN)
			value = intClickAction + (intClickAction <= 9 ? 0x30 : 0x57);
		else if(encodingFormat == MouseClickInsideFieldRHint.BINARY_ENCODING_FORMAT)
			value = (intClickType * 16) + intClickAction;
		return value;
	}
	
	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);
	}	
}
