/*
 * Creates MouseClickInsideFieldRHint objects, either from seven positional build arguments or by
 * decoding a record from a HintElementExtractor. createRHint reads the field number and paging
 * record number, then one click byte that MouseClickInsideFieldRHint splits into type and action;
 * the decoded action then decides which extra fields, if any, follow.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.enumerations.EClickType;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.InsufficientBytesHintFactoryException;

public class MouseClickInsideFieldRHintFactory extends RHintFactoryWithExtractor
{

	@Override
	public IRHint build(Object... args)
	{
		int i = 0;		
		// Non-empty arguments follow the constructor's order: Integer field number, Integer paging
		// record number, EClickType, EClickActionType, Integer function key, String value, Integer
		// menu item state; fewer than seven throws ArrayIndexOutOfBoundsException.
		if ((args == null) || (args.length == 0))
			return new MouseClickInsideFieldRHint();
		else
			return new MouseClickInsideFieldRHint(
					 										((Integer) args[i++]).intValue(),
					 										((Integer) args[i++]).intValue(),
					 										(EClickType) args[i++],
					 										(EClickActionType) args[i++],
					 										((Integer) args[i++]).intValue(),
					 										(String) args[i++],
					 										((Integer) args[i++]).intValue()
					 										);
	}

	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException
	{
		int fieldNumber = (int) extractor.getDecimalValue(3);
		int pagingRecordNumber = (int) extractor.getDecimalValue(10);
		int mouseFunctionKey = 0;
		String mouseClickValue = "";
		int mouseMenuClickValue = 0;
		
		// The single byte carries both parts, e.g. 'c' decodes to type 0 and action 12, and 0x12
		// to type 1 and action 2.
		int clickActionField = extractor.getByte();
		EClickType clickType = MouseClickInsideFieldRHint.decodeClickTypeFromValue(clickActionField);
		EClickActionType clickAction = MouseClickInsideFieldRHint.decodeClickActionFromValue(clickActionField);
		
		// Hotspot clicks carry a function key and a string read by getString(13); any action not
		// handled by these three checks reads nothing more, leaving the value empty and the
		// numbers 0.
		if(clickAction == EClickActionType.HOTSPOT)
		{
			mouseFunctionKey = (int) extractor.getDecimalValue(3);
			mouseClickValue = extractor.getString(13);
		}

		if(clickAction == EClickActionType.WITH_CHANGED_VALUE)
		{
			mouseClickValue = extractor.getString(13);
		}
								
		if(clickAction == EClickActionType.CLICK_ON_MENU)
		{
			mouseClickValue = extractor.getString(13);
			
			try
			{
				// The menu item state is optional: if this read throws
				// InsufficientBytesHintFactoryException the state stays 0 and the hint is still
				// built.
				mouseMenuClickValue = (int) extractor.getDecimalValue(1);
			}
			catch (InsufficientBytesHintFactoryException e)
			{
				// note I am ignoring this.
			}
		}
		
		return new MouseClickInsideFieldRHint(fieldNumber,pagingRecordNumber,clickType,clickAction,mouseFunctionKey,mouseClickValue,mouseMenuClickValue);
	}

	
	public MouseClickInsideFieldRHintFactory()
	{
		super(EReverseHint.eMouseClickInsideField);
	}

}
