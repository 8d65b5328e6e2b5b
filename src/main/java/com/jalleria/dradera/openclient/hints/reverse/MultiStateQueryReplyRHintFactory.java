/*
 * Creates MultiStateQueryReplyRHint objects from one EReplyType argument, or from bytes holding
 * one decimal value.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * MultiStateQueryReplyRHintFactory
 */
public class MultiStateQueryReplyRHintFactory extends RHintFactoryWithExtractor {

	@Override
	public IRHint build(Object... args) {
        int i = 0;
        if (args == null || args.length == 0) {
            return new MultiStateQueryReplyRHint();
        }
        return new MultiStateQueryReplyRHint((EReplyType)(args[i++]));
	}

	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException {
		// The value read is cast to int and mapped by EReplyType.convert; the base class then
		// calls throwExceptionIfNotEmpty on the extractor.
		return new MultiStateQueryReplyRHint(EReplyType.convert((int)extractor.getDecimalValue(1)));
	}

	/**
	 * Constructor.
	 */
	public MultiStateQueryReplyRHintFactory() {
		super(EReverseHint.eMultiStateQueryReply);
	}
}
