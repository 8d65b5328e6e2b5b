/*
 * Creates MouseClickedOutsideRHint objects either from Java arguments through build or from
 * encoded bytes through createRHint, which the base class calls with an extractor and follows with
 * a check for unread bytes.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * MouseClickedOutsideRHintFactory - Creates an MouseClickedOutsideRHint instance
 *
 */
public class MouseClickedOutsideRHintFactory extends RHintFactoryWithExtractor {

	@Override
	public IRHint build(Object... args) {
        int i = 0;
        if (args == null || args.length == 0) {
            return new MouseClickedOutsideRHint();
        }
		// Arguments must be Integer, Integer and Boolean in that order; fewer than three throw
		// ArrayIndexOutOfBoundsException.
		return new MouseClickedOutsideRHint((Integer)(args[i++]),
				                            (Integer)(args[i++]),
				                            (Boolean)(args[i++]));
	}

    @Override
    protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException {
        // Fields are read in sequence, so this order must not change.
        int lineNumber = (int)extractor.getDecimalValue(3);
        int columnNumber = (int)extractor.getDecimalValue(3);
        boolean isDoubleClick = extractor.getDecimalValue(1) == 1;
        return new MouseClickedOutsideRHint(lineNumber, columnNumber, isDoubleClick);
    }

    /**
     * Constructor.
     */
    public MouseClickedOutsideRHintFactory() {
        super(EReverseHint.eMouseClickedOutside);
    }
}
