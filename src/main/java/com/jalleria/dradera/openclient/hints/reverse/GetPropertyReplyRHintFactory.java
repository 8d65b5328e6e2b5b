/*
 * Builds GetPropertyReplyRHint objects, bound to EReverseHint.eGetPropertyReply, from arguments or
 * from hint data. Parsed data holds a 5-digit request id and a 3-digit value type. For a string
 * type, a length and the string follow, and the width of that length depends on the type.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.EPropValueType;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.statemachine.GetPropertyReplyAction;

/**
 * Factory to make a GetPropertyReply reverse hint.
 *
 */
public class GetPropertyReplyRHintFactory extends RHintFactoryWithExtractor {

	public GetPropertyReplyRHintFactory() {
		super(EReverseHint.eGetPropertyReply);

	}

	/**
	 * One argument is taken as a GetPropertyReplyAction. Two or more are taken as an Integer id
	 * and an IReverseHintVariant value, and any extras are ignored. No arguments gives an empty
	 * hint.
	 */
	@Override
	public IRHint build(Object... args) {
		int i = 0;
		IRHint rh = null;
		if (args != null && args.length != 0) {
			if (args.length == 1) {
				rh = new GetPropertyReplyRHint((GetPropertyReplyAction) args[i++]);
			} else {
				rh = new GetPropertyReplyRHint((Integer) args[i++], (IReverseHintVariant) args[i++]);
			}
		} else {
			rh = new GetPropertyReplyRHint();
		}
		return rh;
	}

	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException {
		int requestId = (int) extractor.getDecimalValue(5);
		IReverseHintVariant returnValue = null;
		int tempReturnValueLength = 0;
		// Only the two string types are recognized. The first uses a 3-digit length and a
		// BstringVariant, the second a 5-digit length and a WstringVariant. Any other type leaves
		// the value null and reads nothing further.
		int returnValueType = (int) extractor.getDecimalValue(3);
		if (returnValueType == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType()) {
			tempReturnValueLength = (int) extractor.getDecimalValue(3);
			returnValue = new BstringVariant(extractor.getLString(tempReturnValueLength));
		} else if (returnValueType == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType()) {
			tempReturnValueLength = (int) extractor.getDecimalValue(5);
			returnValue = new WstringVariant(extractor.getLString(tempReturnValueLength));
		}
		return new GetPropertyReplyRHint(requestId, returnValue);
	}
}
