/*
 * Holds a click outside a linked paging screen as a field number and a click action, set by a
 * package-private constructor and passed to the visitor's visit overload through accept; the
 * no-argument constructor leaves the number 0 and the action null.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.enumerations.EClickActionType;

public class MouseClickOutsideLinkedPagingScreenRHint implements IRHint
{
	private int fieldNumber;
	private EClickActionType clickAction;

	MouseClickOutsideLinkedPagingScreenRHint()
	{
		
	}
	
	MouseClickOutsideLinkedPagingScreenRHint(int fieldNumber, EClickActionType clickAction)
	{
		this.fieldNumber = fieldNumber;
		this.clickAction = clickAction;
	}

	
	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);
	}

	public int getFieldNumber()
	{
		return fieldNumber;
	}
	
	public EClickActionType getClickAction()
	{
		return clickAction;
	}

}
