/*
 * Creates DLL function result hints under eExecuteDLLFunction, from arguments or from the payload.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

public class ExecuteDLLFunctionRHintFactory extends RHintFactoryWithExtractor {
    @Override
    public IRHint build(Object... args) {
        int i = 0;

        if (args == null || args.length == 0) {
            return new ExecuteDLLFunctionRHint();
        } else {
            // These casts unbox wrapper objects: args[0] must be a Boolean and args[1] a Long. An
            // Integer in second place throws ClassCastException.
            boolean dllLoaded = (boolean) args[i++];
            long returnValue = (long) args[i++];
            String[] paramList = (String[]) args[i++];
            return new ExecuteDLLFunctionRHint(dllLoaded, returnValue, paramList);
        }
    }

    @Override
    protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException {
        long returnvalue = 0;
        String[] param_list = null;

        // The payload holds one flag character, an 8-wide hex return value and a 2-wide parameter
        // count. Each parameter then follows as a 4-wide length and its string. For example, flag
        // S, hex 0000001A and count 01, followed by length 0003 and abc, gives loaded true, return
        // value 26 and one parameter "abc".
        char dllLoad = extractor.getLString(1).charAt(0);
        returnvalue = extractor.getHexValue(8);

        int numOfParam = (int)extractor.getDecimalValue(2);
        param_list = new String[numOfParam];
        for (int i = 0; i < numOfParam; i++) {
            int tempStrLength = (int) extractor.getDecimalValue(4);

            param_list[i] = extractor.getLString(tempStrLength);
        }

        // Only the character 'S' counts as loaded; any other character gives false.
        return new ExecuteDLLFunctionRHint(dllLoad == 'S', returnvalue, param_list);
    }

    public ExecuteDLLFunctionRHintFactory() {
        super(EReverseHint.eExecuteDLLFunction);
    }
}
