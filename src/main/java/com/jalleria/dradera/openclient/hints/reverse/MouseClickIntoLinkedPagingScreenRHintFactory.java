/*
 * Creates MouseClickIntoLinkedPagingScreenRHint objects from build arguments or from an extractor
 * record laid out as a paging record number read by getDecimalValue(4) followed by a one-width
 * click action code that EClickActionType.convert turns into an action.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

public class MouseClickIntoLinkedPagingScreenRHintFactory extends RHintFactoryWithExtractor
{

	@Override
	public IRHint build(Object ... args)
	{
		int i = 0;
		// Non-empty arguments must be an Integer record number then an EClickActionType; a single
		// argument throws ArrayIndexOutOfBoundsException.
		if ((args == null) || (args.length == 0))
			return new MouseClickIntoLinkedPagingScreenRHint();
		else
			return new MouseClickIntoLinkedPagingScreenRHint(
					((Integer) args[i++]).intValue(),
					(EClickActionType) args[i++]);
	}

	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException
	{
		int pagingRecordNumber = (int) extractor.getDecimalValue(4);
		EClickActionType clickAction = EClickActionType.convert((int)extractor.getDecimalValue(1));
		return new MouseClickIntoLinkedPagingScreenRHint(pagingRecordNumber,clickAction);
	}

	public MouseClickIntoLinkedPagingScreenRHintFactory()
	{
		super(EReverseHint.eMouseClickIntoLinkedPagingScreen);
	}

}
