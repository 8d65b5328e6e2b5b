/*
 * Creates InvokeMethodReplyRHint objects, either from build arguments or by decoding a reply
 * record from a HintElementExtractor. createRHint reads in a fixed order: a request id, a return
 * value type code and its value, a parameter count, then for each parameter a type code and its
 * value. Both strings and parameters share one decoding rule: string-1 values take a width-3
 * length and string-2 values a width-5 length.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.EPropValueType;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.statemachine.InvokeMethodReplyAction;

public class InvokeMethodReplyRHintFactory extends RHintFactoryWithExtractor
{
	@Override
	public IRHint build(Object ... args)
	{
		int i = 0;
		IRHint rh = null;
		
		// No arguments gives an empty hint; exactly one must be an InvokeMethodReplyAction; two or
		// more must start with an Integer request id, an IReverseHintVariant and a
		// ReverseHintVariantList in that order, and exactly two throws
		// ArrayIndexOutOfBoundsException.
		if ((args == null) || (args.length == 0))
			rh = new InvokeMethodReplyRHint();
		else if (args.length == 1)
			rh = new InvokeMethodReplyRHint((InvokeMethodReplyAction)args[i++]);
		else
			rh = new InvokeMethodReplyRHint(((Integer)args[i++]).intValue(), (IReverseHintVariant) args[i++], (ReverseHintVariantList) args[i++]);
		return rh;
		
	}

	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException
	{
		int requestId = (int) extractor.getDecimalValue(5);

		IReverseHintVariant returnValue = null;
		ReverseHintVariantList PARAMETERS = new ReverseHintVariantList();
		
		// only string1 and string2 return values are read; any other type leaves it null
		int returnValueType = (int) extractor.getDecimalValue(3);
		int tempReturnValueLength = 0;
		if(returnValueType == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType())
		{
			// A string-1 return value has its length read with width 3 and is wrapped in a
			// BstringVariant; a string-2 one below uses width 5 and a WstringVariant.
			tempReturnValueLength = (int) extractor.getDecimalValue(3);
			returnValue = new BstringVariant(extractor.getLString(tempReturnValueLength));
		}
		else if(returnValueType == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType())
		{
			tempReturnValueLength = (int) extractor.getDecimalValue(5);
			returnValue = new WstringVariant(extractor.getLString(tempReturnValueLength));
		}
		
	 
		// The parameter count is read with width 3; zero or a negative count leaves the list
		// empty.
		int numOfParam = (int) extractor.getDecimalValue(3);

		for(int i = 0; i < numOfParam; i++)
		{
			IReverseHintVariant PARAM = null;
			// Each parameter is decoded with the same type codes and widths as the return value; a
			// parameter of any other type reads nothing more and is added as null, so the list
			// still gets one entry per counted parameter.
			int tempVariantType = (int) extractor.getDecimalValue(3);
			
			if(tempVariantType == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType())
			{
				int bStrLength = (int) extractor.getDecimalValue(3);
				PARAM = new BstringVariant(extractor.getLString(bStrLength));
			}
			else if(tempVariantType == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType())
			{
				int wStrLength = (int) extractor.getDecimalValue(5);
				PARAM = new WstringVariant(extractor.getLString(wStrLength));
			}
			PARAMETERS.add(PARAM);
		}
		return new InvokeMethodReplyRHint(requestId, returnValue, PARAMETERS);
	}

	public InvokeMethodReplyRHintFactory()
	{
		super(EReverseHint.eInvokeMethodReply);
	}

}
