/*
 * Holds a click into a linked paging screen as a paging record number and a click action, set by a
 * package-private constructor and passed to the visitor's visit overload through accept; the
 * no-argument constructor leaves the number 0 and the action null.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.enumerations.EClickActionType;

public class MouseClickIntoLinkedPagingScreenRHint implements IRHint
{
	private int pagingRecordNumber;
	private EClickActionType clickAction;

	MouseClickIntoLinkedPagingScreenRHint()
	{
		
	}
	
	MouseClickIntoLinkedPagingScreenRHint(int pagingRecordNumber, EClickActionType clickAction)
	{
		this.pagingRecordNumber = pagingRecordNumber;
		this.clickAction = clickAction;
	}

	
	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);
	}

	public int getPagingRecordNumber()
	{
		return pagingRecordNumber;
	}
	
	public EClickActionType getClickAction()
	{
		return clickAction;
	}

}
