/*
 * Creates exit-window request hints under eExitWindowRequest, from one Integer argument or from a
 * single decimal field of the payload.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

public class ExitWindowRequestRHintFactory extends RHintFactoryWithExtractor {
    /**
     * Width of the one decimal field that createRHint reads as the logical screen number.
     */
    private static final int LOGIN_LENGTH = 3;

    @Override
    public IRHint build(Object... args) {
        if (args == null || args.length == 0) {
            return new ExitWindowRequestRHint();
        } else {
            // args[0] must be an Integer, which the cast unboxes; any further elements are
            // ignored.
            int logicalScreenNumber = (int) args[0];
            return new ExitWindowRequestRHint(logicalScreenNumber);
        }
    }

    @Override
    protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException {
        return new ExitWindowRequestRHint((int) extractor.getDecimalValue(LOGIN_LENGTH));
    }


    public ExitWindowRequestRHintFactory() {
        super(EReverseHint.eExitWindowRequest);
    }
}
