/*
 * Creates MouseClickWithDataRHint objects from four positional build arguments or by decoding an
 * extractor record: field number with width 3, paging record number with width 10, forceGenCheck
 * with width 3, a value type code with width 3, then the value.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.EPropValueType;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

public class MouseClickWithDataRHintFactory extends RHintFactoryWithExtractor
{

	public MouseClickWithDataRHintFactory()
	{
		super(EReverseHint.eMouseClickWithData);
	}

	@Override
	public IRHint build(Object... args)
	{
		int i = 0;		
		
		// Non-empty arguments are an Integer field number, Integer paging record number, Integer
		// forceGenCheck and an IReverseHintVariant, in that order; fewer than four throws
		// ArrayIndexOutOfBoundsException.
		if ((args == null) || (args.length == 0))
			return new MouseClickWithDataRHint();
		else
			return new MouseClickWithDataRHint(
					 					((Integer) args[i++]).intValue(),
					 					((Integer) args[i++]).intValue(),
					 					((Integer) args[i++]).intValue(),
					 					(IReverseHintVariant) args[i++]
					 					);
	}

	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException
	{
		int fieldNumber = (int) extractor.getDecimalValue(3);
		int pagingRecordNumber = (int) extractor.getDecimalValue(10);
		int forceGenCheck = (int) extractor.getDecimalValue(3);
		IReverseHintVariant mouseClickValue = null;
		int valueLength = 0;
		
		int valueType = (int) extractor.getDecimalValue(3);

		// String-1 values take a width-3 length and become a BstringVariant, string-2 values a
		// width-5 length and a WstringVariant; any other type reads nothing more and leaves the
		// value null.
		if(valueType == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType())
		{
			valueLength = (int) extractor.getDecimalValue(3);
			mouseClickValue = new BstringVariant(extractor.getLString(valueLength));
		}
		else if(valueType == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType())
		{
			valueLength = (int) extractor.getDecimalValue(5);
			mouseClickValue = new WstringVariant(extractor.getLString(valueLength));
		}
		return new MouseClickWithDataRHint(fieldNumber,pagingRecordNumber,forceGenCheck,mouseClickValue);
	}
}
