/*
 * Creates MouseClickOutsideLinkedPagingScreenRHint objects from build arguments or from an
 * extractor record laid out as a field number read by getDecimalValue(4) followed by a one-width
 * click action code that EClickActionType.convert turns into an action.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

public class MouseClickOutsideLinkedPagingScreenRHintFactory extends RHintFactoryWithExtractor
{

	@Override
	public IRHint build(Object ... args)
	{
		int i = 0;
		// Non-empty arguments must be an Integer field number then an EClickActionType; a single
		// argument throws ArrayIndexOutOfBoundsException.
		if ((args == null) || (args.length == 0))
			return new MouseClickOutsideLinkedPagingScreenRHint();
		else
			return new MouseClickOutsideLinkedPagingScreenRHint(
					((Integer) args[i++]).intValue(),
					(EClickActionType) args[i++]);
	}

	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException
	{
		int fieldNumber = (int) extractor.getDecimalValue(4);
		EClickActionType clickAction = EClickActionType.convert((int)extractor.getDecimalValue(1));
		return new MouseClickOutsideLinkedPagingScreenRHint(fieldNumber,clickAction);
	}

	public MouseClickOutsideLinkedPagingScreenRHintFactory()
	{
		super(EReverseHint.eMouseClickOutsideLinkedPagingScreen);
	}

}
